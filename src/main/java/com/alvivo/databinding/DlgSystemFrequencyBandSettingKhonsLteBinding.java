/*
 * Holds typed references to the views of the dlg_system_frequency_band_setting_khons_lte layout,
 * which has exit, previous and next buttons, six radio buttons, five radio groups and four
 * LinearLayout sections. Callers get an instance through the inflate or bind factories; the
 * variants without a component argument fill in DataBindingUtil.getDefaultComponent() before
 * forwarding. Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout id. The subclass DlgSystemFrequencyBandSettingKhonsLteBindingImpl supplies the view
 * objects to the protected constructor.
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

public abstract class DlgSystemFrequencyBandSettingKhonsLteBinding extends ViewDataBinding {
  /**
   * The navigation buttons and every other view field are final and non-null once construction
   * finishes, so listeners can be attached right after inflate or bind returns.
   */
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final LinearLayout lyMIMO;

  @NonNull
  public final LinearLayout lyOutput;

  @NonNull
  public final LinearLayout lyService;

  @NonNull
  public final LinearLayout lyVendor;

  @NonNull
  public final RadioButton rbFemto;

  @NonNull
  public final RadioButton rbMicroRepeater;

  @NonNull
  public final RadioButton rbOpticalRepeater;

  @NonNull
  public final RadioButton rbRIU;

  @NonNull
  public final RadioButton rbRU;

  @NonNull
  public final RadioButton rbRfRepeater;

  /**
   * The five RadioGroup fields give access to their checked state through the standard RadioGroup
   * API, for example getCheckedRadioButtonId.
   */
  @NonNull
  public final RadioGroup rgBandPresetCategory;

  @NonNull
  public final RadioGroup rgItemMIMO;

  @NonNull
  public final RadioGroup rgItemOutput;

  @NonNull
  public final RadioGroup rgItemService;

  @NonNull
  public final RadioGroup rgItemVendor;

  /**
   * Parameter order is what ties each field to a view:
   * DlgSystemFrequencyBandSettingKhonsLteBindingImpl passes bindings[1] as btnExit, bindings[18]
   * as btnNext and bindings[17] as btnPrev. A reordering here must be mirrored there, because
   * same-typed arguments that are swapped still compile.
   */
  protected DlgSystemFrequencyBandSettingKhonsLteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnNext, Button btnPrev, LinearLayout lyMIMO,
      LinearLayout lyOutput, LinearLayout lyService, LinearLayout lyVendor, RadioButton rbFemto,
      RadioButton rbMicroRepeater, RadioButton rbOpticalRepeater, RadioButton rbRIU,
      RadioButton rbRU, RadioButton rbRfRepeater, RadioGroup rgBandPresetCategory,
      RadioGroup rgItemMIMO, RadioGroup rgItemOutput, RadioGroup rgItemService,
      RadioGroup rgItemVendor) {
    // The base constructor must run first; it receives the component, the root view and the count
    // of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.lyMIMO = lyMIMO;
    this.lyOutput = lyOutput;
    this.lyService = lyService;
    this.lyVendor = lyVendor;
    this.rbFemto = rbFemto;
    this.rbMicroRepeater = rbMicroRepeater;
    this.rbOpticalRepeater = rbOpticalRepeater;
    this.rbRIU = rbRIU;
    this.rbRU = rbRU;
    this.rbRfRepeater = rbRfRepeater;
    this.rgBandPresetCategory = rgBandPresetCategory;
    this.rgItemMIMO = rgItemMIMO;
    this.rgItemOutput = rgItemOutput;
    this.rgItemService = rgItemService;
    this.rgItemVendor = rgItemVendor;
  }

  /**
   * The parent supplies layout parameters, and attachToRoot true also adds the inflated root to
   * it.
   */
  @NonNull
  public static DlgSystemFrequencyBandSettingKhonsLteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingKhonsLteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates by layout id through the binding library, which also maps the view ids to the
    // fields.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingKhonsLteBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_khons_lte, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemFrequencyBandSettingKhonsLteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with a null parent and attachToRoot false, so the
    // root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingKhonsLteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemFrequencyBandSettingKhonsLteBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_khons_lte, null, false, component);
  }

  /**
   * For a hierarchy already inflated from this layout, wraps it without inflating again.
   */
  public static DlgSystemFrequencyBandSettingKhonsLteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSystemFrequencyBandSettingKhonsLteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding returned for this layout id to this type.
    return (DlgSystemFrequencyBandSettingKhonsLteBinding)bind(component, view, R.layout.dlg_system_frequency_band_setting_khons_lte);
  }
}
