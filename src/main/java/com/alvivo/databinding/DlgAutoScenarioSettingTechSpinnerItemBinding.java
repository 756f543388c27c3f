/*
 * Binds a spinner item layout whose root is itself a TextView, so text1 and getRoot() return the
 * same view object. bind does no search: it checks for null and casts the given view directly.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivo.R;

public final class DlgAutoScenarioSettingTechSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private DlgAutoScenarioSettingTechSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAutoScenarioSettingTechSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAutoScenarioSettingTechSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the TextView itself; attaching is done separately with addView.
    View root = inflater.inflate(R.layout.dlg_auto_scenario_setting_tech_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAutoScenarioSettingTechSpinnerItemBinding bind(@NonNull View rootView) {
    // An explicit check is needed, because casting null would succeed silently and produce a
    // binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; a root that is not a TextView fails here with ClassCastException.
    TextView text1 =(TextView) rootView;

    return new DlgAutoScenarioSettingTechSpinnerItemBinding((TextView) rootView, text1);
  }
}
