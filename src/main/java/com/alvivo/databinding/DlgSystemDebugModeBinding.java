/*
 * Holds typed references to the root LinearLayout and four required children of the
 * dlg_system_debug_mode layout, found by id with ViewBindings instead of the data binding library.
 * inflate builds the view tree and hands it to bind. bind checks each id in a fixed order, then
 * either returns a new instance or throws, naming the first id it could not find.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.csa_v1.view.MaskedEditText;

public final class DlgSystemDebugModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNoLicenseMode;

  @NonNull
  public final MaskedEditText etDebugPasswd;

  @NonNull
  public final LinearLayout lyDebugOff;

  @NonNull
  public final LinearLayout lyDebugOn;

  private DlgSystemDebugModeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbNoLicenseMode, @NonNull MaskedEditText etDebugPasswd,
      @NonNull LinearLayout lyDebugOff, @NonNull LinearLayout lyDebugOn) {
    this.rootView = rootView;
    this.cbNoLicenseMode = cbNoLicenseMode;
    this.etDebugPasswd = etDebugPasswd;
    this.lyDebugOff = lyDebugOff;
    this.lyDebugOn = lyDebugOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSystemDebugModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSystemDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. The view is added below only when attachToParent is set, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dlg_system_debug_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSystemDebugModeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. On that path, id
    // still holds the view that was missing.
    missingId: {
      id = R.id.cbNoLicenseMode;
      CheckBox cbNoLicenseMode = ViewBindings.findChildViewById(rootView, id);
      if (cbNoLicenseMode == null) {
        break missingId;
      }

      id = R.id.etDebugPasswd;
      MaskedEditText etDebugPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etDebugPasswd == null) {
        break missingId;
      }

      id = R.id.ly_debug_off;
      LinearLayout lyDebugOff = ViewBindings.findChildViewById(rootView, id);
      if (lyDebugOff == null) {
        break missingId;
      }

      id = R.id.ly_debug_on;
      LinearLayout lyDebugOn = ViewBindings.findChildViewById(rootView, id);
      if (lyDebugOn == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind expects this layout's own root, not just any
      // view containing these ids.
      return new DlgSystemDebugModeBinding((LinearLayout) rootView, cbNoLicenseMode, etDebugPasswd,
          lyDebugOff, lyDebugOn);
    }
    // For example, if ly_debug_off is absent, id still holds R.id.ly_debug_off, and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
