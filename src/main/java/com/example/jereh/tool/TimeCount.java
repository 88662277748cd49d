package com.example.jereh.tool;

import android.os.CountDownTimer;
import android.widget.Button;

import com.example.jereh.gzltedong.R;

/**
 * Countdown on the "get SMS code" button: disabled and showing the seconds left while it runs,
 * enabled again with its own text when it ends.
 */
public class TimeCount extends CountDownTimer {

	private final Button button;

	private final CharSequence text;

	public TimeCount(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		// The button's text at construction is what onFinish puts back.
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Whole seconds, rounded down: 59999 ms left shows as 59.
		button.setText(button.getContext().getString(R.string.time_count_tick, millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		button.setText(text);
		button.setEnabled(true);
	}
}
