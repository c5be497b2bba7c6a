/*
 * Builds the scenery introduction panel: main image, prices, monthly orders, comment count, a star
 * rating, and four expandable text sections. The section titles come from a string-array resource.
 * Call setSceneryDetail before initUI, because initUI reads the detail without a null check. Taps
 * on the price area and the image are forwarded to the listener; the price area sends group 2.
 * Images go through AsyncImageLoader. A drawable it returns at once is shown directly; otherwise a
 * loading placeholder stays until the callback fires.
 */
package com.SYREVIA.activity.layouts;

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
import com.SYREVIA.entity.Scenery.SceneryDetailObject;
import com.SYREVIA.myWidget.DeleteLineTextView;

public class IntroduceContentView {

	private ParentActivity parentActivity;
	private IntroduceViewListener listener;
	private String[] expandItemStrings ;
	private View priceView;
	//第一个可伸缩的View
	private DetailIntroduceUtil introduceUtil;
	private DetailIntroduceUtil mustKnowUtil;
	private DetailIntroduceUtil cateUtil;
	private DetailIntroduceUtil shoppingUtil;
	
	private SceneryDetailObject sceneryDetail;
	private AsyncImageLoader asyncImageLoader;
	public LinearLayout contenLayout;
	
	private TextView faceMoneySymbolTextView;
	private TextView monerySYmbolTextView;
	private TextView group_buy_price_textview;
	private TextView how_many_group_buy_amount,comment_count_textviwe;
	private ImageView scenery_info_imageview,coment_stars_imageview;
	
	private DeleteLineTextView tvFacePrice;
	public IntroduceContentView(ParentActivity parentActivity, IntroduceViewListener listener){
		
		this.parentActivity = parentActivity;
		this.listener = listener;
		contenLayout = (LinearLayout)ParentActivity.layoutInflater.inflate(R.layout.content_scenery_info_layout, null);
		// The array needs at least four entries, since indices 0–3 title the four sections below.
		expandItemStrings = parentActivity.getResources().getStringArray(R.array.expand_items);
		
		faceMoneySymbolTextView = (TextView)contenLayout.findViewById(R.id.tvPriceTip);
		monerySYmbolTextView = (TextView)contenLayout.findViewById(R.id.home_page_buy_money_synbol);
		group_buy_price_textview = (TextView)contenLayout.findViewById(R.id.group_buy_price_textview);
		how_many_group_buy_amount  = (TextView)contenLayout.findViewById(R.id.how_many_group_buy_amount);
		scenery_info_imageview = (ImageView)contenLayout.findViewById(R.id.scenery_info_imageview);
		asyncImageLoader = new AsyncImageLoader();
		comment_count_textviwe = (TextView)contenLayout.findViewById(R.id.comment_count_textviwe);
		coment_stars_imageview = (ImageView)contenLayout.findViewById(R.id.coment_stars_imageview);
		tvFacePrice = (DeleteLineTextView)contenLayout.findViewById(R.id.tvFacePrice);
		
		TextView textView = (TextView)contenLayout.findViewById(R.id.first_tipps_of_home);
		textView.setText(R.string.scenery_first_tipps);
		
	    priceView = contenLayout.findViewById(R.id.middle_price_layout);
		
		introduceUtil = new DetailIntroduceUtil(contenLayout.findViewById(R.id.first_intorduce_detail));
		mustKnowUtil = new DetailIntroduceUtil(contenLayout.findViewById(R.id.second_intorduce_detail));
		cateUtil = new DetailIntroduceUtil(contenLayout.findViewById(R.id.third_intorduce_detail));
		shoppingUtil = new DetailIntroduceUtil(contenLayout.findViewById(R.id.fourth_intorduce_detail));
		
		introduceUtil.setTitle(expandItemStrings[0]);
		mustKnowUtil.setTitle(expandItemStrings[1]);
		cateUtil.setTitle(expandItemStrings[2]);
		shoppingUtil.setTitle(expandItemStrings[3]);
		
		
		priceView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes group index 2; what it selects is up to the listener.
				clickTag(2);
			}
		});
		
		scenery_info_imageview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				clickImg();
			}
		});
	}
	private void clickImg(){
		listener.clickImg();
	}
	
	private void clickTag(int group){
		listener.clickTag(group);
	}
	
	public SceneryDetailObject getSceneryDetail() {
		return sceneryDetail;
	}
	
	

	public void initUI(){
		how_many_group_buy_amount.setText(sceneryDetail.getMonthlyOrderAmount());
		group_buy_price_textview.setText(sceneryDetail.getTcPrice());
		monerySYmbolTextView.setVisibility(View.VISIBLE);
		faceMoneySymbolTextView.setVisibility(View.VISIBLE);
		setViewImage(scenery_info_imageview, sceneryDetail.getImgPath());
		comment_count_textviwe.setText(sceneryDetail.getCommentAmount()+"条点评");
		String fScore = sceneryDetail.getScore();
		// Float.valueOf throws when the score is null or not numeric, so the detail must carry a
		// parseable score.
		float fStars= Float.valueOf(fScore);
		// Rounds half up, unlike the strict > 0.5 in the comment panel. 3.5 gives 1 + 3 = 4 stars,
		// and 3.4 gives 0 + 3 = 3.
		int scoreInt = (fStars%1>=0.5?1:0) + (int) (fStars/1);
		switch (scoreInt) {
		case 1:
			coment_stars_imageview.setBackgroundResource(R.drawable.stars_one);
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
		// Counts outside 1–5, e.g. 0 for a score below 0.5, show three stars.
		default:
			
			coment_stars_imageview.setImageResource(R.drawable.stars_three);
			break;
		}
		
		// Each section receives its text from the matching detail field, in the same order as the
		// titles set in the constructor.
		introduceUtil.setContent(sceneryDetail.getBrief());
		mustKnowUtil.setContent(sceneryDetail.getBuyNotice());
		cateUtil.setContent(sceneryDetail.getEating());
		shoppingUtil.setContent(sceneryDetail.getShopping());
		
		tvFacePrice.setText(sceneryDetail.getFacePrice());
	}
	
	public void setSceneryDetail(SceneryDetailObject sceneryDetail) {
		this.sceneryDetail = sceneryDetail;
	}

	/**
	 * The URL is stored as the view's tag even when it is empty. A null or empty URL skips the
	 * loader entirely, so only the loading placeholder is shown.
	 */
	public void setViewImage(final ImageView viewById, final String imageUrl) {
		viewById.setTag(imageUrl);
		Drawable cacheImage = null;
		if(imageUrl!=null&&!imageUrl.equals("")){
			
			// When the loader returns a drawable here, it is shown at once below. When it returns
			// null, the callback later sets either the loaded drawable or the no-image picture if
			// loading yielded null.
			cacheImage = asyncImageLoader
					.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl1) {
							if (viewById != null) {
								if (imageDrawable == null) {
									viewById.setImageResource(R.drawable.no_img_big);
								} else {
									viewById.setImageDrawable(imageDrawable);
								}
							}
						}
					});
		}
		if (cacheImage == null) {
			viewById.setImageResource(R.drawable.img_loading);
		} else {
			viewById.setImageDrawable(cacheImage);
		}
	}
	
}
