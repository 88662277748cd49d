package com.dorsara.system.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.valdafen.libpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** VipInfoActivity: nothing opens it in the program (started here with no extras); it opens with its title. */
@RunWith(RobolectricTestRunner.class)
public class VipInfoActivityTest {

	@Test
	public void opensWithItsTitle() {
		// setup() runs create, start and resume, so the layout exists before views are looked up;
		// the intent carries no extras.
		VipInfoActivity act = Robolectric.buildActivity(VipInfoActivity.class).setup().get();
		assertEquals("个人信息", ((TextView) act.findViewById(R.id.title)).getText().toString());
		// Opened this way, the submit button must be hidden.
		assertEquals(View.GONE, act.findViewById(R.id.tvBtnSubmit).getVisibility());
	}
}
