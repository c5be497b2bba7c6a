/*
 * Runs the ticket booking form for one ticket type at a scenic spot. onCreate reads a TicketObject
 * and a SceneryDetailObject from the launching Intent, restores the last used contacts from the
 * "client_preferences" store, works out the earliest travel date and asks for the daily price
 * list. Replies come back through setData, tagged with the first element of a
 * SystemConfig.strParameter entry: entry 23 fills the date list and the price map, and entry 3
 * answers a submitted order. The date picker (request 3) and the contact picker (requests 1 and 2)
 * report through onActivityResult. The date picker and submission both refuse to run until the
 * price list has produced at least one date.
 */
package com.SYREVIA.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SYREVIA.R;
import com.SYREVIA.activity.calendarview.ChooseClendarActivity;
import com.SYREVIA.activity.order.SuccessActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.entity.Order.OrderObject;
import com.SYREVIA.entity.ReqBody.GetSceneryDailyPriceListReqBody;
import com.SYREVIA.entity.ReqBody.SubmitOrderReqBody;
import com.SYREVIA.entity.ResBody.GetSceneryDailyPriceListResBody;
import com.SYREVIA.entity.ResBody.SubmitOrderResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.Scenery.DailyPriceObject;
import com.SYREVIA.entity.Scenery.SceneryDetailObject;
import com.SYREVIA.entity.Scenery.TicketObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.util.DataCheckTools;
import com.SYREVIA.util.DateTools;
import com.SYREVIA.util.OffLineSave;
import com.SYREVIA.util.SystemConfig;
import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TicketOrderSubmitActivity extends ParentActivity implements View.OnClickListener {
    private LinearLayout parentLayout;
    private TitleLayoutUtil titleLayoutUtil;

    private TextView ticketNameTextView;
    private EditText  ticket_get_people_name;
    private EditText  ticket_get_people_mobile;
    private EditText  ticket_book_people_name;
    private EditText  ticket_book_people_mobile;
    private Button add_get;
    private Button add_book;
    private Button copy_contact;

    private EditText  ticket_number;
    private Button addButton;
    private Button minusButton;

    private Button order_submit;

    private TextView priceTextView;
    private TextView totalPriceTextView;
    private TextView counTextView;
    private TextView buy_tipps_textview;
    private TextView ticket_promot_textview;

    /**
     * Filled by orderSubmit and read back in setData when the order reply arrives, so the local
     * order record holds exactly the values that were sent.
     */
    private SubmitOrderReqBody submitOrderReqBody = new SubmitOrderReqBody();

    private TicketObject ticketObject;
    private SceneryDetailObject sceneryDetailObject;

    /**
     * The travel date shown in ticket_select_date is formatted with this pattern, and that text is
     * what orderSubmit sends, so the server receives dates as yyyy-MM-dd.
     */
    private SimpleDateFormat ymd  = new SimpleDateFormat("yyyy-MM-dd");

    private SharedPreferences sharedPrefs;

    private TextView ticket_select_date;
    private View seleteDateView;
    /**
     * Set once in onCreate; the same Calendar object then becomes the initial calendar value.
     */
    private Calendar earliestCal;

    //当前选择的出游日期
    Calendar calendar = DateTools.getCalendar();

    /**
     * These three defaults hold only until onCreate replaces them from the ticket's own limits.
     */
    private int ticketNum = 1;
    private int minNum = 1;
    private int maxNum = 99;

    private OrderObject orderObj = new OrderObject();

    //可供选择的订购日期列表
    private ArrayList<Calendar> ltCalendar = new ArrayList<Calendar>();
    /**
     * Filled together with ltCalendar, so each date in that list is a key here. Lookups use
     * Calendar.equals, which compares the instant and the calendar settings, so a key matches only
     * a Calendar for the very same moment.
     */
    private HashMap<Calendar,DailyPriceObject> mapPrices=new HashMap<Calendar, DailyPriceObject>();
    /**
     * Stays null until the selected date is found in mapPrices; orderSubmit and setData then fall
     * back to the ticket's own id and price.
     */
    private DailyPriceObject curPriceObj;

    /**
     * Adds the ticket's advance-day count to DateTools.getCalendar(), plus one more day once the
     * current time is past the cutoff parsed from the advance time. Example: advance day "2" and a
     * cutoff already passed gives today plus 3 days. An advance day that is not a decimal integer
     * makes Integer.valueOf throw.
     */
    private Calendar getEarliestTravelDate(){
        Calendar checkCal= DateTools.getCalendarFromTime(ticketObject.getAdvanceTime());
        String addDay=ticketObject.getAdvanceDay();
        Calendar cur=Calendar.getInstance();
        if (cur.after(checkCal)){
            //已过当天预订截止时间，顺延一天
            addDay=String.valueOf(Integer.valueOf(addDay)+1);
        }
        Calendar ret=DateTools.getCalendar();
        ret.add(Calendar.DAY_OF_MONTH,Integer.valueOf(addDay));
        return ret;
    }

    /**
     * The ticket type id is sent as the price id. The reply is handled in setData under
     * strParameter[23][0].
     */
    private void getSceneryDailyPriceList(){
        GetSceneryDailyPriceListReqBody gspl=new GetSceneryDailyPriceListReqBody();
        gspl.setTicketPriceId(ticketObject.getTicketTypeId());

        Type type = new TypeToken<ResponseTObject<GetSceneryDailyPriceListResBody>>() {}.getType();  //返回值
        getData(SystemConfig.strParameter[23], gspl, type);
    }

    //根据票价和票数计算总价
    private String getTotalPriceString(){
        // The price text is parsed without a guard, so it must hold a whole number; only an
        // unreadable count falls back to 0. Example: price "80" and count "3" give "240", and an
        // empty count gives "0".
        int val=Integer.parseInt(priceTextView.getText().toString());
        int count=0;
        try{
            count=Integer.parseInt(ticket_number.getText().toString());
        }
        catch (Exception e) {
            count=0;
        }
        return val*count+"";
    }

    /**
     * Set by a tap on the date row and cleared by the next tap or by the picker's return, so that
     * a double tap opens the picker only once.
     */
    boolean isTouchSpeed=false;
    /**
     * onTextChanged copies the count into counTextView and recomputes the total on every edit.
     * afterTextChanged only caps values above maxNum; values below minNum are left for the buttons
     * and for submission to handle. Setting the text from inside the watcher runs it again, but
     * the second pass sees maxNum and stops. Example: with a maximum of 10, typing "150" turns the
     * field into "10".
     */
    private void setEditTextChangeListener(final EditText editText){
        TextWatcher textWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counTextView.setText(editText.getText());
                totalPriceTextView.setText(getTotalPriceString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s){
                String str = s.toString();
                // An empty field is read as 1 for the cap check only; the field itself stays
                // empty.
                if (str.equals(""))
                    str="1";

                int tmpNum = Integer.valueOf(str);
                if (tmpNum > maxNum) {
                    editText.setText(String.valueOf(maxNum));
                    editText.setSelection(String.valueOf(maxNum).length());
                }

            }
        };
        editText.addTextChangedListener(textWatcher);
    }
    //将票数限制在最小值和最大值之间
    private void setNumMaxMin(){
        if (ticketNum > maxNum) {
            ticket_number.setText(String.valueOf(maxNum));
            ticket_number.setSelection(ticket_number.getText().length());
            ticketNum = maxNum;
        }
        if (ticketNum < minNum) {
            ticket_number.setText(String.valueOf(minNum));
            ticket_number.setSelection(ticket_number.getText().length());
            ticketNum = minNum;
        }
    }

    /**
     * A maxNum of 0 would mean no upper bound, but as called here maxNum is never 0, because
     * onCreate replaces 0 with 99. Out-of-range values show a toast and return false.
     */
    protected boolean decideNum(int ticketNum,int minNum,int maxNum){
        if (maxNum != 0) {
            if (ticketNum < minNum || ticketNum > maxNum) {
                Toast.makeText(TicketOrderSubmitActivity.this, "票数填写只能是数字并且最低为" + minNum + "张最大为" +maxNum+ "张！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        else {
            if (ticketNum < minNum) {
                Toast.makeText(TicketOrderSubmitActivity.this, "票数填写只能是数字并且最低为" + minNum + "张！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Text that does not parse, including an empty field, is replaced by minNum both in the field
     * and in ticketNum.
     */
    protected void getNum(){
        try {
            ticketNum = Integer.parseInt(ticket_number.getText().toString());
        }
        catch (NumberFormatException ex) {
            ticket_number.setText(String.valueOf(minNum));
            ticket_number.setSelection(ticket_number.getText().length());
            ticketNum=minNum;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || requestCode == 2) {
            if (data == null)  return;
            try {
                Uri contactData = data.getData();
                // Not an activity-managed cursor: this one is closed below once read.
                Cursor c = getContentResolver().query(contactData, null, null, null, null);// 获得所选联系人信息
                // Only the first row of the picked contact is read.
                if (c.moveToFirst()) {
                    String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));// 获取联系人姓名
                    String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID)); // 获取联系人id
                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)); // 获得是否有电话

                    if (requestCode == 1)
                        ticket_get_people_name.setText(name);
                    else if (requestCode == 2)
                        ticket_book_people_name.setText(name);

                    // 把字符串变成布尔值
                    Boolean hasPhone1 = Boolean.parseBoolean(hasPhone
                            .equalsIgnoreCase("1") ? "true" : "false");
                    if (hasPhone1) { // 若有电话号码
                        // 查询电话号码的联系人，返回值为Cursor
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
                        String phoneNumber = null;
                        // Every phone row is read but each one overwrites the last, so a contact
                        // with several numbers fills in the last row returned.
                        while (phones.moveToNext()) {
                            phoneNumber = phones.getString(phones
                                    .getColumnIndex("data1"));
                        }
                        phones.close();
                        // The number passes through DataCheckTools.getPhoneNumber before it is
                        // shown.
                        String phoneStr = DataCheckTools.getPhoneNumber(phoneNumber);
                        if (requestCode == 1)
                            ticket_get_people_mobile.setText(phoneStr);
                        else if (requestCode == 2)
                            ticket_book_people_mobile.setText(phoneStr);
                    } else {
                        // A contact without a number clears the mobile field, so a number left
                        // from an earlier pick does not stay next to the new name.
                        if (requestCode == 1)
                            ticket_get_people_mobile.setText("");
                        else if (requestCode == 2)
                            ticket_book_people_mobile.setText("");
                    }
                }
                c.close();

            } catch (Exception e) {
                // A failure anywhere in the lookup is only logged, and the form keeps whatever it
                // had already set.
                Log.e("e", String.valueOf(e));
            }
        }
        else if (requestCode==3){
            // Back from the picker, chosen or not: the next tap on the date row opens it again.
            isTouchSpeed=false;
            // A cancelled picker returns no data; the flag has already been reset above.
            if (data == null)  return;
            Calendar chosenDate=(Calendar)data.getExtras().getSerializable("calendar");
            String info=ymd.format(chosenDate.getTime());

            calendar=chosenDate;

            // Every date offered from ltCalendar is a key in mapPrices, so a chosen date finds its
            // daily price here, and the price and total views switch to it.
            curPriceObj=mapPrices.get(calendar);
            priceTextView.setText(curPriceObj.getAmount());
            totalPriceTextView.setText(getTotalPriceString());

            // This text is what orderSubmit later sends as the travel date.
            ticket_select_date.setText(ymd.format(chosenDate.getTime()));
        }
    }

    @Override
    public void onBackPressed() {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("travelName", ticket_get_people_name.getText().toString());
        editor.putString("travelMobile", ticket_get_people_mobile.getText().toString());
        editor.putString("bookName", ticket_book_people_name.getText().toString());
        editor.putString("bookMobile", ticket_book_people_mobile.getText().toString());
        editor.commit();
        finish();
        overridePendingTransition(R.anim.normal, R.anim.out_to_right);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity, so each field compared here must already be assigned
        // by onCreate.
        if (v == titleLayoutUtil.leftButton) {
            this.onBackPressed();
        } else if (v == order_submit) {
            // An empty list means the price reply has not arrived, failed, or held no date on or
            // after the earliest travel date.
            if (ltCalendar.size()==0){
                displayDialPhoneDialog(this.getString(R.string.show_getpricelist_err_tip));
                return;
            }

            // Empty text or a value of zero stops submission with a toast.
            if (ticket_number.getText().length() > 0 && Integer.valueOf(ticket_number.getText().toString()) != 0) {
            } else {
                Toast.makeText(TicketOrderSubmitActivity.this, "请输入正确的票数！", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                ticketNum = Integer.parseInt(ticket_number.getText().toString());
            }
            catch (NumberFormatException ex) {
                Toast.makeText(TicketOrderSubmitActivity.this, "请输入正确的票数！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The order of checks sets which toast the user sees first: count range, then the
            // collector's name, mobile and its format, then the booker's.
            if (!decideNum(ticketNum,minNum,maxNum))
                return;
            if (ticket_get_people_name.getText().length() == 0) {
                Toast.makeText(TicketOrderSubmitActivity.this, "请输入取票人姓名！", Toast.LENGTH_SHORT).show();
                return;
            } else if (ticket_get_people_mobile.getText().length() == 0) {
                Toast.makeText(TicketOrderSubmitActivity.this, "请输入取票人号码！", Toast.LENGTH_SHORT).show();
                return;
            } else {
                boolean matchResult = DataCheckTools.isPhoneNumber(ticket_get_people_mobile.getText().toString());
                if (!matchResult) {
                    Toast.makeText(TicketOrderSubmitActivity.this, "请输入正确的取票人号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (ticket_book_people_name.getText().length() == 0) {
                Toast.makeText(TicketOrderSubmitActivity.this, "请输入预订人姓名！", Toast.LENGTH_SHORT).show();
                return;
            } else if (ticket_book_people_mobile.getText().length() == 0) {
                Toast.makeText(TicketOrderSubmitActivity.this, "请输入预订人号码！", Toast.LENGTH_SHORT).show();
                return;
            } else {
                boolean matchResult = DataCheckTools.isPhoneNumber(ticket_book_people_mobile.getText().toString());
                if (!matchResult) {
                    Toast.makeText(TicketOrderSubmitActivity.this, "请输入正确的预订人号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            this.orderSubmit();
        } else if (v == add_get) {
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(i, 1);
        } else if (v == add_book) {
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(i, 2);
        }else if (v ==addButton) {
            // The text is captured before getNum and setNumMaxMin run. If either of them rewrote
            // the field because the text was unreadable or out of range, the click only corrects
            // the field and does not step it. Example: with limits 1 to 10, "12" becomes "10" and
            // is not increased, while "3" becomes "4".
            String str = ticket_number.getText().toString();
            getNum();
            setNumMaxMin();
            if (ticketNum != maxNum && str.equals(ticket_number.getText().toString())) {
                if (!decideNum(ticketNum+1,minNum,maxNum))
                    return;
                ticketNum++;

                ticket_number.setText(ticketNum + "");
                ticket_number.setSelection(ticket_number.getText().length());
            }
        } else if (v == minusButton) {
            // Mirrors the add button: a corrected field is not stepped, and the count never drops
            // below minNum.
            String str = ticket_number.getText().toString();
            getNum();
            setNumMaxMin();
            if (ticketNum != minNum && str.equals(ticket_number.getText().toString())) {
                if (!decideNum(ticketNum-1,minNum,maxNum))
                    return;
                ticketNum--;
                ticket_number.setText(ticketNum + "");
                ticket_number.setSelection(ticket_number.getText().length());
            }
        } else if (v == copy_contact) {
            // Copies the collector's current name and number into the booker's fields, replacing
            // whatever was there.
            ticket_book_people_name.setText(ticket_get_people_name.getText());
            ticket_book_people_mobile.setText(ticket_get_people_mobile.getText());
        }
        else if (v == seleteDateView) {
            // A click after the one that opened the picker, before the picker has answered, is
            // swallowed and only resets the flag. This absorbs a double tap that would otherwise
            // open the picker twice.
            if (isTouchSpeed) {
                isTouchSpeed=false;
                return;
            }
            isTouchSpeed=true;

            // When this returns, the flag stays set, so the next tap on the row only clears it.
            if (ltCalendar.size()==0){
                displayDialPhoneDialog(this.getString(R.string.show_getpricelist_err_tip));
                return;
            }
            Intent intent = new Intent(this, ChooseClendarActivity.class);
            Bundle bundle=new Bundle();
            // The current date is passed as the preselected day, and ltCalendar as the days that
            // may be chosen.
            bundle.putSerializable("calendar", calendar);

            //可供选择的订购日期列表
            bundle.putSerializable("CalendarList",ltCalendar);
            //显示底部在购买须知
            String tipps= this.getString(R.string.ClendarButtomSceneryTips);
            // The bottom tips are the fixed calendar tip, then the promotion text when it is not
            // empty, then the booking-deadline notice built in onCreate.
            if (!ticketObject.getTicketPriceDesc().equals(""))  tipps+="\n"+ticketObject.getTicketPriceDesc();
            tipps+="\n"+buy_tipps_textview.getText().toString();
            bundle.putString("Bottom_Tipps",tipps);

            intent.putExtras(bundle);
            intent.putExtra("title", R.string.travel_date);
            intent.putExtra("live_in", 3);
            // Request code 3 is the one onActivityResult treats as a date choice.
            startActivityForResult(intent, 3);
            overridePendingTransition(R.anim.in_from_right, R.anim.normal);
        }
    }

    /**
     * Builds the form, restores contacts, applies the ticket's limits and price, sets the earliest
     * date and finally requests the price list. The price text is set before the first total is
     * computed because getTotalPriceString parses it. The text watcher is attached only after the
     * initial count is written, which is why the count and total views are filled by hand just
     * before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parentLayout = (LinearLayout) layoutInflater.inflate(R.layout.scenery_order_layout, null);
        setContentView(parentLayout);

        titleLayoutUtil = new TitleLayoutUtil(parentLayout);
        titleLayoutUtil.setTitleText(R.string.order_submit);
        titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
        titleLayoutUtil.leftButton.setOnClickListener(this);

        //获取票种名称
        ticketNameTextView = (TextView) findViewById(R.id.ticket_name_title);
        //获取取票人姓名、号码输入框
        ticket_get_people_name = (EditText) findViewById(R.id.ticket_get_people_name);
        ticket_get_people_mobile = (EditText) findViewById(R.id.ticket_get_people_mobile);
        //获取预订人姓名、号码输入框
        ticket_book_people_name = (EditText) findViewById(R.id.ticket_book_people_name);
        ticket_book_people_mobile = (EditText) findViewById(R.id.ticket_book_people_mobile);
        //获取保存的联系人信息
        sharedPrefs = getSharedPreferences("client_preferences", 0);

        //获取选择出游日期的按钮
        ticket_select_date = (TextView) findViewById(R.id.travel_date_textview);
        seleteDateView = findViewById(R.id.travel_date_layout_of_scenery);
        seleteDateView.setOnClickListener(this);
        //获取票价、数量、总价显示控件
        priceTextView = (TextView) findViewById(R.id.price_tv);
        counTextView = (TextView) findViewById(R.id.buy_count_tv);
        totalPriceTextView = (TextView) findViewById(R.id.total_price_tv);

        //检索并设置取票人姓名、号码
        ticket_get_people_name.setText(sharedPrefs.getString("travelName", ""));
        ticket_get_people_mobile.setText(sharedPrefs.getString("travelMobile", ""));
        //检索并设置预订人姓名、号码
        ticket_book_people_name.setText(sharedPrefs.getString("bookName", ""));
        ticket_book_people_mobile.setText(sharedPrefs.getString("bookMobile", ""));
        //获取提交订单按钮
        order_submit = (Button) findViewById(R.id.order_submit);
        order_submit.setOnClickListener(this);
        //获取添加联系人按钮
        add_get = (Button) findViewById(R.id.add_get);
        add_get.setOnClickListener(this);
        //预订人
        add_book = (Button) findViewById(R.id.add_book);
        add_book.setOnClickListener(this);
        copy_contact = (Button) findViewById(R.id.copy_contact);
        copy_contact.setOnClickListener(this);
        //获取票数增加的按钮
        addButton = (Button) findViewById(R.id.add_ticket_button);
        addButton.setOnClickListener(this);
        //获取票数减少的按钮
        minusButton = (Button) findViewById(R.id.minus_ticket_button);
        minusButton.setOnClickListener(this);

        ticket_number = (EditText) findViewById(R.id.scenery_ticket_number);
        // This first value is the default of 1; it is replaced by the ticket's minimum below.
        ticket_number.setText(ticketNum + "");
        ticket_number.setSelection(ticket_number.getText().length());
        buy_tipps_textview = (TextView) findViewById(R.id.buy_tipps_textview);
        //获取票种促销
        ticket_promot_textview = (TextView) findViewById(R.id.ticket_promot_textview);

        //获取传递的意图，设置基本信息
        ticketObject = (TicketObject) getIntent().getSerializableExtra("TicketObject");
        sceneryDetailObject = (SceneryDetailObject) getIntent().getSerializableExtra("SceneryDetailObject");
        //设置购买须知(购买日期)
        if (ticketObject.getAdvanceDay().equals("0"))
            buy_tipps_textview.setText("您可于" + ticketObject.getAdvanceTime() + "前预定当天门票");
        else
            buy_tipps_textview.setText("您可于" + ticketObject.getAdvanceTime() + "前预定" + ticketObject.getAdvanceDay() + "天后门票");
        //设置票种促销
        if (!ticketObject.getTicketPriceDesc().equals(""))
            ticket_promot_textview.setText(ticket_promot_textview.getText() + ticketObject.getTicketPriceDesc());

        // A limit of 0 means unset and becomes 1 for the minimum or 99 for the maximum. Either
        // value must parse as an integer, or onCreate throws.
        minNum = Integer.parseInt(ticketObject.getMinNum());
        if (minNum == 0) {
            minNum = 1;
        }
        maxNum = Integer.parseInt(ticketObject.getMaxNum());
        if (maxNum == 0) {
            maxNum = 99;
        }
        ticketNum = minNum;
        ticket_number.setText(ticketNum + "");
        ticket_number.setSelection(ticket_number.getText().length());

        //设置票价，计算总价
        priceTextView.setText(ticketObject.getTcPrice());

        // Filled by hand because the watcher is not attached yet.
        counTextView.setText(ticket_number.getText());
        totalPriceTextView.setText(getTotalPriceString());
        setEditTextChangeListener(ticket_number);

        ticketNameTextView.setText(ticketObject.getTicketTypeName());

        //获取最早的可预定日期
        earliestCal=getEarliestTravelDate();

        // calendar and earliestCal refer to the same object, not two copies.
        calendar=earliestCal;
        ticket_select_date.setText(ymd.format(calendar.getTime()));

        // Requested last, because setData filters the returned dates against calendar, which must
        // already hold the earliest travel date.
        getSceneryDailyPriceList();
    }


    /**
     * Every value is read from the form at submit time, and submitOrderReqBody keeps them for building
     * the local order record once the server replies.
     */
    @SuppressWarnings("deprecation")
    public void orderSubmit() {
        String sceneryId = sceneryDetailObject.getSceneryId();    //景区Id
        // This local shadows the ticketNum field and takes the field's text as entered.
        String ticketNum = ticket_number.getText().toString();    //订票张数
        String travelDate = ticket_select_date.getText().toString();    //出游日期
        String travelName = ticket_get_people_name.getText().toString();    //取票人姓名
        String travelMobile = ticket_get_people_mobile.getText().toString();    //取票人手机号码
        String ticketTypeId = ticketObject.getTicketTypeId();    //票种Id
        // When no daily price matched the selected date, the ticket type id is sent in place of a
        // daily price id.
        String ticketPriceId =curPriceObj!=null?curPriceObj.getTicketPriceId():ticketTypeId;    //选取的日期价格Id
        String bookName = ticket_book_people_name.getText().toString();    //预订人姓名
        String bookMobile = ticket_book_people_mobile.getText().toString();    //预订人手机号码

        //请求参数转换到submitOrderReqBody
        submitOrderReqBody.setBookMobile(bookMobile);
        submitOrderReqBody.setSceneryId(sceneryId);
        submitOrderReqBody.setTicketNum(ticketNum);
        submitOrderReqBody.setTravelDate(travelDate);
        submitOrderReqBody.setTravelMobile(travelMobile);
        submitOrderReqBody.setTravelName(travelName);
        submitOrderReqBody.setTicketPriceId(ticketPriceId);
        submitOrderReqBody.setBookName(bookName);

        //返回值
        Type type = new TypeToken<ResponseTObject<SubmitOrderResBody>>() {}.getType();
        getData(SystemConfig.strParameter[3], submitOrderReqBody, type);
        // Reports an analytics event each time an order request is sent, whatever its outcome.
        MobclickAgent.onEvent(this, "1001");
    }

    //根据parameterName进行数据处理操作
    @Override
    public void setData(Object response, String parameterName) {
        super.setData(response, parameterName);
        if (parameterName.equals(SystemConfig.strParameter[3][0])) {    //订单提交返回的数据的处理
            // Travel date, count and contacts are read back from submitOrderReqBody, so they match
            // what was sent even if the form changed while the request was pending.
            SubmitOrderResBody submitOrderResBody = ((ResponseTObject<SubmitOrderResBody>) response).getResBodyTObject();
            String orderId = submitOrderResBody.getOrderSerialId();    //订单id
            String sceneryname = sceneryDetailObject.getSceneryName();    //景区名称
            String traveldate = submitOrderReqBody.getTravelDate();    //出游日期
            String ticketnum = submitOrderReqBody.getTicketNum();    //订票张数
            String tickettypename = ticketObject.getTicketTypeName();    //票种名称
            // The price of the chosen day when the server listed one, as submitted; else the ticket's.
            String tcprice = curPriceObj!=null?curPriceObj.getAmount():ticketObject.getTcPrice();    //票价
            String travelname = submitOrderReqBody.getTravelName();    //取票人姓名
            String travelmobile = submitOrderReqBody.getTravelMobile();    //取票人手机号码
            String bookname = submitOrderReqBody.getBookName();    //预订人姓名
            String bookmobile = submitOrderReqBody.getBookMobile();    //预订人手机号码
            String cityid = sceneryDetailObject.getCityId();    //城市Id

            orderObj.setOrderSerialId(orderId);
            orderObj.setSceneryName(sceneryname);
            orderObj.setTravelDate(traveldate);
            // A new order is stored with the current time, status "1" and its matching
            // description, and an empty total amount.
            orderObj.setCreateTime(DateTools.getNowDate());
            orderObj.setOrderStatus("1");
            orderObj.setOrderStatusDesc("进行中");
            orderObj.setTicketNum(ticketnum);
            orderObj.setTicketType(tickettypename);
            orderObj.setTicketPrice(tcprice);
            orderObj.setTravelName(travelname);
            orderObj.setTravelMobile(travelmobile);
            orderObj.setBookName(bookname);
            orderObj.setBookMobile(bookmobile);
            orderObj.setCityId(cityid);
            orderObj.setGetTicketMode(ticketObject.getGetTicketMode());
            orderObj.setTotalAmount("");
            //根据orderObject新建订单，存入数据库
            OffLineSave.saveOrderObjToSqlite(this, orderObj);

            //将取票人姓名、取票人号码、预订人姓名、预订人号码保存起来，作为下次访问时的信息
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("travelName", travelname);
            editor.putString("travelMobile", travelmobile);
            editor.putString("bookName", bookname);
            editor.putString("bookMobile", bookmobile);
            editor.commit();

            // The launching Intent's extras are reused, so SuccessActivity receives the original
            // ticket and scenery extras together with the city id and the new order object.
            Bundle bundle = this.getIntent().getExtras();
            bundle.putString("cityId", cityid);
            bundle.putSerializable("OrderObject", orderObj);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(TicketOrderSubmitActivity.this, SuccessActivity.class);
            startActivity(intent);

            // Finishing here means Back from the success screen does not return to this form.
            TicketOrderSubmitActivity.this.finish();

        }
        else if (SystemConfig.strParameter[23][0].equals(parameterName)) { //获取日历价格
            GetSceneryDailyPriceListResBody resObj = ((ResponseTObject<GetSceneryDailyPriceListResBody>) response).getResBodyTObject();

            // Parses each returned date. Dates before calendar are skipped; an equal date is kept.
            // calendar still holds the earliest travel date here, since the picker will not open
            // while ltCalendar is empty. Example: with the earliest date on the 5th, entries for
            // the 4th, 5th and 6th leave the 5th and 6th.
            List<DailyPriceObject> lt=resObj.getDailyPriceList();
            for(DailyPriceObject po:lt){
                Calendar tmp=DateTools.getCalendarFromDateTime(po.getDate());
                if (tmp.before(calendar))
                    continue;
                // Each reply appends to the list, so a repeated reply would add duplicate dates.
                ltCalendar.add(tmp);
                mapPrices.put(tmp,po);
            }

            // When the earliest date has no price entry, the ticket's own price stays on screen
            // and curPriceObj stays null, so orderSubmit falls back to the ticket type id.
            curPriceObj=mapPrices.get(calendar);
            if (curPriceObj!=null){
                priceTextView.setText(curPriceObj.getAmount());
                totalPriceTextView.setText(getTotalPriceString());

            }
        }
    }

    //请求出错时
    @Override
    public void setErrData(ResponseHeaderObject response, String parameterName) {
        super.setErrData(response, parameterName);
        // Neither branch adds anything to what the parent does. A failed price request leaves
        // ltCalendar empty, so both the date row and submission then show the price-list error
        // dialog.
        if (parameterName.equals(SystemConfig.strParameter[3][0])) {
        } else if (SystemConfig.strParameter[23][0].equals(parameterName)) {  //取日历价格
        }
    }
}
