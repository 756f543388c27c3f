/*
 * Declares the views of the dlg_system_khons_power layout, namely the included button binding, a
 * RadioGroup and a subtitle TextView, as final fields. It also provides static factories that
 * inflate that layout or bind an existing tree of it. All factories end in ViewDataBinding calls
 * with the layout id dlg_system_khons_power and return the concrete subclass the library provides.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_system_khons_power. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgSystemKhonsPowerBinding extends ViewDataBinding {
  /**
   * Holds a binding, not a View; views inside the include are reached through its fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final RadioGroup rgPower;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * _localFieldCount is the number of fields the subclass watches; these final fields are set only
   * here.
   */
  protected DlgSystemKhonsPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, RadioGroup rgPower,
      TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.rgPower = rgPower;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static DlgSystemKhonsPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemKhonsPowerBinding>inflateInternal(inflater, R.layout.dlg_system_khons_power, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemKhonsPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null, meaning no custom binding component.
   */
  @NonNull
  @Deprecated
  public static DlgSystemKhonsPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays
    // unattached.
    return ViewDataBinding.<DlgSystemKhonsPowerBinding>inflateInternal(inflater, R.layout.dlg_system_khons_power, null, false, component);
  }

  /**
   * The view must be the root of a dlg_system_khons_power tree; the result is cast to this type.
   */
  public static DlgSystemKhonsPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemKhonsPowerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgSystemKhonsPowerBinding)bind(component, view, R.layout.dlg_system_khons_power);
  }
}
