/*
 * Shows the floating-ball panel as a ViewPager of fragments, switched by a row of equal-width tabs
 * built in code. The tab count depends on SdkContext.redPacketShow: "1" adds a leading red-packet
 * tab and fragment, so tab index i always matches fragment index i. onCreate must find the pager,
 * tab row and close button before initView runs, because initView uses them. Clicks move the
 * selected flag from the old tab to the new one and jump the pager without animation.
 */
package com.bravotec.yygamesdk.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravotec.yygamesdk.adapter.DingPageAdapter;
import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.base.DBaseActivity;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.frame.ball.FloatBallAccountFrg;
import com.bravotec.yygamesdk.frame.ball.FloatBallCustomerFrg;
import com.bravotec.yygamesdk.frame.ball.FloatBallPacketHomeFrg;
import com.bravotec.yygamesdk.frame.ball.FloatBallTabView;

import java.util.ArrayList;
import java.util.List;

public class YyFloatBallActivity extends DBaseActivity implements OnClickListener {

    private static final String TAG = YyFloatBallActivity.class.getSimpleName();

    private ImageView closeIV;
    /**
     * Index of the selected tab and page; onClick reads it to clear the previous tab's selected
     * state.
     */
    private int mCurrentPager = 0;

    private ViewPager mViewPager;
    private FloatBallTabView[] tabView;
    private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
    private BaseFragment mCurrentFragment;

    private LinearLayout tabLayout;

    /**
     * Width 0 with weight 1 makes the tabs share the row evenly, whether there are two or three.
     */
    private FloatBallTabView addTab(String text) {
        FloatBallTabView tab = new FloatBallTabView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        tab.setTabText(text);
        tabLayout.addView(tab, lp);
        return tab;
    }

    private void initView() {

        if ("1".equals(SdkContext.redPacketShow)) {
            tabView = new FloatBallTabView[3];
            tabView[0] = addTab("红包");
            tabView[1] = addTab("账户信息");
            tabView[2] = addTab("联系客服");

            // Added before the account and customer fragments below, so page 0 is the red-packet
            // page, matching tabView[0].
            fragmentList.add(new FloatBallPacketHomeFrg());
        } else {
            tabView = new FloatBallTabView[2];
            tabView[0] = addTab("账户信息");
            tabView[1] = addTab("联系客服");
        }

        for (int i = 0; i < tabView.length; i++) {
            tabView[i].setOnClickListener(this);
        }

        fragmentList.add(new FloatBallAccountFrg());
        fragmentList.add(new FloatBallCustomerFrg());

        mCurrentPager = 0;

        mCurrentFragment = fragmentList.get(0);
        DingPageAdapter pagerAdapter = new DingPageAdapter(getSupportFragmentManager(), fragmentList);
        // Setting the limit to the fragment count (2 or 3) keeps all pages alive, so switching
        // tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(mCurrentPager);

        // Marks the tab for page 0 as selected; the pager was set to the same index just above.
        tabView[mCurrentPager].setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored close button and tabs. Clearing
        // tabView[mCurrentPager] before selecting the new tab keeps exactly one tab selected.
        if (v == closeIV) {
            finish();
        } else if (v == tabView[0]) {
            tabView[mCurrentPager].setSelected(false);
            mCurrentPager = 0;
            tabView[0].setSelected(true);
            // false skips the page-scroll animation, so the page changes at once.
            mViewPager.setCurrentItem(mCurrentPager, false);
        } else if (v == tabView[1]) {
            tabView[mCurrentPager].setSelected(false);
            mCurrentPager = 1;
            tabView[1].setSelected(true);
            mViewPager.setCurrentItem(mCurrentPager, false);
        } else if (v == tabView[2]) {
            tabView[mCurrentPager].setSelected(false);
            mCurrentPager = 2;
            tabView[2].setSelected(true);
            mViewPager.setCurrentItem(mCurrentPager, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero enter and exit animations make the panel appear without a transition.
        overridePendingTransition(0, 0);
        // The layout and view ids are looked up by name through ResourceUtils, not through R
        // constants.
        setContentView(ResourceUtils.getLayout(mContext, "yy_float_ball_act"));
        mViewPager = findViewById(ResourceUtils.getId(mContext, "view_pager"));
        tabLayout = findViewById(ResourceUtils.getId(mContext, "tab_layout"));
        closeIV = findViewById(ResourceUtils.getId(mContext, "close_iv"));
        closeIV.setOnClickListener(this);
        initView();
    }
}
