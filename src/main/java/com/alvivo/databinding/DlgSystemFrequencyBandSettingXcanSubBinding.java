/*
 * Holds typed references to the six views of the dlg_system_frequency_band_setting_xcan_sub
 * layout: btnBand1, btnBand2, tvBandName1, tvBandName2, an exit button and a title. It follows the
 * same pattern as the main band-setting binding. The static inflate and bind factories pass this
 * layout id to ViewDataBinding, and the instance they return is a concrete subclass, since this
 * class is abstract.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemFrequencyBandSettingXcanSubBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBand1;

  @NonNull
  public final Button btnBand2;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvBandName1;

  @NonNull
  public final TextView tvBandName2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument must match the field with the same name. There are three Buttons and three
   * TextViews, so a swapped argument compiles but binds the wrong view.
   */
  protected DlgSystemFrequencyBandSettingXcanSubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBand1, Button btnBand2, Button btnExit, TextView tvBandName1,
      TextView tvBandName2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBand1 = btnBand1;
    this.btnBand2 = btnBand2;
    this.btnExit = btnExit;
    this.tvBandName1 = tvBandName1;
    this.tvBandName2 = tvBandName2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgSystemFrequencyBandSettingXcanSubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingXcanSubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemFrequencyBandSettingXcanSubBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_xcan_sub, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemFrequencyBandSettingXcanSubBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, the same as calling the attaching overload with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingXcanSubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemFrequencyBandSettingXcanSubBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_xcan_sub, null, false, component);
  }

  /**
   * Wraps a view already inflated from the sub layout; nothing new is inflated.
   */
  public static DlgSystemFrequencyBandSettingXcanSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DlgSystemFrequencyBandSettingXcanSubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the superclass bind returns ViewDataBinding.
    return (DlgSystemFrequencyBandSettingXcanSubBinding)bind(component, view, R.layout.dlg_system_frequency_band_setting_xcan_sub);
  }
}
