/*
 * Shows a dialog for picking several agents from a paged, keyword-filtered list. init builds the
 * dialog on its first call, and a later call only shows it again; after the first build it starts
 * the first search. executeSearch loads a page into pageUtils, and searchDatCallBack copies its
 * items into entityList, which the inner adapter renders as checkable rows. Tapping a row toggles
 * its check and adds or removes the entity in selectedList, matched by agent id. The confirm
 * button publishes selectedList in the shared object map and invokes the caller's named method by
 * reflection.
 */
package com.example.jereh.panel;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneBrandEntity;
import com.example.jereh.service.PanelInfoControlService;
import com.dorsara.platform.activity.JEREHBaseSelectPanel;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：功能描述-经销商
 */
public class AgentMultiSelectPanel extends JEREHBaseSelectPanel {

    private MultiSelectedEntityListAdapter adapter;

    private List<Integer> mSelectedPositions;

    /**
     * Name of a public method on object that takes one PhoneBrandEntity; chioceItem looks it up by
     * reflection.
     */
    protected String confimMethod;

    /**
     * Current page of rows, shared by reference with the adapter; each search callback clears and
     * refills it.
     */
    protected List<PhoneBrandEntity> entityList = new ArrayList<PhoneBrandEntity>();

    /**
     * Selections are kept by agent id, not by position, so they survive paging and new searches;
     * the adapter re-checks any row whose agent id is in this list.
     */
    private List<PhoneBrandEntity> selectedList = new ArrayList<PhoneBrandEntity>();

    public void init(final Context context, Object object, String confimMethod) {
        // A second init only re-shows the existing dialog, so its context, target and method name
        // are ignored and earlier selections stay.
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        this.ctx = context;
        this.object = object;
        this.confimMethod = confimMethod;
        mSelectedPositions = new ArrayList<Integer>();

        view = LayoutInflater.from(ctx).inflate(
                R.layout.page_multi_selected_list_layout, null);
        initButtonListener();
        initSearchOnClickListener();
        ListView listView = (ListView) view.findViewById(R.id.list);

        UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.title),
                2, "选择供应商");

        view.findViewById(R.id.searchMenu).setVisibility(View.VISIBLE);

        adapter = new MultiSelectedEntityListAdapter(ctx, entityList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // The adapter inflates the CheckedTextView as the whole row, so the row view
                // itself is cast and toggled.
                CheckedTextView tv = (CheckedTextView) itemView;
                tv.toggle();
                // Checking adds the entity at this position; unchecking removes entries with the
                // same agent id.
                if (tv.isChecked()) {
                    mSelectedPositions.add(position);
                    selectedList.add(entityList.get(position));
                } else {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (entityList.get(position).getAgentId() == selectedList
                                .get(i).getAgentId()) {
                            selectedList.remove(i);
                        }
                    }
                    mSelectedPositions.remove(Integer.valueOf(position));
                }
            }
        });

        // The menuReflush button acts as confirm: it hands the selection to the caller and closes
        // the dialog.
        Button btn = (Button) view.findViewById(R.id.menuReflush);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chioceItem();
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });

        dialog.setContentView(view);
        dialog.show();

        // The first page is fetched only after the dialog is showing.
        startSearchData();

    }

    @Override
    public void executeSearch(int currentPageIndex) {
        try {
            // The page index goes into the old pageUtils first because its index and size are
            // passed to the service, whose result replaces pageUtils.
            pageUtils.setPageIndex(currentPageIndex);
            String keyWord = UIControlUtils.UITextControlsUtils.getUIText(
                    view.findViewById(R.id.search_text), 1);

            pageUtils = PanelInfoControlService.getAgentList(ctx,
                    pageUtils.getPageIndex(), pageUtils.getPageSize(), keyWord);

        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void searchDatCallBack() {
        try {
            super.searchDatCallBack();
            // entityList is cleared and refilled in place rather than reassigned, because the
            // adapter holds this same instance.
            if (entityList != null) {
                entityList.clear();
            }
            List<PhoneBrandEntity> list = (List<PhoneBrandEntity>) pageUtils
                    .getItem();
            if (list != null && !list.isEmpty()) {
                for (PhoneBrandEntity phoneBrandEntity : list) {
                    entityList.add(phoneBrandEntity);
                }
            }

            // The page label comes from pageUtils.getPageInfo for the page just loaded.
            UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.pageInfo),
                    2, pageUtils.getPageInfo("供应商"));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    public void chioceItem() {
        try {
            dialog.dismiss();
            // The full selection reaches the caller only through this shared map key; the
            // reflective call below receives the single entity at currentLocation, a field of the
            // base panel.
            PlatformConstans.OBJECT_MAP.put("SETTING_AGENT_SELECTED_LIST",
                    selectedList);
            // getMethod finds only public methods whose one parameter is exactly PhoneBrandEntity;
            // lookup or invoke failures are printed, not rethrown.
            Method cMethod = object.getClass().getMethod(confimMethod,
                    Class.forName("com.example.jereh.model.PhoneBrandEntity"));
            cMethod.invoke(object, entityList.get(currentLocation));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述：多选list adapter
     */
    class MultiSelectedEntityListAdapter extends BaseAdapter {

        private List<PhoneBrandEntity> list;

        /**
         * Set as a side effect of getCount and read by getView, so getView relies on getCount
         * having run first.
         */
        private boolean isEmpty = false;

        private LayoutInflater mInflater;

        public MultiSelectedEntityListAdapter(Context context,
                                              List<PhoneBrandEntity> list) {
            super();
            this.list = list;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // A null or empty list reports zero rows.
            if (list != null && !list.isEmpty()) {
                isEmpty = false;
                return list.size();
            } else {
                isEmpty = true;
                return 0;
            }
        }

        /**
         * getItem returns null and getItemId returns 0 for each row; the click handler reads
         * entityList by position instead.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            try {
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = mInflater.inflate(
                            R.layout.multi_selected_listview_item_layout, null);

                    viewHolder.item = (CheckedTextView) convertView;
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                if (!isEmpty) {
                    // 设置是否选中
                    boolean isCheck = false;
                    for (PhoneBrandEntity en : selectedList) {
                        if (en.getAgentId() == list.get(position).getAgentId()) {
                            isCheck = true;
                            mSelectedPositions.add(position);
                        }
                    }
                    viewHolder.item.setChecked(isCheck);
                    viewHolder.item.setText(JEREHCommonStrTools
                            .getFormatStr(list.get(position).getNetworkName()));
                }
            } catch (Exception e) {
                // Binding errors are logged, and the row is returned as far as it was filled.
                Log.e("Systemout", e.toString());
            }
            return convertView;
        }

        public final class ViewHolder {
            public CheckedTextView item;
        }

        public LayoutInflater getmInflater() {
            return mInflater;
        }

        public void setmInflater(LayoutInflater mInflater) {
            this.mInflater = mInflater;
        }

        public List<PhoneBrandEntity> getList() {
            return list;
        }

        public void setList(List<PhoneBrandEntity> list) {
            this.list = list;
        }

    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PhoneBrandEntity> getSelectedList() {
        return selectedList;
    }

    /**
     * The adapter reads this field each time a row is bound, so a replaced list shows on the next
     * redraw.
     */
    public void setSelectedList(List<PhoneBrandEntity> selectedList) {
        this.selectedList = selectedList;
    }


}
