/*
 * Shows a full-screen popup anchored at the bottom that asks the user to submit, save as draft or
 * cancel. The choice is reported by calling a method on a caller-supplied object, looked up by
 * name through reflection. Either init overload stores the target object and both method names on
 * every call, but it inflates the layout and wires the buttons only once, creates the PopupWindow
 * only once, and then shows it. Confirm and save-draft each dismiss the popup and then pass
 * execMethod the name read through the getters at click time, with 1 for confirm and 0 for draft,
 * so later init calls or setters change which method runs.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.UIControlUtils;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class JEREHSubmitOrSaveDraftPopWindow {

    /**
     * PopupWindow
     */
    private PopupWindow window;

    /**
     * view
     */
    private View view;

    /**
     * Target on which the confirm / save-draft methods are invoked by name
     */
    private Object obj;

    private String confirmMethod;

    /**
     * Name of the matching method that the save-draft button calls with 0; an empty name skips the
     * call.
     */
    private String saveDraftMethod;

    /**
     * The target and names are refreshed on every call, but the tip text, alpha, height and
     * listeners are applied only while view is still null, so a second call reuses the first
     * call's layout and message.
     */
    public void init(Context context, String tip, final Object obj, String confirmMethod, String saveDraftMethod) {
        try {
            this.obj = obj;
            this.confirmMethod = confirmMethod;
            this.saveDraftMethod = saveDraftMethod;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.jereh_pop_draft_window_layout, null);
                RelativeLayout popWindow = (RelativeLayout) view.findViewById(R.id.popWindow);
                // Alpha 70 out of 255 makes the backdrop mostly transparent, so the screen below
                // shows through.
                popWindow.getBackground().setAlpha(70);
                TextView textView = (TextView) view.findViewById(R.id.confirmMsg);
                textView.setText(Html.fromHtml(tip));
                Button darftBtn = (Button) view.findViewById(R.id.draftBtn);
                darftBtn.setBackgroundResource(R.drawable.ui_button_blue2);
                Button confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
                confirmBtn.setBackgroundResource(R.drawable.ui_button_blue1);
                Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
                RelativeLayout lv = (RelativeLayout) view.findViewById(R.id.real);
                // The height is in pixels and is set before the popup is first shown, so the first
                // layout pass uses it.
                lv.getLayoutParams().height = 150;
                textView.setText(Html.fromHtml("确认提交数据?"));
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Dismissing before the callback means the popup is already closed even if
                        // the invocation fails, because execMethod catches its own exceptions.
                        execMethod(getConfirmMethod(), 1);
                    }
                });

                darftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        execMethod(getSaveDraftMethod(), 0);
                    }
                });

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            if (window == null) {
                // FILL_PARENT on both axes makes the popup as large as the screen. It is created
                // only when window is null, so a window passed to setWindow is kept.
                window = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            }
            // The animation style is set before showAtLocation so that it applies to this
            // appearance.
            window.setAnimationStyle(R.style.JEREHPopWindow);
            window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Works like the other overload, except that on first inflation isShowSaveDraft decides
     * between making the draft button visible and shrinking the body with a fixed prompt. Once the
     * view exists, the flag has no effect.
     */
    public void init(Context context, String tip, final Object obj, String confirmMethod, String saveDraftMethod,boolean isShowSaveDraft) {
        try {
            this.obj = obj;
            this.confirmMethod = confirmMethod;
            this.saveDraftMethod = saveDraftMethod;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.jereh_pop_draft_window_layout, null);
                RelativeLayout popWindow = (RelativeLayout) view.findViewById(R.id.popWindow);
                popWindow.getBackground().setAlpha(70);
                TextView textView = (TextView) view.findViewById(R.id.confirmMsg);
                textView.setText(Html.fromHtml(tip));
                // Only the true branch changes the draft button's visibility; the false branch
                // leaves it as the layout defines it.
                if(isShowSaveDraft){
                    UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.draftBtn),true);
                }else{
                    RelativeLayout lv = (RelativeLayout) view.findViewById(R.id.real);
                    lv.getLayoutParams().height = 150;
                    textView.setText(Html.fromHtml("提交数据"));
                }
                Button darftBtn = (Button) view.findViewById(R.id.draftBtn);
                darftBtn.setBackgroundResource(R.drawable.ui_button_blue2);
                Button confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
                confirmBtn.setBackgroundResource(R.drawable.ui_button_blue1);
                Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        execMethod(getConfirmMethod(), 1);
                    }
                });

                darftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        execMethod(getSaveDraftMethod(), 0);
                    }
                });

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            if (window == null) {
                window = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            }
            window.setAnimationStyle(R.style.JEREHPopWindow);
            window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Finds a public method named methodName on obj's runtime class that takes exactly one
     * java.lang.Integer, so a primitive int parameter would not match, and invokes it with type.
     * For example, a confirmMethod of "onSubmit" runs obj.onSubmit(Integer.valueOf(1)). An empty
     * name skips the call, and lookup failures or exceptions thrown by the target are printed and
     * swallowed.
     */
    public void execMethod(String methodName, Integer type) {

        if (!methodName.equalsIgnoreCase("")) {
            try {
                Method cMethod = obj.getClass().getMethod(methodName, Class.forName("java.lang.Integer"));
                cMethod.invoke(obj, type);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns false before init has created the window; otherwise returns the PopupWindow's own
     * showing state.
     */
    public boolean isShow() {
        if (window == null) {
            return false;
        }
        return window.isShowing();
    }

    /**
     * Re-shows the existing popup without rebuilding it, so init must have run first to set window
     * and view.
     */
    public void show() {
        window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Needs window to have been set by init or setWindow.
     */
    public void dismiss() {
        window.dismiss();
    }

    public PopupWindow getWindow() {
        return window;
    }

    public void setWindow(PopupWindow window) {
        this.window = window;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getConfirmMethod() {
        return confirmMethod;
    }

    public void setConfirmMethod(String confirmMethod) {
        this.confirmMethod = confirmMethod;
    }

    public String getSaveDraftMethod() {
        return saveDraftMethod;
    }

    public void setSaveDraftMethod(String saveDraftMethod) {
        this.saveDraftMethod = saveDraftMethod;
    }
}
