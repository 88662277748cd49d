/*
 * Walks the questionnaire screens from the 个人 tab. The list loads three papers behind a header
 * row, and a row tap stores the paper id in PlatformConstans.OBJECT_MAP and starts the fill
 * screen. The fill screen shows one question at a time: its button moves to the next question, and
 * on the last one it submits and shows a thank-you dialog. Closing that dialog starts the list
 * again, which then marks the paper as taken.
 */
package com.example.jereh.question.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.gzltandroid.TabMainActivityTest.open;
import static com.example.jereh.gzltandroid.TabMainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** questionnaire-list and questionnaire-fill: the 个人 tab's 调查问卷, a paper answered question by question. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** 个人 → 调查问卷, the papers loaded. */
	private static QuestionListActivity openList() throws Exception {
		TabMainActivity t = open("13800000001");
		// Index 1 selects the 个人 tab, where list_lay6 opens the questionnaires.
		tab(t, 1);
		t.findViewById(R.id.list_lay6).performClick();
		QuestionListActivity a = Robolectric.buildActivity(QuestionListActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
		final ListView lv = list(a);
		// Four adapter entries are the header plus three papers.
		await(() -> lv.getAdapter().getCount() == 4);
		return a;
	}

	private static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.mListView)).getRefreshableView();
	}

	/** The paper the row at position (after the header row) opens. */
	private static QuestionViewActivity tapRow(QuestionListActivity a, int position) {
		// A null view is enough here, since the position alone picks the paper. The list then
		// finishes itself.
		list(a).performItemClick(null, position, 0);
		assertTrue(a.isFinishing());
		return Robolectric.buildActivity(QuestionViewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
	}

	/** The message of the dialog shown last, "" while it has none. */
	private static String shownMsg() {
		Dialog d = ShadowDialog.getLatestDialog();
		// With no dialog yet, or one without a msg view, this returns an empty string, so awaits
		// on its length keep waiting.
		View m = d == null ? null : d.findViewById(R.id.msg);
		return m == null ? "" : ((TextView) m).getText().toString();
	}

	/** Taps option i of the grid shown. */
	private static void choose(GridView g, int i) {
		// The click target of an option is radio_lay inside the cell, not the grid item itself.
		g.getAdapter().getView(i, null, g).findViewById(R.id.radio_lay).performClick();
	}

	@Test
	public void listsThePapersAndARowOpensItsOwnPaper() throws Exception {
		QuestionListActivity a = openList();
		ListView lv = list(a);
		String[] shown = { "门店服务满意度调查 请对平台的服务作出评价 2016年05月01日至2016年12月31日 参与调查 true",
				"轮胎品牌调查 您店里最常销售的品牌 2016年04月01日至2016年12月31日 参与调查 true",
				"2015年度服务调查 年度回顾 2015年12月01日至2015年12月31日 已结束 false" };
		for (int i = 0; i < 3; i++) {
			View row = lv.getAdapter().getView(i + 1, null, lv);
			// summary comes from the library module's R. btn's enabled flag shows whether a paper
			// can still be joined, and for the ended paper it is false.
			assertEquals(shown[i], text(row, R.id.title) + " " + text(row, com.valdafen.libpro.R.id.summary) + " "
					+ text(row, R.id.date) + " " + text(row, R.id.btn) + " " + row.findViewById(R.id.btn).isEnabled());
		}
		tapRow(a, 1);
		// Row 1 opens paper 3 and row 3 opens paper 1. Because the list finishes on the tap, a
		// fresh list is opened for the second tap.
		assertEquals(3, PlatformConstans.OBJECT_MAP.get("QUESTION_PAPER_HEAD_ID"));
		tapRow(openList(), 3);
		assertEquals(1, PlatformConstans.OBJECT_MAP.get("QUESTION_PAPER_HEAD_ID"));
	}

	@Test
	public void answersEachQuestionThenSubmitsForThePoints() throws Exception {
		QuestionListActivity a = openList();
		final QuestionViewActivity v = tapRow(a, 1);
		final View d = v.getWindow().getDecorView();
		await(() -> text(d, R.id.title).length() > 0);
		// Question 1 is single choice with a 下一题 button, and option 1 is chosen before moving on.
		assertEquals("1.您对平台的服务是否满意(单选) 下一题", text(d, R.id.title) + " " + text(d, R.id.btn));
		choose((GridView) v.findViewById(R.id.single_choice_view), 1);
		v.findViewById(R.id.btn).performClick();
		assertEquals("2.您希望平台增加哪些服务(多选) 完成", text(d, R.id.title) + " " + text(d, R.id.btn));
		// Pressing 完成 on the multiple-choice question with nothing picked is refused with a toast,
		// and the screen stays on that question.
		v.findViewById(R.id.btn).performClick();
		assertEquals("请至少选择一项内容", ShadowToast.getTextOfLatestToast());
		GridView multi = (GridView) v.findViewById(R.id.multi_choice_view);
		choose(multi, 0);
		choose(multi, 2);
		v.findViewById(R.id.btn).performClick();
		await(() -> shownMsg().length() > 0);
		// This paper awards points, so the message has a third line naming the 10 points.
		assertEquals("已完成调查问卷\n感谢您的参与\n送您10积分", shownMsg());
		// The dialog's button finishes the fill screen and starts the list again.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
		assertTrue(v.isFinishing());
		QuestionListActivity back = Robolectric.buildActivity(QuestionListActivity.class, shadowOf(v).getNextStartedActivity()).setup().get();
		final ListView lv = list(back);
		await(() -> lv.getAdapter().getCount() == 4);
		View row = lv.getAdapter().getView(1, null, lv);
		// After submission the first paper reads 已参与 and its button is disabled.
		assertEquals("已参与", text(row, R.id.btn));
		assertFalse(row.findViewById(R.id.btn).isEnabled());
	}

	@Test
	public void aPaperWithoutPointsOnlyThanks() throws Exception {
		// Row 2's paper shows 完成 on its first question. Tapping it with no option chosen still
		// completes the paper, unlike the multiple-choice refusal above.
		final QuestionViewActivity v = tapRow(openList(), 2);
		await(() -> text(v.getWindow().getDecorView(), R.id.title).length() > 0);
		assertEquals("完成", text(v.getWindow().getDecorView(), R.id.btn));
		v.findViewById(R.id.btn).performClick();
		await(() -> shownMsg().length() > 0);
		// Without points, the message ends after the thanks line.
		assertEquals("已完成调查问卷\n感谢您的参与", shownMsg());
	}
}
