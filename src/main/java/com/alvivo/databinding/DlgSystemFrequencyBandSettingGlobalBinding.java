/*
 * Gives dialog code typed access to the four buttons of the
 * dlg_system_frequency_band_setting_global layout. Every inflate and bind overload ends in the
 * data binding library with this layout's resource id. The library builds the concrete binding,
 * which finds the buttons and passes them up through the protected constructor. Overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent(), which may be null.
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

/**
 * Binding for dlg_system_frequency_band_setting_global. Its fields are the views the dialog code
 * reads; they are set once and are never null.
 */
public abstract class DlgSystemFrequencyBandSettingGlobalBinding extends ViewDataBinding {
  @NonNull
  public final Button btn5G;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnLTE;

  @NonNull
  public final Button btnWCDMA;

  /**
   * Arguments arrive in alphabetical order of field name, which is the order of the subclass's
   * casts. All four are Buttons, so swapping two would still compile and would silently exchange
   * the fields.
   */
  protected DlgSystemFrequencyBandSettingGlobalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btn5G, Button btnExit, Button btnLTE, Button btnWCDMA) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn5G = btn5G;
    this.btnExit = btnExit;
    this.btnLTE = btnLTE;
    this.btnWCDMA = btnWCDMA;
  }

  @NonNull
  public static DlgSystemFrequencyBandSettingGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null parent only supplies layout parameters, and the caller
    // adds the returned root view itself.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingGlobalBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_global, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemFrequencyBandSettingGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root element's layout attributes have nothing to be resolved
    // against.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingGlobalBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_global, null, false, component);
  }

  public static DlgSystemFrequencyBandSettingGlobalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemFrequencyBandSettingGlobalBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new tree.
    return (DlgSystemFrequencyBandSettingGlobalBinding)bind(component, view, R.layout.dlg_system_frequency_band_setting_global);
  }
}
