package com.example.jereh.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorsara.platform.ui.CircularImage;

/**
 * The app's round avatar view: the platform's circular image under the name the app's layouts use.
 */
public class CircleImageView extends CircularImage {

	/**
	 * Only the layout-inflation constructor exists, so the view comes from XML.
	 */
	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
