/*
 * Builds the hotel introduction panel by inflating a layout shared with the scenery screen, using
 * only its first two detail sections and hiding the third and fourth. The constructor titles those
 * sections from a string array and forwards clicks on the price area and the main image to the
 * IntroduceViewListener. setHotelDetail must be called before initUI, which fills in order count,
 * whole-number lowest price, image, comment count, star rating, introduction and service text.
 * Images go through AsyncImageLoader: a drawable returned at once is shown immediately, otherwise
 * a loading image stays until the callback supplies the real one or a no-image fallback.
 */
package com.SYREVIA.activity.location;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.DetailIntroduceUtil;
import com.SYREVIA.base.AsyncImageLoader;
import com.SYREVIA.base.IntroduceViewListener;
import com.SYREVIA.entity.hotel.HotelInfoObject;
import com.SYREVIA.myWidget.DeleteLineTextView;

/**
 * @Title: HotelIntroduceView.java
 * @Package com.SYREVIA.activity.location
 * @Description: 酒店介绍
 **/
public class HotelIntroduceView {

	public LinearLayout contentLayout;

	private TextView group_buy_price_textview;

	private TextView how_many_group_buy_amount;

	private IntroduceViewListener listener;

	private ImageView hotel_info_imageview;

	private ImageView coment_stars_imageview;

	private TextView group_buy_price_money_symbol_textview;

	private TextView faceMoneySymbolTextView;

	private TextView comment_count_textviwe;

	private View priceView;

	private String expandItemStrings[];
	private AsyncImageLoader asyncImageLoader;
	private DeleteLineTextView tvPriceTip;
	private DetailIntroduceUtil introduceUtil;
	private DetailIntroduceUtil serviceUtil;

	/**
	 * 酒店信息查看
	 * 
	 * @param activity
	 * @param listener
	 */
	public HotelIntroduceView(ParentActivity activity,
			IntroduceViewListener listener) {
		this.listener = listener;

		contentLayout = (LinearLayout) ParentActivity.layoutInflater.inflate(
				R.layout.content_scenery_info_layout, null);// 生成layout

		// The array needs at least two entries: index 0 titles the introduction section and index
		// 1 the service section.
		expandItemStrings = activity.getResources().getStringArray(
				R.array.hotel_expand_items);
		((TextView) contentLayout.findViewById(R.id.first_tipps_of_home))
				.setText(R.string.hotel_first_tipps);
		introduceUtil = new DetailIntroduceUtil(contentLayout.findViewById(R.id.first_intorduce_detail));
		serviceUtil = new DetailIntroduceUtil(contentLayout.findViewById(R.id.second_intorduce_detail));
		introduceUtil.setTitle(expandItemStrings[0]);
		serviceUtil.setTitle(expandItemStrings[1]);
		// Only two detail sections are used for hotels, so the other two are removed from the
		// layout without taking space.
		contentLayout.findViewById(R.id.third_intorduce_detail).setVisibility(
				View.GONE);
		contentLayout.findViewById(R.id.fourth_intorduce_detail)
				.setVisibility(View.GONE);

		priceView = contentLayout.findViewById(R.id.middle_price_layout);
		priceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doClick();// 点击事件
			}
		});
		faceMoneySymbolTextView = (TextView) contentLayout
				.findViewById(R.id.tvFacePrice);
		group_buy_price_money_symbol_textview = (TextView) contentLayout
				.findViewById(R.id.home_page_buy_money_synbol);
		group_buy_price_textview = (TextView) contentLayout
				.findViewById(R.id.group_buy_price_textview);
		how_many_group_buy_amount = (TextView) contentLayout
				.findViewById(R.id.how_many_group_buy_amount);

		hotel_info_imageview = (ImageView) contentLayout
				.findViewById(R.id.scenery_info_imageview);

		asyncImageLoader = new AsyncImageLoader();
		comment_count_textviwe = (TextView) contentLayout
				.findViewById(R.id.comment_count_textviwe);

		coment_stars_imageview = (ImageView) contentLayout
				.findViewById(R.id.coment_stars_imageview);

		tvPriceTip = (DeleteLineTextView) contentLayout.findViewById(R.id.tvPriceTip);
		// The struck-through price tip is always hidden on this panel.
		tvPriceTip.setVisibility(View.GONE);
		hotel_info_imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickImg();// 点击图片
			}
		});
	}

	/**
	 * 点击图片
	 */
	private void clickImg() {
		listener.clickImg();
	}

	/**
	 * 监听
	 */
	private void doClick() {
		// The price area click reaches the listener as tag 2; what 2 selects is up to the
		// listener.
		listener.clickTag(2);
	}

	private HotelInfoObject hotelDetail;

	public HotelInfoObject getHotelDetail() {
		return hotelDetail;
	}

	/**
	 * 初始化数据
	 */
	public void initUI() {

		// hotelDetail is read with no null check, so setHotelDetail has to run before initUI.
		how_many_group_buy_amount.setText(hotelDetail.getTotalOrder());// 团购数量

		String lowestPrice = hotelDetail.getLowestPrice();
		// Everything from the first dot on is cut off, so "199.9" shows as "199" (truncated, not
		// rounded); a price without a dot is shown unchanged.
		if (lowestPrice.indexOf(".") >= 0) {
			lowestPrice = lowestPrice.substring(0,lowestPrice.indexOf("."));
		}

		group_buy_price_textview.setText(lowestPrice);
		group_buy_price_money_symbol_textview.setVisibility(View.VISIBLE);
		faceMoneySymbolTextView.setVisibility(View.VISIBLE);
		setViewImage(hotel_info_imageview, hotelDetail.getImgUrl());

		comment_count_textviwe
				.setText(hotelDetail.getCommentTotal() + "条点评");

		String scoreText = hotelDetail.getScore();
		// An empty score falls back to 4.0; any other non-numeric text makes Float.valueOf throw
		// NumberFormatException.
		float score = Float.valueOf(scoreText.equals("") ? "4.0" : scoreText);

		// Rounds half up to a whole star count: 3.5 gives 3 + 1 = 4, 4.4 gives 4 + 0 = 4. Results
		// outside 1..5, such as 0 for 0.3 or 6 for 5.6, fall to the three-star default.
		switch ((int) (score / 1) + (score % 1 >= 0.5 ? 1 : 0)) {
		case 1:
			coment_stars_imageview.setImageResource(R.drawable.stars_one);
			break;
		case 2:
			coment_stars_imageview.setImageResource(R.drawable.stars_two);

			break;
		case 3:
			coment_stars_imageview.setImageResource(R.drawable.stars_three);

			break;
		case 4:
			coment_stars_imageview.setImageResource(R.drawable.stars_four);

			break;
		case 5:
			coment_stars_imageview.setImageResource(R.drawable.stars_five);

			break;
		default:
			coment_stars_imageview.setImageResource(R.drawable.stars_three);

			break;
		}

		introduceUtil.setContent(hotelDetail.getIntro());
		// Service items and dining facilities share one section, separated by a CRLF line break.
		serviceUtil.setContent("服务项目："+hotelDetail.getService()+
				"\r\n餐饮设施："+hotelDetail.getFacility());

	}

	public void setHotelDetail(HotelInfoObject hotelDetail) {
		this.hotelDetail = hotelDetail;
	}

	/**
	 * 用非同步的方式，加载图片
	 * 
	 * @param imageView
	 * @param path
	 */
	public void setViewImage(final ImageView imageView, String path) {
		imageView.setTag(path);// 目文件路径
		Drawable cacheDrawable = null;
		// The loader is only asked for non-empty paths; a non-null return is treated as ready to
		// show now, while a null return means the callback will set the image later.
		if (path != null && !path.equals("")) {
			cacheDrawable = asyncImageLoader.loadDrawable(path,
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable drawable,
								String imageUrl) {
							if (imageView != null) {
								// A failed load (null drawable) shows the same no-image picture
								// used for an empty path.
								if (drawable == null) {
									imageView
											.setImageResource(R.drawable.no_img_big);// 对应目录下的无数据图片
								} else {
									imageView.setImageDrawable(drawable);
								}
							}
						}
					});
		}
		// The same path test is repeated to choose what is shown until the callback runs: the
		// returned drawable, else the loading image; an empty or null path goes straight to the
		// no-image picture.
		if (path != null && !path.equals("")) {
			if (cacheDrawable == null) {
				imageView.setImageResource(R.drawable.img_loading);// 对应目录图片
			} else {
				imageView.setImageDrawable(cacheDrawable);
			}
		} else {
			imageView.setImageResource(R.drawable.no_img_big);
		}
	}

}
