/*
 * Callback giving soft keyboard visibility and its height on change.
 */
package com.velsabex.community.utils.system.statusbus;

public interface OnKeyboardListener {

    void onKeyboardChange(boolean isPopup, int keyboardHeight);

}
