/*
 * Binds the top part of a ticket detail screen: the ticket type name, the face price and the
 * group-buy price. Each label has a pair of setters, one taking a string resource id and one
 * taking literal text.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.myWidget.DeleteLineTextView;

/**
 * ticket 详情界面 的上面部分布局 包括众包名称 以及价格一栏
 * */
public class TicketInfoLayoutUtil {
	public TextView ticketTypeNameTextView;
	/**
	 * Declared as TextView, but both constructors cast the found view to DeleteLineTextView, so
	 * the layout must use that widget under this id or construction throws ClassCastException.
	 */
	public TextView facePriceTextView;
	public TextView groupBuyPriceTextView;
	
	public TicketInfoLayoutUtil(Activity ac){
		ticketTypeNameTextView = (TextView)ac.findViewById(R.id.public_ticket_type_name_textview);
		facePriceTextView = (DeleteLineTextView)ac.findViewById(R.id.face_price_textview);
		groupBuyPriceTextView = (TextView)ac.findViewById(R.id.ticket_group_buy_price_textview);
	}
	
	public TicketInfoLayoutUtil(View view){
		ticketTypeNameTextView = (TextView)view.findViewById(R.id.public_ticket_type_name_textview);
		facePriceTextView = (DeleteLineTextView)view.findViewById(R.id.face_price_textview);
		groupBuyPriceTextView = (TextView)view.findViewById(R.id.ticket_group_buy_price_textview);
	}
	
	/**
	 * The int is taken as a string resource id, not as a price value to print.
	 */
	public void setFacePrice(int id){
		facePriceTextView.setText(id);
	}
	
	public void setFacePrice(String content){
		facePriceTextView.setText(content);
	}
	
	public void setGroupBuyPrice(int id){
		groupBuyPriceTextView.setText(id);
	}
	
	public void setGroupBuyPrice(String content){
		groupBuyPriceTextView.setText(content);
	}


	
	
	public void setTicketTypeName(int id){
		ticketTypeNameTextView.setText(id);
	}
	
	public void setTicketTypeName(String content){
		ticketTypeNameTextView.setText(content);
	}

}
