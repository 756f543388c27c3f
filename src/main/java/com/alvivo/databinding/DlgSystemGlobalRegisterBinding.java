/*
 * Binds a layout with a LinearLayout root holding an EditText and a MaskedEditText. It either
 * inflates dlg_system_global_register or looks up both children in an existing view, and throws
 * with the missing view's resource name if either child is absent.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.csa_v1.view.MaskedEditText;

public final class DlgSystemGlobalRegisterBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final EditText etDlgSysRegId;

  public final MaskedEditText etDlgSysRegPasswd;

  private DlgSystemGlobalRegisterBinding(
    LinearLayout rootView,
    EditText etDlgSysRegId,
    MaskedEditText etDlgSysRegPasswd
  ) {
    this.rootView = rootView;
    this.etDlgSysRegId = etDlgSysRegId;
    this.etDlgSysRegPasswd = etDlgSysRegPasswd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgSystemGlobalRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgSystemGlobalRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
    // Inflates against parent without attaching so the parent's layout params apply; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(R.layout.dlg_system_global_register, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static DlgSystemGlobalRegisterBinding bind(View rootView) {
    // Holds the id last looked up, so after a break it names the missing view, e.g.
    // et_dlg_sys_reg_passwd when only the first field was found.
    int id;
    missingId: {
      id = R.id.et_dlg_sys_reg_id;
      EditText etDlgSysRegId = ViewBindings.findChildViewById(rootView, id);
      if (etDlgSysRegId == null) {
        break missingId;
      }

      id = R.id.et_dlg_sys_reg_passwd;
      MaskedEditText etDlgSysRegPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etDlgSysRegPasswd == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DlgSystemGlobalRegisterBinding((LinearLayout) rootView, etDlgSysRegId,
          etDlgSysRegPasswd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
