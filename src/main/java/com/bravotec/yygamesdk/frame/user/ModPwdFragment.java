/*
 * Lets a signed-in user change their password. onCreateView inflates the layout and finds the
 * views by resource name, onActivityCreated wires the confirm button and title bar, and onClick
 * checks the three fields before changePassword sends the request. The checks stop at the first
 * field that fails, so each tap shows at most one toast. After a successful change, GameController
 * is told the user logged out, any open YyFloatBallActivity is finished, and the host activity
 * closes, so the user has to log in again.
 */
package com.bravotec.yygamesdk.frame.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.page.YyFloatBallActivity;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.util.ActivityStack;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.ClearableEditText;
import com.bravotec.yygamesdk.view.CommonTitleBar;

public class ModPwdFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The view fields are set in onCreateView and read by onActivityCreated and onClick, so they
     * can't be used before the layout is inflated.
     */
    private CommonTitleBar titleBar;
    private ClearableEditText oldPwdEt;
    private ClearableEditText newPwdEt;
    private ClearableEditText newPwdConfirmEt;
    private TextView confirmTv;

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here rather than in onCreateView because the view fields are
        // filled by then; confirmTv is the only view that has this fragment as its listener.
        confirmTv.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the title bar's right button is handled, and it closes the host activity. Every other
                // action is ignored.
                switch (action) {
                    case CommonTitleBar.ACTION_RIGHT_BUTTON:
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == confirmTv) {
            // Each field is trimmed before checking, so input of only spaces counts as empty and
            // outer spaces don't count toward the 6-character minimum: "  abc12 " trims to "abc12"
            // (length 5) and is rejected.
            String oldPwd = oldPwdEt.getText().toString().trim();
            if (TextUtils.isEmpty(oldPwd)) {
                showToast("请输入原密码");
                return;
            }
            if (oldPwd.length() < 6) {
                showToast("密码必须6位以上");
                return;
            }
            String newPwd = newPwdEt.getText().toString().trim();
            if (TextUtils.isEmpty(newPwd)) {
                showToast("请输入新密码");
                return;
            }
            if (newPwd.length() < 6) {
                showToast("密码必须6位以上");
                return;
            }
            String newPwdConfirm = newPwdConfirmEt.getText().toString().trim();
            if (TextUtils.isEmpty(newPwdConfirm)) {
                showToast("请输入确认密码");
                return;
            }
            if (newPwdConfirm.length() < 6) {
                showToast("密码必须6位以上");
                return;
            }
            // The match check runs only after both new fields pass on their own; it is an exact,
            // case-sensitive comparison of the trimmed strings.
            if (!newPwd.equals(newPwdConfirm)) {
                showToast("新密码和确认密码不一致");
                return;
            }
            // Both passwords go to changePassword as trimmed text; this class encodes nothing, and
            // any encoding is left to ApiClient.modifyPassword.
            changePassword(oldPwd, newPwd);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout and each view ID are resolved at runtime from string names through
        // ResourceUtils, using the activity held by BaseFragment.
        View v = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_mod_pwd_frg"), container, false);
        titleBar = v.findViewById(ResourceUtils.getViewId(activity, "title_bar"));
        oldPwdEt = v.findViewById(ResourceUtils.getViewId(activity, "old_pwd_et"));
        newPwdEt = v.findViewById(ResourceUtils.getViewId(activity, "new_pwd_et"));
        newPwdConfirmEt = v.findViewById(ResourceUtils.getViewId(activity, "new_pwd_confirm_et"));
        confirmTv = v.findViewById(ResourceUtils.getViewId(activity, "confirm_tv"));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void changePassword(String curPwd, String newPwd) {
        // The loading indicator goes up before the request, and each of the two callbacks takes it
        // down again.
        showLoading("修改中...");
        ApiClient.getInstance().modifyPassword(curPwd, newPwd, new ApiCallback() {
            @Override
            public void onFail(String errCode, String errMsg, boolean isNetworkError) {
                // The error code, message and network flag are ignored, so every failure shows the
                // same toast.
                showToast("修改失败");
                hideLoading();
            }

            @Override
            public void onSuccess(ResultContent result) {
                showToast("修改成功");
                hideLoading();
                // Order on success: signal logout, close the float-ball activity found through
                // ActivityStack, then finish this fragment's own host activity.
                GameController.notifyLogout();
                ActivityStack.getInstance().finishActivity(YyFloatBallActivity.class);
                getActivity().finish();
            }
        });
    }
}
