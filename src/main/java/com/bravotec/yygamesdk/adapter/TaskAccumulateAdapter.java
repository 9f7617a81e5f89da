/*
 * Lists cumulative-recharge reward tasks. Each row shows the reward, the recharge target and a
 * claim button whose look follows the task's receive state. Tasks come in through setTasks, and
 * getView builds the text and sets up the button. Only claimable rows get a click handler, which
 * passes the row position to the TaskReceiveListener. That listener is this class's own nested
 * interface, a different type from the one in TaskRewardAdapter despite sharing its name.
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

public class TaskAccumulateAdapter extends BaseAdapter {

    private List<ResultPacketTask> tasks;
    private Context context;
    private TaskReceiveListener receiveListener;

    public TaskAccumulateAdapter(Context context) {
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
        TaskAccumulateHolder holder;

        // A row is inflated only when the ListView has none to recycle; otherwise the holder
        // stored in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResourceUtils.getLayoutId(context, "yy_float_ball_packet_grade_item"), null);
            holder = new TaskAccumulateHolder(view);
            view.setTag(holder);
        } else {
            holder = (TaskAccumulateHolder) view.getTag();
        }

        ResultPacketTask task = tasks.get(p);
        // A reward amount of 5 shows as "+5元".
        holder.moneyText.setText("+" + task.getReward_amount() + "元");
        // The target string is shown exactly as given, decimals included, whereas
        // TaskRewardAdapter cuts them off.
        String toLevel = task.getTask_over_value();
        // A positive day count gives the "within N days of character creation" wording: days 7
        // with target "100" reads "创角7天累充达到100元". Zero or negative days give the any-time wording.
        if (task.getDays() > 0) {
            holder.tipText.setText("创角" + task.getDays() + "天累充达到" + toLevel + "元");
        } else {
            holder.tipText.setText("任意时间累充达到" + toLevel + "元");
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

    class TaskAccumulateHolder {
        TextView moneyText;
        TextView tipText;
        TextView operateText;

        public TaskAccumulateHolder(View view) {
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

    public void setTasks(List<ResultPacketTask> tasks) {
        this.tasks = tasks;
    }
}
