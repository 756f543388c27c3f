/*
 * Exposes eleven views of the dlg_system_frequency_band_setting_khons_5g layout to dialog code:
 * two buttons, four LinearLayouts, four RadioGroups and a TextView. All inflate and bind overloads
 * end in the data binding library with this layout's resource id. The library creates the concrete
 * binding, which locates the views and passes them to the protected constructor. Overloads lacking
 * a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_system_frequency_band_setting_khons_5g. Its fields are the views the dialog code
 * reads; they are set once and are never null.
 */
public abstract class DlgSystemFrequencyBandSettingKhons5gBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final LinearLayout ly5G;

  @NonNull
  public final LinearLayout lyLTE;

  @NonNull
  public final LinearLayout lyType;

  @NonNull
  public final LinearLayout lyWCDMA;

  @NonNull
  public final RadioGroup rgItem5G;

  @NonNull
  public final RadioGroup rgItemLTE;

  @NonNull
  public final RadioGroup rgItemType;

  @NonNull
  public final RadioGroup rgItemWCDMA;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Parameters run in alphabetical order of field name, from btnNext to tvSubTitle, which matches
   * the order of the subclass's casts. Same-typed neighbours such as the four RadioGroups would
   * compile if swapped and would end up in the wrong fields.
   */
  protected DlgSystemFrequencyBandSettingKhons5gBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, Button btnPrev, LinearLayout ly5G, LinearLayout lyLTE,
      LinearLayout lyType, LinearLayout lyWCDMA, RadioGroup rgItem5G, RadioGroup rgItemLTE,
      RadioGroup rgItemType, RadioGroup rgItemWCDMA, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.ly5G = ly5G;
    this.lyLTE = lyLTE;
    this.lyType = lyType;
    this.lyWCDMA = lyWCDMA;
    this.rgItem5G = rgItem5G;
    this.rgItemLTE = rgItemLTE;
    this.rgItemType = rgItemType;
    this.rgItemWCDMA = rgItemWCDMA;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static DlgSystemFrequencyBandSettingKhons5gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingKhons5gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. When it is false, a
    // non-null root still lends its layout parameters to the top element.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingKhons5gBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_khons_5g, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemFrequencyBandSettingKhons5gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingKhons5gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingKhons5gBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_khons_5g, null, false, component);
  }

  public static DlgSystemFrequencyBandSettingKhons5gBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemFrequencyBandSettingKhons5gBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over a view already inflated from this layout instead of inflating a new
    // tree.
    return (DlgSystemFrequencyBandSettingKhons5gBinding)bind(component, view, R.layout.dlg_system_frequency_band_setting_khons_5g);
  }
}
