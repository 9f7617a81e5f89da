/*
 * The index meanings come from the dialogs: 0 is cancel, 1 is confirm.
 */
package com.bravotec.yygamesdk.view.dialog;

/**
 * Receives the index of the dialog button that was clicked.
 */
public interface DialogOnBtnClickListener {
    void onBtnClick(int index);
}
