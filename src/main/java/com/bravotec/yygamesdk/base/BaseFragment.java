/*
 * Common base of the SDK's fragment pages. It keeps the host activity from onAttach, hides the
 * title bar in onViewCreated, and closes the activity on resume when the page needs a login and
 * SdkContext holds no user. When the view goes it dismisses the loading dialog and may drop
 * rootView. Subclasses change this behaviour by overriding the hooks, and DBaseActivity consults
 * handleBackPressed and canGoBack on the back key. finishLogin ends a login flow either by putting
 * BindPhoneFragment into content_frg or by finishing the activity.
 */
package com.bravotec.yygamesdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravotec.yygamesdk.frame.user.BindPhoneFragment;
import com.bravotec.yygamesdk.util.DateUtils;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.util.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the SDK's pages: the host activity, a loading dialog, toasts, going back, finishing a
 * login, and the hooks a page overrides to change how it is shown and navigated.
 */
public class BaseFragment extends Fragment {

    protected Activity activity;
    /**
     * Pages that keep their view across recreation inflate it once into here.
     */
    protected View rootView;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast unchecked, so the host must be an Activity. The helpers below use
        // this field and need onAttach to have run.
        activity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleBar = view.findViewById(ResourceUtils.getId(activity, "title_bar"));
        // The bar is hidden when either hook answers false. A layout without title_bar is left
        // alone.
        if (titleBar != null && !(hasTitleBar() && showsTitleBar())) {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a user cleared while the page was covered closes its
        // activity on return.
        if (isAuthRequired() && SdkContext.getUser() == null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes, so a dialog that is still showing does not stay up after
        // the page's view is gone.
        dismissLoading();
        super.onDestroyView();
        // With the default true, rootView survives view destruction and can be reused when the
        // page is shown again.
        if (!retainsView()) {
            rootView = null;
        }
    }

    // ========================================== hooks

    /**
     * Whether the page needs a logged-in user; without one its activity closes.
     */
    protected boolean isAuthRequired() {
        return false;
    }

    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * With hasTitleBar, whether the page's title_bar is shown.
     */
    protected boolean showsTitleBar() {
        return true;
    }

    /**
     * Whether the back key may leave the page once handleBackPressed has not taken it.
     */
    protected boolean canGoBack() {
        return true;
    }

    /**
     * Whether rootView is kept when the view is destroyed.
     */
    protected boolean retainsView() {
        return true;
    }

    /**
     * Whether the page stays in the back history when FragmentNavigator.open moves on from it.
     */
    protected boolean shouldAddToBackStack() {
        return true;
    }

    /**
     * @return true when the page took the back key itself
     */
    protected boolean handleBackPressed() {
        return false;
    }

    /**
     * Public face of the protected hook, for callers outside this package.
     */
    public boolean keepsOnBackStack() {
        return shouldAddToBackStack();
    }

    // ========================================== helpers

    public void showToast(String message) {
        toast(message);
    }

    public void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String message) {
        // Built on first use and reused after that. It is not cancelable, so only dismissLoading
        // closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        // Does nothing when no dialog was ever built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Back to the previous page of this fragment manager, or closes the activity on the first.
     */
    public void goBack() {
        FragmentManager manager = getFragmentManager();
        // With an empty back stack, or no manager because the page is detached, the whole activity
        // closes.
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }

    /**
     * Ends a login screen: a user with no phone is offered phone binding unless the remind box
     * held it back today, everybody else leaves the login activity.
     */
    protected void finishLogin(String phone) {
        // A null or empty phone with no reminder stamp from today leads to binding. A phone, or a
        // stamp from today, finishes the activity.
        if (TextUtils.isEmpty(phone) && !remindedToday()) {
            BindPhoneFragment fragment = BindPhoneFragment.newInstance();
            Bundle args = new Bundle();
            args.putBoolean("NEED_SHOW_REMIND", true);
            fragment.setArguments(args);
            // The activity stays open and the bind page takes over the content_frg container.
            FragmentNavigator.replaceFragment(getFragmentManager(), fragment, ResourceUtils.getId(activity, "content_frg"));
        } else {
            activity.finish();
        }
    }

    protected void finishLoginWithDialog(String phone, Dialog dialog) {
        dialog.dismiss();
        finishLogin(phone);
    }

    private boolean remindedToday() {
        // A stamp of zero or less counts as never reminded. A stamp from earlier the same calendar
        // day formats to the same yyyy-MM-dd text and counts as today; one from the previous
        // evening does not, even if it is less than 24 hours old.
        long remindTime = SpUtils.getLong(activity, "BIND_PHONE_REMIND");
        // The default time zone decides which day the stamp falls on. The locale affects only the
        // symbols.
        String remindDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(remindTime));
        return remindTime > 0 && remindDate.equals(DateUtils.formatNow("yyyy-MM-dd"));
    }
}
