/*
 * Lays out ResultPacketSection entries as selectable tiles, using the same row layout as
 * AmountSelectAdapter and highlighting the tile whose sort id equals selectedSortId. Tapping a
 * tile passes its row position to the SectionSelectListener, then stores that section's sort id
 * and redraws every row. Because the selection follows the sort id rather than the position, a
 * highlighted section stays highlighted when a reordered list is set.
 */
package com.bravotec.yygamesdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.bean.result.ResultPacketSection;
import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.List;

public class SectionAdapter extends BaseAdapter {

    private List<ResultPacketSection> sections;
    private Context context;

    /**
     * Sort id of the highlighted section; -1 leaves no tile highlighted unless some section has
     * sort id -1. Rows that share one sort id are highlighted together.
     */
    private int selectedSortId = -1;
    private SectionSelectListener listener;

    public SectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setSections is
        // called.
        return sections == null ? 0 : sections.size();
    }

    @Override
    public Object getItem(int p) {
        return sections.get(p);
    }

    @Override
    public long getItemId(int p) {
        return 0;
    }

    @Override
    public View getView(int p, View view, ViewGroup viewGroup) {
        SectionHolder holder;

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResourceUtils.getLayoutId(context, "yy_float_ball_packet_extract_money_item"), null);
            holder = new SectionHolder(view);
            view.setTag(holder);
        } else {
            holder = (SectionHolder) view.getTag();
        }

        holder.moneyText.setText(sections.get(p).getSection());
        // Both branches set the text color and the background so that a recycled view drops the
        // other state.
        if (sections.get(p).getSortId() == selectedSortId) {
            holder.moneyText.setTextColor(Color.parseColor("#ffffff"));
            holder.itemLayout.setBackgroundResource(ResourceUtils.getDrawableId(context, "yy_shape_red_corner_dp5_bg"));
        } else {
            holder.moneyText.setTextColor(Color.parseColor("#999999"));
            holder.itemLayout.setBackgroundResource(ResourceUtils.getDrawableId(context, "yy_shape_gray_corner_dp5_bg"));
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the row position, not the sort id, and it runs before
                // selectedSortId changes.
                if (listener != null) {
                    listener.onSelected(p);
                }
                // The sort id is read from the current list at tap time: tapping row 1 whose sort
                // id is 5 sets selectedSortId to 5, and after the redraw only rows with sort id 5
                // use the highlighted background.
                selectedSortId = sections.get(p).getSortId();
                notifyDataSetChanged();
            }
        });

        return view;
    }

    public void setOnItemClickListener(SectionSelectListener listener) {
        this.listener = listener;
    }

    class SectionHolder {
        LinearLayout itemLayout;
        TextView moneyText;

        public SectionHolder(View view) {
            itemLayout = view.findViewById(ResourceUtils.getViewId(context, "item_layout"));
            moneyText = view.findViewById(ResourceUtils.getViewId(context, "money_tv"));
        }
    }

    public interface SectionSelectListener {
        void onSelected(int position);
    }

    /**
     * Keeps the caller's list reference; the rows change once the ListView re-reads the adapter.
     */
    public void setSections(List<ResultPacketSection> sections) {
        this.sections = sections;
    }
}
