/*
 * Looks up the apply and exit buttons, a grid layout and a title text view in an inflated dialog
 * layout and holds them as final fields for callers. Either inflate overload inflates the layout
 * and hands the root to bind, which fails on the first required view it cannot find.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgAutoAuthPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgAutoAuthPictureApply;

  @NonNull
  public final Button btnDlgAutoAuthPictureExit;

  @NonNull
  public final GridLayout glDlgAutoAuthItems;

  @NonNull
  public final TextView tvDlgTitle;

  private DlgAutoAuthPictureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDlgAutoAuthPictureApply, @NonNull Button btnDlgAutoAuthPictureExit,
      @NonNull GridLayout glDlgAutoAuthItems, @NonNull TextView tvDlgTitle) {
    this.rootView = rootView;
    this.btnDlgAutoAuthPictureApply = btnDlgAutoAuthPictureApply;
    this.btnDlgAutoAuthPictureExit = btnDlgAutoAuthPictureExit;
    this.glDlgAutoAuthItems = glDlgAutoAuthItems;
    this.tvDlgTitle = tvDlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received as the root of the inflated layout.
    return rootView;
  }

  @NonNull
  public static DlgAutoAuthPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated detached and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoAuthPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off still lets parent supply layout parameters; attaching is done
    // by hand just below, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dlg_auto_auth_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoAuthPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so on break id still names the view that was
    // not found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.btn_dlg_auto_auth_picture_apply;
      Button btnDlgAutoAuthPictureApply = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAutoAuthPictureApply == null) {
        break missingId;
      }

      id = R.id.btn_dlg_auto_auth_picture_exit;
      Button btnDlgAutoAuthPictureExit = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAutoAuthPictureExit == null) {
        break missingId;
      }

      id = R.id.gl_dlg_auto_auth_items;
      GridLayout glDlgAutoAuthItems = ViewBindings.findChildViewById(rootView, id);
      if (glDlgAutoAuthItems == null) {
        break missingId;
      }

      id = R.id.tv_dlg_title;
      TextView tvDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new DlgAutoAuthPictureBinding((LinearLayout) rootView, btnDlgAutoAuthPictureApply,
          btnDlgAutoAuthPictureExit, glDlgAutoAuthItems, tvDlgTitle);
    }
    // The numeric id becomes its resource name, so the message names the view; if only
    // tv_dlg_title is absent, that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
