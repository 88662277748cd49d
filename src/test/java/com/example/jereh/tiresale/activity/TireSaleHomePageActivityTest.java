/*
 * Drives a signed-in shop's home tab to the tire sale home, then checks its 轮胎销售 title and that
 * its three tiles start adding a sale, the sale list and the purchase list.
 */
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

	/**
	 * JUnit runs this after every test, even one whose assertions failed, so the TestSession is
	 * stopped each time.
	 */
	@After
	public void stop() {
		TestSession.stop();
	}

	/** The home tab's 轮胎销售 tile, tapped as the shop. */
	static TireSaleHomePageActivity home(String shop) throws Exception {
		TabMainActivity tabs = TabMainActivityTest.open(shop);
		// funLay3 is looked up through the library's R class, not the app's R.
		tabs.findViewById(com.valdafen.libpro.R.id.funLay3).performClick();
		return next(tabs, TireSaleHomePageActivity.class);
	}

	@Test
	public void theHomeTileOpensTheSaleHomeAndItsTilesOpenItsScreens() throws Exception {
		TireSaleHomePageActivity home = home("13800000001");
		assertEquals("轮胎销售", AddTireInfoActivityTest.text(home.getWindow().getDecorView(), R.id.top_title));
		home.findViewById(R.id.lay1).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue, so each check sees only
		// the screen started by the click just before it.
		assertEquals(AddTireInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.lay2).performClick();
		assertEquals(TireSaleListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.lay3).performClick();
		assertEquals(TireBuyListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
