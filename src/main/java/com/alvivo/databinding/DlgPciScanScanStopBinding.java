/*
 * View binding for the dlg_pci_scan_scan_stop layout, giving typed access to an EditText and a
 * TextView under a LinearLayout root. The inflate methods build the view tree and hand it to bind,
 * which returns a binding only when both children are found.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgPciScanScanStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText evDlgInputComment;

  @NonNull
  public final TextView tvStoragePath;

  private DlgPciScanScanStopBinding(@NonNull LinearLayout rootView,
      @NonNull EditText evDlgInputComment, @NonNull TextView tvStoragePath) {
    this.rootView = rootView;
    this.evDlgInputComment = evDlgInputComment;
    this.tvStoragePath = tvStoragePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPciScanScanStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPciScanScanStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so the root is added to parent only once;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dlg_pci_scan_scan_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPciScanScanStopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ev_dlg_input_comment;
      EditText evDlgInputComment = ViewBindings.findChildViewById(rootView, id);
      if (evDlgInputComment == null) {
        break missingId;
      }

      // Checked second, so if both views are missing, the error names ev_dlg_input_comment rather
      // than this one.
      id = R.id.tvStoragePath;
      TextView tvStoragePath = ViewBindings.findChildViewById(rootView, id);
      if (tvStoragePath == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout,
      // and it runs before any field is set.
      return new DlgPciScanScanStopBinding((LinearLayout) rootView, evDlgInputComment,
          tvStoragePath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
