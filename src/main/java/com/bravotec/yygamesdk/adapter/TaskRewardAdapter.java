/*
 * Lists level-based reward tasks with the same row layout and the same claim-button logic as
 * TaskAccumulateAdapter. The difference is that the target value is shown as a whole level number.
 * Tasks come in through setTasks, and getView binds the reward, the level text and the button
 * state. Only claimable rows get a click handler, which passes the row position to this class's
 * own TaskReceiveListener, a different type from the one in TaskAccumulateAdapter despite sharing
 * its name.
 */
package com.bravotec.yygamesdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravotec.yygamesdk.bean.result.ResultPacketTask;
import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.List;

public class TaskRewardAdapter extends BaseAdapter {

    private List<ResultPacketTask> tasks;
    private Context context;
    private TaskReceiveListener receiveListener;

    public TaskRewardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setTasks is called.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int p) {
        return tasks.get(p);
    }

    @Override
    public long getItemId(int p) {
        return 0;
    }

    @Override
    public View getView(int p, View view, ViewGroup viewGroup) {
        TaskRewardHolder holder;

        // A row is inflated only when the ListView has none to recycle; otherwise the holder
        // stored in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResourceUtils.getLayoutId(context, "yy_float_ball_packet_grade_item"), null);
            holder = new TaskRewardHolder(view);
            view.setTag(holder);
        } else {
            holder = (TaskRewardHolder) view.getTag();
        }

        ResultPacketTask task = tasks.get(p);
        // A reward amount of 5 shows as "+5元".
        holder.moneyText.setText("+" + task.getReward_amount() + "元");
        String toLevel = task.getTask_over_value();
        // Cuts the target at its first dot, so "30.00" becomes "30", while "30" stays as it is.
        if (toLevel.indexOf(".") != -1) {
            toLevel = toLevel.substring(0, toLevel.indexOf("."));
        }
        // A positive day count gives the "within N days of character creation" wording: days 3
        // with target "30" reads "创角3天等级达到30级". Zero or negative days give the any-time wording.
        if (task.getDays() > 0) {
            holder.tipText.setText("创角" + task.getDays() + "天等级达到" + toLevel + "级");
        } else {
            holder.tipText.setText("任意时间等级达到" + toLevel + "级");
        }
        // 2：可领取，3：已领取
        if (task.getReceiveState() == 2) {
            holder.operateText.setText("领取");
            holder.operateText.setBackgroundResource(ResourceUtils.getDrawableId(context, "yy_shape_red_corner_dp10_selector"));
            holder.operateText.setEnabled(true);
            holder.operateText.setTextColor(Color.parseColor("#ffffff"));
            holder.operateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after the row
                    // was bound is still used.
                    if (receiveListener != null) {
                        receiveListener.onReceive(p);
                    }
                }
            });
        } else if (task.getReceiveState() == 3) {
            holder.operateText.setText("已领取");
            holder.operateText.setBackgroundResource(ResourceUtils.getDrawableId(context, "yy_shape_trans_corner_dp10_bg"));
            holder.operateText.setEnabled(false);
            holder.operateText.setTextColor(Color.parseColor("#20B347"));
            // Clearing the listener stops a reused button from reporting a position it no longer
            // shows as claimable.
            holder.operateText.setOnClickListener(null);
        } else {
            holder.operateText.setText("未完成");
            holder.operateText.setBackgroundResource(ResourceUtils.getDrawableId(context, "yy_shape_red_corner_dp10_selector"));
            holder.operateText.setEnabled(false);
            holder.operateText.setTextColor(Color.parseColor("#ffffff"));
            holder.operateText.setOnClickListener(null);
        }

        return view;
    }

    public void setOnItemClickListener(TaskReceiveListener listener) {
        this.receiveListener = listener;
    }

    class TaskRewardHolder {
        TextView moneyText;
        TextView tipText;
        TextView operateText;

        public TaskRewardHolder(View view) {
            moneyText = view.findViewById(ResourceUtils.getViewId(context, "money_tv"));
            tipText = view.findViewById(ResourceUtils.getViewId(context, "tip_tv"));
            operateText = view.findViewById(ResourceUtils.getViewId(context, "operate_tv"));
        }
    }

    /**
     * Receives the position of the tapped claimable row within the list passed to setTasks.
     */
    public interface TaskReceiveListener {
        void onReceive(int position);
    }

    /**
     * Keeps the caller's list reference; the rows change once the ListView re-reads the adapter.
     */
    public void setTasks(List<ResultPacketTask> tasks) {
        this.tasks = tasks;
    }
}
