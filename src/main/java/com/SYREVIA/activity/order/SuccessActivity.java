/*
 * Shows the screen reached after a successful order. It inflates the success layout and wires the
 * title, dial, share and view-order buttons. It then asks the server for recommended sceneries and
 * adds one tappable row per result. onCreate reads the order and city from the launching intent's
 * extras, and getSceneryList starts a request whose reply comes back through setDataMore, which
 * fills layoutList and sObjList in the same order. onClick relies on that shared order to map a
 * tapped row to its scenery, and the share button opens a context menu whose item ids 0 to 3 are
 * handled in onContextItemSelected.
 */
package com.SYREVIA.activity.order;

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
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.SceneryActivity;
import com.SYREVIA.activity.TicketDetailActivity;
import com.SYREVIA.activity.location.NearSceneryActivity;
import com.SYREVIA.activity.more.WeiboSend;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.entity.Order.OrderObject;
import com.SYREVIA.entity.Recommand.RecommandSceneryObject;
import com.SYREVIA.entity.ReqBody.GetSuccessRecommandSceneryReqBody;
import com.SYREVIA.entity.ResBody.GetSuccessRecommandSceneryResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.Scenery.SceneryObject;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Tools;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SuccessActivity extends ParentActivity implements View.OnClickListener {
	private TitleLayoutUtil titleLayoutUtil;
	private Button oneKeyBookButton;
	private Button toldFriendButton;
	private Button order_search;
	private LinearLayout success_another_scenery;
	private LinearLayout parentLayout;
	/**
	 * Row views added for recommendations, kept index-aligned with sObjList so a tapped row's
	 * position identifies its data.
	 */
	ArrayList<LinearLayout> layoutList = new ArrayList<LinearLayout>();
	/**
	 * Replaced by the server list in setDataMore; it must keep the same length and order as
	 * layoutList.
	 */
	ArrayList<RecommandSceneryObject> sObjList = new ArrayList<RecommandSceneryObject>();
	private LayoutInflater flater;
	/**
	 * Order handed in by the caller; forwarded to the order detail screen and used as share text.
	 */
	private OrderObject orderObj;
	private String cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// layoutInflater comes from ParentActivity; the root is kept so TitleLayoutUtil and the
		// image lookup search inside it.
		parentLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.order_result_success, null);
		setContentView(parentLayout);
		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		titleLayoutUtil.setTitleText(R.string.success_title_tv);
		titleLayoutUtil.setRightButtonText(R.string.home);
		titleLayoutUtil.rightButton.setOnClickListener(this);
		titleLayoutUtil.leftButton.setOnClickListener(this);
		ImageView success_image = (ImageView) parentLayout
				.findViewById(R.id.order_result_imageview);
		success_image.setImageResource(R.drawable.order_success);
		oneKeyBookButton = (Button) findViewById(R.id.book_discount_flight_ticket);
		toldFriendButton = (Button) findViewById(R.id.told_friend_button);
		success_another_scenery = (LinearLayout) findViewById(R.id.success_another_scenery);
		order_search = (Button) findViewById(R.id.view_order_button);
		order_search.setOnClickListener(this);
		oneKeyBookButton.setOnClickListener(this);
		toldFriendButton.setOnClickListener(this);
		flater = LayoutInflater.from(this);
		// getExtras returns null when the intent carries no extras, so the caller must supply the
		// "cityId" and "OrderObject" entries or the next line throws.
		Bundle b = getIntent().getExtras();
		cityId = b.getString("cityId");
		orderObj = (OrderObject) b.getSerializable("OrderObject");
		// Runs last so the container and click listener exist before any reply adds rows.
		getSceneryList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A flag shared through Utilities; when it is set, this screen clears it and closes itself
		// on return, so the flag is acted on once.
		if (Utilities.bReOrder == true) {
			Utilities.bReOrder = false;
			this.finish();
		}
	}

	public void getSceneryList() {
		// The city sent is the global Utilities.CityId.
		GetSuccessRecommandSceneryReqBody reqBody = new GetSuccessRecommandSceneryReqBody();
		reqBody.setCityId(Utilities.CityId);
		// The TypeToken captures the full generic type so the reply can be parsed into
		// ResponseTObject with its body type; a plain class literal would lose the type argument.
		Type responseType = new TypeToken<ResponseTObject<GetSuccessRecommandSceneryResBody>>() {
		}.getType();
		// Uses the request entry in slot 14 of SystemConfig.strParameter and shows no progress
		// dialog; the reply arrives in setDataMore, matched by that entry's first element.
		getDataNoDialog(SystemConfig.strParameter[14], reqBody, responseType);
	}

	@Override
	public void setDataMore(Object resBody, String parameterMsg) {
		super.setDataMore(resBody, parameterMsg);
		// Only replies to the recommendation request are handled here; other replies go only to
		// the parent.
		if (parameterMsg.equals(SystemConfig.strParameter[14][0])) {
			ResponseTObject<GetSuccessRecommandSceneryResBody> res = (ResponseTObject<GetSuccessRecommandSceneryResBody>) resBody;
			if (res != null) {
				GetSuccessRecommandSceneryResBody resSceneryListBody = res
						.getResponse().getBody();
				// Rows are appended below in this list's order, which keeps the index mapping that
				// onClick uses.
				sObjList = resSceneryListBody.getSceneryList();
				for (RecommandSceneryObject s : sObjList) {
					LinearLayout another_scenery_layout = (LinearLayout) flater
							.inflate(R.layout.another_scenery_layout, null);
					// Each row reports to onClick, which finds it by identity in layoutList.
					another_scenery_layout.setOnClickListener(this);
					TextView scenery_name = (TextView) another_scenery_layout
							.findViewById(R.id.scenery_name);
					ImageView scenery_img = (ImageView) another_scenery_layout
							.findViewById(R.id.scenery_img);
					scenery_name.setText(s.getSceneryName());
					Tools.setViewImage(scenery_img, s.getSmallImgPath());
					layoutList.add(another_scenery_layout);
					success_another_scenery.addView(another_scenery_layout);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each tapped view matches at most one branch, checked from title buttons to share button.
		if (v == titleLayoutUtil.leftButton) {
			finish();
		} else if (v == titleLayoutUtil.rightButton) {
			Intent intent = new Intent(this, SceneryActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses a SceneryActivity already in the task and finishes
			// the activities above it, this one included.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (order_search == v) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("OrderObject", orderObj);
			Intent i = new Intent();
			i.putExtras(bundle);
			i.setClass(this, TicketDetailActivity.class);
			startActivity(i);
		} else if (layoutList.contains(v)) {
			// The row's position in layoutList is also its scenery's position in sObjList, e.g.
			// tapping the third row gives index 2 and the third recommendation.
			int index = layoutList.indexOf(v);
			RecommandSceneryObject otherSOM = sObjList.get(index);
			// Several fields are copied, but only the scenery id is put into the extras for
			// NearSceneryActivity.
			SceneryObject sceneryObj = new SceneryObject();
			sceneryObj.setSceneryId(otherSOM.getSceneryId());
			sceneryObj.setSceneryName(otherSOM.getSceneryName());
			sceneryObj.setAddress(otherSOM.getAddress());
			sceneryObj.setFacePrice(otherSOM.getFacePrice());
			sceneryObj.setTcPrice(otherSOM.getTcPrice());
			sceneryObj.setSmallImgPath(otherSOM.getSmallImgPath());
			Bundle bundle = new Bundle();
			bundle.putString("id", sceneryObj.getSceneryId());
			Intent i = new Intent();
			i.putExtras(bundle);
			i.setClass(this, NearSceneryActivity.class);
			startActivity(i);
			MobclickAgent.onEvent(this, "1003");
		} else if (v == oneKeyBookButton) {
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call,
			// so no call permission is needed.
			String uri = "tel:" + getString(R.string.more_phone_number);
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
			startActivity(intent);
		} else if (v == toldFriendButton) {
			// The menu listener is set on each tap before showContextMenu, so the four items exist
			// whenever the menu opens; their ids 0 to 3 match the cases in onContextItemSelected.
			v.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

				@Override
				public void onCreateContextMenu(ContextMenu menu, View v,
						ContextMenu.ContextMenuInfo menuInfo) {
					menu.setHeaderTitle("分享");
					menu.add(0, 0, 0, "短信");
					menu.add(0, 1, 0, "邮件");
					menu.add(0, 2, 0, "新浪微博");
					menu.add(0, 3, 0, "腾讯微博");
				}
			});
			v.showContextMenu();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Both Weibo cases open WeiboSend and differ only in the "Share_TAG" value; the text
		// shared is the ordered scenery's name.
		switch (item.getItemId()) {
		// 腾讯微博
		case 3:
			Intent i6 = new Intent(this, WeiboSend.class);
			i6.putExtra("Share_TAG", "tencent");
			// 要发的内容
			i6.putExtra("text", orderObj.getSceneryName());
			startActivity(i6);
			break;
		// 新浪微博
		case 2:
			Intent iweb = new Intent(this, WeiboSend.class);
			iweb.putExtra("Share_TAG", "sina");
			iweb.putExtra("text", orderObj.getSceneryName());
			startActivity(iweb);
			break;
		// mail
		case 1:
			Intent intent1 = new Intent(android.content.Intent.ACTION_SEND);
			// The chooser lists only apps that accept this type: plain text, as mail apps take.
			intent1.setType("text/plain");
			// The mail body is the fixed share text from SystemConfig, not order data.
			String email = SystemConfig.share_email;
			intent1.putExtra(Intent.EXTRA_SUBJECT, "你的朋友为你推荐一款手机应用，赶快看看吧，别OUT了");
			intent1.putExtra(Intent.EXTRA_TEXT, email);
			// createChooser asks the user to pick an app each time rather than using a default.
			startActivity(Intent.createChooser(intent1, "发送"));
			break;
		// sms
		case 0:
			// An "smsto:" URI with no number opens the messaging app with only the body filled in.
			Uri smsToUri = Uri.parse("smsto:");
			Intent intent2 = new Intent(Intent.ACTION_SENDTO, smsToUri);
			String sms = SystemConfig.share_message;
			intent2.putExtra("sms_body", sms);
			startActivity(intent2);
			break;
		}
		// The superclass result is returned even after an item was handled here.
		return super.onContextItemSelected(item);
	}
}
