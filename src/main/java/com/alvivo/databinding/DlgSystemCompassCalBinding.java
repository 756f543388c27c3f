/*
 * Binds the dlg_system_compass_cal layout without data binding: a root LinearLayout holding one
 * result text view. inflate creates the views and then calls bind, and bind looks up the text view
 * and fails at once if the layout lacks it.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgSystemCompassCalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDlgSysCompassCalResultValue;

  private DlgSystemCompassCalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDlgSysCompassCalResultValue) {
    this.rootView = rootView;
    this.tvDlgSysCompassCalResultValue = tvDlgSysCompassCalResultValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSystemCompassCalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSystemCompassCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout parameters. When attachToParent is
    // true the view is added afterwards, which means parent must then be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dlg_system_compass_cal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSystemCompassCalBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view's
    // id, so the error can name it.
    missingId: {
      id = R.id.tv_dlg_sys_compass_cal_result_value;
      TextView tvDlgSysCompassCalResultValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgSysCompassCalResultValue == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DlgSystemCompassCalBinding((LinearLayout) rootView,
          tvDlgSysCompassCalResultValue);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
