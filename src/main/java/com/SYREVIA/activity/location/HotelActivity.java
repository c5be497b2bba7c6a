/*
 * Shows one hotel as four tabbed panels (introduction, room types, comments, address) inside one
 * content container, and setDisplayView swaps the panel whenever the tag bar reports a click.
 * onCreate builds every panel with a listener that calls back into private methods here, shows the
 * introduction, reads the hotel id from the "id" extra and requests the hotel detail. Network
 * results come back through setData and setDataMore. Each compares the parameter with the first
 * element of the matching SystemConfig.strParameter entry and hands the parsed body to the right
 * panel. The room and comment tabs load on first display, and only after the detail has arrived.
 */
package com.SYREVIA.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.LookSceneryImageActivity;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.bundledata.BaseActivityDataBundle;
import com.SYREVIA.activity.bundledata.WriteHotelOrderBundle;
import com.SYREVIA.activity.layouts.AddressContenView;
import com.SYREVIA.activity.layouts.TagViewLayoutUtil;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.base.AddressListener;
import com.SYREVIA.base.CommentListener;
import com.SYREVIA.base.HotelRoomListener;
import com.SYREVIA.base.IntroduceViewListener;
import com.SYREVIA.base.TagClickListener;
import com.SYREVIA.entity.ReqBody.GetHotelCommentListReqBody;
import com.SYREVIA.entity.ReqBody.GetHotelDetailReqBody;
import com.SYREVIA.entity.ReqBody.GetHotelRoomsReqBody;
import com.SYREVIA.entity.ReqBody.GetHotelTrafficListReqBody;
import com.SYREVIA.entity.ResBody.GetHotelCommentListResBody;
import com.SYREVIA.entity.ResBody.GetHotelDetailResBody;
import com.SYREVIA.entity.ResBody.GetHotelRoomsResBody;
import com.SYREVIA.entity.ResBody.GetHotelTrafficListResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.entity.hotel.HotelInfoObject;
import com.SYREVIA.entity.hotel.HotelRoomInfoObject;
import com.SYREVIA.entity.hotel.PricePolicyInfoObject;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;

public class HotelActivity extends ParentActivity {

	/**
	 * Static, so the selected tab is shared by all instances and survives this activity; it is
	 * written with each tab shown and read by onBackPressed.
	 */
	public static int viewState = 1;
	/**
	 * Single container whose only child is the panel of the current tab; setDisplayView clears it
	 * before adding another.
	 */
	private LinearLayout contentLayout;
	private RelativeLayout parentLayout;

	private HotelIntroduceView introduceContentView;

	private AddressContenView addressContenView;

	private HotelRoomTypeView hotelRoomTypeView;

	private HotelCommentView hotelCommentView;

	private DisplayMetrics dm;

	private TagViewLayoutUtil tagView;

	/**
	 * Stays null when the launching intent has no non-empty "id" extra; every request body below
	 * copies it as it is.
	 */
	private String hotelId;

	private TitleLayoutUtil titleLayoutUtil;

	private void GetTrafficDetail(String hotelId) {
		GetHotelTrafficListReqBody body = new GetHotelTrafficListReqBody();
		body.setHotelId(hotelId);
		Type type = new TypeToken<ResponseTObject<GetHotelTrafficListResBody>>() {
		}.getType();
		// Sent without a progress dialog and with BaseActivityDataBundle.TypeNoTips; setDataMore
		// handles the reply under strParameter[22] and passes the traffic list to the address
		// panel.
		this.getDataNoDialog(SystemConfig.strParameter[22], body, type,
				BaseActivityDataBundle.TypeNoTips);

	}

	/**
	 * 改变tag
	 * 
	 * @param viewState
	 */
	private void changeTag(int viewState) {
		// The introduction panel uses this to jump to another tab by selecting it on the tag bar,
		// the same entry point onBackPressed uses.
		tagView.ClickTag(viewState);
	}

	/**
	 * 检查Detail是否加载完成
	 * 
	 * @return
	 */
	private boolean checkDetailLoad() {
		boolean flag = true;
		// The introduction panel holds the detail only after setData has handled the
		// strParameter[10] reply, so null means the first request has not returned yet; the toast
		// asks the user to retry and the caller skips its work.
		if (introduceContentView.getHotelDetail() == null) {
			flag = false;
			Utilities.showToast("酒店详情未加载完成，请稍后再试",
					getApplication());
		}
		return flag;
	}

	/**
	 * 点击图片
	 */
	private void doClickImg() {
		if (checkDetailLoad()) {
			// Besides the loaded detail, the id from the launching intent must be non-empty,
			// because it is the only value passed to the image screen.
			if (hotelId != null && !hotelId.equals("")) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("hotelId", hotelId);
				intent.putExtras(bundle);
				intent.setClass(HotelActivity.this,
						LookSceneryImageActivity.class);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.zoom_in, R.anim.normal);
			} else {
				Utilities.showToast("无法获取酒店详情，请稍后再试！",
						getApplication());
			}

		}
	}

	/**
	 * The comment panel's scroll handler supplies page and pageSize as numbers, and they are sent
	 * as strings; after page 1 of 3 with size 10, this asks for page 2 with size 10.
	 */
	private void getCommentMore(int page, int pageSize) {
		GetHotelCommentListReqBody body = new GetHotelCommentListReqBody();
		body.setPage("" + page);
		body.setPageSize("" + pageSize);
		body.setHotelId(hotelId);
		Type type = new TypeToken<ResponseTObject<GetHotelCommentListResBody>>() {
		}.getType();
		this.getDataNoDialog(SystemConfig.strParameter[12], body, type);
	}

	/**
	 * 得到评论列表详情
	 */
	private void getHotelCommentListDetail() {
		if (checkDetailLoad()) {
			// Only the first visit to the comments tab fetches, with no page fields set; setData
			// then builds the adapter through initUI, and later visits reuse the loaded list.
			if (hotelCommentView.getCommentList() == null) {
				GetHotelCommentListReqBody body = new GetHotelCommentListReqBody();
				body.setHotelId(hotelId);
				Type type = new TypeToken<ResponseTObject<GetHotelCommentListResBody>>() {
				}.getType();
				this.getData(SystemConfig.strParameter[12], body, type);
			}
		}

	}

	/**
	 * 得到酒店详情
	 */
	private void getHotelDetail() {
		GetHotelDetailReqBody body = new GetHotelDetailReqBody();
		body.setHotelId(hotelId);
		Type type = new TypeToken<ResponseTObject<GetHotelDetailResBody>>() {
		}.getType();
		this.getData(SystemConfig.strParameter[10], body, type);
	}

	/**
	 * 得到酒店房间详情
	 */
	private void getHotelRoomsDetail() {
		if (checkDetailLoad()) {
			// First load uses the dates the room panel already holds; once a list is set, new
			// dates go through the overload below instead.
			if (hotelRoomTypeView.getHotelRoomList() == null) {
				GetHotelRoomsReqBody body = new GetHotelRoomsReqBody();
				body.setHotelId(hotelId);
				body.setComeDate(hotelRoomTypeView.comeDate);
				body.setLeaveDate(hotelRoomTypeView.leaveDate);
				Type type = new TypeToken<ResponseTObject<GetHotelRoomsResBody>>() {
				}.getType();
				this.getData(SystemConfig.strParameter[11], body, type);
			}
		}
	}

	/**
	 * 按入住和离店日期得到酒店房间详情
	 */
	private void getHotelRoomsDetail(String cometime, String leavetime) {
		// Called through the room panel's HotelRoomListener with new dates; unlike the no-argument
		// version it always refetches, and setData replaces the room list.
		if (checkDetailLoad()) {
			GetHotelRoomsReqBody body = new GetHotelRoomsReqBody();
			body.setHotelId(hotelId);
			body.setComeDate(cometime);
			body.setLeaveDate(leavetime);
			Type type = new TypeToken<ResponseTObject<GetHotelRoomsResBody>>() {
			}.getType();
			this.getData(SystemConfig.strParameter[11], body, type);
		}

	}

	/**
	 * 显示哪一个界面
	 * 
	 * @param whichview
	 */
	private void setDisplayView(int whichview) {
		contentLayout.removeAllViews();
		// viewState is written before the switch, so a value outside 1 to 4 leaves the container
		// empty but still records that value.
		viewState = whichview;
		switch (whichview) {
		case 1:
			contentLayout.addView(introduceContentView.contentLayout);
			introduceContentView.contentLayout.startAnimation(alphaInAnimation);
			break;
		case 2:
			// The room panel gets the container's measured width and height as its layout size,
			// and its data request runs only after the panel is attached.
			contentLayout.addView(hotelRoomTypeView.contentLayout, contentLayout.getMeasuredWidth(), contentLayout.getMeasuredHeight());
			hotelRoomTypeView.contentLayout.startAnimation(alphaInAnimation);
			getHotelRoomsDetail();
			break;
		case 3:
			contentLayout.addView(hotelCommentView.contentLayout);
			hotelCommentView.contentLayout.startAnimation(alphaInAnimation);
			getHotelCommentListDetail();
			break;

		case 4:
			// The address panel uses the container's current laid-out width and height instead.
			contentLayout.addView(addressContenView.corseLinearLayout, contentLayout
					.getWidth(), contentLayout.getHeight());
			addressContenView.corseLinearLayout.startAnimation(alphaInAnimation);
			break;
		}
	}

	/**
	 * 跳转到预定界面
	 * 
	 * @param hotelRoomInfoObject
	 * @param pricePolicyInfoObject
	 */
	private void submitOrder(HotelRoomInfoObject hotelRoomInfoObject,
			PricePolicyInfoObject pricePolicyInfoObject, String comeDate,
			String leaveDate) {
		Intent intent = null;
		Bundle bundle = new Bundle();
		WriteHotelOrderBundle data = new WriteHotelOrderBundle();
		data.setRoomTypeId(hotelRoomInfoObject.getRoomTypeId());
		data.setPricePolicyId(pricePolicyInfoObject.getPolicyId());
		data.setComeDate(comeDate);
		data.setLeaveDate(leaveDate);
		// Reads both the detail held by the introduction panel and the hotel info from the last
		// rooms reply, so both must have been delivered before an order can be built.
		data.setHotelId(introduceContentView.getHotelDetail().getHotelId());
		data.setHotelName(introduceContentView.getHotelDetail().getHotelName());
		data.setRoomName(hotelRoomInfoObject.getRoomName());
		data.setRoomAdviceAmount(pricePolicyInfoObject.getRoomAdviceAmount());
		data.setHotelType(hotelRoomTypeView.getHotelRoomsHotelInfo()
				.getHotelType());
		String bookingCode=hotelRoomTypeView.getHotelRoomsHotelInfo().getHotelCode();
		// An empty hotel code is sent as booking code "0"; any other code passes through
		// unchanged.
		if(!bookingCode.equals("")){
			data.setBookingCode(bookingCode);
		}
		else{
			data.setBookingCode("0");
		}
		bundle.putSerializable("WriteHotelOrderBundle", data);
		intent = new Intent(HotelActivity.this, HotelWriteOrderActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
		
		overridePendingTransition(R.anim.in_from_right, R.anim.normal);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is by resultCode alone: the check-in and check-out replies each carry a
		// Calendar under "calendar", which the room panel formats into its come or leave date.
		if (resultCode == LIVE_IN_TYPE) {
			Bundle bundle = data.getExtras();
			Calendar tmp = (Calendar) bundle.getSerializable("calendar");
			hotelRoomTypeView.formatComeDate(tmp);
		} else if (resultCode == LIVE_OUT_TYPE) {
			Bundle bundle = data.getExtras();
			Calendar tmp = (Calendar) bundle.getSerializable("calendar");
			hotelRoomTypeView.formatLeaveDate(tmp);
		}else if (resultCode == RESULT_OF_ONE){
			// Marks tag 2 on the bar and shows the rooms panel; setDisplayView reloads rooms only
			// if the panel has no list yet.
			tagView.SelectIndexTag(2);
			setDisplayView(2);
		}

	}

	@Override
	public void onBackPressed() {
		// From any tab other than the introduction, back returns to tab 1 through the tag bar;
		// only on tab 1 does back close the activity.
		if (viewState != 1) {
			tagView.ClickTag(1);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentLayout = (RelativeLayout) layoutInflater.inflate(
				R.layout.hotel_main_layout, null);
		setContentView(parentLayout);
		contentLayout = (LinearLayout) parentLayout
				.findViewById(R.id.content_layout);

		// The screen metrics are used only to build the tag bar.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		tagView = new TagViewLayoutUtil(this, dm, new TagClickListener() {

			@Override
			public void tagClick(int viewState) {
				// The static field is set here and again inside setDisplayView, so both paths
				// leave it equal to the tab being shown.
				HotelActivity.viewState = viewState;
				setDisplayView(viewState);
			}

		});
		tagView.setHotelTagTitleName();

		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		// The right title button shows no text, only the dial background, and opens the phone
		// dialog.
		titleLayoutUtil.setRightButtonText("");
		titleLayoutUtil
				.setRightButtonBackGround(R.drawable.xml_dailing_button_ground);
		titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		titleLayoutUtil.rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				displayDialPhoneDialog();
			}
		});

		introduceContentView = new HotelIntroduceView(this,
				new IntroduceViewListener() {
					@Override
					public void clickTag(int position) {
						changeTag(position);
					}

					@Override
					public void clickImg() {
						doClickImg();
					}
				});
		addressContenView = new AddressContenView(this,
				new AddressListener() {
					@Override
					public void GetTraffic(String hotelId) {
						GetTrafficDetail(hotelId);
					}
				});
		hotelRoomTypeView = new HotelRoomTypeView(this,
				new HotelRoomListener() {
					@Override
					public void getHotelRooms(String comeDate, String leaveDate) {
						getHotelRoomsDetail(comeDate, leaveDate);
					}

					@Override
					public void submitHotelOrder(
							HotelRoomInfoObject hotelRoomInfoObject,
							PricePolicyInfoObject pricePolicyInfoObject,
							String comeDate, String leaveDate) {
						submitOrder(hotelRoomInfoObject,
								pricePolicyInfoObject, comeDate, leaveDate);
					}
				});
		hotelCommentView = new HotelCommentView(this, new CommentListener() {
			@Override
			public void reqPara(int page, int pageSize) {
				getCommentMore(page, pageSize);
			}
		});
		// The introduction tab is shown before the id is read, and it stays unfilled until the
		// detail reply arrives.
		setDisplayView(1);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String tmp = bundle.getString("id");
			if (tmp != null && !tmp.equals("")) {
				hotelId = tmp;
			}
		}
		// Sent even when hotelId stayed null; every room and comment load waits for this reply.
		getHotelDetail();

	}

	@Override
	public void setData(Object objects, String parameter) {
		super.setData(objects, parameter);
		// 酒店详情
		if (SystemConfig.strParameter[10][0].equals(parameter)) {
			ResponseTObject<GetHotelDetailResBody> data = (ResponseTObject<GetHotelDetailResBody>) objects;
			HotelInfoObject hotelInfo = data.getResBodyTObject()
					.getHotelInfo();
			// Storing the detail here is what lets checkDetailLoad pass, which unlocks the room
			// and comment tabs and the image screen.
			introduceContentView.setHotelDetail(hotelInfo);
			introduceContentView.initUI();
			
			// The same hotel info also fills the address panel and the title text.
			addressContenView.setHotelInfo(hotelInfo);
			addressContenView.initUI();
			
			titleLayoutUtil.setTitleText(hotelInfo.getHotelName());
			System.out.println("asdasdsadasdasdasdasdsadsadsa");
		}
		// 房间详情
		else if (SystemConfig.strParameter[11][0].equals(parameter)) {
			ResponseTObject<GetHotelRoomsResBody> data = (ResponseTObject<GetHotelRoomsResBody>) objects;
			GetHotelRoomsResBody resBody = data.getResBodyTObject();
			// Replaces both the room list and the hotel info that submitOrder reads, then rebuilds
			// the panel.
			hotelRoomTypeView
			.setHotelRoomList(resBody.getHotelRoomList());
			hotelRoomTypeView.setHotelRoomsHotelInfo(resBody.getHotelRoomsHotelInfo());
			hotelRoomTypeView.initUI();

		}
		//评论列表
		else if (SystemConfig.strParameter[12][0].equals(parameter)) {
			ResponseTObject<GetHotelCommentListResBody> data = (ResponseTObject<GetHotelCommentListResBody>) objects;
			GetHotelCommentListResBody resBody = data.getResBodyTObject();
			// First comment page: setCommentList stores it, and initUI creates a new adapter and
			// reads the paging state.
			hotelCommentView.setCommentList(resBody.getCommentList());
			hotelCommentView.initUI();
		}
	}

	@Override
	public void setDataMore(Object objects, String parameter) {
		super.setDataMore(objects, parameter);
		//评论列表
		if (SystemConfig.strParameter[12][0].equals(parameter)) {
			ResponseTObject<GetHotelCommentListResBody> data = (ResponseTObject<GetHotelCommentListResBody>) objects;
			GetHotelCommentListResBody resBody = data.getResBodyTObject();
			hotelCommentView.setCommentList(resBody.getCommentList());
			hotelCommentView.addMoreComment();
		} 
		//交通
		else if (SystemConfig.strParameter[22][0].equals(parameter)) {
			ResponseTObject<GetHotelTrafficListResBody> data = (ResponseTObject<GetHotelTrafficListResBody>) objects;
			GetHotelTrafficListResBody resBody = data.getResBodyTObject();
			addressContenView.setTrafficInfo(resBody.getTrafficInfoList().getTrafficInfo());
			addressContenView.setTraffic();
		}
	}

	@Override
	public void setErrData(ResponseHeaderObject errObject, String parameter) {
		super.setErrData(errObject, parameter);
		// 酒店详情
		if (SystemConfig.strParameter[10][0].equals(parameter)) {
			
		}
	}
}
