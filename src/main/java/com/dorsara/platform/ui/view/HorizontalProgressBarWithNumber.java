package com.dorsara.platform.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.valdafen.libpro.R;

/**
 * Horizontal progress bar drawn as a reached bar, the percentage, then the unreached bar.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int reachedColor, unreachedColor, textColor;
	private final float reachedHeight, unreachedHeight, textSize, textOffset;
	private final boolean textVisible;

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
		reachedColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color,
				Color.rgb(0x2e, 0x8b, 0x57));
		unreachedColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color,
				Color.LTGRAY);
		textColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, reachedColor);
		reachedHeight = a.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, dp(2));
		unreachedHeight = a.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height,
				dp(2));
		textSize = a.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, dp(10));
		textOffset = a.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, dp(10));
		textVisible = a.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0) == 0;
		a.recycle();
		paint.setTextSize(textSize);
	}

	private float dp(float v) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float text = textVisible ? paint.descent() - paint.ascent() : 0;
		int h = (int) (Math.max(Math.max(reachedHeight, unreachedHeight), text) + getPaddingTop() + getPaddingBottom());
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float y = getHeight() / 2f;
		String text = getProgress() * 100 / getMax() + "%";
		float textWidth = textVisible ? paint.measureText(text) : 0;
		float reached = Math.min(width * getProgress() / getMax(), width - textWidth);
		float x = getPaddingLeft();
		paint.setColor(reachedColor);
		paint.setStrokeWidth(reachedHeight);
		canvas.drawLine(x, y, x + reached, y, paint);
		float unreachedStart = x + reached + (textVisible ? textWidth + textOffset / 2 : 0);
		if (textVisible) {
			paint.setColor(textColor);
			canvas.drawText(text, x + reached + textOffset / 4, y - (paint.descent() + paint.ascent()) / 2, paint);
		}
		if (unreachedStart < x + width) {
			paint.setColor(unreachedColor);
			paint.setStrokeWidth(unreachedHeight);
			canvas.drawLine(unreachedStart, y, x + width, y, paint);
		}
	}
}
