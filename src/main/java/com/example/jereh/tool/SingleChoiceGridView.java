/*
 * Shows a grid of labelled cells with a radio-style icon, where at most one cell is marked
 * selected at a time. setData stores parallel label and id arrays and builds the inner adapter,
 * which reads the labels in its constructor, so setData must precede the getters that dereference
 * the adapter. The adapter's prePos holds the chosen position, and its flag map decides each
 * cell's icon. A tap or notifyPos clears the old flag, sets the new one and redraws, and the
 * getPayType methods report that choice.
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

/**
 * Grid view that lets the user pick a single option
 *
 */
public class SingleChoiceGridView extends GridViewForScroll {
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
     * initially selected location
     */
    private int item ;
    /**
     * return value
     */
    private int itemId ;

    /**
     * Stored by every constructor through init; the adapter uses it to obtain the inflater.
     */
    private Context ctx ;

    public SingleChoiceGridView(Context context, AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
        init(context) ;
    }

    public SingleChoiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context) ;
    }

    public SingleChoiceGridView(Context context) {
        super(context);
        init(context) ;
    }

    private void init(Context context){
        ctx = context ;
    }

    /**
     * type and typeId share indices. Each call builds a new adapter, which resets the selection to
     * the cell at item.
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
     * Converts prePos to 1-based text, e.g. prePos 2 gives "3".
     */
    public String getPayTypeString(){
        return (adapter.prePos+1)+"" ;
    }

    public int getPayTypePosition(){
        return adapter.prePos ;
    }

    /**
     * Returns the id paired with the selected label, unboxed from Integer.
     */
    public int getPayTypeInt(){
        return typeId[adapter.prePos] ;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public class AdapterSingleChoice extends BaseAdapter {

        private LayoutInflater inflater ;
        /**
         * Selected position. As an int field it starts at 0, which matches the cell the
         * constructor marks when item is also 0.
         */
        private int prePos ;
        private SparseArray<Boolean> sparseArray = new SparseArray<Boolean>();

        /**
         * Reads type.length, so type must be set first. It fills every index, so later flag
         * lookups never return null for those positions.
         */
        public AdapterSingleChoice() {
            super();
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < type.length; i++) {
                // item is read here and starts at 0, so the first cell begins selected when the
                // adapter is built.
                if (i==item) {
                    sparseArray.put(i, true);
                }
                else {
                    sparseArray.put(i, false);
                }
            }
        }


        /**
         * Does nothing when pos is already selected. Otherwise, with prePos 0, notifyPos(2) sets
         * flag 2, clears flag 0, makes prePos 2, and getPayTypeInt then returns typeId[2].
         */
        public void notifyPos(int pos ){
            if (prePos!= pos) {
                sparseArray.put(pos, true);
                sparseArray.put(prePos, false);
                prePos = pos ;
                notifyDataSetChanged();
            }
        }

        public int getCount() {
            return (type==null ? 0 : type.length); // 选项总数
        }

        public String getItem(int position) { // 选项数据项
            return type[position] ;
        }

        public long getItemId(int position) {
            return 0 ;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null ;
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
            // Unboxes the flag, which relies on the constructor having filled this index.
            if (sparseArray.get(position)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.radio_selected_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.radio_icon.setImageDrawable(drawable);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.radio_unselected_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.radio_icon.setImageDrawable(drawable);
            }

            // Set on each bind so a recycled cell selects its current position.
            holder.radio_lay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Same switch as notifyPos: the new flag is set and the old one cleared, so
                    // one flag stays true.
                    if (prePos!= pos) {
                        sparseArray.put(pos, true);
                        sparseArray.put(prePos, false);
                        prePos = pos ;
                        notifyDataSetChanged();
                    }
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
