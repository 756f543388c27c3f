/*
 * Gives typed access to the dlg_if_session_closing layout: three buttons, a spinner, a text input
 * and a RecyclerView under a LinearLayout root. The inflate overloads create the tree and pass its
 * root to bind. bind looks up all six required children by id in a fixed order and either builds
 * the binding or throws a NullPointerException naming the first missing id.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgIfSessionClosingBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgIfSessionClosingListCancel;

  @NonNull
  public final Button btnDlgIfSessionClosingListOk;

  @NonNull
  public final Button btnDlgIfSessionClosingNotDataUpload;

  @NonNull
  public final EditText etDlgIfSessionClosingTypeInput;

  @NonNull
  public final RecyclerView lvDlgIfSessionClosing;

  @NonNull
  public final Spinner spnDlgIfSessionClosingType;

  private DlgIfSessionClosingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgIfSessionClosingListCancel,
      @NonNull Button btnDlgIfSessionClosingListOk,
      @NonNull Button btnDlgIfSessionClosingNotDataUpload,
      @NonNull EditText etDlgIfSessionClosingTypeInput, @NonNull RecyclerView lvDlgIfSessionClosing,
      @NonNull Spinner spnDlgIfSessionClosingType) {
    this.rootView = rootView;
    this.btnDlgIfSessionClosingListCancel = btnDlgIfSessionClosingListCancel;
    this.btnDlgIfSessionClosingListOk = btnDlgIfSessionClosingListOk;
    this.btnDlgIfSessionClosingNotDataUpload = btnDlgIfSessionClosingNotDataUpload;
    this.etDlgIfSessionClosingTypeInput = etDlgIfSessionClosingTypeInput;
    this.lvDlgIfSessionClosing = lvDlgIfSessionClosing;
    this.spnDlgIfSessionClosingType = spnDlgIfSessionClosingType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgIfSessionClosingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgIfSessionClosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root instead of the parent, so
    // bind sees the right view; attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_if_session_closing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgIfSessionClosingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the id just tried; the statements
    // after it turn that id into its resource name for the message.
    missingId: {
      id = R.id.btn_dlg_if_session_closing_list_cancel;
      Button btnDlgIfSessionClosingListCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIfSessionClosingListCancel == null) {
        break missingId;
      }

      id = R.id.btn_dlg_if_session_closing_list_ok;
      Button btnDlgIfSessionClosingListOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIfSessionClosingListOk == null) {
        break missingId;
      }

      id = R.id.btn_dlg_if_session_closing_not_data_upload;
      Button btnDlgIfSessionClosingNotDataUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIfSessionClosingNotDataUpload == null) {
        break missingId;
      }

      id = R.id.et_dlg_if_session_closing_type_input;
      EditText etDlgIfSessionClosingTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (etDlgIfSessionClosingTypeInput == null) {
        break missingId;
      }

      // Although the field name starts with lv, the view must be a RecyclerView; a view of another
      // class under this id fails the assignment with ClassCastException.
      id = R.id.lv_dlg_if_session_closing;
      RecyclerView lvDlgIfSessionClosing = ViewBindings.findChildViewById(rootView, id);
      if (lvDlgIfSessionClosing == null) {
        break missingId;
      }

      id = R.id.spn_dlg_if_session_closing_type;
      Spinner spnDlgIfSessionClosingType = ViewBindings.findChildViewById(rootView, id);
      if (spnDlgIfSessionClosingType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new DlgIfSessionClosingBinding((LinearLayout) rootView, btnDlgIfSessionClosingListCancel,
          btnDlgIfSessionClosingListOk, btnDlgIfSessionClosingNotDataUpload,
          etDlgIfSessionClosingTypeInput, lvDlgIfSessionClosing, spnDlgIfSessionClosingType);
    }
    // Example: with the cancel button present but the OK button missing, the second lookup breaks
    // out and the message ends with a name of the form
    // package:id/btn_dlg_if_session_closing_list_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
