/*
 * Picks and shows the first page of the login screen. onCreate sets the layout and, only on a
 * fresh start, adds the fragment from createFirstPage to content_frg through FragmentNavigator.
 * createFirstPage reads the "frg_type" extra. When the extra names none of the account pages, it
 * asks hasSavedAccount whether the account database holds at least one row, and opens the
 * saved-account page if so or the first-login page if not.
 */
package com.bravotec.yygamesdk.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bravotec.yygamesdk.base.DBaseActivity;
import com.bravotec.yygamesdk.db.AccountCursor;
import com.bravotec.yygamesdk.db.AccountDatabase;
import com.bravotec.yygamesdk.frame.pay.PayCoinFragment;
import com.bravotec.yygamesdk.frame.user.AuthFragment;
import com.bravotec.yygamesdk.frame.user.BindPhoneFragment;
import com.bravotec.yygamesdk.frame.user.FirstLoginFragment;
import com.bravotec.yygamesdk.frame.user.ModPwdFragment;
import com.bravotec.yygamesdk.frame.user.SwitchAccountFragment;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * Hosts the login pages in content_frg, or with the extra "frg_type" one of the account pages:
 * frg_type_auth, frg_type_bind_phone, frg_type_modpwd, frg_type_pay_coin.
 */
public class YyLoginActivity extends DBaseActivity {

    /**
     * false opens the saved-account page without its automatic login (switch account).
     */
    public static final String AUTO_LOGIN = "auto_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(mContext, "yy_login_act"));
        // A recreated activity gets its fragment back from the saved state, and adding another
        // here would stack a second page in content_frg.
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(getSupportFragmentManager(), createFirstPage(),
                    ResourceUtils.getId(mContext, "content_frg"));
        }
    }

    private Fragment createFirstPage() {
        // A missing extra gives null, which equals none of the types, so it falls through to the
        // account-database check.
        String type = getIntent().getStringExtra("frg_type");
        Bundle args = new Bundle();
        Fragment fragment;
        if ("frg_type_auth".equals(type)) {
            fragment = new AuthFragment();
            // The flag is stored under a different key, "CAN_CLOSE", and defaults to true when the
            // starter did not set "can_close".
            args.putBoolean("CAN_CLOSE", getIntent().getBooleanExtra("can_close", true));
        } else if ("frg_type_bind_phone".equals(type)) {
            fragment = BindPhoneFragment.newInstance();
        } else if ("frg_type_modpwd".equals(type)) {
            fragment = new ModPwdFragment();
        } else if ("frg_type_pay_coin".equals(type)) {
            fragment = PayCoinFragment.newInstance();
        } else if (hasSavedAccount()) {
            fragment = SwitchAccountFragment.newInstance();
            // The public AUTO_LOGIN extra becomes the fragment's "AUTO_LOGIN" argument. Without
            // the extra it is true, so only an explicit false skips the automatic login.
            args.putBoolean("AUTO_LOGIN", getIntent().getBooleanExtra(AUTO_LOGIN, true));
        } else {
            fragment = FirstLoginFragment.newInstance();
        }
        // Every branch gets this same Bundle, which stays empty for the pages that take no
        // argument.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only counts the rows and never reads them; the finally closes the cursor even if getCount
     * throws.
     */
    private boolean hasSavedAccount() {
        AccountCursor cursor = new AccountCursor(AccountDatabase.getInstance(mContext).queryAccounts());
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
