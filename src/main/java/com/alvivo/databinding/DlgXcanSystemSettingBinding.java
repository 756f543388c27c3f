/*
 * Gives typed access to the single exit button of the dlg_xcan_system_setting layout. Callers
 * either inflate the layout or bind a view that is already its root. Overloads without a component
 * fetch DataBindingUtil's default component and forward to the Object-typed versions, which call
 * into ViewDataBinding with the fixed layout id.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgXcanSystemSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  protected DlgXcanSystemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
  }

  @NonNull
  public static DlgXcanSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so a component installed later with
    // setDefaultComponent affects only later calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new hierarchy becomes a child of root; either way, the
    // returned binding's root is the inflated top view.
    return ViewDataBinding.<DlgXcanSystemSettingBinding>inflateInternal(inflater, R.layout.dlg_xcan_system_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanSystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanSystemSettingBinding>inflateInternal(inflater, R.layout.dlg_xcan_system_setting, null, false, component);
  }

  @NonNull
  public static DlgXcanSystemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanSystemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view belongs to this layout, because the base-class bind looks
    // up the binding class by the layout id given here.
    return (DlgXcanSystemSettingBinding)bind(component, view, R.layout.dlg_xcan_system_setting);
  }
}
