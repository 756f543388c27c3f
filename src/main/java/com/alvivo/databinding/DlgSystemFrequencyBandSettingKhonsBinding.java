/*
 * Holds typed references to the views of the dlg_system_frequency_band_setting_khons layout and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * forward to their deprecated counterparts. Every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this same layout id, and the resulting binding is cast to this
 * abstract type.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemFrequencyBandSettingKhonsBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once, in the constructor, so callers can read it
   * right after inflate or bind returns.
   */
  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout ly5G;

  @NonNull
  public final LinearLayout lyItem5G;

  @NonNull
  public final LinearLayout lyItemLTE;

  @NonNull
  public final LinearLayout lyItemWCDMA;

  @NonNull
  public final LinearLayout lyLTE;

  @NonNull
  public final LinearLayout lyWCDMA;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Stores the views in parameter order after the base class is set up; since several parameters
   * share a type, passing two LinearLayouts in swapped order would still compile but point the
   * fields at the wrong views.
   */
  protected DlgSystemFrequencyBandSettingKhonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, LinearLayout ly5G, LinearLayout lyItem5G,
      LinearLayout lyItemLTE, LinearLayout lyItemWCDMA, LinearLayout lyLTE, LinearLayout lyWCDMA,
      TextView tvSubTitle) {
    // Java requires the base ViewDataBinding constructor to run before any field of this class is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.ly5G = ly5G;
    this.lyItem5G = lyItem5G;
    this.lyItemLTE = lyItemLTE;
    this.lyItemWCDMA = lyItemWCDMA;
    this.lyLTE = lyLTE;
    this.lyWCDMA = lyWCDMA;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * The parent is used for layout parameters, and attachToRoot decides whether the inflated root
   * is also added to that parent.
   */
  @NonNull
  public static DlgSystemFrequencyBandSettingKhonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingKhonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding typed by the generic argument,
    // so no cast is needed here.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingKhonsBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_khons, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemFrequencyBandSettingKhonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the overload that passes a null parent and false, so the root gets no layout
    // parameters from a parent and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingKhonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemFrequencyBandSettingKhonsBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_khons, null, false, component);
  }

  /**
   * Use when the view hierarchy was already inflated from this layout, for example by a dialog,
   * instead of inflating it again.
   */
  public static DlgSystemFrequencyBandSettingKhonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSystemFrequencyBandSettingKhonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for the layout id, so the cast narrows it to this
    // type.
    return (DlgSystemFrequencyBandSettingKhonsBinding)bind(component, view, R.layout.dlg_system_frequency_band_setting_khons);
  }
}
