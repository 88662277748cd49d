/*
 * Opens RouteGuideDemo with no extras and taps navigation before and after adding via points, so
 * both taps are checked to start no activity. One set of coordinates is entered and added three
 * times. The add button is enabled before each of those taps and disabled after the third.
 */
package com.dorsara.system.helper.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.valdafen.libpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** route-guide: nothing opens it in the program (started here with no extras); the navigation licence refuses. */
@RunWith(RobolectricTestRunner.class)
public class RouteGuideDemoTest {

	@Test
	public void navigationNeverStartsAndViaPointsStopAtThree() {
		RouteGuideDemo act = Robolectric.buildActivity(RouteGuideDemo.class).setup().get();
		act.findViewById(R.id.button_navigation).performClick();
		act.findViewById(R.id.start_nav2_btn).performClick();
		((EditText) act.findViewById(R.id.et_via_x)).setText("3991000");
		((EditText) act.findViewById(R.id.et_via_y)).setText("11640000");
		// Each pass checks the button before tapping, so the disabled state first appears only
		// after the third add.
		for (int i = 0; i < 3; i++) {
			assertTrue(act.findViewById(R.id.add_via_btn).isEnabled());
			act.findViewById(R.id.add_via_btn).performClick();
		}
		assertFalse(act.findViewById(R.id.add_via_btn).isEnabled());
		act.findViewById(R.id.button_navigation).performClick();
		assertNull(shadowOf(act).getNextStartedActivity());
	}
}
