/*
 * Gives AlertDialog subclasses two window setups that apply the shared dim amount; the second also
 * removes the default frame and turns dimming on.
 */
package com.dorsara.platform.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.dorsara.platform.constans.PlatformConstans;

public abstract class BaseDialog extends AlertDialog{
	
	protected BaseDialog(Context context) {
		super(context);
	}

	protected BaseDialog(Context context, int theme) {
		super(context, theme);
	}
	
	protected void initWindowAlpha(){
		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=PlatformConstans.UserContants.DIALOG_BACKGROUND_ALPHA; //透明度
        getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}
	
	protected void initWindowAlpha2(){
		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=PlatformConstans.UserContants.DIALOG_BACKGROUND_ALPHA; //透明度
        getWindow().setAttributes(lp);
        // A colour of 0x0000 has zero alpha, so the dialog's default background becomes fully
        // transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
		// The dimAmount set above only darkens what lies behind the dialog while FLAG_DIM_BEHIND
		// is set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

}
