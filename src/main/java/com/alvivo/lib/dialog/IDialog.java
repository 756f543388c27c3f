/*
 * The contract DialogFactory relies on: configure with a parameter and listener, swap the
 * listener, and report whether the dialog is showing.
 */
package com.alvivo.lib.dialog;

import android.app.DialogFragment;

public interface IDialog {

    DialogFragment newInstance(final IDialogParameter param, final IDialogActionListener actionListener);

    IDialog setDialogActionListener(final IDialogActionListener listener);

    boolean isShowDialog();
}
