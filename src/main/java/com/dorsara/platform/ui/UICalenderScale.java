/*
 * Shows a month-grid date picker dialog that can also pick a time of day, and hands the chosen
 * value back to a caller object by reflection. The constructor records the date at construction
 * time, loads the current date into the working fields, inflates the layout, then fills the day
 * grid, the year/month/hour/minute/second spinners and the button listeners. Navigation (spinners,
 * previous/next buttons, tapping the clock) builds a date string from the working fields and runs
 * it through updateCalender, which reloads the fields and redraws the grid. Tapping a day commits
 * it through confirmCheckedDate, which calls onCalenderChangeistener(String) on the output object
 * and closes the dialog. A Timer refreshes a clock label every second while the dialog is started.
 */
package com.dorsara.platform.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.dorsara.platform.tools.JEREHChineseCalender;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.model.UIPropery;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UICalenderScale extends AlertDialog implements DialogInterface {

    // 日历控件
    public TableLayout calender;
    // 当前月份的最大天数
    public int maxDay;
    // 当前时间的日子
    public int currentDay;
    // 当前时间的月份
    public int currentMonth;
    // 当前时间的年
    public int currentYear;

    // 当前时间的小时
    public int currentHour;
    // 当前时间的分钟
    public int currentMin;
    // 当前时间的秒
    public int currentSec;
    // 上下月份按钮
    public UIImageButton upBtn, downBtn;

    // 输入结果到年
    public UISpinner calenderYear;
    // 输入结果到月
    public UISpinner calenderMonth;
    // 输入结果到时
    public UISpinner calenderHour;
    // 输入结果到分
    public UISpinner calenderMin;
    // 输入结果到秒
    public UISpinner calenderSec;

    /**
     * Live clock label refreshed by the timer; tapping it jumps back to the date recorded at
     * construction.
     */
    public UITextView calenderTime;
    
    /**
     * Shown only in date-only mode; holds the text JEREHChineseCalender returns for the shown
     * date.
     */
    public UITextView calenderTime1;
    /**
     * Null whenever no clock timer is running; onStart and onStop use that null to decide whether
     * to start or cancel one.
     */
    private Timer mTimer;
    // 当前月份第一天的日期的星期数

    public int firstDayOfWeek;

    // 取消按钮
    public UIButton calenderCheckedCancel;

    // 返回数据的控件Object

    public Object outPut;

    /**
     * Chooses between date-only output and date-plus-time output; the hour, minute and second
     * spinners are shown only when true.
     */
    private boolean isTime;
    // 从1900年-2049年
    public List<UIPropery> yearList;

    // 原始当前时间的日子
    public int oldCurrentDay;
    // 原始当前时间的月份
    public int oldCurrentMonth;
    // 原始当前时间的年
    public int oldCurrentYear;

    /**
     * Calls show() before the view exists, so the onStart run from show() finds calenderTime still
     * null and leaves the first timer to getCalenderView.
     */
    public UICalenderScale(Context context, Object outPut, boolean isTime) {
        super(context);
        this.show();
        this.outPut = outPut;
        this.isTime = isTime;
        initOldCalender();
        Calendar cal = new GregorianCalendar();
        initCalender(cal);
        this.setContentView(getCalenderView());
    }
    /**
     * Leaves outPut null and isTime false, so this dialog runs in date-only mode.
     */
    public UICalenderScale(Context context) {
        super(context);
        this.show();
        initOldCalender();
        Calendar cal = new GregorianCalendar();
        initCalender(cal);
        this.setContentView(getCalenderView());
    }

    /**
     * Refreshes the date-only label for the date string just applied.
     */
    public void initChineseCalendar(String dateSrr) {
        calenderTime1.setText(JEREHChineseCalender.getCurrentCalender(dateSrr));
    }

    /**
     * Captures the date at construction; the old fields mark the "today" cell and are the target
     * of resetCalender. Date.getMonth is zero-based and getYear counts from 1900, so a day in
     * March 2024 gives month 2 + 1 = 3 and year 124 + 1900 = 2024.
     */
    public void initOldCalender() {
        Calendar cal = new GregorianCalendar();
        oldCurrentDay = cal.getTime().getDate();
        oldCurrentMonth = cal.getTime().getMonth() + 1;
        oldCurrentYear = cal.getTime().getYear() + 1900;
    }
    
    

    /**
     * Loads the working fields from cal and then moves cal to the first of its month to find where
     * the grid starts; the time fields are read from cal only in time mode.
     */
    public void initCalender(Calendar cal) {
        // 获取当前月份的最大天数
        maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 获取当前日子
        currentDay = cal.getTime().getDate();
        // Same zero-based month and 1900-offset year correction as initOldCalender.
        currentMonth = cal.getTime().getMonth() + 1;
        currentYear = cal.getTime().getYear() + 1900;
        // 获取当前这个月的第一天的星期数
        cal.roll(Calendar.DATE, -(currentDay - 1));
        // The roll above goes back currentDay - 1 days without carrying into the month, landing on
        // day 1 (day 15 rolls back 14). The week is then renumbered Monday = 1 to Sunday = 7; a
        // month starting on a Wednesday has DAY_OF_WEEK 4 and gets firstDayOfWeek 3.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY) {
            // 如果为星期天
            firstDayOfWeek = 7;
        } else {
            // 星期一为1，星期二为2，……，星期六为6
            firstDayOfWeek = dayOfWeek - 1;
        }

        if (isTime) {
            currentHour = JEREHChineseCalender.getCurrentCalenderHour(cal);
            currentMin = JEREHChineseCalender.getCurrentCalenderMin(cal);
            currentSec = JEREHChineseCalender.getCurrentCalenderSec(cal);
        }
    }

    /**
     * Inflates the layout, binds every widget field, then fills and wires it; flushCalenderView
     * and initCalenderTopView both rely on the fields bound here, so the binding comes first.
     */
    public View getCalenderView() {
        yearList = new ArrayList<UIPropery>();
        // Builds 150 year entries, 1900 to 2049, keyed by the year number and labelled with the
        // year suffix.
        for (int i = 1900; i < 2050; i++) {
            yearList.add(new UIPropery(i, i + "年"));
        }
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.ui_calender, null);
        
        calenderYear = (UISpinner) view.findViewById(R.id.calenderYear);
        calenderMonth = (UISpinner) view.findViewById(R.id.calenderMonth);
        calenderHour = (UISpinner) view.findViewById(R.id.calenderHour);
        calenderMin = (UISpinner) view.findViewById(R.id.calenderMin);
        calenderSec = (UISpinner) view.findViewById(R.id.calenderSec);
        calenderTime = (UITextView) view.findViewById(R.id.calenderTime);
        calenderTime1 = (UITextView) view.findViewById(R.id.calenderTime2);
        
        upBtn = (UIImageButton) view.findViewById(R.id.calenderUp);
        downBtn = (UIImageButton) view.findViewById(R.id.calenderDown);
        // Time mode shows the three time spinners and hides the date-only label; date mode does
        // the reverse.
        if (isTime) {
            calenderHour.setVisibility(View.VISIBLE);
            calenderMin.setVisibility(View.VISIBLE);
            calenderSec.setVisibility(View.VISIBLE);
            calenderTime1.setVisibility(View.GONE);
        } else {
            calenderHour.setVisibility(View.GONE);
            calenderMin.setVisibility(View.GONE);
            calenderSec.setVisibility(View.GONE);
            calenderTime1.setVisibility(View.VISIBLE);
        }

        calenderCheckedCancel = (UIButton) view
                .findViewById(R.id.calenderCheckedCancel);

        calender = (TableLayout) view.findViewById(R.id.calender);
        // 初始化日子的显示
        for (int i = 4; i < calender.getChildCount(); i++) {
            TableRow row = (TableRow) calender.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                UIButton btn = (UIButton) row.getChildAt(j);
                TableRow.LayoutParams tableRowparams = (TableRow.LayoutParams) btn
                        .getLayoutParams();
                btn.setLayoutParams(tableRowparams);
            }
        }

        // The grid is filled before the spinners and listeners are set up and before the clock
        // starts.
        flushCalenderView();
        initCalenderTopView();
        initBtnClick();
        updateTime();
        return view;
    }
    /**
     * 更新时间
     */
    public void updateTime(){
         // The timer runs while the dialog is shown; onStop cancels it and onStart starts it again.
         mTimer = new Timer();    
         // Created on the UI thread, so its messages are handled there and the label can be
         // updated; the TimerTask runs on the Timer's own thread and only posts an empty message.
         Handler handleProgress = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Formats the time of the moment the message is handled, not when it was sent.
                    calenderTime.setText(JEREHCommonDateTools.getFormatDate("HH:mm:ss", new Date()));
                }
            };
            
          //创建一个新的TimerTask，循环刷新当前时间
            TimerTask mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handleProgress.sendEmptyMessage(0);
                }
            };
            
          //启动定时器，每隔1秒发送消息。        
            mTimer.schedule(mTimerTask, 0, 1000); 
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The calenderTime check skips the onStart that happens inside show() in the constructors,
        // before getCalenderView has bound the label and started the first timer.
        if (mTimer == null && calenderTime != null) {
            updateTime();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A cancelled Timer cannot be scheduled again, so the field is cleared and onStart builds
        // a new one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    /**
     * 初始化顶部View
     */
    public void initCalenderTopView() {
        // The year spinner pages ten years at a time over the 150 entries of yearList.
        calenderYear.setPageSize(10);
        calenderYear.setTotalCount(yearList.size());
        calenderYear.fulashPage();
        // Page n holds indexes 10n to 10n + 9, the years 1900 + 10n to 1909 + 10n. The year spinner
        // opens on the page of currentYear.
        calenderYear.setCurrentPage((currentYear - 1900) / 10);
        // For 2024 the page is (2024 - 1900) / 10 = 12, so indexes 120 to 129, the years 2020 to
        // 2029, are loaded.
        calenderYear.init(yearList.subList(
                calenderYear.getCurrentPage() * calenderYear.getPageSize(),
                (calenderYear.getCurrentPage() + 1) * calenderYear.getPageSize()));        
        calenderYear.setSpinnerKey(currentYear);
        calenderYear.setDelegateObject(this);
        calenderYear.addTextChangedListener(new TextWatcher() {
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
                // The key is read back from the spinner as an int; a key of 0 is ignored along
                // with a key equal to the current year.
                int key = JEREHCommNumTools.getFormatInt(calenderYear.getSpinnerKey());
                // Comparing with currentYear keeps this from acting again when updateCalender or
                // the month buttons set the year key to the value already held.
                if (currentYear != key && key != 0) {
                    currentYear = key;
                    String currentHourStr = "" + currentHour;
                    if (currentHour < 10) {
                        currentHourStr = "0" + currentHour;
                    }
                    String currentMinStr = "" + currentMin;
                    if (currentMin < 10) {
                        currentMinStr = "0" + currentMin;
                    }
                    String currentSecStr = "" + currentSec;
                    if (currentSec < 10) {
                        currentSecStr = "0" + currentSec;
                    }
                    // Time mode keeps the current day and pads each time part to two digits (7
                    // becomes "07"); date mode goes to the first of the month.
                    if (isTime) {
                        updateCalender(currentYear + "-" + currentMonth + "-"
                                + currentDay + " " + currentHourStr + ":"
                                + currentMinStr + ":" + currentSecStr,
                                "yyyy-MM-dd HH:mm:ss");
                    } else {
                        updateCalender(currentYear + "-" + currentMonth + "-"
                                + "01", "yyyy-MM-dd");
                    }
                }
            }
        });

        // 添加月份数据
        List<UIPropery> list = new ArrayList<UIPropery>();
        // Month entries 1 to 12 keyed by month number, matching currentMonth's one-based values.
        for (int i = 1; i < 13; i++) {
            list.add(new UIPropery(i, i + "月"));
        }
        calenderMonth.init(list);
        list.clear();
        calenderMonth.setSpinnerKey(currentMonth);
        calenderMonth.addTextChangedListener(new TextWatcher() {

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
                // Follows the same rules as the year watcher: ignore a key of 0 or an unchanged
                // month, otherwise rebuild the date string and redraw.
                int key = JEREHCommNumTools.getFormatInt(calenderMonth.getSpinnerKey());
                if (currentMonth != key && key != 0) {
                    currentMonth = key;
                    String currentHourStr = "" + currentHour;
                    if (currentHour < 10) {
                        currentHourStr = "0" + currentHour;
                    }
                    String currentMinStr = "" + currentMin;
                    if (currentMin < 10) {
                        currentMinStr = "0" + currentMin;
                    }
                    String currentSecStr = "" + currentSec;
                    if (currentSec < 10) {
                        currentSecStr = "0" + currentSec;
                    }
                    if (isTime) {
                        updateCalender(currentYear + "-" + currentMonth + "-"
                                + currentDay + " " + currentHourStr + ":"
                                + currentMinStr + ":" + currentSecStr,
                                "yyyy-MM-dd HH:mm:ss");
                    } else {
                        updateCalender(currentYear + "-" + currentMonth + "-"
                                + "01", "yyyy-MM-dd");
                    }
                }
            }
        });
        
        // Sets the date-only label for today when the spinners are first filled; later changes go
        // through initChineseCalendar.
        calenderTime1.setText(JEREHChineseCalender.getCurrentCalender());

        // 添加小时数据
        for (int i = 0; i < 24; i++) {
            list.add(new UIPropery(i, i + "时"));
        }
        
        calenderHour.init(list);
        // The time fields are set here from JEREHChineseCalender with a null argument, in both
        // modes, before the spinners are keyed.
        currentHour = JEREHChineseCalender.getCurrentCalenderHour(null);
        calenderHour.setSpinnerKey(currentHour);
        calenderHour.addTextChangedListener(new TextWatcher() {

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
                int key = JEREHCommNumTools.getFormatInt(calenderHour.getSpinnerKey());
                // Hour, minute and second changes only update the field; nothing is redrawn, and
                // the values are used the next time a date string is built.
                if (currentHour != key) {
                    currentHour = key;
                }
            }
        });
        
        
        // 添加分钟数据
        list.clear();
        for (int i = 0; i < 60; i++) {
            list.add(new UIPropery(i, i + "分"));
        }
        calenderMin.init(list);
        currentMin = JEREHChineseCalender.getCurrentCalenderMin(null);
        calenderMin.setSpinnerKey(currentMin);
        calenderMin.addTextChangedListener(new TextWatcher() {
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
                int key = JEREHCommNumTools.getFormatInt(calenderMin.getSpinnerKey());
                if (currentMin != key) {
                    currentMin = key;
                }
            }
        });

        // 添加秒数据
        list.clear();
        for (int i = 0; i < 60; i++) {
            list.add(new UIPropery(i, i + "秒"));
        }
        calenderSec.init(list);
        currentSec = JEREHChineseCalender.getCurrentCalenderSec(null);
        calenderSec.setSpinnerKey(currentSec);
        
        calenderSec.addTextChangedListener(new TextWatcher() {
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
                int key = JEREHCommNumTools.getFormatInt(calenderSec.getSpinnerKey());
                if (currentSec != key) {
                    currentSec = key;
                }
            }
        });
    }

    /**
     * 切换到上一个月
     */
    public void clickUpMonth() {
        // January wraps to December of the year before, so 2024-1 becomes 2023-12. The fields
        // change before the spinner keys are set, so the year and month watchers see matching
        // values and do nothing.
        if (currentMonth == 1) {
            currentMonth = 12;
            currentYear = currentYear - 1;
            calenderMonth.setSpinnerKey(currentMonth);
            calenderYear.setSpinnerKey(currentYear);
        } else {
            currentMonth = currentMonth - 1;
            calenderMonth.setSpinnerKey(currentMonth);
        }
        // In time mode the date string keeps currentDay and the padded time; e.g. 2024, month 3,
        // day 5, 9:07:00 gives "2024-3-5 09:07:00".
        if (isTime) {
            String currentHourStr = "" + currentHour;
            if (currentHour < 10) {
                currentHourStr = "0" + currentHour;
            }
            String currentMinStr = "" + currentMin;
            if (currentMin < 10) {
                currentMinStr = "0" + currentMin;
            }
            String currentSecStr = "" + currentSec;
            if (currentSec < 10) {
                currentSecStr = "0" + currentSec;
            }
            updateCalender(currentYear + "-" + currentMonth + "-" + currentDay
                    + " " + currentHourStr + ":" + currentMinStr + ":"
                    + currentSecStr, "yyyy-MM-dd HH:mm:ss");
        } else {
            updateCalender(currentYear + "-" + currentMonth + "-"
                    + "01", "yyyy-MM-dd");
        }
    }

    /**
     * 切换到下一个月
     */
    public void clickDownMonth() {
        // December wraps to January of the next year, so 2024-12 becomes 2025-1.
        if (currentMonth == 12) {
            currentMonth = 1;
            currentYear = currentYear + 1;
            calenderMonth.setSpinnerKey(currentMonth);
            calenderYear.setSpinnerKey(currentYear);
        } else {
            currentMonth = currentMonth + 1;
            calenderMonth.setSpinnerKey(currentMonth);
        }
        if (isTime) {
            String currentHourStr = "" + currentHour;
            if (currentHour < 10) {
                currentHourStr = "0" + currentHour;
            }
            String currentMinStr = "" + currentMin;
            if (currentMin < 10) {
                currentMinStr = "0" + currentMin;
            }
            String currentSecStr = "" + currentSec;
            if (currentSec < 10) {
                currentSecStr = "0" + currentSec;
            }
            updateCalender(currentYear + "-" + currentMonth + "-" + currentDay
                    + " " + currentHourStr + ":" + currentMinStr + ":"
                    + currentSecStr, "yyyy-MM-dd HH:mm:ss");
        } else {
            updateCalender(currentYear + "-" + currentMonth + "-"
                    + "01", "yyyy-MM-dd");
        }
    }

    /**
     * 回到当前日期
     */
    public void resetCalender() {
        // The spinner keys are set to the recorded month and year first; the updateCalender call
        // below then loads that date into every working field and redraws.
        calenderMonth.setSpinnerKey(oldCurrentMonth);
        calenderYear.setSpinnerKey(oldCurrentYear);
        if (isTime) {
            String currentHourStr = "" + currentHour;
            if (currentHour < 10) {
                currentHourStr = "0" + currentHour;
            }
            String currentMinStr = "" + currentMin;
            if (currentMin < 10) {
                currentMinStr = "0" + currentMin;
            }
            String currentSecStr = "" + currentSec;
            if (currentSec < 10) {
                currentSecStr = "0" + currentSec;
            }
            // The recorded day is used but the time parts come from the current spinner values.
            updateCalender(oldCurrentYear + "-" + oldCurrentMonth + "-" + oldCurrentDay
                    + " " + currentHourStr + ":" + currentMinStr + ":"
                    + currentSecStr, "yyyy-MM-dd HH:mm:ss");
        } else {
            updateCalender(oldCurrentYear + "-" + oldCurrentMonth + "-"
                    + oldCurrentDay, "yyyy-MM-dd");
        }
    }

    /**
     * 日历按钮点击事件初始化
     */
    public void initBtnClick() {
        // The previous and next buttons step one month; the clock label returns to the recorded
        // date; the cancel button closes without calling the output object.
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickUpMonth();
            }
        });
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDownMonth();
            }
        });
        calenderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCalender();
            }
        });

        calenderCheckedCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 年份翻页事件
     */
    public void onSpinnerYearPageClick(Integer currentPage) {
        // Page p shows yearList indexes 10p to 10p + 9; page 12 gives 2020 to 2029.
        calenderYear.flush(yearList.subList(currentPage
                * calenderYear.getPageSize(),
                (currentPage + 1) * calenderYear.getPageSize()));
    }

    /**
     * 刷新日期按钮的显示
     */
    public void flushCalenderView() {
        // start turns on at the first day column and stays on for every later cell and row, and
        // day counts the dates placed so far.
        boolean start = false;
        int day = 1;
        // Day cells start at row index 5 of the table.
        for (int i = 5; i < calender.getChildCount(); i++) {

            TableRow row = (TableRow) calender.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                // Column j holds weekday j + 1 with Monday first; with firstDayOfWeek 3, columns 0
                // and 1 of the first row stay blank and day 1 goes in column 2.
                if (j + 1 >= firstDayOfWeek) {
                    start = true;
                }
                UIButton btn = (UIButton) row.getChildAt(j);
                // 移除绑定事件 移除后不会触发默认的按钮点击事件
                btn.setOnClickListener(null);
                // Cells before the first weekday and after maxDay are cleared and get no listener,
                // since the listener was removed above.
                if (start && day <= maxDay) {
                    // The recorded date is only labelled "今天" while the grid shows the recorded
                    // month and year.
                    if (day == oldCurrentDay && currentMonth == oldCurrentMonth && currentYear == oldCurrentYear) {
                        btn.setBackgroundResource(R.drawable.bg_calendar_day_3);
                        btn.setUpSrc(R.drawable.bg_calendar_day_3);
                        btn.setText("今天");
                        btn.setDownSrc(R.drawable.bg_calendar_day_3_hover);
                    } else {
                        // The working day gets the selected background only in the recorded month
                        // and year, and keeps whatever up and down images the button had.
                        if (day == currentDay && currentMonth == oldCurrentMonth && currentYear == oldCurrentYear) {
                            btn.setBackgroundResource(R.drawable.bg_calendar_day_2);
                            btn.setText(day + "");
                        } else {
                            btn.setBackgroundResource(R.drawable.bg_calendar_day_1);
                            btn.setUpSrc(R.drawable.bg_calendar_day_1);
                            btn.setDownSrc(R.drawable.bg_calendar_day_1_hover);
                            btn.setText(day + "");
                        }
                    }
                    // 重新绑定点击事件
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	// The date string is rebuilt from the working year and month plus the
                        	// tapped cell's text, which is the day number.
                        	if(!isTime){
                        		// The "今天" label is not a number, so the recorded day is used
                        		// instead of the button text.
                        		if (((UIButton) v).getText().equals("今天")) {
	                                updateCalender(currentYear + "-" + currentMonth
	                                        + "-" + oldCurrentDay, "yyyy-MM-dd");
	                            } else {
	                                updateCalender(currentYear + "-" + currentMonth
	                                        + "-" + ((UIButton) v).getText(), "yyyy-MM-dd");
	                            }
                        	}else{
	                            String currentHourStr = "" + currentHour;
	                            if (currentHour < 10) {
	                                currentHourStr = "0" + currentHour;
	                            }
	                            String currentMinStr = "" + currentMin;
	                            if (currentMin < 10) {
	                                currentMinStr = "0" + currentMin;
	                            }
	                            String currentSecStr = "" + currentSec;
	                            if (currentSec < 10) {
	                                currentSecStr = "0" + currentSec;
	                            }
	                            // Same split as date mode, with the padded time parts appended.
	                            if (((UIButton) v).getText().equals("今天")) {
	                                updateCalender(currentYear + "-" + currentMonth
	                                        + "-" + oldCurrentDay + " " + currentHourStr
	                                        + ":" + currentMinStr + ":"
	                                        + currentSecStr, "yyyy-MM-dd HH:mm:ss");
	                            } else {
	                                updateCalender(currentYear + "-" + currentMonth
	                                        + "-" + ((UIButton) v).getText() + " "
	                                        + currentHourStr + ":" + currentMinStr + ":"
	                                        + currentSecStr, "yyyy-MM-dd HH:mm:ss");
	                            }
                        	}

                            // Highlights the tapped button, then sends the value and closes;
                            // updateCalender above has already moved currentDay to the tapped day.
                            onCalenderItemClickListener((UIButton) v);
                            confirmCheckedDate();
                        }
                    });
                    // Only filled cells advance the counter, so blank lead cells do not shift the
                    // numbering.
                    day = day + 1;
                } else {
                    // Blank cells use the same image for all states and show no text.
                    btn.setBackgroundResource(R.drawable.bg_calendar_day_0);
                    btn.setUpSrc(R.drawable.bg_calendar_day_0);
                    btn.setDownSrc(R.drawable.bg_calendar_day_0);
                    btn.setText("");
                }
            }
        }
    }

    /**
     * Like updateCalender, but parses with the one-argument convertToDate and has no empty-string
     * check; it returns the redrawn table.
     */
    public TableLayout updateCalenderWithView(String dateStr) {
        Date date = JEREHCommonDateTools.convertToDate(dateStr);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        initCalender(cal);
        initChineseCalendar(dateStr);
        flushCalenderView();
        calenderMonth.setSpinnerKey(currentMonth);
        calenderYear.setSpinnerKey(currentYear);

        if (isTime) {
            calenderHour.setSpinnerKey(currentHour);
            calenderMin.setSpinnerKey(currentMin);
            calenderSec.setSpinnerKey(currentSec);
        }
        return calender;
    }

    /**
     * 修改TableLayout组件显示
     */
    public void updateCalender(String dateStr, String format) {
    	// An empty string leaves every field and the grid unchanged.
    	if(!dateStr.equalsIgnoreCase("")){
    		 Date date = JEREHCommonDateTools.convertToDate(dateStr, format);
    	        Calendar cal = Calendar.getInstance();
    	        cal.setTime(date);
    	        initCalender(cal);
    	        initChineseCalendar(dateStr);
    	        flushCalenderView();
    	        // Spinner keys are set after the fields are reloaded, so the watchers see equal
    	        // values and do not call updateCalender again.
    	        calenderMonth.setSpinnerKey(currentMonth);
    	        calenderYear.setSpinnerKey(currentYear);
    	        if (isTime) {
    	            calenderHour.setSpinnerKey(currentHour);
    	            calenderMin.setSpinnerKey(currentMin);
    	            calenderSec.setSpinnerKey(currentSec);
    	        }
    	}
    }

    /**
     * 触发回调函数
     */
    public void confirmCheckedDate() {
        try {
            // getMethod finds only a public onCalenderChangeistener taking one String, declared on
            // the output object's class or inherited.
            Method cMethod = outPut.getClass().getMethod(
                    "onCalenderChangeistener",
                    new Class[] { Class.forName("java.lang.String") });
            String currentHourStr = "" + currentHour;
            if (currentHour < 10) {
                currentHourStr = "0" + currentHour;
            }
            String currentMinStr = "" + currentMin;
            if (currentMin < 10) {
                currentMinStr = "0" + currentMin;
            }
            String currentSecStr = "" + currentSec;
            if (currentSec < 10) {
                currentSecStr = "0" + currentSec;
            }
            // Month and day are not zero-padded: date mode sends e.g. "2024-3-5", time mode
            // "2024-3-5 09:07:00".
            if (!isTime) {
                cMethod.invoke(outPut, currentYear + "-" + currentMonth + "-" + currentDay);
            } else {
                cMethod.invoke(outPut, currentYear + "-" + currentMonth + "-" + currentDay
                        + " " + currentHourStr + ":" + currentMinStr + ":"
                        + currentSecStr);
            }
        } catch (Exception e) {
            // Any failure in the lookup or the call is printed and swallowed.
            e.printStackTrace();
        }
        // The dialog closes whether or not the callback succeeded.
        dismiss();
    }

    /**
     * Passes dateStr to the same callback unchanged, without touching the working fields, and then
     * closes the dialog.
     */
    public void gotoInterface(String dateStr) {
        try {
            Method cMethod = outPut.getClass().getMethod(
                    "onCalenderChangeistener",
                    new Class[] { Class.forName("java.lang.String") });
            cMethod.invoke(outPut, dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    public void onCalenderItemClickListener(UIButton btn) {
        // Only changes the background; the text and listener of the tapped button stay as they
        // are.
        btn.setBackgroundResource(R.drawable.bg_calendar_day_2);
    }

}
