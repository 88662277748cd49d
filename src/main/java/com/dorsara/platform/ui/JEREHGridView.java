/*
 * Grid view that registers itself as its own touch listener and consumes move events, so the grid
 * does not scroll on drags while taps still reach it.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class JEREHGridView extends GridView implements View.OnTouchListener{
	private Context ctx;
	public JEREHGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	
	}

	public JEREHGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public JEREHGridView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		this.ctx = context;
		setOnTouchListener(this);
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
    	// Returning true only for ACTION_MOVE stops GridView's own touch handling from seeing
    	// moves; down and up return false and pass through, so item clicks still work.
    	if(event.getAction() 
        		== MotionEvent.ACTION_MOVE){
        	return true;
        }
    	return false;
	}
}
