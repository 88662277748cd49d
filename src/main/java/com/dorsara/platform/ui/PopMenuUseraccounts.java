/*
 * Wraps a popup window that holds a list of account items and is shown below an anchor view. Item
 * clicks go to the caller's listener and do not close the popup; dismiss() or a touch outside
 * does.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorsara.platform.adapter.JEREHPopMenuAccountsAdapter;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.dorsara.system.model.EnMenuListItem;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * Drop-down list of recently used accounts (popmenu_useraccounts); a tap outside closes it.
 */
public class PopMenuUseraccounts {

	private PopupWindow popupWindow;

	private ListView listView;

	public PopMenuUseraccounts(Context context, List<EnMenuListItem> itemList) {
		View view = LayoutInflater.from(context).inflate(R.layout.popmenu_useraccounts, null);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new JEREHPopMenuAccountsAdapter(context, itemList));
		// The width is fixed at 200dp converted to pixels, and the height wraps the list.
		popupWindow = new PopupWindow(view, JEREHDpiTools.dip2px(context, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus lets the popup receive key events such as Back, and its list receive touches.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// On older platforms a popup closes on outside touch only when it has a background. Colour
		// 0 is fully transparent, so none is visible.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void showAsDropDown(View parent) {
		popupWindow.showAsDropDown(parent);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
