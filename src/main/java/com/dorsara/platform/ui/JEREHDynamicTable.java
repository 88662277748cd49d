/*
 * Builds a read-only table view from an inflated layout holding four tables: a header row, an
 * optional second header row, one row per data array, and a footer row. Each constructor stores
 * its arguments and then runs the init methods in a fixed order. initTableLayour must run first,
 * because the others add rows to the tables it looks up. The optional length array gives every
 * section the same per-column pixel widths so the columns line up. The optional style array picks
 * how each data column is formatted, and callers place the result of getView in their own layout.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * 动态表格
 */
public class JEREHDynamicTable {

	private Context context;
	private View view;
	private TableLayout titleTable, secondTitleTable, dataTable, bottomTable;

	private String[] title; // 标题
	private String[] secondTitle; // 二级标题
	private Object[] bottom; // 底部
	private List<Object[]> dynamic; // 动态表格
	/**
	 * Indexed by column, so when non-empty it needs an entry for every column of the title, second
	 * title, footer and each data row, or the setWidth lookups throw.
	 */
	private int[] length; // 长度
	/**
	 * Per-column format code for data cells: 0 shows an integer, 1 a double, and 2 or any other
	 * value a formatted string.
	 */
	private int[] style; // 类型

	/**
	 * The constructors differ only in whether secondTitle and style are supplied. Without
	 * secondTitle, initSecondTitleView is never called.
	 */
	public JEREHDynamicTable(Context context, String[] title, Object[] bottom,
			List<Object[]> dynamic, int[] length) {
		this.context = context;
		this.title = title;
		this.bottom = bottom;
		this.dynamic = dynamic;
		this.length = length;

		initTableLayour();
		initTitleView();
		initDynamicTable();
		initBottomView();
	}

	public JEREHDynamicTable(Context context, String[] title, Object[] bottom,
			List<Object[]> dynamic, int[] length, int[] style) {
		this.context = context;
		this.title = title;
		this.bottom = bottom;
		this.dynamic = dynamic;
		this.length = length;
		this.style = style;

		initTableLayour();
		initTitleView();
		initDynamicTable();
		initBottomView();
	}

	public JEREHDynamicTable(Context context, String[] title,
			String[] secondTitle, Object[] bottom, List<Object[]> dynamic,
			int[] length) {
		this.context = context;
		this.title = title;
		this.secondTitle = secondTitle;
		this.bottom = bottom;
		this.length = length;
		this.dynamic = dynamic;

		initTableLayour();
		initTitleView();
		initSecondTitleView();
		initDynamicTable();
		initBottomView();
	}

	public JEREHDynamicTable(Context context, String[] title,
			String[] secondTitle, Object[] bottom, List<Object[]> dynamic,
			int[] length, int[] style) {
		this.context = context;
		this.title = title;
		this.secondTitle = secondTitle;
		this.bottom = bottom;
		this.length = length;
		this.dynamic = dynamic;
		this.style = style;

		initTableLayour();
		initTitleView();
		initSecondTitleView();
		initDynamicTable();
		initBottomView();
	}

	/**
	 * 初始化表格结构
	 */
	public void initTableLayour() {
		// Inflated with a null parent, so the root's layout parameters take effect only when the
		// caller attaches getView to a container.
		view = LayoutInflater.from(context).inflate(
				R.layout.jereh_dynamic_table_layout, null);

		titleTable = (TableLayout) view.findViewById(R.id.titleTable);
		secondTitleTable = (TableLayout) view
				.findViewById(R.id.secondTitleTable);
		dataTable = (TableLayout) view.findViewById(R.id.dataTable);
		bottomTable = (TableLayout) view.findViewById(R.id.bottomTable);
	}

	/**
	 * 显示标题
	 */
	public void initTitleView() {
		TableRow row = new TableRow(context);
		row.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		// Each header cell is followed by a darker 1-pixel divider than the data and footer cells
		// use, which sets the header apart.
		for (int i = 0; title != null && i < title.length; i++) {
			TextView textView = createTitleTextView(title[i]);
			if (length != null && length.length > 0) {
				textView.setWidth(length[i]);
			}
			row.addView(textView);
			row.addView(createTitleGHView());
		}
		titleTable.addView(row);
	}

	/**
	 * 显示二级标题
	 */
	public void initSecondTitleView() {
		TableRow row = new TableRow(context);
		for (int i = 0; secondTitle != null && i < secondTitle.length; i++) {
			TextView textView = new TextView(context);
			if (length != null && length.length > 0) {
				textView.setWidth(length[i]);
			}
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER);
			textView.setText(secondTitle[i]);
			row.addView(textView);
			row.addView(createTitleGHView());
		}
		secondTitleTable.addView(row);
		// The second header table is made visible only here, so constructors without secondTitle
		// leave it as the layout defines it.
		secondTitleTable.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示底部
	 */
	public void initBottomView() {
		TableRow row = new TableRow(context);
		row.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		for (int i = 0; bottom != null && i < bottom.length; i++) {
			TextView textView = new TextView(context);
			if (length != null && length.length > 0) {
				textView.setWidth(length[i]);
			}
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.BLACK);
			// Footer values are Objects, so each is converted to text with getFormatStr before
			// display.
			textView.setText(JEREHCommonStrTools.getFormatStr(bottom[i]));
			row.addView(textView);
			row.addView(createGHView());
		}
		bottomTable.addView(row);
	}

	/**
	 * 显示动态表格
	 */
	public void initDynamicTable() {
		TableRow row = null;
		for (int i = 0; dynamic != null && !dynamic.isEmpty()
				&& i < dynamic.size(); i++) {
			row = new TableRow(context);
			row.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			// Rows may differ in length. Each row gets as many cells as its own array holds, while
			// length and style are read at column index j.
			for (int j = 0; j < dynamic.get(i).length; j++) {
				TextView textView = null;

				if (style != null && style.length > 0) {
					switch (style[j]) {
					case 0:
						// The cast to int drops the fraction: if getFormatDouble yields 3.7, the
						// cell shows "3".
						textView = createDataTextView((int) JEREHCommNumTools
								.getFormatDouble(dynamic.get(i)[j])
								+ "");
						break;
					case 1:

						// Concatenating the double keeps its decimal form, so 3.0 shows as "3.0".
						textView = createDataTextView(JEREHCommNumTools
								.getFormatDouble(dynamic.get(i)[j])
								+ "");
						break;
					case 2:
						textView = createDataTextView(JEREHCommonStrTools
								.getFormatStr(dynamic.get(i)[j]));
						break;
					default:
						textView = createDataTextView(JEREHCommonStrTools
								.getFormatStr(dynamic.get(i)[j]));
						break;
					}

				} else {
					textView = createDataTextView(JEREHCommonStrTools
							.getFormatStr(dynamic.get(i)[j]));
				}

				if (length != null && length.length > 0) {
					textView.setWidth(length[j]);
				}

				row.addView(textView);
				row.addView(createGHView());
			}

			dataTable.addView(row);

			// A 1-pixel horizontal divider follows every data row, including the last one.
			dataTable.addView(createHGHView());
		}
	}

	/**
	 * 生成一个文本框
	 * 
	 * @param title
	 * @return
	 */
	public TextView createTitleTextView(String title) {
		TextView textView = new TextView(context);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(16);
		textView.setText(title);
		return textView;
	}

	/**
	 * 生成一个文本框
	 * 
	 * @param data
	 * @return
	 */
	public TextView createDataTextView(String data) {
		TextView textView = new TextView(context);
		textView.setTextColor(Color.BLACK);
		textView.setPadding(0, 5, 0, 5);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		textView.setText(data);
		return textView;
	}

	/**
	 * 生成一个竖着的灰色隔离
	 * 
	 * @return
	 */
	public View createGHView() {
		// A TextView with width 1 and a light gray background serves as the vertical line between
		// data or footer cells.
		TextView view = new TextView(context);
		view.setBackgroundColor(Color.parseColor("#e5e5e5"));
		view.setWidth(1);
		return view;
	}

	/**
	 * 生成一个竖着的灰色隔离
	 * 
	 * @return
	 */
	public View createTitleGHView() {
		TextView view = new TextView(context);
		view.setBackgroundColor(Color.parseColor("#aaaaaa"));
		view.setWidth(1);
		return view;
	}

	/**
	 * 生成一个横着的灰色隔离
	 * 
	 * @return
	 */
	public View createHGHView() {
		// Height 1 makes this a horizontal line. It is added directly to the TableLayout rather
		// than to a row, so it spans the table's width.
		TextView view = new TextView(context);
		view.setBackgroundColor(Color.parseColor("#e5e5e5"));
		view.setHeight(1);
		return view;
	}

	public View getView() {
		return view;
	}
}
