/*
 * Shows a grid of labelled cells, each with a selected or unselected icon, where tapping a cell
 * toggles it in or out of a set of chosen options. setData stores parallel arrays of labels and
 * ids and builds the inner adapter. It must run before any getter, because the adapter reads the
 * labels in its constructor and the getters dereference the adapter. The adapter keeps a
 * per-position flag map that decides each icon, and it adds or removes positions in the outer
 * posList, which both classes share. getTypeIdList and getTypeNameList map that list back to ids
 * and labels in the order they were chosen.
 */
package com.example.jereh.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jereh.gzltedong.R;
import com.dorsara.platform.ui.GridViewForScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid view that lets the user pick several options
 *
 */
public class MultiChoiceGridView extends GridViewForScroll {
    /**
     * adapter
     */
    private AdapterSingleChoice adapter ;
    /**
     * select name
     */
    private String[] type ;
    /**
     * select key
     */
    private Integer[] typeId ;
    /**
     * selected location
     */
    private int item ;
    /**
     * return value
     */
    private int itemId ;

    /**
     * Positions currently chosen, in selection order. The adapter's click handler and notifyPos
     * write it, and the list getters read it.
     */
    private List<Integer> posList = new ArrayList<Integer>();

    /**
     * Kept from construction because the adapter needs it to obtain the inflater. Every
     * constructor sets it through init.
     */
    private Context ctx ;

    public MultiChoiceGridView(Context context) {
        super(context);
        init(context);
    }

    public MultiChoiceGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MultiChoiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        ctx = context ;
    }

    /**
     * type and typeId are indexed by the same position. Each call builds a new adapter whose flags
     * all start false; posList is not touched here.
     */
    public void setData(String[] type,Integer[] typeId) {
        this.type = type ;
        this.typeId = typeId ;

        adapter = new AdapterSingleChoice();
        this.setAdapter(adapter);
    }

    public AdapterSingleChoice getAdapter() {
        return adapter;
    }

    /**
     * Turns the adapter's prePos into 1-based decimal text, so a prePos of 0 gives "1".
     */
    public String getPayTypeString(){
        return (adapter.prePos+1)+"" ;
    }

    public int getPayTypePosition(){
        return adapter.prePos ;
    }

    /**
     * Looks up the id at the adapter's prePos; the Integer is unboxed and widened to long.
     */
    public long getPayTypeInt(){
        return typeId[adapter.prePos] ;
    }

    /**
     * Maps chosen positions to ids in selection order, e.g. taps on 2 then 0 make posList [2, 0]
     * and return [typeId[2], typeId[0]].
     */
    public List<Integer> getTypeIdList() {
        List<Integer> list = new ArrayList<>();

        for(int p: posList) {
            list.add(this.typeId[p]);
        }

        return list;
    }

    /**
     * Same mapping as getTypeIdList, but to the labels in type.
     */
    public List<String> getTypeNameList() {
        List<String> list = new ArrayList<>();

        for(int p: posList) {
            list.add(this.type[p]);
        }

        return list;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * Binds one cell per label and owns the selection flags that the cells draw from.
     */
    public class AdapterSingleChoice extends BaseAdapter {

        private LayoutInflater inflater ;
        private int prePos ;
        /**
         * Per-position selected flag, kept alongside posList membership; getView picks the icon
         * from it.
         */
        private SparseArray<Boolean> sparseArray = new SparseArray<Boolean>();

        /**
         * Needs ctx set and type non-null, since it reads type.length. It fills every index from 0
         * to length-1 with false, so later lookups for those positions return a non-null Boolean.
         */
        public AdapterSingleChoice() {
            super();
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < type.length; i++) {
                sparseArray.put(i, false);
            }
        }


        /**
         * Marks pos selected and appends it without checking posList, so calling it twice for the
         * same pos appends it twice.
         */
        public void notifyPos(int pos ){
            sparseArray.put(pos, true);

            posList.add(pos);
            this.notifyDataSetChanged();
        }

        public int getCount() {
            return (type==null ? 0 : type.length); // 选项总数
        }

        public String getItem(int position) { // 选项数据项
            return type[position] ;
        }

        /**
         * Every position reports id 0; real ids come from typeId via the outer getters.
         */
        public long getItemId(int position) {
            return 0 ;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null ;
            // A recycled cell keeps its ViewHolder in the tag, so the findViewById lookups happen
            // only once per inflated cell.
            if (convertView == null) {
                holder = new ViewHolder() ;

                convertView = inflater.inflate(R.layout.item_singlechoice, parent, false) ;
                convertView.setTag(holder) ;

                holder.radio_text = ((TextView) convertView.findViewById(R.id.radio_text)) ;
                holder.radio_icon = ((ImageView) convertView.findViewById(R.id.radio_icon)) ;
                holder.radio_lay = ((RelativeLayout) convertView.findViewById(R.id.radio_lay)) ;
            } else {
                holder = (ViewHolder) convertView.getTag() ;
            }
            final int pos = position ;
            holder.radio_text.setText(type[position]);

            // Auto-unboxed on the next line; this depends on the constructor having filled this
            // position.
            final Boolean b = sparseArray.get(pos);
            if(b) {
                Drawable drawable = getResources().getDrawable(R.mipmap.radio_selected_icon);
                // Bounds match the drawable's minimum size before it is set on the icon.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.radio_icon.setImageDrawable(drawable);
            }
            else {
                Drawable drawable = getResources().getDrawable(R.mipmap.radio_unselected_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.radio_icon.setImageDrawable(drawable);
            }

            // The listener is replaced on every bind, so a recycled cell always toggles its
            // current position, not the one it first showed.
            holder.radio_lay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // toggle: deselect if already chosen, otherwise select
                    boolean flag = true;
                    // Compares the unboxed value with pos. With posList [1, 3], tapping 3 removes
                    // it and flag becomes false; tapping 2 leaves flag true.
                    for(int i = 0; i < posList.size(); i++) {
                        if(posList.get(i) == pos) {
                            flag = false;
                            posList.remove(i);
                        }
                    }

                    sparseArray.put(pos, flag);

                    if(flag){
                        posList.add(pos);
                    }

                    // Redraws the cells so their icons follow the updated flags.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
        private final class ViewHolder{
            TextView radio_text ;
            ImageView radio_icon ;
            RelativeLayout radio_lay ;
        }
    }
}
