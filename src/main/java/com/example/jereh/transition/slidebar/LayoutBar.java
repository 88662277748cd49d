/*
 * Indicator bar built from a layout resource. Its size comes from the layout's own width and
 * height, falling back to the title's size when those are not positive. It never moves on page
 * scroll.
 */
package com.example.jereh.transition.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {

    protected Context context;
    protected View view;
    protected int layoutId;
    protected int height ;
    protected int width ;
    protected Gravity gravity ;
    /**
     * Same object as the inflated view's params, so writes in getHeight and getWidth resize the
     * view.
     */
    private ViewGroup.LayoutParams layoutParams ;

    /**
     * Defaults the placement to BOTTOM.
     */
    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM) ;
    }

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.context = context;
        this.layoutId = layoutId;
        // A throwaway LinearLayout parent with attach set to false lets the root's layout_width
        // and layout_height be read into params without attaching the view anywhere.
        this.view = LayoutInflater.from(context).inflate(layoutId,
                new LinearLayout(this.context), false) ;
        this.layoutParams = view.getLayoutParams() ;
        this.height = view.getLayoutParams().height;
        this.width = view.getLayoutParams().width ;
        this.gravity = gravity ;
    }

    @Override
    public int getHeight(int titleHeight) {
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not positive, so they fall back; e.g.
        // wrap_content with titleHeight 40 sets the params to 40 and returns 40. this.height keeps
        // its first value, so each call reapplies the title size.
        int tt = this.height ;
        if (tt<=0) {
            layoutParams.height = titleHeight ;
            tt = titleHeight ;
        }
        return tt;
    }

    @Override
    public int getWidth(int titleWidth) {
        int tt = this.width ;
        if (tt<=0) {
            layoutParams.width = titleWidth ;
            tt = titleWidth ;
        }
        return tt;
    }


    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }
    /**
     * Left empty, so the bar stays fixed while pages scroll.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

}
