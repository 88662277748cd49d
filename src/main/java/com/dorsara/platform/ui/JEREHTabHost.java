/*
 * Extends TabHost to count the tabs added through addTab and to play the welcome_fade_in
 * animation, loaded once in the constructor, on the current tab's view before each tab switch.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.valdafen.libpro.R;

public class JEREHTabHost extends TabHost{

	private int tabCount;
	
	private Animation firstIn;
	
	public JEREHTabHost (Context context, AttributeSet attrs) {
        super(context, attrs);
        firstIn = AnimationUtils.loadAnimation(context, R.anim.welcome_fade_in);
    }

	public int getTabCount() {
		return tabCount;
	}

	@Override
	public void addTab(android.widget.TabHost.TabSpec tabSpec) {
		// The count rises only here and nothing in this class lowers it, so clearing tabs leaves
		// it unchanged.
		tabCount++;
		super.addTab(tabSpec);
	}
	
	@Override
	public void setCurrentTab(int index) {
		int currentTab = getCurrentTab();
		if(getCurrentView() != null){
			// The animation starts on the view being left, because super has not switched tabs
			// yet.
			getCurrentView().startAnimation(firstIn);
	    }
		super.setCurrentTab(index);
	}
	
	
}
