/*
 * Shows a styled confirmation popup and routes button taps back to a caller object by reflection.
 * Constructors and setters store the settings on this Dialog subclass, but the show methods
 * display a separate inner Dialog, and cancel and dismiss are forwarded to it. showDialog,
 * showDialogWithOneBtn and getDialog each may start an auto-close timer and may dim the
 * background. Each then sets the content view, either a supplied view or one inflated and wired by
 * createView or createViewWithOneBtn, and applies outside-touch closing. Each wired button first
 * dismisses and then invokes a named public method on detegeObj, so settings must be in place
 * before the view is first built, since it is cached.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class UIAlertConfirm extends Dialog implements DialogInterface {
	/**
	 * Layout resource inflated by the create methods when positive; 0 selects
	 * ui_simple_confirm_pop_menu.
	 */
	public int layout_2;
	/**
	 * Delay in milliseconds before the dialog closes itself; 0 or less starts no timer.
	 */
	public int showTime;
	/**
	 * When positive, passed with the built view to UIControlUtils.recursionViewAlpha; 0 leaves the
	 * inflated view as it is.
	 */
	public int contentAlpha;
	/**
	 * Dim amount for the background behind the dialog, applied only when above 0.
	 */
	public float alpha;
	public boolean outSideClose;
	public Context ctx;
	/**
	 * Target whose public methods, named by confirmMethodName, cancelMethodName and
	 * threeMethodName, are invoked on button clicks.
	 */
	public Object detegeObj;
	private String title = "";
	private String message;
	/**
	 * Content view; once non-null, both create methods return it unchanged and skip inflation and
	 * button wiring.
	 */
	private View view;
	/**
	 * The dialog actually displayed; getDialog replaces it with a fresh instance.
	 */
	private Dialog dialog;
    private String confirmMethodName;
    private String cancelMethodName;
    private String confirmBtnText;
    private String cancelBtnText;
    private String threeMethodName;
    private String threeBtnText;

	/**
	 * Drawable resource placed left of the title when positive; otherwise the title's compound
	 * drawables are cleared.
	 */
	private int icon;
    // 1 when the message view is an EditText; confirm then passes its text
    private int typeFlag=0;

	/**
	 * 构造函数
	 * @param context
	 */
	public UIAlertConfirm(Context context) {
		// Leaves detegeObj null, so until setDetegeObj supplies a target, the reflective lookup in
		// each click handler throws and the exception is only printed.
		super(context);
		this.ctx = context;
		// Default callback names used unless the five-argument constructor or a setter replaces
		// them.
		this.confirmMethodName="onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName="onSimpleCancelPopMenuCancelListener";
		this.dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param detegeObj
	 * @param view
	 */
	public UIAlertConfirm(Context context, Object detegeObj, View view) {
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		// A view supplied here is shown as given; none of its buttons get listeners from this
		// class.
		this.view = view;
		this.confirmMethodName="onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName="onSimpleCancelPopMenuCancelListener";
		this.dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}

	/**
	 * 构造函数
	 * @param context
	 * @param detegeObj
	 * @param message
	 */
	public UIAlertConfirm(Context context, Object detegeObj, String message) {
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.message = message;
		this.confirmMethodName="onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName="onSimpleCancelPopMenuCancelListener";
		this.dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}
    /**
     * 构造函数
     * @param context
     * @param detegeObj
     * @param title
     * @param message
     */
    public UIAlertConfirm(Context context, Object detegeObj, String title, String message) {
        super(context);
        this.ctx = context;
        this.detegeObj = detegeObj;
        this.title=title;
        this.message = message;
        this.confirmMethodName="onSimpleConfirmPopMenuCancelListener";
        this.cancelMethodName="onSimpleCancelPopMenuCancelListener";
        this.dialog = new Dialog(ctx, R.style.CustomDialogStyle);
    }  
	/**
	 * 构造函数
	 * @param context
	 * @param detegeObj
	 * @param message
	 * @param confirmMethodName
	 * @param cancelMethodName
	 */
	public UIAlertConfirm(Context context, Object detegeObj, String message, String confirmMethodName, String cancelMethodName) {
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.message = message;
		this.confirmMethodName = confirmMethodName;
		this.cancelMethodName = cancelMethodName;
		this.dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}
	/**
	 * 初始化Dialog
	 * 
	 * @return
	 */
	public Dialog getDialog() {
		// Builds and returns a new Dialog without showing it; it replaces the field dialog, so the
		// button handlers' dismiss() closes this one.
		dialog = new Dialog(ctx, R.style.CustomDialogStyle);
		if (showTime > 0) {
			updateTime();
		}
		if (alpha > 0) {
			// Copies this outer Dialog's window attributes, changes only dimAmount and applies
			// them to the inner window; for example, alpha 0.6 dims the background to 60 percent.
			WindowManager.LayoutParams lp = this.getWindow().getAttributes();
			lp.dimAmount = alpha;
			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		if (view != null) {
			dialog.setContentView(view);
		} else {
			dialog.setContentView(createView());
		}
		// outSideClose defaults to false, so a touch outside does not close the dialog unless set.
		dialog.setCanceledOnTouchOutside(outSideClose);
		return dialog;
	}
	
	/**
	 * 弹出一个按钮提示框
	 */
	public void showDialogWithOneBtn() {
        // Follows the same steps as showDialog but builds the one-button layout. Because the view
        // is cached, a later showDialog reuses this one-button view.
        if (showTime > 0) {
            updateTime();
        }
        if (alpha > 0) {
            initWindowAlpha(alpha);
        }
        if (view != null) {
            dialog.setContentView(view);
        } else {
            dialog.setContentView(createViewWithOneBtn());
        }
        dialog.setCanceledOnTouchOutside(outSideClose);
        dialog.show();
    }
	
	/**
	 * 显示Dialog
	 */
	public void showDialog() {
		// Shows the dialog created in the constructor unless getDialog has replaced it. The timer
		// starts before show, so showTime is counted from this call.
		if (showTime > 0) {
			updateTime();
		}
		if (alpha > 0) {
			initWindowAlpha(alpha);
		}
		if (view != null) {
			dialog.setContentView(view);
		} else {
			dialog.setContentView(createView());
		}
		dialog.setCanceledOnTouchOutside(outSideClose);
		dialog.show();
	}
	
	/**
	 * Builds the view only on the first call. Later changes to title, message, icon or button
	 * texts do not reach the cached view.
	 */
	public View createView() {
        if (view == null) {
            view = LayoutInflater.from(this.getContext()).inflate(
                    (layout_2 > 0 ? layout_2 : R.layout.ui_simple_confirm_pop_menu), null);
            // A null or empty title, compared ignoring case, falls back to the default title text.
            if (null == title || title.equalsIgnoreCase("")) {
                ((UITextView) view.findViewById(R.popmenu.title)).setText("温馨提示");
            } else {
                ((UITextView) view.findViewById(R.popmenu.title)).setText(title);
            }
            if (icon > 0) {
                ((UITextView) view.findViewById(R.popmenu.title))
                        .setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            } else {
                ((UITextView) view.findViewById(R.popmenu.title))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The layout decides the mode. An EditText message gets the HTML-rendered text as
            // editable content and takes focus, and typeFlag switches the confirm callback to
            // receive the entered text.
            if (view.findViewById(R.popmenu.message) instanceof EditText) {
                ((EditText) view.findViewById(R.popmenu.message)).setText(Html.fromHtml(message));
                ((EditText) view.findViewById(R.popmenu.message)).setFocusableInTouchMode(true);
                ((EditText) view.findViewById(R.popmenu.message)).requestFocus();
                this.typeFlag = 1;
            } else {
                ((UITextView) view.findViewById(R.popmenu.message)).setText(Html.fromHtml(message));
            }
            UIButton threeBtn = (UIButton) view.findViewById(R.id.threeBtn);
            // The third button is hidden when getFormatStr of threeBtnText equals empty ignoring
            // case. Otherwise it shows threeBtnText.
            threeBtn.setVisibility(JEREHCommonStrTools.getFormatStr(threeBtnText).equalsIgnoreCase("") ? View.GONE:View.VISIBLE);
            threeBtn.setText(JEREHCommonStrTools.getFormatStr(threeBtnText).equalsIgnoreCase("") ? "":threeBtnText);
            
            threeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the reflective call, so the dialog is closed even if the
                    // lookup or the invoked method throws.
                    dismiss();
                    if (threeMethodName != null && !threeMethodName.equalsIgnoreCase("")) {
                        try {
                            // getMethod matches only public methods, including inherited ones,
                            // whose single parameter is exactly Integer. A method taking int does
                            // not match, and the resulting NoSuchMethodException is caught and
                            // printed.
                            Method cMethod = detegeObj.getClass().getMethod(threeMethodName,
                                    Class.forName("java.lang.Integer"));
                            // Every button passes the same 0, so the delegate tells buttons apart
                            // only by which method was called.
                            cMethod.invoke(detegeObj, new Object[] { 0 });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            UIButton confirmBtn = (UIButton) view.findViewById(R.id.confirmBtn);
            // An empty confirmBtnText keeps the default confirm label.
            confirmBtn.setText(JEREHCommonStrTools.getFormatStr(confirmBtnText).equalsIgnoreCase("") ? "确认":confirmBtnText);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (confirmMethodName != null && !confirmMethodName.equalsIgnoreCase("")) {
                        try {
                            // With typeFlag 0 the callback takes Integer 0. With typeFlag 1 it
                            // must take a String and receives the trimmed EditText content; for
                            // example, "  42 " arrives as "42".
                            if(typeFlag==0){
                                Method cMethod = detegeObj.getClass().getMethod(confirmMethodName,
                                        Class.forName("java.lang.Integer"));
                                cMethod.invoke(detegeObj, new Object[] { 0 });
                            }else{
                                // The text is read at click time from the cached view, so it
                                // reflects whatever the user typed.
                                String text=((EditText) view.findViewById(R.popmenu.message)).getText().toString().trim();
                                Method cMethod = detegeObj.getClass().getMethod(confirmMethodName,
                                        Class.forName("java.lang.String"));
                                cMethod.invoke(detegeObj, new Object[] {text});
                            }
                           
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            UIButton cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);
            // An empty cancelBtnText keeps the default cancel label.
            cancelBtn.setText(JEREHCommonStrTools.getFormatStr(cancelBtnText).equalsIgnoreCase("") ? "取消":cancelBtnText);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (cancelMethodName != null && !cancelMethodName.equalsIgnoreCase("")) {
                        try {
                            Method cMethod = detegeObj.getClass().getMethod(cancelMethodName,
                                    Class.forName("java.lang.Integer"));
                            cMethod.invoke(detegeObj, new Object[] { 0 });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Applied last so it covers the texts and buttons set above.
            if (contentAlpha > 0) {
                UIControlUtils.recursionViewAlpha(view, contentAlpha);
            }
        }
        return view;
    }
    /**
     * 构建视图
     * 
     * @return
     */
    public View createViewWithOneBtn() {
        // Builds the same view as createView, but wires only the confirm button and hides the
        // cancel and third buttons. It shares the view cache, so whichever create method runs
        // first fixes the layout.
        if (view == null) {
            view = LayoutInflater.from(this.getContext()).inflate(
                    (layout_2 > 0 ? layout_2 : R.layout.ui_simple_confirm_pop_menu), null);
            if (null == title || title.equalsIgnoreCase("")) {
                ((UITextView) view.findViewById(R.popmenu.title)).setText("温馨提示");
            } else {
                ((UITextView) view.findViewById(R.popmenu.title)).setText(title);
            }
            if (icon > 0) {
                ((UITextView) view.findViewById(R.popmenu.title))
                        .setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            } else {
                ((UITextView) view.findViewById(R.popmenu.title))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (view.findViewById(R.popmenu.message) instanceof EditText) {
                ((EditText) view.findViewById(R.popmenu.message)).setText(Html.fromHtml(message));
                ((EditText) view.findViewById(R.popmenu.message)).setFocusableInTouchMode(true);
                ((EditText) view.findViewById(R.popmenu.message)).requestFocus();
                this.typeFlag = 1;
            } else {
                ((UITextView) view.findViewById(R.popmenu.message)).setText(Html.fromHtml(message));
            }
            UIButton confirmBtn = (UIButton) view.findViewById(R.id.confirmBtn);
            confirmBtn.setText(JEREHCommonStrTools.getFormatStr(confirmBtnText).equalsIgnoreCase("") ? "确认":confirmBtnText);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (confirmMethodName != null && !confirmMethodName.equalsIgnoreCase("")) {
                        try {
                            if(typeFlag==0){
                                Method cMethod = detegeObj.getClass().getMethod(confirmMethodName,
                                        Class.forName("java.lang.Integer"));
                                cMethod.invoke(detegeObj, new Object[] { 0 });
                            }else{
                                String text=((EditText) view.findViewById(R.popmenu.message)).getText().toString().trim();
                                Method cMethod = detegeObj.getClass().getMethod(confirmMethodName,
                                        Class.forName("java.lang.String"));
                                cMethod.invoke(detegeObj, new Object[] {text});
                            }
                           
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            UIButton cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);
            // The cancel button is hidden without a listener, so no cancel callback can come from
            // this layout.
            cancelBtn.setVisibility(View.GONE);
            UIButton threeBtn = (UIButton) view.findViewById(R.id.threeBtn);
            threeBtn.setVisibility(View.GONE);
            if (contentAlpha > 0) {
                UIControlUtils.recursionViewAlpha(view, contentAlpha);
            }
        }
        return view;
    }
    /**
	 * 显示时间到后自动关闭
	 */
	public void updateTime() {
		// Timer runs its task on a background thread, so the task only posts a message. The
		// no-argument Handler binds to the calling thread's Looper, so the caller needs one, such
		// as the main thread, and the dismiss happens there.
		final Timer mTimer = new Timer();
		final Handler handleProgress = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dismiss();
				// Cancelling on the first message stops the repeating schedule. For example,
				// showTime 3000 closes the dialog about 3 seconds after the show call.
				mTimer.cancel();
			}
		};
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run() {
				handleProgress.sendEmptyMessage(0);
			}
		};
		// The first run comes after showTime milliseconds, then it repeats every ALERT_SHOW_TIME
		// milliseconds until the timer is cancelled.
		mTimer.schedule(
				mTimerTask,
				showTime,
				PlatformConstans.UserContants.ALERT_SHOW_TIME);
	}
	
	public void initWindowAlpha(float alpha) {
		// Reads the outer Dialog's window attributes as the base, so every other attribute of the
		// inner window is taken from the outer one.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.dimAmount = alpha;
		dialog.getWindow()
				.setAttributes(
						lp);
		dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void cancel() {
		// Forwarded so callers holding this object close the displayed inner dialog.
		dialog.cancel();
	}

	@Override
	public void dismiss() {
		// Called by the button handlers and the timer. It closes whichever inner dialog the field
		// currently holds.
		dialog.dismiss();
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
		// Takes effect only if set before the view is first built.
		this.layout_2 = layout;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	/**
	 * This String overload is distinct from Dialog.setTitle(CharSequence). A String argument
	 * selects it, and it stores text for the built view instead of setting the window title.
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

    public void setView(View view) {
        // A view set here bypasses the create methods' inflation and wiring entirely.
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
