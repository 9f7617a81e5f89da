/*
 * Shows a plain list of strings in a ListView, using the same row layout as AccountListAdapter but
 * binding only its account text, with no click handling and no delete icon. Items are supplied
 * through setItems and read directly on each getView call.
 */
package com.bravotec.yygamesdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.List;

public class AccountPopAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public AccountPopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int p) {
        return items.get(p);
    }

    @Override
    public long getItemId(int p) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AccountPopHolder holder;

        // A row is inflated only when the ListView has none to recycle; the holder kept in the tag
        // spares repeated view lookups.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResourceUtils.getLayoutId(context, "yy_account_pop_item"), null);
            holder = new AccountPopHolder(view);
            view.setTag(holder);
        } else {
            holder = (AccountPopHolder) view.getTag();
        }

        String item = items.get(position);
        holder.textView.setText(item);

        return view;
    }

    /**
     * Keeps the caller's list reference; the ListView shows changes once it re-reads the adapter.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * 账号列表的 item 控件的引用集合
     */
    class AccountPopHolder {
        TextView textView;

        public AccountPopHolder(View view) {
            textView = view.findViewById(ResourceUtils.getViewId(context, "account_tv"));
        }
    }
}
