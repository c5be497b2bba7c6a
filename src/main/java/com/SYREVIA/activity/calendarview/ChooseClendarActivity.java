/*
 * Hosts a CalendarView for picking a date and returns the chosen day to the caller. onCreate reads
 * the launching Intent. "live_in" (default 1) becomes the result code. An optional "title"
 * resource replaces the title with a select prompt. The extras "calendar", "CalendarList" and
 * "Bottom_Tipps" supply the preselected date, the selectable dates and the footer text.
 * CalendarView sets the result and calls onBackPressed, which cancels any pending toast and
 * finishes with a slide-out animation.
 */
package com.SYREVIA.activity.calendarview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择的窗口
 */
public class ChooseClendarActivity extends ParentActivity
{
    public static int day = 0;
    public static boolean isClickable = false;
    private LinearLayout linearLayout;
    private int type;
    private TextView currentMonthTextView; 

    private TitleLayoutUtil titleLayoutUtil;//标题栏
    private CalendarView calendarView;
    private TextView bottom_tipps_textview_at_calendar;

    private RelativeLayout parentLayout;
    private ArrayList<Calendar> ltCalendar = null;

    @Override
    public void onBackPressed()
    {
        // The toast is set by CalendarView when a day is refused; cancelling it keeps it from
        // lingering after the screen closes.
        if (toast != null)
            toast.cancel();
        this.finish();
        overridePendingTransition(R.anim.normal, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        parentLayout = (RelativeLayout)layoutInflater.inflate(R.layout.choose_calender_layout, null);
        this.setContentView(parentLayout);
        currentMonthTextView = (TextView)parentLayout.findViewById(R.id.current_month_textview);
        //初始化变量
        linearLayout = (LinearLayout) findViewById(R.id.calendar_content_view);
        Intent intent = getIntent();
        type = intent.getIntExtra("live_in", 1);
        //初始化标题栏
        titleLayoutUtil = new TitleLayoutUtil(parentLayout);
        titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
        titleLayoutUtil.setTitleText(R.string.sel_date_title);
        //设置标题栏按钮监听
        titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //获取资源文件里的标题并设置
        int title = intent.getIntExtra("title",R.string.sel_date_title);
        // Only a resource id other than the default changes the title, prefixing 请选择 ("please
        // select").
        if(title !=R.string.sel_date_title){
            String text = "请选择"+getResources().getString(title);
            titleLayoutUtil.setTitleText(text);
        }
        Bundle bundle = intent.getExtras();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy年 M月");
        // The header shows the current month, formatted before any preselected date is read.
        currentMonthTextView.setText(myFmt.format(calendar.getTime()));
        bottom_tipps_textview_at_calendar = (TextView)parentLayout.findViewById(R.id.bottom_tipps_textview_at_calendar);
        if(bundle!=null) {
            // When extras exist but hold no "calendar" entry this yields null, and CalendarView
            // then selects today.
            calendar = (Calendar)bundle.getSerializable("calendar");
            ltCalendar = (ArrayList<Calendar>)bundle.getSerializable("CalendarList");
            bottom_tipps_textview_at_calendar.setText(bundle.getString("Bottom_Tipps"));
        }
        // type doubles as the result code CalendarView sends back.
        calendarView = new CalendarView(this, type, calendar, ltCalendar);
        linearLayout.addView(calendarView);
    }

    /**
     * The right title button finishes the activity; the left button's click does nothing here.
     */
    public void setTitleButtonLinstener(final Button button)
    {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                  if(button==titleLayoutUtil.leftButton){
                  }else if (button==titleLayoutUtil.rightButton){
                      finish();
                  }
            }
        });
    }

}
