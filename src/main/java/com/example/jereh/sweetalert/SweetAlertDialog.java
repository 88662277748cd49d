/*
 * Builds the whole dialog from one layout in the constructor, then lets callers set texts, button
 * visibility and listeners through setters that return the dialog, so calls can be chained. Both
 * buttons send clicks to onClick, which picks the confirm or cancel listener. A listener set for a
 * button replaces the default close, so that listener must close the dialog itself.
 */
package com.example.jereh.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;

/**
 * Title/content dialog with a confirm and an optional cancel button; the warning type adds a
 * warning mark above the title. A button with no listener just closes the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

	public static final int NORMAL_TYPE = 0;
	/**
	 * Only WARNING_TYPE changes anything: any other type, NORMAL_TYPE included, hides the icon.
	 */
	public static final int WARNING_TYPE = 3;

	private final TextView titleText;
	private final TextView contentText;
	private final Button confirmButton;
	private final Button cancelButton;
	private OnSweetClickListener confirmListener;
	private OnSweetClickListener cancelListener;

	public SweetAlertDialog(Context context, int alertType) {
		super(context);
		// Window features must be requested before content is set, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window lets only the layout's own background show.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.sweet_alert_dialog);
		findViewById(R.id.icon).setVisibility(alertType == WARNING_TYPE ? View.VISIBLE : View.GONE);
		titleText = (TextView) findViewById(R.id.title);
		contentText = (TextView) findViewById(R.id.content);
		confirmButton = (Button) findViewById(R.id.confirm);
		cancelButton = (Button) findViewById(R.id.cancel);
		confirmButton.setOnClickListener(this);
		// Both buttons share onClick, which tells them apart by identity.
		cancelButton.setOnClickListener(this);
	}

	public SweetAlertDialog setTitleText(String text) {
		titleText.setText(text);
		return this;
	}

	/** null hides the content line. */
	public SweetAlertDialog setContentText(String text) {
		contentText.setText(text);
		contentText.setVisibility(text == null ? View.GONE : View.VISIBLE);
		return this;
	}

	public SweetAlertDialog setCancelText(String text) {
		cancelButton.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirmButton.setText(text);
		return this;
	}

	public SweetAlertDialog showCancelButton(boolean show) {
		cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
		cancelListener = listener;
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		confirmListener = listener;
		return this;
	}

	/** Closes the dialog; its window fades out with the dialog theme's exit animation. */
	public void dismissWithAnimation() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Any view other than the confirm button is treated as cancel.
		OnSweetClickListener listener = v == confirmButton ? confirmListener : cancelListener;
		if (listener != null) {
			// The dialog stays open unless the listener closes it.
			listener.onClick(this);
		} else {
			dismissWithAnimation();
		}
	}

	public static interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}
}
