/*
 * Runs the real-name verification page. onActivityCreated checks the current SdkContext user: if
 * the auth data is synced and an ID number is stored, it shows the name and masked ID read-only
 * with the button disabled; otherwise it caps the name length and enables submission. onClick
 * validates the input, then submitAuth calls ApiClient.authRealName. On success it updates the
 * SdkContext user, notifies YyGame.sIResultIdAuth, posts "type_auth_succ" on the RxBus "auth"
 * channel and finishes the activity. The bus subscription made in onCreate is paired with the
 * unregister call in onDestroy.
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
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.cp.AuthInfo;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.common.YyGame;
import com.bravotec.yygamesdk.rxbus.RxBus;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.util.ActivityStack;
import com.bravotec.yygamesdk.util.IdCardUtils;
import com.bravotec.yygamesdk.util.InputUtils;
import com.bravotec.yygamesdk.util.NumberUtil;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.ClearableEditText;
import com.bravotec.yygamesdk.view.CommonTitleBar;

/**
 * 类描述：实名认证
 */

public class AuthFragment extends BaseFragment implements View.OnClickListener {


    private CommonTitleBar titleBar;
    private ClearableEditText realNameEt;
    private ClearableEditText idNoEt;
    private TextView authTv;

    /**
     * Read from the "CAN_CLOSE" argument and defaults to true; it decides whether the right title
     * button closes only this activity or every activity in ActivityStack.
     */
    private boolean canClose = true;


    public AuthFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both checks are needed: a user marked as synced but with an empty ID number still gets
        // the editable form.
        if (SdkContext.getUser().isSyncAuthData()
                && !TextUtils.isEmpty(SdkContext.getUser().getIdNo())) {
            realNameEt.setText(SdkContext.getUser().getRealName());
            realNameEt.setEnabled(false);
            // The field shows a masked ID and is disabled, so the masked text cannot be edited or
            // sent.
            idNoEt.setText(NumberUtil.maskIdNo(SdkContext.getUser().getIdNo()));
            idNoEt.setEnabled(false);
            authTv.setText("已认证");
            authTv.setEnabled(false);
        } else {
            // The 20-character cap is applied only on the editable path.
            InputUtils.setMaxLength(realNameEt, 20);

            // The click listener is attached only here, so the read-only page never submits.
            authTv.setOnClickListener(this);
        }

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // On the right button with canClose set, only the host activity is closed. Otherwise every
                // activity in ActivityStack is finished.
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    if (canClose) {
                        getActivity().finish();
                    } else {
                        ActivityStack.getInstance().finishAll();
                    }

                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v == authTv) {
            String realName = realNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                showToast("请输入姓名");
                return;
            }

            // A one-character name such as "A" is rejected, while a two-character name passes this
            // check.
            if (realName.length() < 2) {
                showToast("请输入正确的姓名");
                return;
            }

            String idNo = idNoEt.getText().toString().trim();
            if (TextUtils.isEmpty(idNo)) {
                showToast("请输入身份证号");
                return;
            }

            // The ID format is checked by IdCardUtils.isValidIdCard before any network call is
            // made.
            if (!IdCardUtils.isValidIdCard(idNo)) {
                showToast("请输入正确的身份证号");
                return;
            }


            submitAuth(realName, idNo);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Bundle args = getArguments();
            // Arguments without "CAN_CLOSE" keep the default of true.
            canClose = args.getBoolean("CAN_CLOSE", true);

        }

        // Any "type_auth_succ" event on the "auth" channel closes this host activity, including
        // one posted from a different instance. The subscription is removed in onDestroy.
        RxBus.getDefault().subscribe(this, "auth", new RxBus.Callback<String>() {

            @Override
            public void onEvent(String data) {
                // Empty payloads and payloads other than "type_auth_succ" are ignored.
                if (!TextUtils.isEmpty(data)) {
                    if (data.equals("type_auth_succ")) {

                        // Skips finish when the activity is already closing.
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_auth_frg"), container, false);

        titleBar = view.findViewById(ResourceUtils.getId(activity, "title_bar"));
        realNameEt = view.findViewById(ResourceUtils.getId(activity, "realname_et"));
        idNoEt = view.findViewById(ResourceUtils.getId(activity, "idno_et"));
        authTv = view.findViewById(ResourceUtils.getId(activity, "auth_tv"));
        return view;
    }


    @Override
    protected boolean shouldAddToBackStack() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes the subscription that onCreate made for this instance.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 提交认证接口
     *
     * @param realName 用户姓名
     * @param idNo     身份证号
     */
    private void submitAuth(final String realName, final String idNo) {
        // Both API callbacks close this loading dialog.
        showLoading("验证中...");

        ApiClient.getInstance().authRealName(realName, idNo, new ApiCallback() {
            @Override
            public void onFail(String errorCode, String errorMsg, boolean isNetworkError) {
                // The toast is the same for every failure; only errorMsg is forwarded to the game
                // callback, and errorCode and isNetworkError are not used.
                showToast("认证失败");
                dismissLoading();
                if (YyGame.sIResultIdAuth != null) {
                    YyGame.sIResultIdAuth.onFail(errorMsg);
                }
            }

            @Override
            public void onSuccess(ResultContent data) {
                showToast("认证成功");
                dismissLoading();

                // Storing the synced flag, ID and name makes the read-only branch show the next
                // time this page opens.
                SdkContext.getUser().setSyncAuthData(true);
                SdkContext.getUser().setIdNo(idNo);
                SdkContext.getUser().setRealName(realName);


                if (YyGame.sIResultIdAuth != null) {
                    AuthInfo authInfo = new AuthInfo();
                    authInfo.setIdNo(idNo);
                    authInfo.setRealName(realName);
                    YyGame.sIResultIdAuth.onSuccess(authInfo);
                }

                // Posted after the user data is updated; every AuthFragment still subscribed
                // finishes its own activity on this event.
                RxBus.getDefault().post("type_auth_succ", "auth");

                // A page the user already left has no activity to close.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }
}
