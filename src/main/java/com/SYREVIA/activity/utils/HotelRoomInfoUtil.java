/*
 * Binds one room list item. The constructor finds ten text views and four facility icons inside
 * the given row view, and the setters fill the name, prices and facility texts. setPressedState
 * switches the row between a pressed look and a normal look, and setPressedTextColor supplies its
 * text color. Only a View constructor exists, so lookups always stay within the row passed in.
 */
package com.SYREVIA.activity.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SYREVIA.R;

/**
 * 功能: 房间信息的Item内容
 */
public class HotelRoomInfoUtil {
	/** 房间名称*/
	public TextView public_ticket_type_name_textview;

	/** 面值*/
	public TextView face_price_textview;
	
	/** 团购价格*/
	public TextView group_buy_price_textview;
	
	/** 宽带的文本表明*/
	public TextView textAdsl;
	
	/** 床型*/
	public TextView textBed;
	
	/** 增加床位*/
	public TextView textAddbed;
	
	/** 早餐文本表明*/
	public TextView textBreakfast;
	
	/** 面值三个字*/
	public TextView titlefacePriceTextView;
	
	/** 团购价三个字*/
	public TextView titleGroupBuyPriceTextView;
	
	/**这是显示完全的地方啊*/
	public TextView textFullShow;
	
	/**开通宽带提供*/
	public ImageView asdlImageView;
	
	/**床型*/
	public ImageView bedImageView;
	
	/**增加床位图片*/
	public ImageView addBedlImageView;
	
	/**早餐图片*/
	public ImageView breakfastImageView;
	/**
	 * A missing id leaves its field null, and the matching setter would then throw.
	 */
	public HotelRoomInfoUtil(View view) {
		public_ticket_type_name_textview=(TextView) view.findViewById(R.id.public_ticket_type_name_textview);
		face_price_textview=(TextView) view.findViewById(R.id.face_price_textview);
		// Field names and layout ids differ here, so a renamed id must be changed in this lookup,
		// not in the field.
		group_buy_price_textview=(TextView) view.findViewById(R.id.hotel_group_buy_price_textview);
		textAdsl=(TextView) view.findViewById(R.id.list_extra_adsl_detail);
		textBed=(TextView) view.findViewById(R.id.list_extra_bed_detail);
		textAddbed=(TextView) view.findViewById(R.id.list_extra_allow_addbed_detail);
		textBreakfast=(TextView) view.findViewById(R.id.list_extra_breakfast_detail);
		titlefacePriceTextView=(TextView) view.findViewById(R.id.title_face_price_textView);
		titleGroupBuyPriceTextView=(TextView) view.findViewById(R.id.title_group_buy_price_textView);
		textFullShow=(TextView) view.findViewById(R.id.textFullShow);
		asdlImageView=(ImageView) view.findViewById(R.id.list_extra_adsl_detail_img);
		bedImageView=(ImageView) view.findViewById(R.id.list_extra_bed_detail_img);
		addBedlImageView=(ImageView) view.findViewById(R.id.list_extra_allow_addbed_detail_img);
		breakfastImageView=(ImageView) view.findViewById(R.id.list_extra_breakfast_detail_img);
	}
	
	/**
	 *功能:transfer the room Name
	 *入口参数: @param roomName，房间名称
	 */
	public void setRoomNameText(String roomName){
		public_ticket_type_name_textview.setText(roomName);
	}
	
	/**
	 *功能:房间面值
	 *入口参数: @param facePrice，房间的面值信息
	 */
	public void setFacePriceText(String facePrice){
		face_price_textview.setText(facePrice);
	}
	
	/**
	 *功能:团购价格设置的值
	 *入口参数: @param groupBuyPrice，团购价的信息
	 */
	public void setGroupBuyPriceText(String groupBuyPrice){
		group_buy_price_textview.setText(groupBuyPrice);
	}
	
	/**
	 *功能:宽带的信息
	 *入口参数: @param asdlText，宽带的文本信息
	 */
	public void setAsdlText(String asdlText){
		textAdsl.setText(asdlText);
	}
	
	/**
	 *功能:床型的信息
	 *入口参数: @param bedText，床型文本的信息
	 */
	public void setBedText(String bedText){
		textBed.setText(bedText);
	}
	
	/**
	 *功能:增加床型的信息
	 *入口参数: @param addbedText，增加床型的信息
	 */
	public void setAddbedText(String addbedText){
		textAddbed.setText(addbedText);
	}
	
	/**
	 *功能:早餐的信息
	 *入口参数: @param breakfastText，早餐的信息
	 */
	public void setBreakfastText(String breakfastText){
		textBreakfast.setText(breakfastText);
	}
	
	/**
	 *功能:隐藏"显示完全"文本
	 */
	public void setFullShowInVisible(){
		// INVISIBLE keeps the view's space, so the row's height does not change; nothing in this
		// class shows it again.
		textFullShow.setVisibility(View.INVISIBLE);
	}

	/**
	 *功能:当被点击的时候，显示着到底变成什么样
	 *入口参数: @param isPress，是否被按下
	 */
	public void setPressedState(boolean isPress){
		// Both branches set all four icons and the text color, so no mix of pressed and normal
		// parts is left; pressed gives white text, normal gives black.
		if (isPress) {
			asdlImageView.setImageResource(R.drawable.item_wifi_enable_press);
			bedImageView.setImageResource(R.drawable.item_bed_size_pressed);
			addBedlImageView.setImageResource(R.drawable.item_add_bed_press);
			breakfastImageView.setImageResource(R.drawable.item_breakfast_pressed);
			setPressedTextColor(Color.WHITE);
		}else {
			asdlImageView.setImageResource(R.drawable.item_wifi_enable);
			bedImageView.setImageResource(R.drawable.item_bed_size);
			addBedlImageView.setImageResource(R.drawable.item_add_bed);
			breakfastImageView.setImageResource(R.drawable.item_breakfast);
			setPressedTextColor(Color.BLACK);
		}
	}
	
	/**
	 * Applies one color to nine text views; textFullShow is not among them, so it keeps its own
	 * color in both states.
	 */
	public void setPressedTextColor(int color){
		this.textAdsl.setTextColor(color);
		this.textBed.setTextColor(color);
		this.textAddbed.setTextColor(color);
		this.textBreakfast.setTextColor(color);
		this.public_ticket_type_name_textview.setTextColor(color);
		this.face_price_textview.setTextColor(color);
		this.group_buy_price_textview.setTextColor(color);
		this.titlefacePriceTextView.setTextColor(color);
		this.titleGroupBuyPriceTextView.setTextColor(color);
	}
}
