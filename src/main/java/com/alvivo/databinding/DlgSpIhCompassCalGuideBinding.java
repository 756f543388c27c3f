/*
 * Declares the compass calibration guide dialog binding, with a cancel button, a checkbox and a
 * LinearLayout field, plus static factories for R.layout.dlg_sp_ih_compass_cal_guide. Overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * Object-typed versions. Those versions call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id and cast the result.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Here lyCommonButton is a plain LinearLayout field, not an included binding.
 */
public abstract class DlgSpIhCompassCalGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CheckBox cbNotShow;

  @NonNull
  public final LinearLayout lyCommonButton;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass will track.
   */
  protected DlgSpIhCompassCalGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, CheckBox cbNotShow, LinearLayout lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.cbNotShow = cbNotShow;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgSpIhCompassCalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component lets callers stay off the deprecated Object-typed overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSpIhCompassCalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSpIhCompassCalGuideBinding>inflateInternal(inflater, R.layout.dlg_sp_ih_compass_cal_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSpIhCompassCalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSpIhCompassCalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the view tree comes back detached, and callers
    // add it to a container themselves.
    return ViewDataBinding.<DlgSpIhCompassCalGuideBinding>inflateInternal(inflater, R.layout.dlg_sp_ih_compass_cal_guide, null, false, component);
  }

  public static DlgSpIhCompassCalGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSpIhCompassCalGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding looked up for dlg_sp_ih_compass_cal_guide being this type or
    // a subclass of it.
    return (DlgSpIhCompassCalGuideBinding)bind(component, view, R.layout.dlg_sp_ih_compass_cal_guide);
  }
}
