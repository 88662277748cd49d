package com.example.jereh.tiresale.activity;

import static com.example.jereh.TestSession.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltandroid.TabMainActivityTest;
import com.example.jereh.gzltedong.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** tire-sale-home: the home tab's 轮胎销售 tile opens the sale home, whose tiles open adding a sale and the two record lists. */
@RunWith(RobolectricTestRunner.class)
public class TireSaleHomePageActivityTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	@Test
	public void theHomeTileOpensTheSaleHomeAndItsTilesOpenItsScreens() throws Exception {
		TabMainActivity tabs = TabMainActivityTest.open("13800000001");
		tabs.findViewById(com.valdafen.libpro.R.id.funLay3).performClick();
		TireSaleHomePageActivity home = next(tabs, TireSaleHomePageActivity.class);
		assertEquals("轮胎销售", AddTireInfoActivityTest.text(home.getWindow().getDecorView(), R.id.top_title));
		home.findViewById(R.id.lay1).performClick();
		assertEquals(AddTireInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.lay2).performClick();
		assertEquals(TireSaleListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.lay3).performClick();
		assertEquals(TireBuyListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
