/*
 * Contract for classes that create a PopupWindow for an Activity from a layout resource, show it,
 * report whether it is showing, wire its buttons and handle exit.
 */
package com.alvivo.lib.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public interface ICustomPopupWindow {
    PopupWindow setWindowDialogSetting(Activity context, int layoutResId);

    void showWindowDialog(PopupWindow dialog, boolean isOutSideTouch);

    boolean isShowWindowDialog(PopupWindow dialog);

    void setButtonSetting(PopupWindow dialog, View layoutView);

    void onExitAction(PopupWindow dialog);
}
