/*
 * Holds the bundle key under which dialog parameters are stored.
 */
package com.alvivo.lib.dialog;

public abstract class DialogParameter implements IDialogParameter {
    public static final String PARAM = "Param";
}
