/*
 * Indicator bar contract: size from title size, the view to slide, its placement gravity, and page
 * scroll updates.
 */
package com.example.jereh.transition.slidebar;

import android.view.View;

public interface ScrollBar {
	public static enum Gravity {
		TOP,TOP_FLOAT,BOTTOM,BOTTOM_FLOAT,CENTENT,CENTENT_BACKGROUND
	}
	
	
	
	
	int getHeight(int titleHeight);
	int getWidth(int titleWidth);

	
	View getSlideView();
	
	Gravity getGravity();
	
	void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);
	
	
	
	
	
	
	


}
