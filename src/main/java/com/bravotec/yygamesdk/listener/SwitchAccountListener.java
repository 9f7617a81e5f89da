/*
 * Single callback, stored in GameController.switchAccountListener and run first by notifyLogout.
 */
package com.bravotec.yygamesdk.listener;

/**
 * Tells the game that the player logged out inside the SDK (switch account, password change).
 */
public interface SwitchAccountListener {

    void onLogout();
}
