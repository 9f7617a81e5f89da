/*
 * Shows the checkout page. On a fresh start onCreate copies the intent's "paymentInfo" parcelable
 * into the arguments of a new PayLocalFragment and adds it to content_frg.
 */
package com.bravotec.yygamesdk.page;

import android.os.Bundle;

import com.bravotec.yygamesdk.base.DBaseActivity;
import com.bravotec.yygamesdk.frame.pay.PayLocalFragment;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * Hosts the checkout of the order passed as the extra "paymentInfo".
 */
public class YyPayActivity extends DBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(mContext, "yy_pay_act"));
        // On recreation the fragment and its arguments come back from saved state, so the order is
        // not copied again.
        if (savedInstanceState == null) {
            PayLocalFragment fragment = PayLocalFragment.newInstance();
            Bundle args = new Bundle();
            args.putParcelable("paymentInfo", getIntent().getParcelableExtra("paymentInfo"));
            fragment.setArguments(args);
            FragmentNavigator.addFragment(getSupportFragmentManager(), fragment,
                    ResourceUtils.getId(mContext, "content_frg"));
        }
    }
}
