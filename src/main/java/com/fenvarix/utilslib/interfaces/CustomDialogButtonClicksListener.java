/*
 * Two callbacks, one per dialog button, each called after the dialog has closed.
 */
package com.fenvarix.utilslib.interfaces;

/**
 * Button callbacks of the iOS-style dialog built by Utils.generateIosDialog.
 */
public interface CustomDialogButtonClicksListener {
    void positiveButtonClick();

    void negativeButtonClick();
}
