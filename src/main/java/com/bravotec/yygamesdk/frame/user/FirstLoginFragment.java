/*
 * Entry screen that offers visitor, phone and account login; each choice opens its fragment in the
 * content_frg container through FragmentNavigator. The right title button opens CustomerFragment
 * in the same container. The "can_back" argument controls two things: when true, the title bar
 * shows a back button and this fragment is not added to the back stack; when false, which is the
 * default, there is no back button and the fragment is stacked.
 */
package com.bravotec.yygamesdk.frame.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

/**
 * 类描述：首次登录
 */

public class FirstLoginFragment extends BaseFragment implements View.OnClickListener {

    private CommonTitleBar titleBar;
    private ImageView visitorLoginIv;
    private ImageView phoneLoginIv;
    private TextView accountLoginTv;

    /**
     * Read from the "can_back" argument in onCreate, before onActivityCreated and
     * shouldAddToBackStack use it.
     */
    private boolean canBack = false;

    public static FirstLoginFragment newInstance() {
        return new FirstLoginFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        visitorLoginIv.setOnClickListener(this);
        phoneLoginIv.setOnClickListener(this);
        accountLoginTv.setOnClickListener(this);

        // Only turns the back button on; when false, the title bar keeps its default state.
        if (canBack) {
            titleBar.showLeftBackBtn(true);
        }

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The right button opens the customer screen in content_frg, and back goes back. Other
                // actions are ignored.
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    // 跳转客服中心
                    CustomerFragment fragment = CustomerFragment.newInstance();
                    FragmentNavigator.open(getFragmentManager(), fragment, ResourceUtils.getId(activity, "content_frg"));

                } else if (action == CommonTitleBar.ACTION_LEFT_BACK) {

                    goBack();

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == visitorLoginIv) {
            openVisitorLogin();

        } else if (v == accountLoginTv) {
            openAccountLogin();

        } else if (v == phoneLoginIv) {
            openPhoneLogin();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            canBack = args.getBoolean("can_back", false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_first_login_frg"), container, false);
        titleBar = view.findViewById(ResourceUtils.getId(activity, "title_bar"));
        visitorLoginIv = view.findViewById(ResourceUtils.getId(activity, "visitor_login_iv"));
        phoneLoginIv = view.findViewById(ResourceUtils.getId(activity, "phone_login_iv"));
        accountLoginTv = view.findViewById(ResourceUtils.getId(activity, "account_login_tv"));
        return view;
    }

    @Override
    protected boolean shouldAddToBackStack() {
        // The inverse of canBack: a screen that can go back is not itself stacked.
        return !canBack;
    }

    /**
     * Public so that other code can also start these flows; each opener replaces the content of
     * content_frg using this fragment's manager.
     */
    public void openAccountLogin() {
        AccountLoginFragment accountFragment = AccountLoginFragment.newInstance();
        FragmentNavigator.open(getFragmentManager(), accountFragment, ResourceUtils.getId(activity, "content_frg"));
    }

    public void openPhoneLogin() {
        PhoneLoginCheckFragment phoneFragment = PhoneLoginCheckFragment.newInstance();
        FragmentNavigator.open(getFragmentManager(), phoneFragment, ResourceUtils.getId(activity, "content_frg"));
    }

    public void openVisitorLogin() {
        VisitorLoginFragment visitorFgt = VisitorLoginFragment.newInstance();
        FragmentNavigator.open(getFragmentManager(), visitorFgt, ResourceUtils.getId(activity, "content_frg"));
    }
}
