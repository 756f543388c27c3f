/*
 * Binds the dlg_ih_spur_session_list_item_content layout: a LinearLayout root holding one button
 * and one ID text view. The inflate overloads build the layout and hand its root to bind. bind
 * looks up both children in order and constructs the binding only when both exist; otherwise it
 * throws with the name of the missing ID. Each call returns a new object tied to a new or given
 * view tree, so there is one binding per inflated item.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

/**
 * Holds nothing beyond the root and two view references, so a caller can keep one instance per
 * item view and reuse its fields.
 */
public final class DlgIhSpurSessionListItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgIhSpurSessionListItemContent;

  @NonNull
  public final TextView tvDlgIhSpurSessionListItemId;

  private DlgIhSpurSessionListItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgIhSpurSessionListItemContent,
      @NonNull TextView tvDlgIhSpurSessionListItemId) {
    this.rootView = rootView;
    this.btnDlgIhSpurSessionListItemContent = btnDlgIhSpurSessionListItemContent;
    this.tvDlgIhSpurSessionListItemId = tvDlgIhSpurSessionListItemId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgIhSpurSessionListItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgIhSpurSessionListItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows, the usual call passes the list as parent with attachToParent false. The
    // parent then supplies LayoutParams, and the list itself adds the row later.
    View root = inflater.inflate(R.layout.dlg_ih_spur_session_list_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgIhSpurSessionListItemContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The button is checked first, so if both IDs are absent the error names
    // btn_dlg_ih_spur_session_list_item_content.
    missingId: {
      id = R.id.btn_dlg_ih_spur_session_list_item_content;
      Button btnDlgIhSpurSessionListItemContent = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgIhSpurSessionListItemContent == null) {
        break missingId;
      }

      id = R.id.tv_dlg_ih_spur_session_list_item_id;
      TextView tvDlgIhSpurSessionListItemId = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIhSpurSessionListItemId == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, and the cast still requires a LinearLayout root.
      return new DlgIhSpurSessionListItemContentBinding((LinearLayout) rootView,
          btnDlgIhSpurSessionListItemContent, tvDlgIhSpurSessionListItemId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
