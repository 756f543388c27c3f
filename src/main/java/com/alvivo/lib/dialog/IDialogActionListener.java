/*
 * Empty marker type for listeners passed to dialogs; it declares no callbacks.
 */
package com.alvivo.lib.dialog;

public interface IDialogActionListener {
}
