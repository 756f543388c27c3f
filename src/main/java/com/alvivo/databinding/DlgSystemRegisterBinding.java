/*
 * Binds the dlg_system_register layout: two check boxes, an ID EditText, a masked password field
 * and three nested LinearLayout containers under a LinearLayout root. Both inflate overloads
 * create the tree and end in bind. bind fetches the seven children in declaration order, stops at
 * the first one that is absent and throws NullPointerException with its resource name. After a
 * successful bind, every public field is final and non-null, and getRoot returns the same root
 * view that was bound.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.csa_v1.view.MaskedEditText;

public final class DlgSystemRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dlgSysRegNeosLogin;

  @NonNull
  public final CheckBox dlgSysRegServerLogin;

  @NonNull
  public final EditText etDlgSysRegId;

  @NonNull
  public final MaskedEditText etDlgSysRegPasswd;

  /**
   * lyBlank, lyID and lyNeosLogin are exposed as LinearLayout references, so callers can reach
   * whole container groups and not only single widgets.
   */
  @NonNull
  public final LinearLayout lyBlank;

  @NonNull
  public final LinearLayout lyID;

  @NonNull
  public final LinearLayout lyNeosLogin;

  private DlgSystemRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dlgSysRegNeosLogin, @NonNull CheckBox dlgSysRegServerLogin,
      @NonNull EditText etDlgSysRegId, @NonNull MaskedEditText etDlgSysRegPasswd,
      @NonNull LinearLayout lyBlank, @NonNull LinearLayout lyID,
      @NonNull LinearLayout lyNeosLogin) {
    this.rootView = rootView;
    this.dlgSysRegNeosLogin = dlgSysRegNeosLogin;
    this.dlgSysRegServerLogin = dlgSysRegServerLogin;
    this.etDlgSysRegId = etDlgSysRegId;
    this.etDlgSysRegPasswd = etDlgSysRegPasswd;
    this.lyBlank = lyBlank;
    this.lyID = lyID;
    this.lyNeosLogin = lyNeosLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSystemRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSystemRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that the returned view is always the layout root; addView below
    // attaches it only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dlg_system_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSystemRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the ID that failed. For example, a
    // layout missing only lyID exits after five successful lookups with id equal to R.id.lyID.
    missingId: {
      id = R.id.dlg_sys_reg_neos_login;
      CheckBox dlgSysRegNeosLogin = ViewBindings.findChildViewById(rootView, id);
      if (dlgSysRegNeosLogin == null) {
        break missingId;
      }

      id = R.id.dlg_sys_reg_server_login;
      CheckBox dlgSysRegServerLogin = ViewBindings.findChildViewById(rootView, id);
      if (dlgSysRegServerLogin == null) {
        break missingId;
      }

      id = R.id.et_dlg_sys_reg_id;
      EditText etDlgSysRegId = ViewBindings.findChildViewById(rootView, id);
      if (etDlgSysRegId == null) {
        break missingId;
      }

      id = R.id.et_dlg_sys_reg_passwd;
      // The result is narrowed to MaskedEditText on assignment, so a view with this ID but of
      // another type throws ClassCastException rather than being reported as missing.
      MaskedEditText etDlgSysRegPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etDlgSysRegPasswd == null) {
        break missingId;
      }

      id = R.id.lyBlank;
      LinearLayout lyBlank = ViewBindings.findChildViewById(rootView, id);
      if (lyBlank == null) {
        break missingId;
      }

      id = R.id.lyID;
      LinearLayout lyID = ViewBindings.findChildViewById(rootView, id);
      if (lyID == null) {
        break missingId;
      }

      id = R.id.lyNeosLogin;
      LinearLayout lyNeosLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyNeosLogin == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new DlgSystemRegisterBinding((LinearLayout) rootView, dlgSysRegNeosLogin,
          dlgSysRegServerLogin, etDlgSysRegId, etDlgSysRegPasswd, lyBlank, lyID, lyNeosLogin);
    }
    // The message carries the full resource name of the failed ID, which is resolved through the
    // root view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
