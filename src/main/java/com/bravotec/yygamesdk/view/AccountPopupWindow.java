/*
 * Shows a popup list of account-name strings, built from the "yy_account_pop_view" layout and an
 * AccountPopAdapter.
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

import com.bravotec.yygamesdk.adapter.AccountPopAdapter;
import com.bravotec.yygamesdk.util.ResourceUtils;

import java.util.List;

public class AccountPopupWindow extends PopupWindow {
    private View mView;
    private ListView accountLV;
    private AccountPopAdapter adapter;

    public AccountPopupWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater =
                (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(ResourceUtils.getLayout(context, "yy_account_pop_view"), null);
        accountLV = mView.findViewById(ResourceUtils.getId(context, "account_lv"));

        setContentView(mView);

        // A focusable window with a background drawable is dismissed by outside touches; a
        // transparent drawable keeps it looking unchanged.
        setFocusable(true);
        //点击空白处时，隐藏掉pop窗口
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        // Only the height is set here, so the width must be set by the caller before showing.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new AccountPopAdapter(context);
        accountLV.setAdapter(adapter);
    }

    /**
     * Callers attach item-click handling to this list directly, since the popup offers no listener
     * of its own.
     */
    public ListView getAccountLV() {
        return accountLV;
    }

    /**
     * Replaces the adapter's items and redraws the list; it can be called again at any time to
     * refresh.
     */
    public void setData(List<String> data) {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }
}
