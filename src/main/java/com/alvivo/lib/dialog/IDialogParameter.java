/*
 * Marks dialog parameters, which must be Parcelable to travel in a Bundle.
 */
package com.alvivo.lib.dialog;

import android.os.Parcelable;

public interface IDialogParameter extends Parcelable {

}
