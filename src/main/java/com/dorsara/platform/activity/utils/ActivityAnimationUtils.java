package com.dorsara.platform.activity.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.dorsara.platform.tools.JEREHProperty;
import com.dorsara.platform.tools.constans.Constans;
import com.valdafen.libpro.R;

import java.io.Serializable;

public class ActivityAnimationUtils {

	/**
	 * Starts the activity with each property as a Serializable extra, then applies the transition of
	 * animType (Constans.Animation). The calling activity is not finished.
	 */
	public static void commonTransition(Activity from, Class<?> to, int animType, JEREHProperty... extras) {
		Intent intent = new Intent(from, to);
		for (JEREHProperty p : extras) {
			// Every value must be Serializable; any other value throws ClassCastException here.
			intent.putExtra(p.getKey(), (Serializable) p.getValue());
		}
		from.startActivity(intent);
		// Only FADE has its own transition; other types keep the system default.
		if (animType == Constans.Animation.FADE) {
			from.overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	/**
	 * Shows the view, fading it in over durationMs.
	 */
	public static void setShowAnimation(View v, int durationMs, int type) {
		AlphaAnimation anim = new AlphaAnimation(0f, 1f);
		anim.setDuration(durationMs);
		// The view is made visible before the animation starts, so it appears from alpha 0.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(anim);
	}
}
