/*
 * Draws a base ring, then an arc starting at 12 o'clock that sweeps progress/max of 360 degrees,
 * with the percentage in the centre for the STROKE style. Colours, widths, text size, max and
 * style are read once from XML attributes in the constructor and never change. Only progress
 * changes, through setProgress.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valdafen.libpro.R;

/**
 * Ring that fills clockwise with progress (STROKE: an arc, FILL: a sector), with the percentage
 * in the middle.
 */
public class RoundProgressBar extends View {

	private static final int STROKE = 0;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final int roundColor, roundProgressColor, textColor, max, style;
	private final float roundWidth, textSize;
	private final boolean textIsDisplayable;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.rgb(0x2e, 0x8b, 0x57));
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		textColor = a.getColor(R.styleable.RoundProgressBar_ttColor, Color.DKGRAY);
		textSize = a.getDimension(R.styleable.RoundProgressBar_ttSize, 15);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	public synchronized void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate schedules the redraw on the UI thread, so callers may set progress from
		// other threads.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The geometry assumes a square view: the width gives the centre on both axes.
		float centre = getWidth() / 2f;
		// Moving the radius in by half the stroke width keeps the ring inside the view's bounds.
		float radius = centre - roundWidth / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(centre, centre, radius, paint);

		// Truncated; for example, progress 30 with max 80 gives 37 (37.5 cut down).
		int percent = (int) (progress * 100f / max);
		// The text is drawn before the arc, and only in STROKE style.
		if (textIsDisplayable && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			String text = percent + "%";
			// Centred horizontally by its measured width; adding half the text size only roughly
			// centres the baseline vertically.
			canvas.drawText(text, centre - paint.measureText(text) / 2, centre + textSize / 2, paint);
		}

		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundProgressColor);
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		// In FILL style, FILL_AND_STROKE together with useCenter (the style != STROKE argument)
		// draws a pie sector; STROKE draws only the arc.
		paint.setStyle(style == STROKE ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
		// -90 degrees is the top of the circle. For example, progress 25 of max 100 sweeps 90
		// degrees clockwise.
		canvas.drawArc(oval, -90, 360f * progress / max, style != STROKE, paint);
	}
}
