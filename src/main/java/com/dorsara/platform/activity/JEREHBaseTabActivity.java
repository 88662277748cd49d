/*
 * Builds a tab screen whose bottom bar is a row of inflated item views, one per hosted activity,
 * kept in step with a JEREHTabHost. After onCreate has set the layout, a subclass calls one of the
 * init overloads with arrays indexed by tab position. init sizes the buttons, registers the tabs,
 * inflates the bar and selects tab 0. Every click on a bar item goes through changeAllChild, which
 * switches the host and restyles all items. The childLayouts list filled during init is the shared
 * state that changeTextView and showPopText later use to update a tab's badge.
 */
package com.dorsara.platform.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsara.platform.ui.JEREHTabHost;
import com.dorsara.platform.ui.UIUntils;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public abstract class JEREHBaseTabActivity extends TabActivity {
	protected LinearLayout mainTabGroup;
	protected JEREHTabHost tabHost;
	protected List<TabView> childLayouts;
	protected int[] radioActiveResource;
	protected int[] radioOutResource;
	protected String[] radioTexts;
	protected String[] tabTags;
	protected Class<?>[] activitys;
	protected int width = 80;
	protected int height = 45;
	protected int currentTabID = 0;
	protected int[] radioValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Overridable hook, empty here, run before the layout is set so a subclass can change
		// window state first.
		this.hiddenStateBar();
		this.setContentView(R.layout.jereh_tabhost_layout);
	}

	public void hiddenStateBar() {
	}

	/**
	 * Order matters: width must be computed before the buttons are inflated, and initTabActivity
	 * must run before initTabView because it looks up mainTabGroup, which initTabView adds to.
	 */
	public void init(int[] radioActiveResource, int[] radioOutResource,
			String[] radioTexts, String[] tabTags, Class<?>... activitys) {
		this.radioActiveResource = radioActiveResource;
		this.radioOutResource = radioOutResource;
		this.radioTexts = radioTexts;
		this.tabTags = tabTags;
		this.activitys = activitys;
		this.initWidth();
		initTabActivity();
		initTabView(false);
		changeAllChild(0);
	}

	public void init(int[] radioValue, int[] radioActiveResource,
			int[] radioOutResource, String[] radioTexts, String[] tabTags,
			Class<?>... activitys) {
		// Same as the other overload, but radioValue gives an initial badge number per tab, and
		// only values above zero are shown.
		this.radioValue = radioValue;
		this.radioActiveResource = radioActiveResource;
		this.radioOutResource = radioOutResource;
		this.radioTexts = radioTexts;
		this.tabTags = tabTags;
		this.activitys = activitys;
		this.initWidth();
		initTabActivity();
		initTabView(true);
		changeAllChild(0);
	}

	public void initWidth() {
		int _w = UIUntils.getWidnowWidth(this);
		// Takes 6 per tab off the window width, then divides and rounds up. For example, 720 wide
		// with 7 tabs gives 678, and 678/7 is 96 remainder 6, so width becomes 97. tabTags must be
		// non-empty.
		_w = _w - tabTags.length * 6;
		if (_w % tabTags.length == 0) {
			width = _w / tabTags.length;
		} else {
			width = _w / tabTags.length + 1;
		}
	}

	private void initTabActivity() {
		// The host and the bar container are looked up once and then reused.
		if (tabHost == null) {
			tabHost = (JEREHTabHost) getTabHost();
			mainTabGroup = (LinearLayout) findViewById(R.id.mainTabGroup);
		}
		for (int i = 0; i < activitys.length; i++) {
			// The tab count follows activitys, so tabTags must have at least as many entries.
			tabHost.addTab(tabHost.newTabSpec(tabTags[i])
					.setIndicator(tabTags[i])
					.setContent(new Intent(this, activitys[i])));
		}
	}

	private void initTabView(boolean isValue) {
		childLayouts = new ArrayList<TabView>();
		for (int i = 0; i < activitys.length; i++) {
			TabView tabView = new TabView();
			final int tabIndex = i;
			tabView.layout = LayoutInflater.from(this).inflate(
					R.layout.jereh_tabhost_child_layout, null);
			tabView.tabBtn = (FrameLayout) tabView.layout
					.findViewById(R.id.tabBtn);
			tabView.radio = (RadioButton) tabView.layout
					.findViewById(R.id.tabRadio);
			tabView.radio.setWidth(width);
			// Icons are cleared here, and changeAllChild sets the active or inactive one once init
			// finishes building the bar.
			tabView.radio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			tabView.radio.setText(Html.fromHtml("" + this.radioTexts[i]));
			tabView.tabText = (TextView) tabView.layout
					.findViewById(R.id.tabText);
			// Each badge gets a distinct id derived from its index.
			tabView.tabText.setId(123450 + i);
			if (isValue && radioValue[i] > 0) {
				tabView.tabText.setText("" + radioValue[i]);
				tabView.tabText.setVisibility(View.VISIBLE);
			} else {
				tabView.tabText.setVisibility(View.GONE);
			}
			// Layout, radio and badge all select the same tab, so a click anywhere on the item
			// switches to it.
			tabView.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeAllChild(tabIndex);
				}
			});
			tabView.radio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeAllChild(tabIndex);
				}
			});
			tabView.tabText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeAllChild(tabIndex);
				}
			});
			childLayouts.add(tabView);
			mainTabGroup.addView(tabView.layout);
		}
	}

	public void changeAllChild(int index) {
		tabHost.setCurrentTab(index);
		for (int i = 0; i < childLayouts.size(); i++) {
			if (i == index) {
				childLayouts.get(i).radio.setTextColor(Color
						.parseColor("#4578bc"));
				childLayouts.get(i).radio.setChecked(true);
				// Icon arrays are read by tab index and must cover every tab.
				childLayouts.get(i).radio
						.setCompoundDrawablesWithIntrinsicBounds(0,
								radioActiveResource[i], 0, 0);
			} else {
				childLayouts.get(i).radio.setTextColor(Color
						.parseColor("#999999"));
				childLayouts.get(i).radio.setChecked(false);
				// Only inactive items get their button background reset.
				childLayouts.get(i).tabBtn
						.setBackgroundResource(R.drawable.mm_trans);
				childLayouts.get(i).radio
						.setCompoundDrawablesWithIntrinsicBounds(0,
								radioOutResource[i], 0, 0);
			}
		}
	}

	public class TabView {
		public View layout;
		public RadioButton radio;
		public TextView tabSplitLine;
		public TextView tabText;
		public FrameLayout tabBtn;
	}

	public void changeTextView(int value, int tabIndex) {
		for (int i = 0; i < childLayouts.size(); i++) {
			if (i == tabIndex) {
				// Counts above 99 show as 99+, so 150 gives 99+, and zero or less hides the badge.
				// An index outside the list changes nothing.
				childLayouts.get(i).tabText
						.setText((value > 99) ? "99+" : ("" + value));
				childLayouts.get(i).tabText
						.setVisibility((value > 0) ? View.VISIBLE : View.GONE);
			}
		}
	}

	public void showPopText(int tabIndex, String messge) {
		for (int i = 0; i < childLayouts.size(); i++) {
			if (i == tabIndex) {
				// Unlike changeTextView, the text is shown as given and the badge is always made
				// visible.
				childLayouts.get(i).tabText.setText(messge);
				childLayouts.get(i).tabText.setVisibility(View.VISIBLE);
			}
		}
	}
}
