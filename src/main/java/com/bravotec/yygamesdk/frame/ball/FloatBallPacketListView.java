/*
 * Callbacks a screen implements to receive the red packet list, claim outcomes, error text, and
 * load or claim failures.
 */
package com.bravotec.yygamesdk.frame.ball;

import com.bravotec.yygamesdk.bean.result.ResultPacketBody;

public interface FloatBallPacketListView {

    void onPacketsLoaded(ResultPacketBody result);

    void onPacketReceived(String action, int position, String userAmount);

    void showError(String msg);

    void onLoadFailed();

    void onReceiveFailed();

}
