/*
 * Lays out a list of amount strings as selectable tiles, at most one of them highlighted at a
 * time. The highlight is the row index held in selectedPosition, which starts at -1 so that no row
 * is highlighted. A tap tells the AmountSelectListener, moves selectedPosition to that row and
 * redraws every row so the old highlight clears. Amounts come in through setAmounts.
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

import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.List;

public class AmountSelectAdapter extends BaseAdapter {

    private List<String> moneys;
    private Context context;

    /**
     * Row index of the highlighted tile; -1 matches no row because positions start at 0.
     */
    private int selectedPosition = -1;
    private AmountSelectListener listener;

    public AmountSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return moneys == null ? 0 : moneys.size();
    }

    @Override
    public Object getItem(int p) {
        return moneys.get(p);
    }

    @Override
    public long getItemId(int p) {
        return 0;
    }

    @Override
    public View getView(int p, View view, ViewGroup viewGroup) {
        AmountHolder holder;

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResourceUtils.getLayoutId(context, "yy_float_ball_packet_extract_money_item"), null);
            holder = new AmountHolder(view);
            view.setTag(holder);
        } else {
            holder = (AmountHolder) view.getTag();
        }

        holder.moneyText.setText(moneys.get(p));
        // Both branches set the text color and the background, since a recycled view may still
        // carry the other state.
        if (selectedPosition == p) {
            holder.moneyText.setTextColor(Color.parseColor("#ffffff"));
            holder.itemLayout.setBackgroundResource(ResourceUtils.getDrawableId(context ,"yy_shape_green_corner_dp5_bg"));
        } else {
            holder.moneyText.setTextColor(Color.parseColor("#999999"));
            holder.itemLayout.setBackgroundResource(ResourceUtils.getDrawableId(context, "yy_shape_gray_corner_dp5_bg"));
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before selectedPosition changes, so during the callback the
                // adapter still holds the previous selection.
                if (listener != null) {
                    listener.onSelected(p);
                }
                selectedPosition = p;
                // Redraws all rows: with row 0 highlighted, tapping row 2 sets selectedPosition to
                // 2, and row 0 goes back to the gray background while row 2 takes the green one.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    public void setOnItemClickListener(AmountSelectListener listener) {
        this.listener = listener;
    }

    class AmountHolder {
        LinearLayout itemLayout;
        TextView moneyText;

        public AmountHolder(View view) {
            itemLayout = view.findViewById(ResourceUtils.getViewId(context, "item_layout"));
            moneyText = view.findViewById(ResourceUtils.getViewId(context, "money_tv"));
        }
    }

    public interface AmountSelectListener {
        void onSelected(int position);
    }

    /**
     * Selection is kept by index, so after a new list is set the same index stays highlighted; the
     * new list is shown once the ListView re-reads the adapter.
     */
    public void setAmounts(List<String> moneys) {
        this.moneys = moneys;
    }
}
