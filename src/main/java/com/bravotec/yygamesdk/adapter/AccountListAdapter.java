/*
 * Feeds a list of saved accounts into a ListView, one row per AccountInfo, each row showing a
 * phone number or an account name next to a delete icon. The list is handed in through setAccounts
 * and read on every getView call. Taps on a row's text or on its delete icon go to the one
 * AccountActionListener with the row's position, and that listener's owner decides what selecting
 * or deleting means.
 */
package com.bravotec.yygamesdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravotec.yygamesdk.bean.AccountInfo;
import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {

    /**
     * Used only to look up layout, view and drawable ids by name through ResourceUtils; inflation
     * itself uses the parent view's context.
     */
    private Context context;
    private List<AccountInfo> accounts;
    private AccountActionListener actionListener;

    public AccountListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setAccounts is
        // called.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int p) {
        return accounts.get(p);
    }

    @Override
    public long getItemId(int p) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AccountListHolder holder;

        // A null view means the ListView has no row to recycle, so one is inflated and its holder
        // is kept in the tag; otherwise the holder stored at that earlier inflation is reused,
        // which avoids repeated findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResourceUtils.getLayoutId(context, "yy_account_pop_item"), null);
            holder = new AccountListHolder(view);
            view.setTag(holder);
        } else {
            holder = (AccountListHolder) view.getTag();
        }

        AccountInfo item = accounts.get(position);
        // Login type "2" or "3" shows the phone field; any other login type shows the account
        // field.
        if (item.getLoginType().equals("3")
                || item.getLoginType().equals("2")) {
            holder.accountText.setText(item.getPhone());
        } else {
            holder.accountText.setText(item.getAccount());
        }
        
        //条目上的账号控件的点击事件
        holder.accountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onSelect(position);
                }
            }
        });
        
        // 删除按钮的点击事件
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onDelete(position);
                }
            }
        });

        return view;
    }

    public void setOnItemClickListener(AccountActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Stores the caller's list reference as is; the rows follow it only once the ListView re-reads
     * the adapter, for example after notifyDataSetChanged.
     */
    public void setAccounts(List<AccountInfo> accounts) {
        this.accounts = accounts;
    }

    /**
     * 账号列表的 item 控件的引用集合
     */
    class AccountListHolder {
        TextView accountText;
        ImageView deleteIcon;

        public AccountListHolder(View view) {
            accountText = view.findViewById(ResourceUtils.getViewId(context, "account_tv"));
            deleteIcon = view.findViewById(ResourceUtils.getViewId(context, "delete_iv"));
            // Set visible here because AccountPopAdapter inflates the same layout but never looks
            // up or changes this icon.
            deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both callbacks receive the adapter position, which is an index into the list passed to
     * setAccounts.
     */
    public interface AccountActionListener {
        void onSelect(int position);
        void onDelete(int position);
    }
}
