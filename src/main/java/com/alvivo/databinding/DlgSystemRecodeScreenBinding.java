/*
 * Gives typed access to the dlg_system_recode_screen layout: a LinearLayout root holding a
 * file-name EditText and an InternalStoragePathView. inflate builds the view tree and passes it to
 * bind, which resolves both children by ID. If a child is missing, bind throws
 * NullPointerException naming the first ID it could not find, so a returned instance always has
 * both fields set.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public final class DlgSystemRecodeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  private DlgSystemRecodeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFileName,
      @NonNull InternalStoragePathView internalStoragePathView) {
    this.rootView = rootView;
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSystemRecodeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSystemRecodeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added with addView only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_system_recode_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSystemRecodeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run etFileName first, then internalStoragePathView. Since the block exits on the
    // first null, a layout missing both views reports only etFileName.
    missingId: {
      id = R.id.etFileName;
      EditText etFileName = ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.internalStoragePathView;
      InternalStoragePathView internalStoragePathView = ViewBindings.findChildViewById(rootView, id);
      if (internalStoragePathView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new DlgSystemRecodeScreenBinding((LinearLayout) rootView, etFileName,
          internalStoragePathView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
