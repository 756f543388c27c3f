/*
 * Holds one row's label, its checked state (rewritten by the dialog on each toggle) and the
 * callback run with each new state.
 */
package com.alvivo.lib.util.checkbox;

import rx.functions.Action1;

public class CommonDialogCheckBoxItem {
    String name;
    boolean isChecked;
    Action1<Boolean> checkAction;

    public CommonDialogCheckBoxItem(String name, boolean isChecked, Action1<Boolean> checkAction) {
        this.name = name;
        this.isChecked = isChecked;
        this.checkAction = checkAction;
    }
}
