/*
 * Draws a seven-column, Sunday-first date grid and lets the user tap one day, which is returned to
 * the hosting ChooseClendarActivity as its result. The constructor works out from today where the
 * 1st of this month sits in the week, how many days to show, how many rows that needs, and one
 * encoded string per day. onDraw sizes square cells from the view width, then drawGrid and
 * displayDays paint lines, backgrounds and labels. highlightDayBackground draws on the canvas that
 * onDraw stores, so it works only during a draw. onTouchEvent turns a tap into a grid index (0 is
 * the 1st of this month), checks it, sets the activity result and closes the activity.
 */
package com.SYREVIA.activity.calendarview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.SYREVIA.R;
import com.SYREVIA.util.DateTools;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarView extends View
{

    /**
     * Cell and view sizes in pixels, set in onDraw. Being static, they are shared by every
     * CalendarView instance, and each draw overwrites them; the cell sizes stay 0 until the first
     * draw.
     */
    public static int everyWidth;
    public static int everyHeight;
    public static int width = 0;
    public static int height = 0;

    //所选日期
    private Calendar seleteCalendar = Calendar.getInstance();
    /**
     * The moment of construction, treated as "today" by calculateDay and getSelectableDayIndexes.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * 86,400,000 ms. Dividing epoch millis by this gives a whole-day count in UTC, which the code
     * compares to rank days.
     */
    private final long dayTimeInMillis = 24 * 60 * 60 * 1000;

    //每月日期背景颜色变量
    private final int ODD = 1;
    private final int EVEN = 2;
    private final int SELETE_DAY = 3;
    private final int TODAY = 4;
    /**
     * Each day string holds a month flag (e when the zero-based month is odd, o otherwise), then a
     * past/future flag (l before today, f from today on), then the day of month, e.g. "of15".
     */
    private static final String FLAG_EVEN_MONTH = "e";
    private static final String FLAG_FEATURE_DAY = "f";
    private static final String FLAG_LAST_DAY = "l";
    private static final String FLAG_ODD_MONTH = "o";

    //日历画笔
    private Canvas canvas;
    private Paint paint = new Paint();
    private Rect srcRect = new Rect();
    private Rect rect = new Rect();
    private float textSize = 30f;
    private float todayTextSize;
    private float touch_x;
    private float touch_y;
    /**
     * Return value of onTouchEvent. It is reset to true on each event and cleared only on
     * ACTION_MOVE.
     */
    private boolean flag = true;
    /**
     * Grid index of the highlighted cell; the constructor always replaces the initial -1.
     */
    private int seleteDayIndex = -1;
    private ChooseClendarActivity activity;

    private int resultCode;
    //可选日期列表，不在其中的日期不可选
    private ArrayList<Calendar> list;
    private int firstDayInWeekIndex; //第一天在该星期序列中的位置
    private String monthString;
    private String todayString;
    /**
     * Number of cells that hold a day; also the length of displayDayStrings.
     */
    private int displayDays;
    private int lastDayIndex;    //最后一天在所在星期中的位置
    private int rowCount;

    private LinearLayout.LayoutParams params;
    private String[] displayDayStrings;
    private int touch_col;
    private int touch_row;
    private Bitmap oddBitmap;
    private Bitmap evenBitmap;
    private Bitmap seleteBitmap;
    private Bitmap todayBitmap;

    //构造方法
    public CalendarView(ChooseClendarActivity activity, int resultCode, Calendar seleteCalendar, ArrayList<Calendar> list)
    {
        super(activity);
        this.activity = activity;
        this.resultCode = resultCode;
        // With no list, every shown day from today onward can be picked.
        if (list != null)
        {
            this.list = list;
        }
        //当前日期
        Calendar today = Calendar.getInstance();
        // Read before getFirstDayInWeek, which moves today to the 1st.
        currentDay = today.get(Calendar.DAY_OF_MONTH);
        //传入的日期不为空，且不早于今天
        if (seleteCalendar != null && seleteCalendar.getTimeInMillis() / dayTimeInMillis >= today.getTimeInMillis() / dayTimeInMillis)
        {
            this.seleteCalendar = seleteCalendar;
            // Truncated day difference from the 1st of this month at the current clock time, plus
            // one. E.g. a date 18.8 days after that instant gives 18 + 1 = 19, the cell of the
            // 20th.
            seleteDayIndex = getSeleteDayIndex(seleteCalendar) + 1;
        } else
        {
            //默认选中今天
            seleteDayIndex = currentDay - 1;
        }
        //设置背景
        this.setBackgroundColor(0xff);
        //设置画布布局参数
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                10);
        // Height 10 is only a starting value; onDraw replaces it with rowCount cell heights.
        this.setLayoutParams(params);

        //获取所要显示日期的开始位置和天数
        firstDayInWeekIndex = getFirstDayInWeek(today);
        // E.g. today the 15th, in a 31-day month followed by a 30-day one, gives 31 + 30 + 15 = 76
        // cells. With the 1st in column 5, rowCount is (5 + 76) / 7 + 1 = 12 and lastDayIndex is
        // 81 % 7 = 4.
        displayDays = getDisplayDays(today, 1);
        //显示本月和下月的全部日期，以及第三个月的前currentDay天
        lastDayIndex = getLastDayInWeek(displayDays);
        //所需的行数
        rowCount = (firstDayInWeekIndex + displayDays) / 7 + 1;
        // Must run after displayDays is set, because calculateDay sizes its array from that field.
        displayDayStrings = calculateDay(today);
        //设置字体大小
        todayTextSize = getResources().getDimension(R.dimen.today_textsize);
        textSize = getResources().getDimension(R.dimen.calendar_textsize);
        monthString = getResources().getString(R.string.month);
        todayString = getResources().getString(R.string.today);

        // Decoded once and reused on every draw. oddBitmap backs months flagged o and evenBitmap
        // months flagged e.
        oddBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.bg_last);
        evenBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.bg_ferture);
        seleteBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.selete);
        todayBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.today);
    }

    /**
     * Walks forward one day at a time from the 1st of the given month, building flags plus day of
     * month for each cell. E.g. a future 3rd in a January (month 0) gives "of3".
     */
    private String[] calculateDay(Calendar calendar)
    {
        String[] displayDays = new String[this.displayDays];
        Calendar temp = (Calendar) calendar.clone();
        temp.set(Calendar.DAY_OF_MONTH, 1);
        StringBuffer sb = new StringBuffer();
        long todayDayNumber = this.calendar.getTimeInMillis() / dayTimeInMillis;
        for (int i = 0; i < this.displayDays; i++)
        {
            if (temp.get(Calendar.MONTH) % 2 == 1)
            {
                sb.append(FLAG_EVEN_MONTH);
            } else
            {
                sb.append(FLAG_ODD_MONTH);
            }
            if (temp.getTimeInMillis() / dayTimeInMillis < todayDayNumber)
            {
                sb.append(FLAG_LAST_DAY);
            } else
            {
                sb.append(FLAG_FEATURE_DAY);
            }
            displayDays[i] = sb.toString() + String.valueOf(temp.get(Calendar.DAY_OF_MONTH));
            // Clears the two flag characters. StringBuffer clamps an end past its length, so
            // deleting 0..3 empties it.
            sb.delete(0, 3);
            // The lenient Calendar rolls day 32 of a 31-day month into the 1st of the next, so one
            // loop spans all shown months.
            temp.set(Calendar.DAY_OF_MONTH, temp.get(Calendar.DAY_OF_MONTH) + 1);
        }
        return displayDays;
    }

    /**
     * Each cell is drawn as month background, then today's and the selected backgrounds, then the
     * label. This order keeps the text on top and lets the selection bitmap cover today's.
     */
    private void displayDays(Canvas canvas)
    {
        //设置文字大小、抗锯齿、加粗
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        String text;

        for (int i = 0; i < displayDays; i++)
        {
            text = displayDayStrings[i];

            if (text.startsWith(FLAG_ODD_MONTH))
            {
                setBackGround(ODD, i);
            } else if (text.startsWith(FLAG_EVEN_MONTH))
            {
                setBackGround(EVEN, i);
            }
            // Strips the one-character month flag; the next substring strips the past/future flag.
            text = text.substring(FLAG_EVEN_MONTH.length());
            if (text.startsWith(FLAG_LAST_DAY))
            {
                paint.setColor(Color.GRAY);
            } else if (text.startsWith(FLAG_FEATURE_DAY))
            {
                paint.setColor(Color.BLACK);
            }
            text = text.substring(FLAG_FEATURE_DAY.length());
            // The 1st of a month shows its month number instead. E.g. index 31 in a 31-day January
            // shows 2 followed by monthString.
            if (text.equals("1"))
            {
                text = getDisplayMonth(i) + monthString;
            }
            // X centres a textSize-wide box in the column and Y is the text baseline. E.g.
            // everyWidth 100, textSize 30, column 3 gives x = 335, and row 2 gives y = 265.
            int positionX = (int) (((firstDayInWeekIndex + i) % 7)
                    * everyWidth + (everyWidth - textSize) / 2);
            int positionY = (int) (((firstDayInWeekIndex + i) / 7)
                    * everyHeight + (everyHeight + textSize) / 2);

            // One-digit labels are narrower, so they shift right by a third of textSize.
            if (text.length() < 2)
            {
                positionX += textSize / 3;
            }
            //判断是否为当天
            if (i == currentDay - 1)
            {
                setBackGround(TODAY, i);
            }
            //判断是否为选择的那一天
            if (i == seleteDayIndex)
            {
                setBackGround(SELETE_DAY, i);
            }
            // Today's caption uses its own Paint, so its size and default colour leave the shared
            // label paint unchanged.
            if (i == currentDay - 1)
            {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTextSize(todayTextSize);
                canvas.drawText(todayString, positionX - 5,
                        (float) (positionY + textSize) - 5, paint);
            }
            canvas.drawText(text, positionX, positionY, this.paint);
        }
    }

    private void drawGrid(Canvas canvas)
    {
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setColor(Color.GRAY);
        //循环画出7条竖线
        for (int i = 0; i < 7; i++)
        {
            int startY = 0;
            int endY = 0;
            // Columns before the 1st have no cell in the first row, so their lines start one row
            // down.
            if (i < firstDayInWeekIndex)
            {
                startY = everyHeight;
            }
            if (i > lastDayIndex)
            {
                endY = height - everyHeight;
            } else
            {
                endY = height;
            }
            //画两条相邻的线以加粗
            canvas.drawLine(everyWidth * i, startY, everyWidth * i, endY,
                    paint);
            canvas.drawLine(everyWidth * i + 1, startY, everyWidth * i + 1,
                    endY, paint);
        }
        //循环画出rowCount+1条横线
        for (int i = 0; i <= rowCount; i++)
        {
            int endX = width;
            int startX = 0;
            // The top border starts at the 1st's column and the bottom border ends at the right
            // edge of the last day.
            if (i == 0)
            {
                startX = everyWidth * firstDayInWeekIndex;
            }
            if (i == rowCount)
            {
                endX = lastDayIndex * everyWidth;
            }
            //画两条相邻的线以加粗
            canvas.drawLine(startX, everyHeight * i, endX, everyHeight * i,
                    paint);
            canvas.drawLine(startX, everyHeight * i + 1, endX, everyHeight * i
                    + 1, paint);
        }

    }

    /**
     * 根据position, 判断正在显示的日期对应的月份
     */
    private int getDisplayMonth(int position)
    {
        // Lenient rollover carries position + 1 past the month's end into later months; the result
        // is 1-based.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, position + 1);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 计算所要求"date"的所在的月份的第一天在一周中的位置
     */
    private int getFirstDayInWeek(Calendar date)
    {
        // Changes the caller's Calendar to the 1st. DAY_OF_WEEK is 1 for Sunday, so Sunday maps to
        // 0 and Saturday to 6.
        date.set(Calendar.DAY_OF_MONTH, 1);
        return date.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * @param displayDays 要显示的日期数量
     */
    private int getLastDayInWeek(int displayDays)
    {
        // The column just after the last day's cell, or 0 when the last day falls in column 6.
        return (firstDayInWeekIndex + displayDays) % 7;
    }

    private int getSeleteDayIndex(Calendar seleteCalendar)
    {
        // Null gives currentDay; the constructor never passes null here.
        if (seleteCalendar == null)
        {
            return currentDay;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return (int) ((seleteCalendar.getTimeInMillis() - calendar
                .getTimeInMillis()) / dayTimeInMillis);
    }

    /**
     * Returns null for a null list; otherwise one grid index per date, in list order.
     */
    private int[] getSelectableDayIndexes(ArrayList<Calendar> list)
    {
        if (list == null)
        {
            return null;
        }
        int[] temp = new int[list.size()];
        long this_month_data = 0;
        Calendar firstOfMonth = (Calendar) this.calendar.clone();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstOfMonth.set(Calendar.HOUR_OF_DAY, 0);
        firstOfMonth.set(Calendar.MINUTE, 0);
        firstOfMonth.set(Calendar.SECOND, 0);
        firstOfMonth.set(Calendar.MILLISECOND, 0);
        this_month_data = firstOfMonth.getTimeInMillis() / dayTimeInMillis;
        int listSize = list.size();
        for (int i = 0; i < listSize; i++)
        {
            // Maps each list date to its grid index (0 is the 1st of this month, at midnight), the
            // scale of seleteIndex.
            temp[i] = DateTools.getBetween(firstOfMonth, list.get(i));
        }
        return temp;
    }

    /**
     * True when list is null or lacks seleteDay, false on the first match; duplicates in list
     * change nothing.
     */
    private boolean isNotSelectable(int seleteDay, int[] list)
    {
        if (list != null)
        {
            for (int item : list)
            {
                if (seleteDay == item)
                {
                    return false;
                }
            }
        }
        return true;
    }

    private void setBackGround(int colorIndex, int gridIndex)
    {
        // Any other code draws nothing.
        switch (colorIndex)
        {
            case ODD:
                this.highlightDayBackground(gridIndex, oddBitmap);
                break;
            case EVEN:
                this.highlightDayBackground(gridIndex, evenBitmap);
                break;
            case SELETE_DAY:
                this.highlightDayBackground(gridIndex, seleteBitmap);
                break;
            case TODAY:
                this.highlightDayBackground(gridIndex, todayBitmap);
                break;
            default:
                break;
        }
    }

    //判断天数
    public int getDisplayDays(Calendar date, int mode)
    {
        int displayDays = 0;

        // Works on a clone, so the caller's date is left unchanged.
        Calendar temp = (Calendar) date.clone();
        temp.set(Calendar.DAY_OF_MONTH, 1);
        //累加本月和下月的天数
        for (int i = 0; i < 2; i++)
        {
            // Keeping the day at 1 while the month changes stops a 31st from spilling into the
            // following month.
            temp.set(Calendar.DAY_OF_MONTH, 1);

            // i = 0 keeps this month and i = 1 steps to the next, since temp still holds this
            // month at that point.
            temp.set(Calendar.MONTH, temp.get(Calendar.MONTH) + i);

            displayDays += getMonthDays(temp);
        }

        // Any mode other than 1 adds the whole third month instead of currentDay days.
        if (mode == 1)
        {
            displayDays = displayDays + currentDay;
        } else
        {
            temp.set(Calendar.MONTH, temp.get(Calendar.MONTH) + 1);
            displayDays += getMonthDays(temp);
        }

        return displayDays;
    }

    /**
     * 计算某个月有多少天
     *
     * @param year
     * @param month 从0开始的月份
     */
    public int getMonthDays(int year, int month)
    {
        // A month outside 0..11 matches no case and yields 0.
        int days = 0;
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // Leap years are those divisible by 4 but not by 100, or divisible by 400.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
                {
                    days = 29;
                } else
                {
                    days = 28;
                }
                break;
        }
        return days;
    }

    //计算月份天数
    public int getMonthDays(Calendar date)
    {
        return getMonthDays(date.get(Calendar.YEAR), date.get(Calendar.MONTH));
    }

    public Calendar getSeleteCalendar()
    {
        return seleteCalendar;
    }

    // 在某一天的格子上绘制背景图
    public void highlightDayBackground(int gridIndex, Bitmap bitmap)
    {

        // 计算该格子所在的行和列
        int childIndex = firstDayInWeekIndex + gridIndex;
        int rowNum = childIndex / 7;
        int colNum = childIndex % 7;
        // The source is the whole bitmap; top keeps the 0 from new Rect().
        srcRect.left = 0;
        srcRect.right = 0;
        srcRect.bottom = bitmap.getHeight();
        srcRect.right = bitmap.getWidth();
        // The destination starts 2 px inside the cell, clearing the double grid line, and ends at
        // the cell's right and bottom edges.
        rect.left = colNum * everyWidth + 2;
        rect.top = rowNum * everyHeight + 2;
        rect.right = rect.left + everyWidth - 2;
        rect.bottom = rect.top + everyHeight - 2;
        // Uses the canvas saved by onDraw, so this is valid only while onDraw runs.
        canvas.drawBitmap(bitmap, srcRect, rect, paint);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        this.canvas = canvas;
        width = this.getMeasuredWidth();
        // Square cells, e.g. a 700-px-wide view gives 100-px cells.
        everyHeight = everyWidth = width / 7;
        // setLayoutParams requests a new layout, so the height read next can still be the
        // previously measured size.
        params.height = everyHeight * rowCount;
        this.setLayoutParams(params);
        height = this.getMeasuredHeight();
        drawGrid(canvas);
        displayDays(canvas);
    }

    //触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true on ACTION_DOWN is what lets the view receive the later ACTION_UP.
        flag = true;
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            touch_x = event.getX();
            touch_y = event.getY();
            // E.g. a tap at (350, 230) with 100-px cells is row 2, column 3. With the 1st in
            // column 5 that is index 14 + 3 - 5 = 12, the 13th of this month.
            touch_row = (int) (touch_y / everyHeight);
            touch_col = (int) (touch_x / everyWidth);
            // The result is the grid index.
            int seleteIndex = touch_row * 7 + touch_col - firstDayInWeekIndex;
            //只处理今天及以后、所显示的日期
            if (seleteIndex >= currentDay - 1 && seleteIndex < displayDays)
            {
                // Checked only when a list was given. A rejected tap stores its toast on the
                // activity, so onBackPressed can cancel it, and returns false.
                if (list != null && isNotSelectable(seleteIndex, getSelectableDayIndexes(list)))
                {     //不在可选日期列表中
                    activity.toast = Toast.makeText(activity, "很抱歉，当日没有门票预售", Toast.LENGTH_SHORT);
                    activity.toast.setDuration(100);
                    activity.toast.show();
                    return false;
                }

                // Set before invalidate so the redraw moves the highlight.
                seleteDayIndex = seleteIndex;
                invalidate();
                // Day index + 1 of the current month, with lenient rollover, e.g. index 40 in a
                // 31-day month becomes day 10 of the next.
                Calendar date = DateTools.getCalendar();
                date.set(Calendar.DAY_OF_MONTH, 1);
                date.set(Calendar.DAY_OF_MONTH, seleteDayIndex + 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("calendar", date);
                // The chosen Calendar goes back under "calendar" with the caller's result code,
                // and onBackPressed then finishes the activity.
                Intent intent = activity.getIntent();
                intent.putExtras(bundle);
                activity.setResult(resultCode, intent);
                activity.onBackPressed();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            flag = false;
        }
        super.onTouchEvent(event);
        return flag;
    }

    /**
     * Only replaces the stored Calendar; the highlighted cell is not recomputed.
     */
    public void setSeleteCalendar(Calendar seleteCalendar)
    {
        this.seleteCalendar = seleteCalendar;
    }
}
