/*
 * Contract for an indicator bar: implementers size it from the title's size, supply its view and
 * placement, and follow page scroll events.
 */
package com.example.jereh.tool;

import android.view.View;

/**
 * scroll bar
 *
 */
public interface ScrollBar {
    int getHeight(int titleHeight) ;
    int getWidth(int titleWidth) ;

    View getSlideView() ;
    Gravity getGravity() ;

    void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) ;

    public static enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }
}
