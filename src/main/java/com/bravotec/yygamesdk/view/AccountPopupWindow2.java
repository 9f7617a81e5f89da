/*
 * Shows a popup list built from the same layout as the string-based popup, but its rows are
 * AccountInfo objects drawn by an AccountListAdapter. Item actions are handled through a listener
 * set on the adapter, not on the list view.
 */
package com.bravotec.yygamesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravotec.yygamesdk.adapter.AccountListAdapter;
import com.bravotec.yygamesdk.bean.AccountInfo;
import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.List;

public class AccountPopupWindow2 extends PopupWindow {
    private View mView;
    private ListView accountLV;
    private AccountListAdapter adapter;

    public AccountPopupWindow2(Context context) {
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater =
                (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(ResourceUtils.getLayout(context, "yy_account_pop_view"), null);
        accountLV = mView.findViewById(ResourceUtils.getId(context, "account_lv"));

        setContentView(mView);

        // Focus together with a background drawable lets a touch outside dismiss the window, and
        // the transparent color adds no visible backdrop.
        setFocusable(true);
        //点击空白处时，隐藏掉pop窗口
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        // The width is not set here and is left to whoever creates the popup.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new AccountListAdapter(context);
        accountLV.setAdapter(adapter);
    }

    /**
     * Hands the new accounts to the adapter, then asks the list to redraw so the new rows show.
     */
    public void setData(List<AccountInfo> data) {
        adapter.setAccounts(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Forwards the listener to the adapter, which reports account actions on its rows through it.
     */
    public void setOnItemClickListener(AccountListAdapter.AccountActionListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
