/*
 * Forwards red packet requests from a view to the shared ApiClient and reports each result back
 * through FloatBallPacketListView. loadPackets fetches the list and receivePacket claims one
 * packet. On each failure path showError runs before the matching failure callback, so the view
 * shows a message first and then resets its own state.
 */
package com.bravotec.yygamesdk.frame.ball;

import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultPacketBody;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;

public class FloatBallPacketPresenter {

    /**
     * Held for the presenter's lifetime and called from inside the API callbacks.
     */
    private FloatBallPacketListView view;

    public FloatBallPacketPresenter(FloatBallPacketListView view) {
        this.view = view;
    }

    public void loadPackets() {
        ApiClient.getInstance().getRedPacketList(new ApiCallback() {
            @Override
            public void onFail(String code, String desc, boolean isNetworkError) {
                // Code, description and network flag are not used, so every list failure yields
                // the same message.
                view.showError("加载失败");
                view.onLoadFailed();
            }

            @Override
            public void onSuccess(ResultContent rsc) {
                // The body is cast without a check, so a body of any other type throws
                // ClassCastException here.
                ResultPacketBody result = (ResultPacketBody) rsc.getBody();
                view.onPacketsLoaded(result);
            }
        });
    }

    public void receivePacket(final String action, final int position, String taskDetailId) {
        ApiClient.getInstance().receiveRedPacket(taskDetailId, new ApiCallback() {
            @Override
            public void onFail(String code, String desc, boolean isNetworkError) {
                // As with loading, failure details are dropped and one fixed message is shown
                // before onReceiveFailed.
                view.showError("领取失败");
                view.onReceiveFailed();
            }

            @Override
            public void onSuccess(ResultContent rsc) {
                // Action and position are echoed from the caller; only the new balance comes from
                // the server body.
                view.onPacketReceived(action, position, rsc.getBody().toString());
            }
        });
    }

}
