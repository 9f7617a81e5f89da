/*
 * Base activity for SDK screens. It keeps itself in ActivityStack from onCreate until onDestroy
 * and routes the back key through the BaseFragment shown in content_frg.
 */
package com.bravotec.yygamesdk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.bravotec.yygamesdk.util.ActivityStack;
import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * Base of the SDK's screens: keeps them in ActivityStack and lets the page shown in content_frg
 * handle the back key first.
 */
public class DBaseActivity extends FragmentActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStack.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only the page in content_frg is asked. If it takes the key or forbids going back, the
        // default is skipped; the default pops the back stack or finishes the activity.
        Fragment current = getSupportFragmentManager().findFragmentById(ResourceUtils.getId(this, "content_frg"));
        if (current instanceof BaseFragment) {
            BaseFragment page = (BaseFragment) current;
            if (page.handleBackPressed() || !page.canGoBack()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
