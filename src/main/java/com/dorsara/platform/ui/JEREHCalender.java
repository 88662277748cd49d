/*
 * Shows a month-grid dialog where the user picks a day. It has year and month spinners,
 * previous/next buttons, a Today button, a running clock and a lunar date line. Construction shows
 * the dialog, records today and loads the current month into the current* fields. It then inflates
 * the layout, which fills the grid, the spinners and the listeners and starts the clock. Every
 * navigation path ends in updateCalender, which reloads the fields from a date string, redraws the
 * grid through flushCalenderView and resyncs the spinners. Confirm passes the chosen date as a
 * string to onCalenderChangeistener on outPut by reflection and closes the dialog.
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
import com.dorsara.platform.tools.JEREHDpiTools;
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

/**
 * 日曆選擇對話框(含農曆顯示)
 */
public class JEREHCalender extends AlertDialog implements DialogInterface {
	public JEREHSpinner calenderYear;
	public JEREHSpinner calenderMonth;
	public JEREHTextView calenderTime;
	public JEREHTextView calenderTime1;
	public JEREHButton calenderCheckedConfirm;
	public JEREHButton calenderCheckedCancel;
	public JEREHButton calenderToday;
	public JEREHTextView calenderCheckedCurrent;
	/**
	 * Counted Monday = 1 through Sunday = 7 (see initCalender); it is the grid column where day 1
	 * lands.
	 */
	public int firstDayOfWeek;// 1日期是星期几
	public int maxDay;// 在当前月份 所含有的总天数
	/**
	 * The selected day, taken from whatever date was last loaded, so month navigation resets it to
	 * 1.
	 */
	public int currentDay;// 当前天
	public int currentMonth;// 当前月
	public int currentYear;// 当前年
	/**
	 * Today's date, captured once in initOldCalender and not refreshed while the dialog stays
	 * open.
	 */
	public int oldCurrentDay;// 今天
	public int oldCurrentMonth;// 今天所在月
	public int oldCurrentYear;// 今天所在年
	public JEREHImageButton upBtn;
	public JEREHImageButton downBtn;
	public JEREHImageButton upBtn1;
	public JEREHImageButton downBtn1;
	public int windowWidth; // 屏幕宽度
	/**
	 * In px, 41 dp, used as both width and height of each day button.
	 */
	public int closWidth;// 日历单元格宽度
	/**
	 * In px, 300 dp.
	 */
	public int calenderWidth;// 日历总宽

	/**
	 * Receiver of the confirmed date; its class needs a public onCalenderChangeistener(String)
	 * method.
	 */
	public Object outPut;
	public TableLayout calender;
	/**
	 * Null whenever the clock is stopped, which onStart uses to decide whether to restart it.
	 */
	private Timer mTimer;

	public JEREHCalender(Context context, Object outPut) {
		super(context);
		// show() runs before setContentView so the layout set here replaces the content
		// AlertDialog installs on creation. calenderTime is still null at this point, so onStart
		// does not start the clock; getCalenderView does.
		this.show();
		this.outPut = outPut;
		initOldCalender();
		initCalender(new GregorianCalendar());
		initWindowSetting(context);
		this.setContentView(getCalenderView());
	}

	/**
	 * Leaves outPut null, so confirming only prints the resulting exception and closes the dialog.
	 */
	public JEREHCalender(Context context) {
		super(context);
		this.show();
		initOldCalender();
		initCalender(new GregorianCalendar());
		initWindowSetting(context);
		this.setContentView(getCalenderView());
	}

	/**
	 * 初始化 農曆日期
	 * 
	 * @param dateSrr
	 */
	public void initChineseCalendar(String dateSrr) {
		calenderTime1.setText(JEREHChineseCalender.getCurrentCalender(dateSrr));
	}

	/**
	 * 初始化 當天日期
	 * 
	 */
	public void initOldCalender() {
		Calendar cal = new GregorianCalendar();
		// Deprecated Date getters: getMonth is 0-based and getYear counts from 1900, hence the
		// adjustments.
		oldCurrentDay = cal.getTime().getDate(); // 当前天
		oldCurrentMonth = cal.getTime().getMonth() + 1;
		oldCurrentYear = cal.getTime().getYear() + 1900;

	}

	/**
	 * 初始化 日期 參數:cal 日历,可以为任意日历或对当前日历进行更改
	 * 
	 */
	public void initCalender(Calendar cal) {
		// Mutates cal: it ends on the 1st of its month.
		maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);// 在当前月份 所含有的总天数
		currentDay = cal.getTime().getDate(); // 当前天
		currentMonth = cal.getTime().getMonth() + 1;
		currentYear = cal.getTime().getYear() + 1900;
		// 滚动至一号(日历上如26,27,28,29,30,31,1,2,3,4,5,6 日,一,二,三,四,五,六)
		cal.roll(Calendar.DAY_OF_MONTH, -(currentDay - 1));
		// roll changes only the day and never the month, so cal is now on the 1st of the same
		// month. Calendar numbers Sunday 1 to Saturday 7; shifting down by one and mapping Sunday
		// to 7 gives Monday 1 to Sunday 7, e.g. a Wednesday 1st (4) becomes 3.
		int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		if (firstDayOfWeek == Calendar.SUNDAY) {// 星期日
			this.firstDayOfWeek = 7;
		} else {// 星期一---星期六
			this.firstDayOfWeek = firstDayOfWeek - 1;

		}

	}

	/**
	 * 初始化窗口寬高
	 * 
	 * @param context
	 */
	public void initWindowSetting(Context context) {
		closWidth = JEREHDpiTools.dip2px(context, 41);
		calenderWidth = JEREHDpiTools.dip2px(context, 300);
	}

	/**
	 * 產生日曆Dialog控件
	 * 
	 * @return
	 */

	public View getCalenderView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.jereh_calender_layout, null);
		calenderYear = (JEREHSpinner) view.findViewById(R.id.calenderYear);
		calenderMonth = (JEREHSpinner) view.findViewById(R.id.calenderMonth);
		calenderTime = (JEREHTextView) view.findViewById(R.id.calenderTime);
		calenderTime1 = (JEREHTextView) view.findViewById(R.id.calenderTime2);
		upBtn = (JEREHImageButton) view.findViewById(R.id.calenderUp);
		downBtn = (JEREHImageButton) view.findViewById(R.id.calenderDown);
		upBtn1 = (JEREHImageButton) view.findViewById(R.id.calenderUp2);
		downBtn1 = (JEREHImageButton) view.findViewById(R.id.calenderDown2);
		calenderToday = (JEREHButton) view.findViewById(R.id.calenderToday);
		calenderCheckedConfirm = (JEREHButton) view.findViewById(R.id.calenderCheckedConfirm);
		calenderCheckedCancel = (JEREHButton) view.findViewById(R.id.calenderCheckedCancel);
		calenderCheckedCurrent = (JEREHTextView) view.findViewById(R.id.calenderCheckedCurrent);
		calender = (TableLayout) view.findViewById(R.id.calender);

		TableRow.LayoutParams params = (TableRow.LayoutParams) calender.getLayoutParams();
		params.width = calenderWidth;
		calender.setLayoutParams(params);

		// Sizes every button in rows from index 2 on to closWidth; each child of those rows must
		// be a JEREHButton.
		for (int i = 2; i < calender.getChildCount(); i++) {
			TableRow row = (TableRow) calender.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				JEREHButton btn = (JEREHButton) row.getChildAt(j);
				TableRow.LayoutParams tableRowparams = (TableRow.LayoutParams) btn.getLayoutParams();
				tableRowparams.height = (i == 0 ? 25 : closWidth);
				tableRowparams.width = closWidth;
				btn.setLayoutParams(tableRowparams);

			}
		}
		// Fills the grid from the fields set by initCalender in the constructor, which must
		// therefore run first.
		flushCalenderView();
		// 初始化日历头部内容
		initCalenderTopView();
		initBtnClick(); // 绑定单击事件

		updateTime();
		return view;
	}

	/**
	 * 更新時間
	 * 
	 */
	public void updateTime() {
		// The TimerTask runs on the timer's own thread, so it only posts a message. The Handler,
		// created on the calling thread's Looper, updates calenderTime there, once a second
		// starting at once.
		mTimer = new Timer();
		final Handler handleProgress = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				calenderTime.setText(JEREHCommonDateTools.getFormatDate("HH:mm:ss", new Date()));
			}

		};
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run() {
				handleProgress.sendEmptyMessage(0);

			}
		};
		mTimer.schedule(mTimerTask, 0, 1000);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// calenderTime is null until getCalenderView runs, which covers the onStart fired by
		// show() in the constructor.
		if (mTimer == null && calenderTime != null) {
			updateTime();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling stops the per-second updates while the dialog is hidden; nulling lets onStart
		// start a new timer.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * 初始化頭部控件信息
	 * 
	 */
	public void initCalenderTopView() {

		List<UIPropery> list = new ArrayList<UIPropery>();
		// Years 1949 to 2049 inclusive.
		for (int i = 1949; i < 2050; i++) {
			list.add((new UIPropery(i, i + "年")));
		}
		calenderYear.init(list);
		calenderYear.setSpinnerKey(currentYear);
		calenderYear.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int key = JEREHCommNumTools.getFormatInt(calenderYear.getSpinnerKey());
				// Key 0 is skipped. The inequality check also ends the chain if updateCalender's
				// own setSpinnerKey call brings the watcher back here. A year change reloads the
				// grid on the 1st of the month.
				if (currentYear != key && key != 0) {

					currentYear = key;
					updateCalender(currentYear + "-" + currentMonth + "-01");
				}
			}

		});

		list.clear();
		for (int i = 1; i < 13; i++) {
			list.add((new UIPropery(i, i + "月")));
		}
		calenderMonth.init(list);
		calenderMonth.setSpinnerKey(currentMonth);
		calenderMonth.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int key = JEREHCommNumTools.getFormatInt(calenderMonth.getSpinnerKey());
				// Same guard as the year watcher; a month change reloads on the 1st.
				if (currentMonth != key && key != 0) {

					currentMonth = key;

					updateCalender(currentYear + "-" + currentMonth + "-01");
				}
			}

		});

		// 初始化農曆時間
		calenderTime1.setText(JEREHChineseCalender.getCurrentCalender());
	}

	/**
	 * 上一个月
	 */
	public void clickUpMonth() {
		// Going back from January wraps to December of the previous year. The fields are set
		// before the spinners so their watchers see no change, and the single updateCalender call
		// below redraws on the 1st.
		if (currentMonth == 1) {
			currentMonth = 12;
			currentYear = currentYear - 1;
			calenderMonth.setSpinnerKey(currentMonth);
			calenderYear.setSpinnerKey(currentYear);
		} else {
			currentMonth = currentMonth - 1;
			calenderMonth.setSpinnerKey(currentMonth);
		}
		updateCalender(currentYear + "-" + currentMonth + "-01");
	}

	/**
	 * 下一个月
	 */
	public void clickDownMonth() {
		// Mirror of clickUpMonth: December wraps to January of the next year.
		if (currentMonth == 12) {
			currentMonth = 1;
			currentYear = currentYear + 1;
			calenderMonth.setSpinnerKey(currentMonth);
			calenderYear.setSpinnerKey(currentYear);
		} else {
			currentMonth = currentMonth + 1;
			calenderMonth.setSpinnerKey(currentMonth);
		}
		updateCalender(currentYear + "-" + currentMonth + "-01");
	}

	/**
	 * 点击今天时更新日历
	 */
	public void resetCalender() {
		calenderMonth.setSpinnerKey(oldCurrentMonth);
		calenderYear.setSpinnerKey(oldCurrentYear);
		// Whatever the spinner watchers load first, this final call sets year, month and selected
		// day to today.
		updateCalender(oldCurrentYear + "-" + oldCurrentMonth + "-" + oldCurrentDay);
	}

	/**
	 * 初始化日历各项控件的单击事件
	 * 
	 */
	public void initBtnClick() {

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
		// upBtn1 and downBtn1 duplicate upBtn and downBtn.
		upBtn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickUpMonth();
			}
		});

		downBtn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickDownMonth();
			}
		});
		// 今天
		calenderToday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resetCalender();
			}
		});
		// Tapping the clock also jumps to today.
		calenderTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resetCalender();
			}
		});
		// 单击确定按钮
		calenderCheckedConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmCheckedDate();
			}
		});
		// 单击取消按钮
		calenderCheckedCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 生成日曆框內容
	 * 
	 */
	public void flushCalenderView() {
		// start flips to true at the column of the 1st and stays true, so later rows fill from
		// column 0. day counts up to maxDay and the remaining cells are blanked.
		boolean start = false;
		int day = 1;
		// Rows from index 3 on hold the weeks, one column per weekday from Monday.
		for (int i = 3; i < calender.getChildCount(); i++) {
			TableRow row = (TableRow) calender.getChildAt(i);
			/**
			 * 設置第五行是否顯示
			 */
			if ((firstDayOfWeek <= 5) && (i == calender.getChildCount() - 1)) {
				// The last week row is needed only when the month spills into a sixth week. It is
				// hidden when the 1st falls Monday to Friday, and shown when it falls on Saturday
				// with 31 days or Sunday with at least 30. E.g. a Saturday 1st puts days 1–2 in
				// the first row, 3–30 in the next four and 31 in the last.
				row.setVisibility(View.GONE);
			}
			/**
			 * 設置第6行是否顯示
			 */
			if ((firstDayOfWeek == 6) && (i == calender.getChildCount() - 1) && maxDay > 30) {
				row.setVisibility(View.VISIBLE);
			}
			if ((firstDayOfWeek == 7) && (i == calender.getChildCount() - 1) && maxDay >= 30) {
				row.setVisibility(View.VISIBLE);
			}
			for (int j = 0; j < row.getChildCount(); j++) {
				if (j + 1 >= firstDayOfWeek) {
					start = true;
				}
				JEREHButton btn = (JEREHButton) row.getChildAt(j);
				// Clears the previous listener so blank cells stop responding after a redraw.
				btn.setOnClickListener(null);
				if (start == true && day <= maxDay) {

					// 從一號開始填入當月日期
					if (day == oldCurrentDay && currentMonth == oldCurrentMonth && currentYear == oldCurrentYear) { // 今天
						// Today takes precedence over the selected day and is labelled instead of
						// numbered; it is marked only when the shown month and year match today's.
						btn.setBackgroundResource(R.drawable.bg_calendar_day_3);
						btn.setUpSrc(R.drawable.bg_calendar_day_3);
						btn.setText("今天");
						btn.setDownSrc(R.drawable.bg_calendar_day_3_hover);
					} else if (day == currentDay) { // 選中日期
						btn.setBackgroundResource(R.drawable.bg_calendar_day_2);
						btn.setText("" + day);
					} else {

						btn.setBackgroundResource(R.drawable.bg_calendar_day_1);
						btn.setUpSrc(R.drawable.bg_calendar_day_1);
						btn.setDownSrc(R.drawable.bg_calendar_day_1_hover);
						btn.setText("" + day);
					}

					// Copied into a final local because the listener runs later, after day has
					// moved on.
					final int clickedDay = day;
					btn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Reload first, then mark the clicked button, so the redraw does not
							// overwrite the selected background; this matters for today's cell,
							// which the redraw paints differently.
							updateCalender(currentYear + "-" + currentMonth + "-" + clickedDay);
							onCalenderItemClickListener((JEREHButton) v);
						}

					});

					day++;
				} else {
					// 如果該天不是當前月則表示用其他顏色顯示
					btn.setBackgroundResource(R.drawable.bg_calendar_day_0);
					btn.setUpSrc(R.drawable.bg_calendar_day_0);
					btn.setDownSrc(R.drawable.bg_calendar_day_0);
					btn.setText("");
				}
			}
		}

	}

	/**
	 * 更新日历并返回日历控件
	 * 
	 * @param dateStr
	 * @return
	 */
	public TableLayout updateCalenderWithView(String dateStr) {
		// Unlike updateCalender, an empty string is not filtered here.
		Date date = JEREHCommonDateTools.convertToDate(dateStr);
		// 根据传入的时间更新显示日历
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		this.initCalender(cal);
		initChineseCalendar(dateStr);
		flushCalenderView();
		calenderMonth.setSpinnerKey(currentMonth);
		calenderYear.setSpinnerKey(currentYear);
		return calender;
	}

	/**
	 * 更新日历,dateStr日期为 yyyy-MM-dd格式
	 * 
	 * @param dateStr
	 */
	public void updateCalender(String dateStr) {
		// An empty string leaves the calendar unchanged. Month and day may be unpadded, as callers
		// here build them from ints.
		if (!dateStr.equalsIgnoreCase("")) {
			Date date = JEREHCommonDateTools.convertToDate(dateStr);
			// 根据传入的时间更新显示日历
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);

			this.initCalender(cal);
			initChineseCalendar(dateStr);
			flushCalenderView();
			calenderMonth.setSpinnerKey(currentMonth);
			calenderYear.setSpinnerKey(currentYear);
		}
	}

	/**
	 * 選中某天并確認,返回添加時間，並關閉日曆dialog
	 */
	public void confirmCheckedDate() {
		try {
			// getMethod finds only public methods, including inherited ones. A missing method, a
			// null outPut or a throwing callback is printed, and the dialog still closes.
			Method cMethod = outPut.getClass().getMethod("onCalenderChangeistener",
					new Class[] { Class.forName("java.lang.String") });
			// Sends the shown year and month with the selected day, unpadded.
			cMethod.invoke(outPut, currentYear + "-" + currentMonth + "-" + currentDay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dismiss();
	}

	/**
	 * 返回選中日期字串 yyyy-MM-dd,回調outPut的onCalenderChangeistener方法
	 * 
	 * @param dateStr
	 */
	public void gotoInterface(String dateStr) {
		// Same callback as confirmCheckedDate, but with a caller-supplied string.
		try {
			// 返回結果
			Method cMethod = outPut.getClass().getMethod("onCalenderChangeistener",
					new Class[] { Class.forName("java.lang.String") });
			cMethod.invoke(outPut, dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dismiss();
	}

	/**
	 * 選中時執行,參數選中控件，可以根據此控件Id取得其他控件
	 * 
	 * @param btn
	 */
	public void onCalenderItemClickListener(JEREHButton btn) {
		// Called after updateCalender redraws, so this background stays; for today's cell it
		// replaces the today background.
		btn.setBackgroundResource(R.drawable.bg_calendar_day_2);
	}
}
