/*
 * Confirmation screen shown after a hotel order succeeds. It has buttons to go home, open the
 * order's detail, dial a phone number or share, plus a row of recommended sceneries. onCreate
 * wires the buttons through one listener helper, reads the HotelOrderObject from the extras, and
 * requests recommendations for Utilities.CityId without a progress dialog. setDataMore inflates
 * one item per recommended scenery and appends it to both layoutList and the container. The
 * activity's own onClick maps a tapped item back to sObjList by that shared index to open
 * NearSceneryActivity. Sharing goes through a context menu whose item ids are handled in
 * onContextItemSelected.
 */
package com.SYREVIA.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.location.HotelOrderDetailActivity;
import com.SYREVIA.activity.location.NearSceneryActivity;
import com.SYREVIA.activity.more.WeiboSend;
import com.SYREVIA.activity.utils.APPThumbnaiUtil;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.entity.Recommand.RecommandSceneryObject;
import com.SYREVIA.entity.ReqBody.GetSuccessRecommandSceneryReqBody;
import com.SYREVIA.entity.ResBody.GetSuccessRecommandSceneryResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.Scenery.SceneryObject;
import com.SYREVIA.entity.hotel.HotelOrderObject;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Tools;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class OrderResultSuccessActivity extends ParentActivity implements
		View.OnClickListener {
	/**
	 * Stays null when the intent carries no extras; it is passed to the order detail screen, and
	 * its hotel name is the text of both microblog shares.
	 */
	private HotelOrderObject order;
	private Button toldfriendButton, lookOrderButton, book_discount_flight_ticket;
	private LinearLayout parentLayout, success_another_scenery;
	private TextView success_tv_4;
	private TitleLayoutUtil titleLayoutUtil;
	private LayoutInflater flater;
	private ArrayList<RecommandSceneryObject> sObjList;
	private APPThumbnaiUtil[] appThumbnaiUtils = new APPThumbnaiUtil[3];
	/**
	 * Item views in the same order as sObjList, so an item's index here is its index there.
	 */
	private ArrayList<LinearLayout> layoutList = new ArrayList<LinearLayout>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated by hand so the same root can be given to TitleLayoutUtil and the three
		// APPThumbnaiUtil instances and searched with findViewById.
		parentLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.order_result_success, null);
		setContentView(parentLayout);
		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		lookOrderButton = (Button) parentLayout
				.findViewById(R.id.view_order_button);
		toldfriendButton = (Button) parentLayout
				.findViewById(R.id.told_friend_button);
		book_discount_flight_ticket = (Button) parentLayout
				.findViewById(R.id.book_discount_flight_ticket);

		((ImageView) parentLayout.findViewById(R.id.order_result_imageview))
				.setImageResource(R.drawable.order_success);
		appThumbnaiUtils[0] = new APPThumbnaiUtil(parentLayout);
		appThumbnaiUtils[1] = new APPThumbnaiUtil(parentLayout);
		appThumbnaiUtils[2] = new APPThumbnaiUtil(parentLayout);
		titleLayoutUtil.rightButton.setText(R.string.home);
		titleLayoutUtil.sceneryNameTextView.setText(R.string.success_title_tv);
		titleLayoutUtil.setButtonInvisable(LEFT_IN_VISABLE);
		setButtonClickLinstener(titleLayoutUtil.rightButton);
		setButtonClickLinstener(lookOrderButton);
		setButtonClickLinstener(toldfriendButton);
		setButtonClickLinstener(book_discount_flight_ticket);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			order = (HotelOrderObject) bundle.getSerializable("HotelOrderObject");
		}

		success_another_scenery = (LinearLayout) findViewById(R.id.success_another_scenery);
		flater = LayoutInflater.from(this);
		success_tv_4 = (TextView) findViewById(R.id.success_tv_4);
		success_tv_4.setText(R.string.success_tv4_hotel);
		// Sent last, after success_another_scenery and flater are set, because setDataMore uses
		// both when the response arrives.
		getSceneryList();
	}

	private void setButtonClickLinstener(final Button button) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (button == titleLayoutUtil.rightButton) {
					Intent intent = new Intent(OrderResultSuccessActivity.this,
							SceneryActivity.class);
					// CLEAR_TOP returns to an existing SceneryActivity by closing everything above
					// it in the task, and finish then removes this screen as well.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else if (button == lookOrderButton) {
					Intent intent = new Intent(
							OrderResultSuccessActivity.this,
							HotelOrderDetailActivity.class);
					Bundle bundle = new Bundle();
					// Passes on the order received in the extras, under the same key it was read
					// from.
					bundle.putSerializable("HotelOrderObject",
							order);
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (button == toldfriendButton) {
					// The menu listener is registered on click and the menu is opened at once; ids
					// 0 to 3 given here are the cases handled in onContextItemSelected.
					button.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
						public void onCreateContextMenu(ContextMenu menu,
								View v, ContextMenu.ContextMenuInfo menuInfo) {
							menu.setHeaderTitle("分享");
							menu.add(0, 0, 0, "短信");
							menu.add(0, 1, 0, "邮件");
							menu.add(0, 2, 0, "新浪微博");
							menu.add(0, 3, 0, "腾讯微博");
						}
					});
					button.showContextMenu();
				}else if(button==book_discount_flight_ticket){
					// ACTION_DIAL only opens the dialer with the number filled in; the user must
					// place the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + getString(R.string.more_phone_number)));
					startActivity(intent);
				}

			}
		});
	}

	public void getSceneryList() {
		GetSuccessRecommandSceneryReqBody reqBody = new GetSuccessRecommandSceneryReqBody();
		reqBody.setCityId(Utilities.CityId);
		Type type = new TypeToken<ResponseTObject<GetSuccessRecommandSceneryResBody>>() {
		}.getType();
		// The first element of this parameter entry is the tag that setDataMore checks.
		getDataNoDialog(SystemConfig.strParameter[14], reqBody, type);
	}

	@Override
	public void setDataMore(Object resObject, String tag) {
		super.setDataMore(resObject, tag);
		if (tag.equals(SystemConfig.strParameter[14][0])) {
			ResponseTObject<GetSuccessRecommandSceneryResBody> tResponseTObject = (ResponseTObject<GetSuccessRecommandSceneryResBody>) resObject;
			// A null response adds nothing and leaves the recommendation row empty.
			if (tResponseTObject != null) {
				sObjList = tResponseTObject.getResponse().getBody()
						.getSceneryList();

				// Each item listens through this activity's onClick, which finds the item by its
				// position in layoutList; with three recommendations, tapping the second resolves
				// to sObjList index 1.
				for (RecommandSceneryObject recommandSceneryObject : sObjList) {
					LinearLayout itemLayout = (LinearLayout) flater.inflate(
							R.layout.another_scenery_layout, null);
					itemLayout.setOnClickListener(this);

					TextView name = (TextView) itemLayout
							.findViewById(R.id.scenery_name);
					ImageView img = (ImageView) itemLayout
							.findViewById(R.id.scenery_img);

					name.setText(recommandSceneryObject.getSceneryName());
					Tools.setViewImage(img, recommandSceneryObject
							.getSmallImgPath());
					layoutList.add(itemLayout);
					success_another_scenery.addView(itemLayout);
				}

			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only taps on recommendation items are handled; any other view reaching this listener is
		// ignored.
		if (layoutList.contains(v)) {
			int index = layoutList.indexOf(v);
			RecommandSceneryObject recommandSceneryObject = sObjList
					.get(index);
			SceneryObject sceneryObject = new SceneryObject();
			sceneryObject.setSceneryId(recommandSceneryObject.getSceneryId());
			sceneryObject.setSceneryName(recommandSceneryObject.getSceneryName());
			sceneryObject.setAddress(recommandSceneryObject.getAddress());
			sceneryObject.setFacePrice(recommandSceneryObject.getFacePrice());
			sceneryObject.setTcPrice(recommandSceneryObject.getTcPrice());
			sceneryObject.setSmallImgPath(recommandSceneryObject.getSmallImgPath());
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Only the scenery id is passed to NearSceneryActivity, under the "id" key.
			bundle.putString("id", recommandSceneryObject.getSceneryId());
			intent.putExtras(bundle);
			intent.setClass(this, NearSceneryActivity.class);
			// A negative request code means no result is delivered back, so this behaves like
			// startActivity.
			startActivityForResult(intent, -1);
			// Records an analytics event through MobclickAgent each time a recommendation is
			// opened.
			MobclickAgent.onEvent(this, "1003");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static bReOrder flag is used once: it is cleared first, then this screen closes as
		// soon as it returns to the foreground.
		if (Utilities.bReOrder) {
			Utilities.bReOrder = false;
			finish();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Cases match the ids added in the share menu: 0 is SMS, 1 is email, and 2 and 3 open
		// WeiboSend with different Share_TAG values.
		switch (item.getItemId()) {
		case 0:
			final String share_message = SystemConfig.share_message;
			// smsto: with no number opens a messaging app with only the body,
			// SystemConfig.share_message, filled in.
			Intent intentSmS = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("smsto:"));
			intentSmS.putExtra("sms_body", share_message);
			startActivity(intentSmS);
			break;
		case 1:
			Intent intentEmail = new Intent(Intent.ACTION_SEND);
			intentEmail.setType("text/plain");
			final String email = SystemConfig.share_email;
			intentEmail.putExtra(Intent.EXTRA_SUBJECT, "你的朋友为你推荐一款手机应用，赶快看看吧，别OUT了");
			intentEmail.putExtra(Intent.EXTRA_TEXT, email);
			// The chooser lets the user pick any app that accepts a plain-text send.
			startActivity(Intent.createChooser(intentEmail, "发送"));
			break;
		case 2:
			Intent intentSinaWeibo = new Intent(this, WeiboSend.class);
			intentSinaWeibo.putExtra("Share_TAG", "sina");
			intentSinaWeibo.putExtra("text", order.getHotelName());
			startActivity(intentSinaWeibo);
			break;
		case 3:
			Intent intentTencentWeibo = new Intent(this, WeiboSend.class);
			intentTencentWeibo.putExtra("Share_TAG", "tencent");
			intentTencentWeibo.putExtra("text", order.getHotelName());
			startActivity(intentTencentWeibo);
			break;
		}
		// Every choice still falls through to the base class, whose return value reports whether
		// the event was handled.
		return super.onContextItemSelected(item);
	}

}
