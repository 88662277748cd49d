/*
 * A TextSwitcher whose factory makes single-line, end-ellipsized, vertically centred, 14sp dark
 * text views; setText swaps between two of them. Until next() runs no animations are set, so text
 * changes happen without motion. After that, the two shared slide animations stay set for every
 * later change.
 */
package com.example.jereh.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * One-line news ticker: after next(), each setText slides the new line up from below while the
 * old one leaves at the top.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	/**
	 * Starts one own height below the view's rest place and ends at rest, over 500 ms.
	 */
	private final Animation inAnimation = slide(1f, 0f);
	/**
	 * Leaves from rest to one own height above, with the same duration so the old and new lines
	 * move together.
	 */
	private final Animation outAnimation = slide(0f, -1f);

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// TextSwitcher builds its two children through the factory, so this must run before any
		// setText.
		setFactory(this);
	}

	@Override
	public View makeView() {
		TextView text = new TextView(getContext());
		text.setSingleLine(true);
		text.setEllipsize(TextUtils.TruncateAt.END);
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setTextSize(14);
		text.setTextColor(Color.parseColor("#333333"));
		return text;
	}

	public void next() {
		setInAnimation(inAnimation);
		setOutAnimation(outAnimation);
	}

	private static Animation slide(float fromY, float toY) {
		// RELATIVE_TO_SELF makes the y values fractions of the text view's own height; x stays at
		// 0.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(500);
		return animation;
	}
}
