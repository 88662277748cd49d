/*
 * Shows a confirmation dialog with a title, an HTML message and up to three buttons, and reports
 * each button press by calling a public method, looked up by name through reflection, on a
 * delegate object with the Integer 0. Constructors and setters only store settings in fields.
 * showDialog then shows the dialog, installs the view built by createView, and optionally starts
 * an auto-dismiss timer and dims the window behind. createView builds and caches the view once, so
 * setters called after the first showDialog no longer change the content.
 */
package com.dorsara.platform.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class UIAlertSubmit extends AlertDialog implements DialogInterface{
	
	/**
	 * Name of a public method on detegeObj with a single Integer parameter, called by the confirm
	 * button; null or empty skips the call, and the constructors default it.
	 */
	private String confirmMethodName;
	private String cancelMethodName;
	private String title = "";
	private String confirmBtnText;
	private String cancelBtnText;
	private String threeBtnText;
	private String threeMethodName;
	private String message;
	private int icon;
	private View view;
	/**
	 * Layout inflated by createView; 0 or less selects the library's default layout.
	 */
	public int layout_2;
	/**
	 * Delay in milliseconds before the dialog closes itself; 0 or less leaves it open until a
	 * button or cancel closes it.
	 */
	public int showTime;
	/**
	 * Dim amount for the area behind the dialog, applied only when greater than 0.
	 */
	public float alpha;
	public Object detegeObj;
	public Context ctx;
	public int contentAlpha;
	public boolean outSideClose;
	
	/**
	 * 默认有两个方法：<br/>
	 * onSimpleConfirmPopMenuCancelListener(Integer index);
	 * onSimpleCancelPopMenuCancelListener(Integer index);
	 * @param context
	 */
	public UIAlertSubmit(Context context){
		super(context);
		this.ctx  = context;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
	}
	
	/**
	 * 默认有两个方法：<br/>
	 * onSimpleConfirmPopMenuCancelListener(Integer index);
	 * onSimpleCancelPopMenuCancelListener(Integer index);
	 *
	 * @param context
	 * @param detegeObj
	 * @param view
	 */
	public UIAlertSubmit(Context context,Object detegeObj,View view){
		super(context);
		this.ctx  = context;
		this.detegeObj = detegeObj;
		this.view = view;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
	}
	
	/**
	 * 默认有两个方法：<br/>
	 * onSimpleConfirmPopMenuCancelListener(Integer index);
	 * onSimpleCancelPopMenuCancelListener(Integer index);
	 *
	 * @param context
	 * @param detegeObj
	 * @param message
	 */
	public UIAlertSubmit(Context context,Object detegeObj,String message){
		super(context);
		this.ctx  = context;
		this.detegeObj = detegeObj;
		this.message = message;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
	}
	
	/**
	 * 默认有两个方法：<br/>
	 * onSimpleConfirmPopMenuCancelListener(Integer index);
	 * onSimpleCancelPopMenuCancelListener(Integer index);
	 * 
	 * @param context
	 * @param detegeObj
	 * @param title
	 * @param message
	 */
	public UIAlertSubmit(Context context,Object detegeObj,String title,String message){
		super(context);
		this.ctx  = context;
		this.detegeObj = detegeObj;
		this.title = title;
		this.message = message;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
	}
	/**
	 * 默认有两个方法：<br/>
	 * onSimpleConfirmPopMenuCancelListener(Integer index);
	 * onSimpleCancelPopMenuCancelListener(Integer index);
	 * 
	 * @param context
	 * @param detegeObj
	 * @param message
	 * @param confirmMethodName
	 * @param cancelMethodName
	 */
	public UIAlertSubmit(Context context,Object detegeObj,String message,String confirmMethodName,String cancelMethodName){
		super(context);
		this.ctx  = context;
		this.detegeObj = detegeObj;
		this.message = message;
		this.confirmMethodName = confirmMethodName;
		this.cancelMethodName = cancelMethodName;
	}
	

	public void showDialog(){
		// AlertDialog installs its own layout when first shown, so the custom view is set after
		// show() to replace it.
		show();
		setContentView(createView());
		setCanceledOnTouchOutside(outSideClose);
		if(showTime>0){
			this.updateTime();
		}
		if(alpha>0){
			this.initWindowAlpha(alpha);
		}
	}
	
	public View createView(){
		// An existing view, passed to a constructor or setView, is returned unchanged: no title,
		// message, buttons or listeners are set on it.
		if(view == null){
			// Any layout used here must contain the title and message ids as UITextView and the
			// three button ids as UIButton, because every lookup below is cast and used without a
			// null check.
			view = LayoutInflater.from(getContext()).inflate(layout_2 > 0?layout_2:R.layout.ui_simple_confirm_pop_menu, null);
			// A null or empty title falls back to a fixed default title text.
			if(title != null && !title.equalsIgnoreCase("")){
				((UITextView)view.findViewById(R.popmenu.title)).setText(title);
			}else{
				((UITextView)view.findViewById(R.popmenu.title)).setText("温馨提示");
			}
			// The icon is drawn left of the title; 0 clears any drawable the layout declared.
			if(icon>0){
				((UITextView)view.findViewById(R.popmenu.title)).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			}else{
				((UITextView)view.findViewById(R.popmenu.title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			((UITextView)view.findViewById(R.popmenu.message)).setText(Html.fromHtml(message));
			// 中间按钮
			UIButton threeBtn = ((UIButton)view.findViewById(R.id.threeBtn));
			// The middle button is shown only when its text, after
			// JEREHCommonStrTools.getFormatStr, is non-empty.
			threeBtn.setVisibility(JEREHCommonStrTools.getFormatStr(threeBtnText).equalsIgnoreCase("")?View.GONE:View.VISIBLE);
			threeBtn.setText(JEREHCommonStrTools.getFormatStr(threeBtnText).equalsIgnoreCase("")?"":threeBtnText);
			threeBtn.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					// The dialog closes before the callback runs, so it closes even when the
					// lookup or the callback fails.
					dismiss();
					if(threeMethodName != null && !threeMethodName.equalsIgnoreCase("")){
						try {
							// getMethod finds only public methods whose single parameter is
							// exactly Integer (an int parameter does not match); a missing method,
							// a null detegeObj or an exception thrown by the callback is caught
							// and printed.
							Method cMethod = detegeObj.getClass().getMethod(threeMethodName, Class.forName("java.lang.Integer")); 
							cMethod.invoke(detegeObj,0); 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}					
				}
			});
			
			// 确认按钮
			UIButton confirmBtn = ((UIButton)view.findViewById(R.id.confirmBtn));
			// Absent or empty text gives a fixed default confirm label.
			confirmBtn.setText(JEREHCommonStrTools.getFormatStr(confirmBtnText).equalsIgnoreCase("")?"确认":confirmBtnText);
			// 添加点击事件
			confirmBtn.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					if(confirmMethodName != null && !confirmMethodName.equalsIgnoreCase("")){
						try {
							Method cMethod = detegeObj.getClass().getMethod(confirmMethodName, Class.forName("java.lang.Integer")); 
							cMethod.invoke(detegeObj,0); 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		
			// 取消按钮
			UIButton cancelBtn = ((UIButton)view.findViewById(R.id.cancelBtn));
			// Absent or empty text gives a fixed default cancel label.
			cancelBtn.setText(JEREHCommonStrTools.getFormatStr(cancelBtnText).equalsIgnoreCase("")?"取消":cancelBtnText);
			cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					if(cancelMethodName != null && !cancelMethodName.equalsIgnoreCase("")){
						try {
							Method cMethod = detegeObj.getClass().getMethod(cancelMethodName, Class.forName("java.lang.Integer")); 
							cMethod.invoke(detegeObj,0); 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			// Runs after all children are filled in, so the alpha reaches the finished view tree.
			if(contentAlpha > 0){
				UIControlUtils.recursionViewAlpha(view,contentAlpha);
			}
		}
		return view;
	}
	
	/**
	 * A Timer thread fires after showTime ms and then every ALERT_SHOW_TIME ms; each firing posts
	 * a message to a Handler, so dismiss runs on the caller's thread. The first message cancels
	 * the timer, so with showTime 3000 the dialog closes about 3 s after showDialog.
	 */
	public void updateTime(){//设置定时器
        final Timer mTimer = new Timer();//定时句柄
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a Looper thread such as the UI thread.
        Handler handleProgress = new Handler()//句柄，处理定时信息
        {
            public void handleMessage(Message msg)//处理信息
            {
               dismiss();
                mTimer.cancel();
            }
        };
        TimerTask mTimerTask=new TimerTask() { //信息定时器
            @Override
            public void run() {
                //向handleProgress发送信息
            	handleProgress.sendEmptyMessage(0);
            }
        };
        mTimer.schedule(mTimerTask, showTime, PlatformConstans.UserContants.ALERT_SHOW_TIME);

    }
	
	
	
	/**
	 * dimAmount only takes effect with FLAG_DIM_BEHIND set and the changed attributes written back
	 * to the window.
	 */
	public void initWindowAlpha(float alpha){
		WindowManager.LayoutParams lp = getWindow().getAttributes(); 
		lp.dimAmount = alpha;
		getWindow().setAttributes(lp); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
	}

	public void cancel() {
		super.cancel();
	}

	public void dismiss() {
		super.dismiss();
	}
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	public Object getDetegeObj() {
		return detegeObj;
	}

	public void setDetegeObj(Object detegeObj) {
		this.detegeObj = detegeObj;
	}

	public void setLayout(int layout) {
		this.layout_2 = layout;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	/**
	 * Overloads Dialog.setTitle(CharSequence) without changing the window title; it only stores
	 * the text that createView shows.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}


	public void setContentAlpha(int contentAlpha) {
		this.contentAlpha = contentAlpha;
	}

	public void setOutSideClose(boolean outSideClose) {
		this.outSideClose = outSideClose;
	}

	public void setCancelMethodName(String cancelMethodName) {
		this.cancelMethodName = cancelMethodName;
	}

	public void setConfirmMethodName(String confirmMethodName) {
		this.confirmMethodName = confirmMethodName;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Overrides AlertDialog.setView: the view is kept here and returned as-is by createView
	 * instead of being placed inside the standard alert layout.
	 */
	public void setView(View view) {
		this.view = view;
	}

	public String getCancelMethodName() {
		return cancelMethodName;
	}

	public String getConfirmMethodName() {
		return confirmMethodName;
	}

	public String getMessage() {
		return message;
	}

	public String getCancelBtnText() {
		return cancelBtnText;
	}

	public void setCancelBtnText(String cancelBtnText) {
		this.cancelBtnText = cancelBtnText;
	}

	public String getConfirmBtnText() {
		return confirmBtnText;
	}

	public void setConfirmBtnText(String confirmBtnText) {
		this.confirmBtnText = confirmBtnText;
	}

	public String getThreeMethodName() {
		return threeMethodName;
	}

	public void setThreeMethodName(String threeMethodName) {
		this.threeMethodName = threeMethodName;
	}

	public String getThreeBtnText() {
		return threeBtnText;
	}

	public void setThreeBtnText(String threeBtnText) {
		this.threeBtnText = threeBtnText;
	}
	
}
