/*
 * Single callback run by YyGame.exit after the player confirms.
 */
package com.bravotec.yygamesdk.listener;

/**
 * Called when the player confirms the SDK's exit dialog.
 */
public interface OnExitListener {

    void onExit();
}
