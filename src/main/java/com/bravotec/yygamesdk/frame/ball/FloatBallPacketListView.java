package com.bravotec.yygamesdk.frame.ball;

import com.bravotec.yygamesdk.bean.result.ResultPacketBody;

/**
 * Callbacks from FloatBallPacketPresenter for loading and claiming red packets.
 */
public interface FloatBallPacketListView {

    void onPacketsLoaded(ResultPacketBody result);

    void onPacketReceived(String msg, int amount, String bonus);

    void showError(String msg);

    void onLoadFailed();

    void onReceiveFailed();

}
