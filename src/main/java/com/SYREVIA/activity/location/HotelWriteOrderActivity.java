/*
 * Collects a hotel booking before payment: room count, a name and phone for the first guest, one
 * name for each extra room, a contact person, and a latest arrival time. The per-night prices and
 * their total are recomputed whenever the room count changes. onCreate finds the views, restores
 * the last used guest and contact from shared preferences, reads the order bundle, fills the
 * arrival list, and shows the price for one room. SubmitOrder validates the form and sends the
 * request through getData. setData handles the reply: it stores the order in SQLite and
 * preferences, then opens the result screen. Contact picks return through onActivityResult with
 * request codes 2, 3 and 4+j, where j is the index of an extra room in layoutList.
 */
package com.SYREVIA.activity.location;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SYREVIA.R;
import com.SYREVIA.activity.OrderResultSuccessActivity;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.bundledata.WriteHotelOrderBundle;
import com.SYREVIA.activity.utils.RoomPriceUtil;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.entity.ReqBody.SubmitHotelOrderReqBody;
import com.SYREVIA.entity.ResBody.SubmitHotelOrderResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.entity.hotel.HotelOrderObject;
import com.SYREVIA.util.DataCheckTools;
import com.SYREVIA.util.DateTools;
import com.SYREVIA.util.HotelOrderSqlite;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 酒店支付前，填写订单界面
 */
public class HotelWriteOrderActivity extends ParentActivity implements
		View.OnClickListener {
	/**
	 * Replaced in initdataFromBundle by the serialized bundle from the intent. This default
	 * instance is only used until then.
	 */
	private WriteHotelOrderBundle orderData = new WriteHotelOrderBundle();

	private Button insure_submit_order_Button;
	// 入住人姓名
	private EditText guestName1;
	// 入住人号码
	private EditText guestNum1;
	// 入住人1的联系人按钮
	private Button guestbutton1;
	// 最晚到店时间
	private RelativeLayout lateTimeRelativeLayout;
	/**
	 * Shows the chosen latest arrival entry. Its text is sent as comeTimeW.
	 */
	private TextView lateTimeTextView;

	private LinearLayout public_live_in_info_other_layout;

	private RelativeLayout parentLayout;
	/**
	 * Mirrors the room count field. It starts at 1, which onCreate writes into the field, and
	 * getNum re-reads it before each plus or minus step.
	 */
	private int ticketNum = 1;
	private int minNum = 1;// 可预订的最小房间数
	private int maxNum = 10;// 可预订的最大房间数

	/**
	 * Index into showList of the chosen arrival time. addItemsToSpinner resets it to 0 and the
	 * dialog updates it.
	 */
	private int seleteIndex = 0;
	/**
	 * showList holds the dialog options. allList starts one array entry earlier, so allList.get(i
	 * + 1) equals showList.get(i).
	 */
	ArrayList<String> showList = new ArrayList<String>();
	ArrayList<String> allList = new ArrayList<String>();
	SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Holds the come date so it can be compared with the current time in addItemsToSpinner.
	 */
	Calendar comeCal = Calendar.getInstance();
	// 标题
	private TitleLayoutUtil titleLayoutUtil;

	/**
	 * Container for the extra room layouts, kept in the same order as layoutList.
	 */
	private LinearLayout live_in_info_other_linearLayout;
	// 启动联系人页面的按钮
	private Button linkman_link_cntract_imageButton;

	/**
	 * Room count input. The watcher added in setEditTextChangeListener keeps layouts and prices in
	 * step with it.
	 */
	private EditText ticket_number;
	private TextView hotelNameTextView;// 酒店名称
	private Button minus_btn;// 减号button
	private Button plus_btn;// 加号button

	private LayoutInflater flater;
	// 保存界面书上数据的sharepreferences
	private SharedPreferences sharedPrefs;
	// 联系人姓名EditText控件
	private EditText linkman_name_edittext;
	// 联系人电话EditText控件
	private EditText linkman_phone_edittext;
	/**
	 * One layout per room beyond the first. Index j gives the picker request code j+4 and the
	 * label "房间" + (j+2).
	 */
	private ArrayList<LinearLayout> layoutList = new ArrayList<LinearLayout>();
	private Button copy_linkman_button;
	/**
	 * Filled in two stages: initdataFromBundle sets the bundle fields and SubmitOrder sets the
	 * form fields. saveHotelOrder later copies it into order.
	 */
	private SubmitHotelOrderReqBody reqBody = new SubmitHotelOrderReqBody();

	private LinearLayout priceLinearLayout;
	/**
	 * Holds the last computed sum, which saveHotelOrder stores as the order amount.
	 */
	private TextView totalPriceTextView;

	/**
	 * Filled by saveHotelOrder and sent to the result screen as a serializable extra.
	 */
	private HotelOrderObject order = new HotelOrderObject();
	// 最晚到店时间选择对话框的选项
	String[] strings = null;

	/**
	 * Runs the checks in a fixed order and stops at the first failure, so only one toast appears.
	 * The request is built and sent only when every check passes.
	 */
	private void SubmitOrder() {
		// 检验输入房间总数是否小于最小房间数
		boolean flag = true;
		// 检查房间数
		if (ticket_number.getText().length() == 0
				|| Integer.valueOf(ticket_number.getText().toString()) == 0) {
			Utilities.showToast("请输入酒店数！", getApplication());
			flag = false;
		} else {
			String ticketNum = ticket_number.getText().toString();
			int ticketNum_int = 0;
			try {
				ticketNum_int = Integer.parseInt(ticketNum);
			} catch (NumberFormatException e) {
				Toast.makeText(this, "请输入正确的酒店数！", Toast.LENGTH_SHORT).show();
				flag = false;
			}
			// With minNum 1 and maxNum 10, a count of 0 or 11 is rejected here.
			if (flag && (ticketNum_int < minNum || ticketNum_int > maxNum)) {
				Utilities.showToast("请输入正确的酒店数！", getApplication());
				flag = false;
			}
		}
		// 检查入住人姓名
		if (flag && guestName1.getText().length() == 0) {
			Utilities.showToast("请输入入住人姓名！", getApplication());
			flag = false;
		}
		// 检查入住人电话
		else if (flag && guestNum1.getText().length() == 0) {
			Utilities.showToast("请输入入住人电话！", getApplication());
			flag = false;
		} else if (flag
				&& !DataCheckTools.isPhoneNumber(guestNum1.getText().toString())) {
			Toast.makeText(this, "请输入正确的入住人号码！", Toast.LENGTH_SHORT).show();
			flag = false;
		}
		// 检查联系人姓名
		else if (flag && linkman_name_edittext.getText().length() == 0) {
			Utilities.showToast("请输入联系人姓名！", getApplication());
			flag = false;
		}
		// 检查联系人电话
		else if (flag && linkman_phone_edittext.getText().length() == 0) {
			Utilities.showToast("请输入联系人电话！", getApplication());
			flag = false;
		}

		else if (flag
				&& !DataCheckTools.isPhoneNumber(linkman_phone_edittext
						.getText().toString())) {
			Toast.makeText(this, "请输入正确的联系人号码！", Toast.LENGTH_SHORT).show();
			flag = false;
		}
		// 检查动态增加的入住人姓名
		// Each extra room needs a guest name, and the toast names the room by its label.
		for (int i = 0; flag && layoutList.size() > i; i++) {
			LinearLayout newLayout = layoutList.get(i);
			EditText nameEdittext1 = (EditText) newLayout
					.findViewById(R.id.people_name_edittext_01);
			TextView roomNumberTextVview = (TextView) newLayout
					.findViewById(R.id.room_number_textview);
			if (nameEdittext1.getText().length() == 0) {
				flag = false;
				Utilities.showToast("请输入"
						+ roomNumberTextVview.getText() + "入住人姓名！",
						getApplication());
				break;
			}
		}

		// All input passed. Copy the form into reqBody.
		if (flag) {
			reqBody.setBookMobile(linkman_phone_edittext.getText().toString());
			reqBody.setContactName(linkman_name_edittext.getText().toString());
			reqBody.setGuestName(guestName1.getText().toString());
			reqBody.setGuestMobile(guestNum1.getText().toString());
			// Names are joined with commas, and each name is followed by "[#1]". For extra rooms
			// named A and B this gives "A[#1],B[#1]". It stays empty for a single room.
			String otherGuests1 = "";
			for (int i = 0; layoutList.size() > i; i++) {
				LinearLayout newLayout = layoutList.get(i);
				EditText nameEdittext1 = (EditText) newLayout
						.findViewById(R.id.people_name_edittext_01);
				if (!otherGuests1.equals("")) {
					otherGuests1 += ",";
				}
				otherGuests1 += nameEdittext1.getText();
				otherGuests1 += "[#1]";
			}
			reqBody.setOtherGuests(otherGuests1);
			// The room count is sent as the typed text.
			reqBody.setRoomNum(ticket_number.getText().toString());
			// 最晚到店时间
			int m = seleteIndex + 1;
			for (int j = 0; j < 3; j++) {
				m--;
				if (m < 0) {
					m++;
					break;
				}
			}
			// comeTimeW is the shown text. comeTimeZ comes from allList.
			String comeTimeW = lateTimeTextView.getText().toString();
			String comeTimeZ = allList.get(m);

			reqBody.setComeTimeW(comeTimeW);
			reqBody.setComeTimeZ(comeTimeZ);
			// The Gson target type for the reply. setData recognises the reply because its request
			// id equals SystemConfig.strParameter[19][0].
			Type type = new TypeToken<ResponseTObject<SubmitHotelOrderResBody>>() {
			}.getType();
			getData(SystemConfig.strParameter[19], reqBody, type);
			// 集成友盟分析
			MobclickAgent.onEvent(this, "1002");
		}
	}

	/**
	 * 获取每日的价格，并填充结果
	 */
	private void getRoomPriceData(String count) {
		// 获取入住时间
		String comeTime = orderData.getComeDate();
		// roomAdviceAmount holds one price per night separated by ";". Each price becomes a row
		// dated from the come date onward. The total is the sum of price times room count.
		// Example: "300;320" with 2 rooms gives rows "300*2" and "320*2" and a total of 1240.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String arryMoney[] = orderData.getRoomAdviceAmount().split(";");
		int sumMoney = 0;
		// count must be integer text. changeOtherLiearLayout passes "0" for an empty field, which
		// gives a total of 0.
		int roomCount = Integer.valueOf(count).intValue();
		Calendar cal = Calendar.getInstance();
		try {
			// If parsing fails, cal keeps the current date and the rows start from today.
			cal.setTime(sdf.parse(comeTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		RoomPriceOBJ roomPriceOBJ = null;
		ArrayList<RoomPriceOBJ> roomPriceList = new ArrayList<RoomPriceOBJ>();
		for (String strItem : arryMoney) {

			roomPriceOBJ = new RoomPriceOBJ();
			String timeDate = sdf.format(cal.getTime());
			timeDate = DateTools.getShowDate(timeDate);
			roomPriceOBJ.setDateString(timeDate);
			roomPriceOBJ.setPriceString(strItem + "*" + roomCount);
			int temp = Integer.valueOf(strItem).intValue() * roomCount;
			sumMoney += temp;
			// Calendar is lenient by default, so day 31 + 1 rolls into the next month.
			cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
			roomPriceList.add(roomPriceOBJ);

		}
		totalPriceTextView.setText("" + sumMoney);
		setRoomPriceLayout(roomPriceList);
	}

	/**
	 * 从Intent中取出订单数据
	 */
	private void initdataFromBundle() {
		// Expects the starting intent to carry a "WriteHotelOrderBundle" extra. This must run
		// before addItemsToSpinner and getRoomPriceData, which read the come date and prices from
		// orderData.
		Bundle extras = getIntent().getExtras();
		orderData = (WriteHotelOrderBundle) extras
				.getSerializable("WriteHotelOrderBundle");
		hotelNameTextView.setText(orderData.getRoomName());
		reqBody.setComeDate(orderData.getComeDate());
		reqBody.setLeaveDate(orderData.getLeaveDate());
		reqBody.setHotelId(orderData.getHotelId());
		reqBody.setRoomTypeId(orderData.getRoomTypeId());
		reqBody.setPricePolicyId(orderData.getPricePolicyId());
		reqBody.setHotelType(orderData.getHotelType());
		reqBody.setBookingCode(orderData.getBookingCode());
	}

	/**
	 * 获取SubmitHotelOrderReqBody 订单对象保存入数据库
	 * 
	 * @param serialId
	 *            订单流水号
	 */
	private void saveHotelOrder(String serialId)

	{
		// Called from setData with the serial id from the reply. The amount is the total shown at
		// that moment.
		order.setSerialId(serialId);
		order.setHotelId(reqBody.getHotelId());
		order.setBookMobile(reqBody.getBookMobile());
		order.setComeDate(reqBody.getComeDate());
		order.setLeaveDate(reqBody.getLeaveDate());
		order.setRoomNum(reqBody.getRoomNum());
		order.setRoomTypeId(reqBody.getRoomTypeId());
		order.setPricePolicyId(reqBody.getPricePolicyId());
		order.setContactName(reqBody.getContactName());
		order.setGuestName(reqBody.getGuestName());
		order.setGuestMobile(reqBody.getGuestMobile());
		order.setComeTimeZ(reqBody.getComeTimeZ());
		order.setComeTimeW(reqBody.getComeTimeW());
		order.setOtherGuests(reqBody.getOtherGuests());
		order.setRefId(reqBody.getRefId());
		order.setOrderStatus("处理中");
		order.setCreateTime(DateTools.getNowDate());
		order.setHotelName(orderData.getHotelName());
		order.setRoomName(orderData.getRoomName());
		order.setRoomAdviceAmount(orderData.getRoomAdviceAmount());
		order.setAmount(totalPriceTextView.getText().toString());
		// The order is stored with status "处理中".
		HotelOrderSqlite.saveOrderObjToSqlite(getApplication(), order);
		// 保存入住人信息 预定人信息 到sharedPrefs
		SharedPreferences.Editor ePrefs = sharedPrefs.edit();
		ePrefs.putString("hoteltravelName", reqBody.getGuestName());
		ePrefs.putString("hoteltravelMobile", reqBody.getGuestMobile());
		ePrefs.putString("hotelbookName", reqBody.getContactName());
		ePrefs.putString("hotelbookMobile", reqBody.getBookMobile());
		ePrefs.commit();
	}

	/**
	 * 设置Button的回调 防止定义一个监听就要修改处多次
	 */
	private void setButtonClickLinstener(Button button) {
		// 监听回调函数
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v == titleLayoutUtil.leftButton) {
					onBackPressed();
				} else if (v == plus_btn) {
					// getNum reads the typed value first, so edits made by hand are counted.
					// Setting the text fires the watcher, which already adjusts layouts. The
					// explicit call that follows then finds the counts equal and only rebuilds the
					// prices.
					if (ticketNum != maxNum) {
						getNum();
						if (decideNum(ticketNum + 1, minNum, maxNum)) {
							ticketNum++;
							ticket_number.setText("" + ticketNum);
							ticket_number
									.setSelection(ticket_number.getText()
											.length());

							changeOtherLiearLayout();

						}
					}
				} else if (v == minus_btn) {
					if (ticketNum != minNum) {
						getNum();
						if (decideNum(ticketNum - 1, minNum, maxNum)) {
							ticketNum--;
							ticket_number.setText("" + ticketNum);
							ticket_number
									.setSelection(ticket_number.getText()
											.length());
							changeOtherLiearLayout();
						}
					}
				} else if (copy_linkman_button == v) {
					// Copies the first guest's name and phone into the contact fields.
					linkman_name_edittext.setText(guestName1.getText());
					linkman_phone_edittext.setText(guestNum1.getText());

				} else if (v == linkman_link_cntract_imageButton) {
					// Request code 2 fills the contact. Code 3 fills the first guest.
					Intent intent = new Intent(Intent.ACTION_PICK,
							ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(intent, 2);
				} else if (v == guestbutton1) {
					Intent intent = new Intent(Intent.ACTION_PICK,
							ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(intent, 3);
				} else {
					// 遍历动态添加的入住人布局，查找被点击的联系人按钮
					for (int j = 0; layoutList.size() > j; j++) {
						// 第一层 Layout控件
						LinearLayout newLayout = layoutList.get(j);
						// 第二层 动态添加layout中包含的联系人按钮
						Button contactButton = (Button) newLayout
								.findViewById(R.id.link_contract_imagebutton);
						if (contactButton == v) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									ContactsContract.Contacts.CONTENT_URI);
							// Code j+4 lets onActivityResult find extra room j again in
							// layoutList.
							startActivityForResult(intent, j + 4);
							break;
						}

					}
				}
			}
		};
		// 设置回调
		button.setOnClickListener(listener);
	}

	/**
	 * The parameter shadows the field. onCreate passes the same EditText.
	 */
	private void setEditTextChangeListener(final EditText ticket_number) {
		TextWatcher txWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field counts as 1 here only for the upper-bound check.
				String num = s.toString();
				if (num.equals(""))
					num = "1";
				int temp = Integer.valueOf(num).intValue();
				// A value above maxNum is replaced by maxNum. That setText re-enters this watcher
				// with a valid value. Example: typing "15" shows "10".
				if (temp > maxNum) {
					ticket_number.setText(String.valueOf(maxNum));
					ticket_number.setSelection(String.valueOf(maxNum).length());
				}
				// Reads the field again, so an empty field reaches changeOtherLiearLayout as
				// empty.
				changeOtherLiearLayout();
			}
		};
		ticket_number.addTextChangedListener(txWatcher);
	}

	/**
	 * 设置添加房间的价格
	 * 
	 * @param roomPriceList
	 *            两日期之间每天的价格的 列表
	 */
	private void setRoomPriceLayout(ArrayList<RoomPriceOBJ> roomPriceList) {
		// A null or empty list leaves the previous rows on screen.
		if (roomPriceList == null || roomPriceList.size() == 0) {
			return;
		}
		RelativeLayout[] priceLayoutArray = new RelativeLayout[roomPriceList
				.size()];
		RoomPriceUtil[] priceUtilArray = new RoomPriceUtil[roomPriceList.size()];
		// Old rows are removed first, so the layout always shows exactly one row per night of the
		// list.
		priceLinearLayout.removeAllViews();
		for (int i = 0; i < priceLayoutArray.length; i++) {
			priceLayoutArray[i] = (RelativeLayout) layoutInflater.inflate(
					R.layout.public_hotel_room_price_date_layout, null);
			priceUtilArray[i] = new RoomPriceUtil(priceLayoutArray[i]);
			priceUtilArray[i].setPriceText(roomPriceList.get(i)
					.getPriceString());
			priceUtilArray[i].setDateText(roomPriceList.get(i).getDateString());
			priceLinearLayout.addView(priceLayoutArray[i]);
		}

	}

	/**
	 * One price row: the display date and the price text in the form "price*rooms".
	 */
	private class RoomPriceOBJ {
		private String dateString;
		private String priceString;

		public String getDateString() {
			return dateString;
		}

		public String getPriceString() {
			return priceString;
		}

		public void setDateString(String dateString) {
			this.dateString = dateString;
		}

		public void setPriceString(String priceString) {
			this.priceString = priceString;
		}
	}

	public void addItemsToSpinner() {
		// Cleared so that repeated calls rebuild the lists instead of appending.
		allList.clear();
		showList.clear();
		// 获取到店时间段
		String[] comeTime = this.getResources().getStringArray(
				R.array.hotelComeType);

		// 将入住时间 放入 calendar中方便后面比较大小
		try {
			// If parsing fails, comeCal keeps its previous time, which is the creation time on the
			// first call.
			comeCal.setTime(ymd.parse(orderData.getComeDate()));

		} catch (ParseException e) {

			e.printStackTrace();
		}

		// Only when the come date is not in the future does the list start from the current hour.
		// The index is the hour plus 1 minus 6, so at 14:xx startHour becomes 9, and before 05:00 it
		// is 0, the first entry. Otherwise startHour keeps its previous value, which is 0 on the
		// first call, and the whole array is used.
		if (!Calendar.getInstance().before(comeCal)) {
			startHour = Math.max(0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1
					- 6);
		}
		for (int i = startHour; i < comeTime.length; i++) {
			allList.add(comeTime[i]);
		}
		// Moves the start one entry forward so that showList begins one entry after allList.
		startHour++;
		for (int i = startHour; i < comeTime.length; i++) {
			showList.add(comeTime[i]);
		}
		seleteIndex = 0;
		// The first option is shown to match the reset index 0.
		lateTimeTextView.setText(showList.get(0));
		return;
	};

	/**
	 * First hotelComeType index used by allList. After addItemsToSpinner it holds the start index
	 * of showList.
	 */
	int startHour;

	/**
	 * @description: 重新计算前多出来的几组需要添加的layout
	 */
	public void changeOtherLiearLayout() {
		// Keeps layoutList at room count minus one layouts, then recomputes prices. Example: going
		// from 1 to 3 adds layouts labelled 房间2 and 房间3. Going from 3 to 1 removes both. A count
		// of 0 leaves the layouts unchanged and shows prices for 0 rooms.
		String ticketNumber= ticket_number.getText().toString();
		if(ticketNumber.equals(""))
		{
			getRoomPriceData("0");
		}
		else {
			//多余layout的个数
			int excessLayoutNum = Integer.valueOf(ticketNumber) - 1;
			//获得现有layout个数
			int currentLayoutNum = layoutList.size();
			//更新layout布局，分为多余和多缺两部分
			if(excessLayoutNum >= 0)
			{
				//layout布局数量增加
				if(excessLayoutNum > currentLayoutNum)
				{
					for(int i=0;i<excessLayoutNum-currentLayoutNum;i++)
					{
						LinearLayout otherLinearLayout = (LinearLayout) layoutInflater.inflate(R.layout.public_live_in_info_other_layout, null);
						TextView roomNumberTextView = (TextView)otherLinearLayout.findViewById(R.id.room_number_textview);
						// The label is based on the list size before the add, so the first extra
						// layout is 房间2.
						roomNumberTextView.setText("房间"+(layoutList.size()+2));
						//设置按钮点击事件
						Button linkContractButton = (Button)otherLinearLayout.findViewById(R.id.link_contract_imagebutton);
						// Registering the button lets the shared listener find it in layoutList
						// and use code j+4.
						setButtonClickLinstener(linkContractButton);
						layoutList.add(otherLinearLayout);
						live_in_info_other_linearLayout.addView(otherLinearLayout);
					}
				}
				//layout布局数量减少
				else if(excessLayoutNum < currentLayoutNum)
				{
					for(int i=0; i<currentLayoutNum-excessLayoutNum; i++)
					{
						// Removes the last view by the list's last index. This relies on the
						// container holding exactly these layouts in list order.
						live_in_info_other_linearLayout.removeViewAt(layoutList.size() - 1);
						layoutList.remove(layoutList.size()-1);
					}
				}
			}
			getRoomPriceData(ticketNumber);
		}

	}

	/**
	 * @description: 判断其输入是否合法
	 * @param num
	 *            输入的数字
	 * @param min
	 *            最小是多少
	 * @param max
	 *            最大是多少
	 * @return 是否合法
	 */
	protected boolean decideNum(int num, int min, int max) {
		// A max of 0 means there is no upper limit. With min 1 and max 10, 11 shows the range
		// toast and returns false.
		boolean isOK = true;
		if (max != 0) {
			if (num < min || num > max) {
				Toast.makeText(
						HotelWriteOrderActivity.this,
						"票数填写只能是数字并且最低为" + min + "张" + "最大为" + max + "张！",
						Toast.LENGTH_SHORT).show();
				isOK = false;
			}
		} else {
			if (num < min) {
				Toast.makeText(HotelWriteOrderActivity.this,
						"票数填写只能是数字并且最低为" + min + "张！", Toast.LENGTH_SHORT)
						.show();
				isOK = false;
			}
		}

		return isOK;
	}

	/**
	 * @description: 将ticket_number的数字读入ticketNum
	 */
	protected void getNum() {
		// A non-numeric or empty field is reset to "0" and ticketNum becomes 0. The setText also
		// fires the room count watcher.
		String ticketNums = ticket_number.getText().toString();
		try {
			ticketNum = Integer.parseInt(ticketNums);
		} catch (NumberFormatException e) {
			this.ticket_number.setText("0");
			ticket_number.setSelection(this.ticket_number.getText().length());
			ticketNum = 0;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 is ignored. A result with no data stops at the null check below.
		if (resultCode == 1)
			return;

		// Only the codes this screen issues (2, 3 and 4 up to 20) are handled.
		if (requestCode < 2 || requestCode > 20)
			return;

		if (data == null) {
			return;
		}

		try {
			Uri uri = data.getData();
			// Closed below by hand, so it is not left to the activity to manage.
			Cursor cursor = getContentResolver().query(uri, null, null, null, null);
			Cursor c2 = null;
			String phoneNumber = null;
			// Reads the name, id and has-phone flag from the first row of the picked contact.
			if (cursor.moveToFirst()) {
				// 取得联系人名字
				int nameFieldColumnIndex = cursor
						.getColumnIndex(PhoneLookup.DISPLAY_NAME);
				String name = cursor.getString(nameFieldColumnIndex);

				int idColumnIndex = cursor
						.getColumnIndex(ContactsContract.Contacts._ID);
				String contactId = cursor.getString(idColumnIndex);

				// 取得电话号码
				int hasPhoneColumnIndex = cursor
						.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
				String hasPhoneNumber = cursor.getString(hasPhoneColumnIndex);
				// Code 2 sets the contact name, code 3 the first guest, and codes 4 and up set
				// extra room requestCode-4. Extra rooms receive only a name.
				switch (requestCode) {
				case 2:
					linkman_name_edittext.setText(name);
					break;
				case 3:
					guestName1.setText(name);
					break;
				}

				if (requestCode >= 4) {
					EditText editextTemp = (EditText) layoutList.get(
							requestCode - 4).findViewById(
							R.id.people_name_edittext_01);
					editextTemp.setText(name);
				}

				// HAS_PHONE_NUMBER "1" means the contact has a number. The parseBoolean round trip
				// gives the same result as the equalsIgnoreCase test.
				if (Boolean.parseBoolean(hasPhoneNumber.equalsIgnoreCase("1") ? "true"
						: "false")) {
					c2 = this.getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ "=" + contactId, null, null);
					// If the contact has several numbers, the last one read wins.
					while (c2.moveToNext()) {
						phoneNumber = c2
								.getString(c2
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					}
					c2.close();

					// The number is normalised by DataCheckTools.getPhoneNumber before it is
					// shown.
					phoneNumber = DataCheckTools.getPhoneNumber(phoneNumber);
					switch (requestCode) {
					case 2:
						linkman_phone_edittext.setText(phoneNumber);
						break;
					case 3:
						guestNum1.setText(phoneNumber);
						break;
					}

				} else {

					// Without a number, the phone field is cleared so an older number is not left
					// beside the new name.
					switch (requestCode) {
					case 2:
						linkman_phone_edittext.setText("");
						break;
					case 3:
						guestNum1.setText("");
						break;
					}
				}

			}
			cursor.close();
		} catch (Exception e) {
			// Any failure, such as a room removed since the pick began, is only logged. Fields
			// already set stay set.
			Log.e("e", String.valueOf(e));
		}

	}

	@Override
	public void onBackPressed() {
		// Saves the current text even if it has not been validated, so the form reopens with it.
		// These are the same keys saveHotelOrder writes.
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("hoteltravelName", guestName1.getText().toString());
		editor.putString("hoteltravelMobile", guestNum1.getText().toString());
		editor.putString("hotelbookName", linkman_name_edittext.getText()
				.toString());
		editor.putString("hotelbookMobile", linkman_phone_edittext.getText()
				.toString());
		editor.commit();
		this.finish();
		overridePendingTransition(R.anim.normal, R.anim.out_to_right);
	}

	@Override
	public void onClick(View view) {
		// Only the arrival-time row is registered with this listener. It opens a single-choice
		// dialog over showList.
		if (view == lateTimeRelativeLayout) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			if (showList == null || showList.size() == 0) {

			} else {
				// Copied into an array because setSingleChoiceItems takes a String array.
				strings = new String[showList.size()];
				int size = showList.size();
				for (int i = 0; i < size; i++) {
					strings[i] = showList.get(i);

				}
			}

			// Preselects the last chosen index.
			builder.setTitle("最晚到店时间").setSingleChoiceItems(strings,
					seleteIndex, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							lateTimeTextView.setText(strings[which]);
							dialog.cancel();

							// Stored for SubmitOrder, which derives comeTimeZ from it.
							seleteIndex = which;

						}
					});
			builder.show();
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order of steps matters. Views are found before initdataFromBundle, addItemsToSpinner
		// and getRoomPriceData write into them, and those three need orderData from the bundle.
		parentLayout = (RelativeLayout) layoutInflater.inflate(
				R.layout.submit_order_layout, null);
		public_live_in_info_other_layout = (LinearLayout) layoutInflater
				.inflate(R.layout.public_live_in_info_other_layout, null);
		setContentView(parentLayout);
		// 设置标题栏
		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
		titleLayoutUtil.setTitleText(R.string.write_order);

		// 设置按钮监听器
		this.setButtonClickLinstener(titleLayoutUtil.leftButton);
		insure_submit_order_Button = (Button) parentLayout
				.findViewById(R.id.insure_submit_order_Button);
		hotelNameTextView = (TextView) parentLayout
				.findViewById(R.id.hotel_ticket_title_textview_of_submit);
		insure_submit_order_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SubmitOrder();

			}
		});
		LinearLayout guestLayout1 = (LinearLayout) parentLayout
				.findViewById(R.id.include_guest1);

		guestName1 = (EditText) guestLayout1
				.findViewById(R.id.people_name_edittext_01);
		guestNum1 = (EditText) guestLayout1
				.findViewById(R.id.phone_number_edittext_01);
		guestbutton1 = (Button) guestLayout1
				.findViewById(R.id.link_contract_imagebutton);

		totalPriceTextView = (TextView) parentLayout
				.findViewById(R.id.total_price_at_submit);
		priceLinearLayout = (LinearLayout) parentLayout
				.findViewById(R.id.hotel_every_day_price_layout);

		setButtonClickLinstener(guestbutton1);
		live_in_info_other_linearLayout = (LinearLayout) parentLayout
				.findViewById(R.id.live_in_info_other_linearLayout);
		// 获取联系人和电话控件
		linkman_name_edittext = (EditText) parentLayout
				.findViewById(R.id.linkman_name_edittext);
		linkman_phone_edittext = (EditText) parentLayout
				.findViewById(R.id.linkman_phone_edittext);
		// 获取联系人的联系人按钮，设置其回调
		linkman_link_cntract_imageButton = (Button) parentLayout
				.findViewById(R.id.linkman_link_cntract_imageButton);
		setButtonClickLinstener(linkman_link_cntract_imageButton);
		// 设置ticket_number的数量
		ticket_number = (EditText) findViewById(R.id.hotel_ticket_number);
		// The watcher is added later in this method, so this initial text does not fire it.
		ticket_number.setText("" + ticketNum);
		ticket_number.setSelection(ticket_number.getText().length());
		minus_btn = (Button) findViewById(R.id.hotel_minus_btn);
		plus_btn = (Button) findViewById(R.id.hotel_add_btn);
		setButtonClickLinstener(minus_btn);
		setButtonClickLinstener(plus_btn);
		copy_linkman_button = (Button) this.parentLayout
				.findViewById(R.id.copy_linkman_button);
		this.setButtonClickLinstener(copy_linkman_button);
		// Registered after the initial text is set, so later edits drive the layout and price
		// updates.
		setEditTextChangeListener(ticket_number);
		// 获取sharePrefrences引用
		sharedPrefs = getSharedPreferences("client_preferences",
				MODE_PRIVATE);
		// Restores the last guest and contact saved by onBackPressed or saveHotelOrder.
		guestName1.setText(sharedPrefs.getString("hoteltravelName", ""));
		guestNum1.setText(sharedPrefs.getString("hoteltravelMobile", ""));
		linkman_name_edittext.setText(sharedPrefs
				.getString("hotelbookName", ""));
		linkman_phone_edittext.setText(sharedPrefs.getString(
				"hotelbookMobile", ""));
		lateTimeRelativeLayout = (RelativeLayout) parentLayout
				.findViewById(R.id.arrive_time_layout);
		lateTimeTextView = (TextView) parentLayout
				.findViewById(R.id.lateTime_spinner);
		lateTimeRelativeLayout.setOnClickListener(this);
		initdataFromBundle();
		this.addItemsToSpinner();

		// 设置一个价格与日期
		getRoomPriceData("1");
	}

	@Override
	public void setData(Object resObj, String request_id) {
		super.setData(resObj, request_id);
		if (SystemConfig.strParameter[19][0].equals(request_id)) {
			ResponseTObject<SubmitHotelOrderResBody> responseObject = (ResponseTObject<SubmitHotelOrderResBody>) resObj;
			Intent intent = new Intent();
			SubmitHotelOrderResBody body = responseObject.getResBodyTObject();
			String serializeId = body.getSerialId();
			// 跳转到预订结果显示界面
			intent.setClass(this, OrderResultSuccessActivity.class);
			// Runs before the order is put in the bundle, so the extra carries the serial id and
			// amount.
			saveHotelOrder(serializeId);
			Bundle bundle = new Bundle();
			bundle.putSerializable("HotelOrderObject", order);
			intent.putExtras(bundle);
			startActivity(intent);
			this.finish();
		}

	}

	@Override
	public void setErrData(ResponseHeaderObject responseHeaderObject,
			String request_id) {
		super.setErrData(responseHeaderObject, request_id);
		if (SystemConfig.strParameter[19][0].equals(request_id)) {

		}
	};
}
