/*
 * Wraps the dlg_pci_scan_quick_set_save layout, whose root is a LinearLayout holding one EditText,
 * etDlgInputName. Both inflate overloads end in bind, which looks the EditText up by id and fails
 * with the missing resource's name if it is absent.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class DlgPciScanQuickSetSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDlgInputName;

  private DlgPciScanQuickSetSaveBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDlgInputName) {
    this.rootView = rootView;
    this.etDlgInputName = etDlgInputName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPciScanQuickSetSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPciScanQuickSetSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root, not the
    // parent. When attachToParent is true the view is then added by hand, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dlg_pci_scan_quick_set_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPciScanQuickSetSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.et_dlg_input_name;
      EditText etDlgInputName = ViewBindings.findChildViewById(rootView, id);
      if (etDlgInputName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here.
      return new DlgPciScanQuickSetSaveBinding((LinearLayout) rootView, etDlgInputName);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
