/*
 * Exposes the views of dlg_system_meas_device_connect as public final fields fixed at
 * construction: an exit button, a RadioGroup, three RadioButtons and three LinearLayouts. The
 * static inflate and bind overloads each produce an instance. The overloads that take the
 * component as an Object are deprecated, and the others route to them with DataBindingUtil's
 * default component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemMeasDeviceConnectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout lyIXAOnly;

  @NonNull
  public final LinearLayout lyIXAnXcan;

  @NonNull
  public final LinearLayout lyXcanOnly;

  @NonNull
  public final RadioButton rbIXAOnly;

  @NonNull
  public final RadioButton rbIXAnXcan;

  @NonNull
  public final RadioButton rbXcannly;

  /**
   * The RadioGroup is held separately from the three RadioButton fields above.
   */
  @NonNull
  public final RadioGroup rgConnectTab;

  /**
   * The eight views arrive in this fixed parameter order, and a subclass must pass them the same
   * way; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected DlgSystemMeasDeviceConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, LinearLayout lyIXAOnly, LinearLayout lyIXAnXcan,
      LinearLayout lyXcanOnly, RadioButton rbIXAOnly, RadioButton rbIXAnXcan,
      RadioButton rbXcannly, RadioGroup rgConnectTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.lyIXAOnly = lyIXAOnly;
    this.lyIXAnXcan = lyIXAnXcan;
    this.lyXcanOnly = lyXcanOnly;
    this.rbIXAOnly = rbIXAOnly;
    this.rbIXAnXcan = rbIXAnXcan;
    this.rbXcannly = rbXcannly;
    this.rgConnectTab = rgConnectTab;
  }

  @NonNull
  public static DlgSystemMeasDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemMeasDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dlg_system_meas_device_connect under root, attaching only when
    // attachToRoot is true, and returns the typed binding.
    return ViewDataBinding.<DlgSystemMeasDeviceConnectBinding>inflateInternal(inflater, R.layout.dlg_system_meas_device_connect, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemMeasDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemMeasDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller receives a detached root view.
    return ViewDataBinding.<DlgSystemMeasDeviceConnectBinding>inflateInternal(inflater, R.layout.dlg_system_meas_device_connect, null, false, component);
  }

  @NonNull
  public static DlgSystemMeasDeviceConnectBinding bind(@NonNull View view) {
    // Looks up the binding through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSystemMeasDeviceConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view inflated from dlg_system_meas_device_connect and casts it to
    // this type.
    return (DlgSystemMeasDeviceConnectBinding)bind(component, view, R.layout.dlg_system_meas_device_connect);
  }
}
