/*
 * Binds a list of notice entities to list rows that show title, summary and creation date as
 * yyyy-MM-dd. Rows are recycled through a ViewHolder kept in each row's tag, so the view lookups
 * happen once per inflated row. The list is held by reference; NoticeListView mutates or replaces
 * it and then calls notifyDataSetChanged.
 */
package com.example.jereh.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneNoticeEntity;
import com.dorsara.platform.tools.JEREHCommonDateTools;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the count and rows follow the caller's current contents.
     */
    private List<PhoneNoticeEntity> list;

    private LayoutInflater inflater = null;

    private Object owner;

    /**
     * Leaves list, inflater and owner null; setList can supply a list, but only the three-argument
     * constructor sets the inflater.
     */
    public NoticeAdapter() {
        super();
    }

    public NoticeAdapter(List<PhoneNoticeEntity> list, Context ctx, Object owner) {
        this.list = list;
        inflater = LayoutInflater.from(ctx);
        this.owner = owner;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so ids follow row order rather than identifying a notice.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.notice_list_item, null);
            // The ids are not in row order: item1 holds the title, item3 the summary and item2 the
            // date.
            holder.title = (TextView) convertView.findViewById(R.id.item1);
            holder.summary = (TextView) convertView.findViewById(R.id.item3);
            holder.date = (TextView) convertView.findViewById(R.id.item2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhoneNoticeEntity en = (PhoneNoticeEntity) list.get(position);

        holder.title.setText(en.getTitle());
        holder.summary.setText(en.getSummary());
        holder.date.setText(JEREHCommonDateTools.convertDate(en.getCreateDate(), "yyyy-MM-dd"));

        return convertView;
    }

    /**
     * Caches a row's three text views and is stored as that row's tag.
     */
    public final class ViewHolder {
        public TextView title;

        public TextView summary;

        public TextView date;
    }

    public List<PhoneNoticeEntity> getList() {
        return list;
    }

    public void setList(List<PhoneNoticeEntity> list) {
        this.list = list;
    }

}
