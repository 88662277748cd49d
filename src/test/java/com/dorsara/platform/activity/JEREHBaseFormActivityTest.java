/*
 * Checks the form activity's submit flow, in which a failing check stops the submit, and a passing
 * one runs the submit off the main thread and then the callback on it. It also checks that a
 * checkbox group built from items marks the item given as checked. Form stubs the abstract hooks
 * and records, in fields read by the tests, which threads ran the submit and the callback and
 * which result the callback saw.
 */
package com.dorsara.platform.activity;

import static com.example.jereh.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.JEREHCheckBoxGroupWithInput;
import com.dorsara.system.model.UIPropery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JEREHBaseFormActivityTest {

	/**
	 * Test subclass: only the submit, the check and the callback do anything; the other hooks stay
	 * empty so setup builds a bare screen.
	 */
	public static class Form extends JEREHBaseFormActivity {
		boolean valid;
		/**
		 * Volatile because it is written on the submit's worker thread and read by the test
		 * thread.
		 */
		volatile Thread submitThread;
		Thread callBackThread;
		DataControlResult seen;

		public void initLayoutData() {
		}

		public void initFormObject() {
		}

		public void executeSubmitFormData() {
			submitThread = Thread.currentThread();
			// Sets the base class's result field, which the callback then reads; the test asserts
			// on its message.
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_SUCCESS, "ok");
		}

		public boolean checkFormData() {
			return valid;
		}

		public void saveFormDataAsDraft(Integer tg) {
		}

		@Override
		public void submitFormDataCallBack() {
			callBackThread = Thread.currentThread();
			seen = result;
		}
	}

	@Test
	public void submitRunsOnWorkerThenCallsBackOnUiThread() throws Exception {
		Form form = Robolectric.buildActivity(Form.class).setup().get();

		settle(() -> form.onSubmitFormDataListener(null));
		// With valid still false the check fails, so the submit hook never runs and submitThread
		// keeps its initial null.
		assertNull("an invalid form is not submitted", form.submitThread);

		form.valid = true;
		settle(() -> form.onSubmitFormDataListener(null));
		// The submit must not run on the main looper's thread, while the callback below must run
		// on it.
		assertNotSame(Looper.getMainLooper().getThread(), form.submitThread);
		assertSame(Looper.getMainLooper().getThread(), form.callBackThread);
		assertEquals("ok", form.seen.getResultMessage());
		// The loading dialog field is null again once the callback has run.
		assertNull("loading dialog dismissed", form.progressDoalog);
	}

	@Test
	public void aCheckBoxGroupInAPlainLayoutGetsABoxForEachItem() {
		Form form = Robolectric.buildActivity(Form.class).setup().get();
		LinearLayout parent = new LinearLayout(form);
		// Built with a null attribute set and then placed in a plain LinearLayout, not the form's
		// own layout.
		JEREHCheckBoxGroupWithInput group = new JEREHCheckBoxGroupWithInput(form, null);
		group.setId(100);
		parent.addView(group);
		group.init(Arrays.asList(new UIPropery(1, "轮胎"), new UIPropery(2, "机油", true)));
		// Index 1 is the item constructed with true, so its box is the one expected to be checked.
		assertTrue(group.getValue().get(1).getIsChecked());
	}
}
