/*
 * Plain view binding for the dlg_exit layout, with no data binding. bind looks up a CheckBox and a
 * LinearLayout under a LinearLayout root by id and wraps them, failing at once if either is
 * absent. Both inflate overloads finish in bind, so the same checks apply whichever way the
 * binding is created.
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

public final class DlgExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbKeepSetting;

  @NonNull
  public final LinearLayout lyAndroid16HotspotGuide;

  private DlgExitBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbKeepSetting,
      @NonNull LinearLayout lyAndroid16HotspotGuide) {
    this.rootView = rootView;
    this.cbKeepSetting = cbKeepSetting;
    this.lyAndroid16HotspotGuide = lyAndroid16HotspotGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id at the view that was missing. If
      // cbKeepSetting is found but lyAndroid16HotspotGuide is not, the message names the latter.
      id = R.id.cbKeepSetting;
      CheckBox cbKeepSetting = ViewBindings.findChildViewById(rootView, id);
      if (cbKeepSetting == null) {
        break missingId;
      }

      id = R.id.lyAndroid16HotspotGuide;
      LinearLayout lyAndroid16HotspotGuide = ViewBindings.findChildViewById(rootView, id);
      if (lyAndroid16HotspotGuide == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new DlgExitBinding((LinearLayout) rootView, cbKeepSetting, lyAndroid16HotspotGuide);
    }
    // Turns the missing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
