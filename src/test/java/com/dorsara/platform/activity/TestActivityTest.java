package com.dorsara.platform.activity;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.widget.TextView;

import com.valdafen.libpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TestActivity: nothing opens it in the program (started here with no extras); it shows the build's model and version. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	@Test
	public void showsTheBuild() {
		TestActivity act = Robolectric.buildActivity(TestActivity.class).setup().get();
		// The text is the label followed by the model, the SDK string and the release, separated
		// by commas.
		assertEquals("Product Model: " + Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE,
				((TextView) act.findViewById(R.id.txview)).getText().toString());
	}
}
