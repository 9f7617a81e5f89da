/*
 * Shows a history of withdrawal records, one row per ResultPacketRecordBody, with the amount, the
 * time and a colored status label. Records are supplied through setRecords and bound in getView,
 * where the numeric red_status is mapped onto a fixed set of labels and colors.
 */
package com.bravotec.yygamesdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravotec.yygamesdk.bean.result.ResultPacketRecordBody;
import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.List;

public class PacketRecordAdapter extends BaseAdapter {

    private List<ResultPacketRecordBody> records;
    private Context context;

    public PacketRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setRecords is called.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int p) {
        return records.get(p);
    }

    @Override
    public long getItemId(int p) {
        return 0;
    }

    @Override
    public View getView(int p, View view, ViewGroup viewGroup) {
        PacketRecordHolder holder;

        // A row is inflated only when the ListView has none to recycle; otherwise the holder
        // stored in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResourceUtils.getLayoutId(context, "yy_float_ball_packet_record_item"), null);
            holder = new PacketRecordHolder(view);
            view.setTag(holder);
        } else {
            holder = (PacketRecordHolder) view.getTag();
        }

        ResultPacketRecordBody record = records.get(p);
        // The amount gets the 元 (yuan) suffix, so a total amount of 10 reads "10元".
        holder.moneyText.setText(record.getTotal_amount() + "元");
        // Date and time are joined with one space, so a date D and a time T show as "D T".
        holder.timeText.setText(record.getReceive_date() + " " + record.getReceive_time());
        // -2 is review rejected and -1 is payout failed, both in one color; 0 is pending review; 1
        // is approved and 2 is issued, both in a second color. Any other value matches no case and
        // leaves the label and color the view already had.
        switch (record.getRed_status()) {
            case -2:
                holder.statusText.setText("审核拒绝");
                holder.statusText.setTextColor(Color.parseColor("#FC3432"));
                break;
            case -1:
                holder.statusText.setText("发放失败");
                holder.statusText.setTextColor(Color.parseColor("#FC3432"));
                break;
            case 0:
                holder.statusText.setText("待审核");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
                break;
            case 1:
                holder.statusText.setText("审核通过");
                holder.statusText.setTextColor(Color.parseColor("#00C85E"));
                break;
            case 2:
                holder.statusText.setText("已发放");
                holder.statusText.setTextColor(Color.parseColor("#00C85E"));
                break;
        }

        return view;
    }

    /**
     * Keeps the caller's list reference; the rows change once the ListView re-reads the adapter.
     */
    public void setRecords(List<ResultPacketRecordBody> records) {
        this.records = records;
    }

    /**
     * Holds the three text views of one record row, looked up once when the row is inflated.
     */
    class PacketRecordHolder {
        TextView moneyText; //提取金额
        TextView timeText; //提取时间
        TextView statusText; //审核状态

        public PacketRecordHolder(View view) {
            moneyText = view.findViewById(ResourceUtils.getViewId(context, "money_tv"));
            timeText = view.findViewById(ResourceUtils.getViewId(context, "time_tv"));
            statusText = view.findViewById(ResourceUtils.getViewId(context, "status_tv"));
        }
    }
}
