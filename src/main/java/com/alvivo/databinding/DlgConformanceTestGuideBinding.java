/*
 * Holds the views of the conformance-test guide dialog layout and offers static factories that
 * either inflate that layout or bind an already inflated view to it. Each factory ends in
 * inflateInternal or bind with R.layout.dlg_conformance_test_guide, and the concrete subclass
 * returned fills the final view fields through the protected constructor. Here lyCommonButton is a
 * plain LinearLayout, not an included binding.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgConformanceTestGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdvanced;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbNotShow;

  @NonNull
  public final ImageView imgViewMenuTitle;

  @NonNull
  public final LinearLayout lyCommonButton;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvPortConnected;

  protected DlgConformanceTestGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdvanced, Button btnCancel, Button btnOk, CheckBox cbNotShow,
      ImageView imgViewMenuTitle, LinearLayout lyCommonButton, TextView tvGuide,
      TextView tvPortConnected) {
    // _localFieldCount goes straight to ViewDataBinding; the view arguments are then stored as
    // given, in the order a subclass supplies them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdvanced = btnAdvanced;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbNotShow = cbNotShow;
    this.imgViewMenuTitle = imgViewMenuTitle;
    this.lyCommonButton = lyCommonButton;
    this.tvGuide = tvGuide;
    this.tvPortConnected = tvPortConnected;
  }

  @NonNull
  public static DlgConformanceTestGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DlgConformanceTestGuideBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout's root gets no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DlgConformanceTestGuideBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_guide, null, false, component);
  }

  @NonNull
  public static DlgConformanceTestGuideBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the library which binding to create; the result is cast to this type.
    return (DlgConformanceTestGuideBinding)bind(component, view, R.layout.dlg_conformance_test_guide);
  }
}
