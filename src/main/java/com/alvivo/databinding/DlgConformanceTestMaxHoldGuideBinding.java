/*
 * Holds the views of the conformance-test max-hold guide dialog: a cancel button, a "don't show
 * again" check box, a title image and a guide text view. Static factories inflate
 * R.layout.dlg_conformance_test_max_hold_guide, or bind an existing view of it, and return the
 * concrete subclass, which fills the final fields through the protected constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgConformanceTestMaxHoldGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  /**
   * This check box is named cbNotShowAgain, while the general guide dialog binding uses cbNotShow,
   * so code shared between the two cannot use one field name.
   */
  @NonNull
  public final CheckBox cbNotShowAgain;

  @NonNull
  public final ImageView imgViewMenuTitle;

  @NonNull
  public final TextView tvGuide;

  protected DlgConformanceTestMaxHoldGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, CheckBox cbNotShowAgain,
      ImageView imgViewMenuTitle, TextView tvGuide) {
    // _localFieldCount is handed to ViewDataBinding; the views are then stored as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.cbNotShowAgain = cbNotShowAgain;
    this.imgViewMenuTitle = imgViewMenuTitle;
    this.tvGuide = tvGuide;
  }

  @NonNull
  public static DlgConformanceTestMaxHoldGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingUtil component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestMaxHoldGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DlgConformanceTestMaxHoldGuideBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_max_hold_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestMaxHoldGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestMaxHoldGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DlgConformanceTestMaxHoldGuideBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_max_hold_guide, null, false, component);
  }

  @NonNull
  public static DlgConformanceTestMaxHoldGuideBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestMaxHoldGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding's bind returns for this layout ID.
    return (DlgConformanceTestMaxHoldGuideBinding)bind(component, view, R.layout.dlg_conformance_test_max_hold_guide);
  }
}
