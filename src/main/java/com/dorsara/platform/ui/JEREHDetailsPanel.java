/*
 * A dialog that lists label and value pairs in a two-column table inside a scroll view, with a
 * close button below. The constructor shows the dialog first and only then sets the view built by
 * init, so the custom content replaces the layout AlertDialog installs when it is first shown. For
 * each UIShortcustPropery, init reads the label, the value and whether its separator line is
 * visible, and renders label and value as HTML.
 */
package com.dorsara.platform.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.valdafen.libpro.R;

import java.util.List;

/**
 * 明细详细面板
 * 
 */
public class JEREHDetailsPanel extends AlertDialog implements DialogInterface {

	public JEREHDetailsPanel(Context context, Object obj,
			List<UIShortcustPropery> detailedList, String title, float textSize) {
		super(context);
		show();
		setContentView(init(obj, detailedList, textSize));
	}

	/**
	 * 初始化面板信息
	 * 
	 * @param obj
	 * @param detailedList
	 * @param textSize
	 * @return
	 */
	public View init(Object obj, List<UIShortcustPropery> detailedList,
			float textSize) {
		// The returned tree is a ScrollView holding an outer TableLayout, whose gray background
		// shows through its 1-pixel padding as a border. Inside it sit the inner table of rows and
		// then the close button.
		ScrollView scrollView = new ScrollView(getContext());
		try {
			scrollView.setPadding(5, 5, 5, 5);
			FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			scrollView.setLayoutParams(sp);
			scrollView.setBackgroundResource(R.drawable.ui_popwindow_selector);

			TableLayout macinTableLayout = new TableLayout(getContext());
			macinTableLayout.setPadding(1, 0, 1, 1);
			macinTableLayout.setBackgroundResource(R.drawable.gray);
			TableLayout.LayoutParams tllp = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT);
			macinTableLayout.setLayoutParams(tllp);

			TableLayout tableLayout = new TableLayout(getContext());
			tableLayout.setPadding(3, 3, 3, 0);
			TableLayout.LayoutParams innerTllp = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT);
			tableLayout.setLayoutParams(innerTllp);
			// Only column 1, the value column, stretches, so the right-aligned labels in column 0
			// keep their natural width and values take the remaining space.
			tableLayout.setStretchAllColumns(false);
			tableLayout.setColumnStretchable(1, true);

			// A null or empty list adds no rows, but the close button is still added below the
			// empty table.
			for (int i = 0; detailedList != null && !detailedList.isEmpty()
					&& i < detailedList.size(); i++) {

				TableRow tr = new TableRow(getContext());
				TableRow.LayoutParams trlp = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT);
				tr.setLayoutParams(trlp);
				tr.setPadding(2, 6, 8, 6);

				TextView t = new TextView(getContext());
				t.setTextSize(textSize);
				t.setTextColor(Color.BLACK);
				t.setPadding(5, 5, 5, 5);
				t.setGravity(Gravity.RIGHT);
				String text = detailedList.get(i).getLabel();
				t.setText(Html.fromHtml(text));
				tr.addView(t, 0);

				TextView tt = new TextView(getContext());
				tt.setTextSize(textSize);
				tt.setPadding(5, 5, 5, 5);
				tt.setWidth(200);
				tt.setTextColor(Color.BLACK);
				// A null or empty value is drawn as a light gray underline placeholder, so the row
				// still shows where the value belongs.
				if (detailedList.get(i).getLabelValue() != null
						&& !detailedList.get(i).getLabelValue()
								.equalsIgnoreCase("")) {

					text = detailedList.get(i).getLabelValue();
					tt.setText(Html.fromHtml(text));
				} else {
					tt.setText(Html
							.fromHtml("<font color=\"#c4c4c6\">_____________________<font>"));
				}
				tr.addView(tt, 1);

				// Dragging across a row turns its background green, and nothing here resets it.
				// Returning false leaves the event to the row's normal handling.
				tr.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							v.setBackgroundColor(Color.parseColor("#79B70B"));
						}
						return false;
					}
				});
				tableLayout.addView(tr);

				// 添加隔线
				View v = new View(getContext());
				// Each row is followed by a 1-pixel divider whose visibility comes from the
				// entry's isShow flag. It is hidden with GONE, so it takes no space.
				v.setVisibility(detailedList.get(i).isShow() ? View.VISIBLE
						: View.GONE);
				v.setLayoutParams(new TableLayout.LayoutParams(
						TableLayout.LayoutParams.FILL_PARENT, 1));
				v.getLayoutParams().height = 1;
				v.setBackgroundColor(Color.parseColor("#e5e5e5"));
				tableLayout.addView(v);
			}

			macinTableLayout.addView(tableLayout);

			Button cancelButton = new Button(getContext());
			cancelButton.setBackgroundResource(R.drawable.ui_button_gray);
			cancelButton.setText("关闭");
			cancelButton.setTextSize(16);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
			macinTableLayout.addView(cancelButton);
			scrollView.addView(macinTableLayout);
		} catch (Exception e) {
		}
		// If any step throws, the catch returns the scroll view with whatever was added before the
		// failure.
		return scrollView;
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
