/*
 * Feeds a list view from a list of notices. getView inflates a three-text row once, caches its
 * views in a ViewHolder stored as the row's tag, and fills the title, the reformatted confirm date
 * and a plain-text form of the summary. setList only swaps the backing list, so the caller has to
 * call notifyDataSetChanged afterwards to redraw.
 */
package com.dorsara.system.helper.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.PhoneCommNotice;
import com.valdafen.libpro.R;

import java.util.List;

/**
 * Notice rows: title, date and the start of the notice text (its summary is HTML, shown as plain
 * text here).
 */
public class NoticeListAdapter extends BaseAdapter {

	/**
	 * The backing list is held by reference and must not be null, because getCount calls size() on
	 * it directly.
	 */
	private List<PhoneCommNotice> list;
	private LayoutInflater inflater;

	public NoticeListAdapter(Context ctx, List<PhoneCommNotice> list) {
		this.list = list;
		inflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and wired; a recycled convertView already carries its
		// ViewHolder as the tag, which skips the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.common_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.item1);
			holder.date = (TextView) convertView.findViewById(R.id.item2);
			holder.summary = (TextView) convertView.findViewById(R.id.item3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneCommNotice en = list.get(position);
		holder.title.setText(en.getTitle());
		// The confirm date string is passed through the date helper with the yyyy-MM-dd pattern
		// before display.
		holder.date.setText(JEREHCommonDateTools.convertDate(en.getConfirmDate(), "yyyy-MM-dd"));
		// The summary is first run through the string helper, then parsed as HTML and flattened
		// with toString(), which drops markup and styling, and is finally trimmed of surrounding
		// whitespace.
		holder.summary.setText(Html.fromHtml(JEREHCommonStrTools.getFormatStr(en.getSummary())).toString().trim());
		return convertView;
	}

	public final class ViewHolder {
		public TextView title;
		public TextView date;
		public TextView summary;
	}

	/**
	 * Only the reference is replaced; the rows stay stale until notifyDataSetChanged is called.
	 */
	public void setList(List<PhoneCommNotice> list) {
		this.list = list;
	}
}
