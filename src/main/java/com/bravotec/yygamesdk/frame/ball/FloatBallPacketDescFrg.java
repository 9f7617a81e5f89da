/*
 * Shows a fixed, scrollable list of six numbered rule lines under a title bar, and the title bar's
 * back action is the only input it acts on. The view is inflated once and cached in rootView, the
 * text and the listener are set later in onActivityCreated, and the page leaves through goBack.
 */
package com.bravotec.yygamesdk.frame.ball;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

/**
 * Read-only page listing the activity rules. Its only interaction is the title-bar back, which
 * pops the page.
 */
public class FloatBallPacketDescFrg extends BaseFragment implements View.OnClickListener {

    private CommonTitleBar titleBar;
    private TextView descText;

    public static FloatBallPacketDescFrg newInstance() {
        return new FloatBallPacketDescFrg();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the left-back action is handled; every other title-bar action falls through and
        // does nothing.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BACK) {
                    goBack();
                }
            }
        });

        // Every line but the last ends in CRLF so the TextView breaks there, and the full-width
        // spaces at the start of each line act as the indent.
        StringBuilder s = new StringBuilder()
                .append("　　1、本活动每个账号在每期活动中只能参与一次，参与成功后不能更换区服或角色\r\n")
                .append("　　2、领取奖励需要您绑定手机号，并前往微信公众号“示例乐园”验证身份\r\n")
                .append("　　3、奖励会通过微信公众号“示例乐园”发放至您的微信，请注意不要取消关注哦！\r\n")
                .append("　　4、领取奖励前请务必在微信中完善您的个人信息，绑定银行卡，" +
                        "否则给您发出的红包可能会被微信拦截，如奖励发放失败，请及时联系客服小姐姐为您解决\r\n")
                .append("　　5、有时间限制的任务档位，其领取时间和该档位限制时间一致，逾期失效\r\n")
                .append("　　6、凡使用作弊手段或恶意刷奖达成条件的用户将取消领奖资格，本活动最终解释权在法律允许范围内归本公司所有");
        descText.setText(s.toString());
        // A plain TextView does not scroll its own text, so without this movement method the rules
        // could not be scrolled by touch.
        descText.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up only on the first inflation. On a later call the cached view is
        // detached from its old parent before it is returned, because a view that still has a
        // parent cannot be added to a new container.
        if (rootView == null) {
            rootView = View.inflate(activity,
                    ResourceUtils.getLayout(activity, "yy_float_ball_packet_desc_frg"), null);

            titleBar = rootView.findViewById(ResourceUtils.getId(activity, "title_bar"));
            descText = rootView.findViewById(ResourceUtils.getId(activity, "desc_tv"));

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

}
