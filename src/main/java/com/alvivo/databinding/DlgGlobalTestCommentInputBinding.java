/*
 * Gives typed access to the views of the dlg_global_test_comment_input layout, whose root is a
 * LinearLayout holding two check boxes, an edit field and two text views. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up every required child by id and
 * returns one binding holding them all, or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgGlobalTestCommentInputBinding implements ViewBinding {
  /**
   * Top of the bound tree: the same view that was handed to bind and cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbGlobalLogFileCreate;

  @NonNull
  public final CheckBox cbGlobalLogFileUpload;

  @NonNull
  public final EditText evDlgInputComment;

  @NonNull
  public final TextView tvDlgInputCommentMessage;

  @NonNull
  public final TextView tvDlgInputCommentTitle;

  private DlgGlobalTestCommentInputBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbGlobalLogFileCreate, @NonNull CheckBox cbGlobalLogFileUpload,
      @NonNull EditText evDlgInputComment, @NonNull TextView tvDlgInputCommentMessage,
      @NonNull TextView tvDlgInputCommentTitle) {
    this.rootView = rootView;
    this.cbGlobalLogFileCreate = cbGlobalLogFileCreate;
    this.cbGlobalLogFileUpload = cbGlobalLogFileUpload;
    this.evDlgInputComment = evDlgInputComment;
    this.tvDlgInputCommentMessage = tvDlgInputCommentMessage;
    this.tvDlgInputCommentTitle = tvDlgInputCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgGlobalTestCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgGlobalTestCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, so bind gets the right view; attaching is then done by hand, and with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dlg_global_test_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgGlobalTestCommentInputBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.cb_global_log_file_create;
      CheckBox cbGlobalLogFileCreate = ViewBindings.findChildViewById(rootView, id);
      if (cbGlobalLogFileCreate == null) {
        break missingId;
      }

      id = R.id.cb_global_log_file_upload;
      CheckBox cbGlobalLogFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (cbGlobalLogFileUpload == null) {
        break missingId;
      }

      id = R.id.ev_dlg_input_comment;
      EditText evDlgInputComment = ViewBindings.findChildViewById(rootView, id);
      if (evDlgInputComment == null) {
        break missingId;
      }

      id = R.id.tv_dlg_input_comment_message;
      TextView tvDlgInputCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgInputCommentMessage == null) {
        break missingId;
      }

      id = R.id.tv_dlg_input_comment_title;
      TextView tvDlgInputCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgInputCommentTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DlgGlobalTestCommentInputBinding((LinearLayout) rootView, cbGlobalLogFileCreate,
          cbGlobalLogFileUpload, evDlgInputComment, tvDlgInputCommentMessage,
          tvDlgInputCommentTitle);
    }
    // Example: if only tv_dlg_input_comment_message is absent, the first three lookups succeed,
    // the fourth breaks out, and the message ends with a name of the form
    // package:id/tv_dlg_input_comment_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
