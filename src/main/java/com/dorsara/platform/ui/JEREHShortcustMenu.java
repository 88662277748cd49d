/*
 * Shows a dialog that lists shortcut entries as table rows, each with an icon and an HTML label,
 * followed by a close button. Tapping a row dismisses the dialog. It then finds a public
 * onShortcutMenuClickListener(Integer) method on the object passed in, by reflection, and calls it
 * with the row's index in the list. Entries whose isShow is false stay in the list but are laid
 * out as gone, so the indexes still count them.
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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHDpiTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 描述：快捷菜单对话框
 */
public class JEREHShortcustMenu extends AlertDialog implements DialogInterface{

	/**
	 * The dialog is shown as soon as it is constructed, and the built view is set as its content
	 * after show().
	 */
	public JEREHShortcustMenu(Context context, final Object activity,
			List<UIShortcustPropery> list, String title, float textSize) {
		super(context);
		show();
		setContentView(init(activity, list, textSize));
	}
	
	/**
	 * Nests a scroll view, a gray outer table, an inner table of rows with 1-pixel separators, and
	 * a close button. Any exception while building is swallowed, and the scroll view is returned
	 * as far as it got, possibly empty.
	 */
	public View init(final Object activity,List<UIShortcustPropery> list, float textSize){
		ScrollView scrollView = new ScrollView(getContext());
		try {
			scrollView.setPadding(5, 5, 5, 5);
			scrollView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			scrollView.setBackgroundResource(R.drawable.ui_popwindow_selector);
			
			TableLayout mainTableLayout = new TableLayout(getContext());
			mainTableLayout.setPadding(1, 0, 1, 1);
			mainTableLayout.setBackgroundResource(R.drawable.gray);
			mainTableLayout.setLayoutParams(new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));
			
			TableLayout tableLayout = new TableLayout(getContext());
			tableLayout.setPadding(3, 3, 3, 0);
			tableLayout.setLayoutParams(new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));
			tableLayout.setStretchAllColumns(false);
			for (int i = 0; list!=null&&!list.isEmpty()&&i < list.size(); i++) {
				// Captured per row so each click reports that row's position. For example, the
				// third entry reports 2 even when earlier entries are hidden.
				final int tag = i;
				TableRow sTr = new TableRow(getContext());
				sTr.setGravity(Gravity.CENTER_VERTICAL);
				sTr.setVisibility(list.get(i).isShow()?ImageView.VISIBLE:ImageView.GONE);
				sTr.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				sTr.setPadding(2, 15, 8, 15);
				
				ImageView imgae = new ImageView(getContext());
				imgae.setBackgroundResource(list.get(i).getFace());
				sTr.addView(imgae, 0);
				
				TextView text = new TextView(getContext());
				text.setTextSize(textSize);
				text.setPadding(5, 15, 5, 15);
				text.setWidth(JEREHDpiTools.dip2px(getContext(), 200));
				text.setTextColor(Color.BLACK);
				text.setText(Html.fromHtml(list.get(i).getLabel()));
				sTr.addView(text, 1);
				sTr.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dismiss();
						try {
							// getMethod finds only public methods declared with exactly an Integer
							// parameter, so a handler taking a primitive int is not matched.
							// Lookup or call failures are printed, and the dialog is already
							// closed by then.
							Method cMethod = activity.getClass().getMethod("onShortcutMenuClickListener",
									Class.forName("java.lang.Integer"));
							cMethod.invoke(activity, tag);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				
				// Turns the row green while the finger moves and white on any other action.
				// Returning false lets the click listener still fire.
				sTr.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()==MotionEvent.ACTION_MOVE){
							v.setBackgroundColor(Color.parseColor("#79B70B"));
						}else{
							v.setBackgroundColor(Color.WHITE);
						}
						return false;
					}
				});
				
				tableLayout.addView(sTr);
				// Each separator takes its row's visibility, so a hidden entry leaves no stray
				// line.
				View line = new View(getContext());
				line.setVisibility(list.get(i).isShow()?ImageView.VISIBLE:ImageView.GONE);
				line.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 1));
				line.getLayoutParams().height = 1;
				line.setBackgroundColor(Color.parseColor("#e5e5e5"));
				tableLayout.addView(line);
			}
			mainTableLayout.addView(tableLayout);
			
			Button button = new Button(getContext());
			button.setBackgroundResource(R.drawable.ui_button_gray);
			button.setText("关闭");
			button.setTextSize(16);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			mainTableLayout.addView(button);
			scrollView.addView(mainTableLayout);
		} catch (Exception e) {
		}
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
