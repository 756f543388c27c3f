/*
 * Holds typed references to eight views of the ih_spur_closing_layout resource, under a
 * LinearLayout root: three Buttons, an EditText, a RecyclerView, a Spinner and two TextViews.
 * Instances come only from bind, reached directly or through inflate. bind resolves every ID
 * before it calls the private constructor, so all public fields are non-null once an instance
 * exists. The binding sets no listeners, adapters or text itself; callers do that through the
 * public fields.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

/**
 * Automatically generated binding class for layout ih_spur_closing_layout.
 */
public final class IhSpurClosingLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot.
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
  public final TextView sessionClosingTitle;

  @NonNull
  public final Spinner spnDlgIfSessionClosingType;

  @NonNull
  public final TextView tvDlgIfSessionClosingNoti;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private IhSpurClosingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgIfSessionClosingListCancel,
      @NonNull Button btnDlgIfSessionClosingListOk,
      @NonNull Button btnDlgIfSessionClosingNotDataUpload,
      @NonNull EditText etDlgIfSessionClosingTypeInput,
      @NonNull RecyclerView lvDlgIfSessionClosing, @NonNull TextView sessionClosingTitle,
      @NonNull Spinner spnDlgIfSessionClosingType, @NonNull TextView tvDlgIfSessionClosingNoti) {
    this.rootView = rootView;
    this.btnDlgIfSessionClosingListCancel = btnDlgIfSessionClosingListCancel;
    this.btnDlgIfSessionClosingListOk = btnDlgIfSessionClosingListOk;
    this.btnDlgIfSessionClosingNotDataUpload = btnDlgIfSessionClosingNotDataUpload;
    this.etDlgIfSessionClosingTypeInput = etDlgIfSessionClosingTypeInput;
    this.lvDlgIfSessionClosing = lvDlgIfSessionClosing;
    this.sessionClosingTitle = sessionClosingTitle;
    this.spnDlgIfSessionClosingType = spnDlgIfSessionClosingType;
    this.tvDlgIfSessionClosingNoti = tvDlgIfSessionClosingNoti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhSpurClosingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhSpurClosingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, not parent, for bind to
    // cast; when requested, attaching happens by hand on the next lines, and it throws if parent
    // is null.
    View root = inflater.inflate(R.layout.ih_spur_closing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhSpurClosingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the exception below. id keeps the ID that
    // failed, and the later lookups are skipped.
    missingId: {
      id = R.id.btn_dlg_if_session_closing_list_cancel;
      // ViewBindings.findChildViewById searches the children of rootView and not rootView itself.
      // If rootView is not a ViewGroup it returns null, so this first ID is then reported as
      // missing.
      Button btnDlgIfSessionClosingListCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIfSessionClosingListCancel == null) {
        break missingId;
      }

      id = R.id.btn_dlg_if_session_closing_list_ok;
      Button btnDlgIfSessionClosingListOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIfSessionClosingListOk == null) {
        break missingId;
      }

      id = R.id.btn_dlg_if_session_closing_not_data_upload;
      Button btnDlgIfSessionClosingNotDataUpload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIfSessionClosingNotDataUpload == null) {
        break missingId;
      }

      id = R.id.et_dlg_if_session_closing_type_input;
      EditText etDlgIfSessionClosingTypeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDlgIfSessionClosingTypeInput == null) {
        break missingId;
      }

      id = R.id.lv_dlg_if_session_closing;
      // If the view with this ID is a different class, the cast throws ClassCastException instead
      // of taking the missing-view path.
      RecyclerView lvDlgIfSessionClosing = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lvDlgIfSessionClosing == null) {
        break missingId;
      }

      id = R.id.session_closing_title;
      TextView sessionClosingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionClosingTitle == null) {
        break missingId;
      }

      id = R.id.spn_dlg_if_session_closing_type;
      Spinner spnDlgIfSessionClosingType = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spnDlgIfSessionClosingType == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_noti;
      TextView tvDlgIfSessionClosingNoti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingNoti == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a wrong root type shows up only after all
      // eight children are found.
      return new IhSpurClosingLayoutBinding((LinearLayout) rootView,
          btnDlgIfSessionClosingListCancel, btnDlgIfSessionClosingListOk,
          btnDlgIfSessionClosingNotDataUpload, etDlgIfSessionClosingTypeInput, lvDlgIfSessionClosing,
          sessionClosingTitle, spnDlgIfSessionClosingType, tvDlgIfSessionClosingNoti);
    }
    // Example: if the three Buttons and the EditText are found but lv_dlg_if_session_closing is
    // not, the message names that ID, and the title, Spinner and notice views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
