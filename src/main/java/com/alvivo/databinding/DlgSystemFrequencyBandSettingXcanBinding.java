/*
 * Holds typed references to the views of the dlg_system_frequency_band_setting_xcan layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout id. The class is abstract, so any instance returned is a concrete subclass;
 * DlgSystemFrequencyBandSettingXcanBindingImpl is that subclass in this package. The subclass
 * looks up the views and passes them to the protected constructor, which stores each one in a
 * public final field that never changes afterwards.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Callers obtain instances only through the static factories below, because an abstract class
 * cannot be constructed directly.
 */
public abstract class DlgSystemFrequencyBandSettingXcanBinding extends ViewDataBinding {
  /**
   * Each field below is final and NonNull, and is assigned exactly once in the constructor from a
   * view the subclass found in the inflated tree.
   */
  @NonNull
  public final Button btnExit;

  /**
   * Within each group the button fields follow alphabetical order of their names, and the
   * constructor expects them in that order. It is not the numeric order of the name suffixes:
   * btnLTEDL1820 comes before btnLTEDL778.
   */
  @NonNull
  public final Button btnLTEDL1820;

  @NonNull
  public final Button btnLTEDL1840;

  @NonNull
  public final Button btnLTEDL18544;

  @NonNull
  public final Button btnLTEDL2120;

  @NonNull
  public final Button btnLTEDL21375;

  @NonNull
  public final Button btnLTEDL21575;

  @NonNull
  public final Button btnLTEDL2630;

  @NonNull
  public final Button btnLTEDL2650;

  @NonNull
  public final Button btnLTEDL2665;

  @NonNull
  public final Button btnLTEDL778;

  @NonNull
  public final Button btnLTEDL879;

  @NonNull
  public final Button btnLTEDL889;

  @NonNull
  public final Button btnLTEDL9543;

  @NonNull
  public final Button btnLTEDLUL1800Band51;

  @NonNull
  public final Button btnLTEDLUL1800Band52;

  @NonNull
  public final Button btnLTEDLUL7001;

  @NonNull
  public final Button btnLTEDLUL800Band51;

  @NonNull
  public final Button btnLTEDLUL800Band52;

  @NonNull
  public final Button btnLTEDLUL800Band53;

  @NonNull
  public final Button btnLTEDLULBAND11;

  @NonNull
  public final Button btnLTEDLULBAND12;

  @NonNull
  public final Button btnLTEDLULBAND13;

  @NonNull
  public final Button btnLTEDLULBAND71;

  @NonNull
  public final Button btnLTEDLULBAND72;

  @NonNull
  public final Button btnLTEDLULBAND73;

  @NonNull
  public final Button btnLTEUL1725;

  @NonNull
  public final Button btnLTEUL1745;

  @NonNull
  public final Button btnLTEUL17594;

  @NonNull
  public final Button btnLTEUL1930;

  @NonNull
  public final Button btnLTEUL19475;

  @NonNull
  public final Button btnLTEUL19675;

  @NonNull
  public final Button btnLTEUL2510;

  @NonNull
  public final Button btnLTEUL2530;

  @NonNull
  public final Button btnLTEUL2545;

  @NonNull
  public final Button btnLTEUL723;

  @NonNull
  public final Button btnLTEUL834;

  @NonNull
  public final Button btnLTEUL844;

  @NonNull
  public final Button btnLTEUL9093;

  @NonNull
  public final Button btnNR5G4770;

  @NonNull
  public final Button btnNR5GKT;

  @NonNull
  public final Button btnNR5GLGU;

  @NonNull
  public final Button btnNR5GSKT;

  @NonNull
  public final Button btnWCDMABand1DownLink1;

  @NonNull
  public final Button btnWCDMABand1DownLink2;

  @NonNull
  public final Button btnWCDMABand1UpDownLink1;

  @NonNull
  public final Button btnWCDMABand1UpDownLink2;

  @NonNull
  public final Button btnWCDMABand1UpLink1;

  @NonNull
  public final Button btnWCDMABand1UpLink2;

  /**
   * There are six LinearLayouts: lyBandTabInfo, plus one for each button-name prefix (LTEDL,
   * LTEDLUL, LTEUL, NR5G, WCDMA).
   */
  @NonNull
  public final LinearLayout lyBandTabInfo;

  @NonNull
  public final LinearLayout lyLTEDL;

  @NonNull
  public final LinearLayout lyLTEDLUL;

  @NonNull
  public final LinearLayout lyLTEUL;

  @NonNull
  public final LinearLayout lyNR5G;

  @NonNull
  public final LinearLayout lyWCDMA;

  /**
   * There are five radio buttons, one for each of the same five name prefixes used by the layouts
   * above.
   */
  @NonNull
  public final RadioButton rbLTEDL;

  @NonNull
  public final RadioButton rbLTEDLUL;

  @NonNull
  public final RadioButton rbLTEUL;

  @NonNull
  public final RadioButton rbNR5G;

  @NonNull
  public final RadioButton rbWCDMA;

  @NonNull
  public final RadioGroup rgBandPresetTech;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this constructor, and each argument must be the view for the field with
   * the same name. Many arguments share the Button type, so swapping two of them still compiles
   * but binds the wrong view to a field.
   */
  protected DlgSystemFrequencyBandSettingXcanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnLTEDL1820, Button btnLTEDL1840,
      Button btnLTEDL18544, Button btnLTEDL2120, Button btnLTEDL21375, Button btnLTEDL21575,
      Button btnLTEDL2630, Button btnLTEDL2650, Button btnLTEDL2665, Button btnLTEDL778,
      Button btnLTEDL879, Button btnLTEDL889, Button btnLTEDL9543, Button btnLTEDLUL1800Band51,
      Button btnLTEDLUL1800Band52, Button btnLTEDLUL7001, Button btnLTEDLUL800Band51,
      Button btnLTEDLUL800Band52, Button btnLTEDLUL800Band53, Button btnLTEDLULBAND11,
      Button btnLTEDLULBAND12, Button btnLTEDLULBAND13, Button btnLTEDLULBAND71,
      Button btnLTEDLULBAND72, Button btnLTEDLULBAND73, Button btnLTEUL1725, Button btnLTEUL1745,
      Button btnLTEUL17594, Button btnLTEUL1930, Button btnLTEUL19475, Button btnLTEUL19675,
      Button btnLTEUL2510, Button btnLTEUL2530, Button btnLTEUL2545, Button btnLTEUL723,
      Button btnLTEUL834, Button btnLTEUL844, Button btnLTEUL9093, Button btnNR5G4770,
      Button btnNR5GKT, Button btnNR5GLGU, Button btnNR5GSKT, Button btnWCDMABand1DownLink1,
      Button btnWCDMABand1DownLink2, Button btnWCDMABand1UpDownLink1,
      Button btnWCDMABand1UpDownLink2, Button btnWCDMABand1UpLink1, Button btnWCDMABand1UpLink2,
      LinearLayout lyBandTabInfo, LinearLayout lyLTEDL, LinearLayout lyLTEDLUL, LinearLayout lyLTEUL,
      LinearLayout lyNR5G, LinearLayout lyWCDMA, RadioButton rbLTEDL, RadioButton rbLTEDLUL,
      RadioButton rbLTEUL, RadioButton rbNR5G, RadioButton rbWCDMA, RadioGroup rgBandPresetTech,
      TextView tvTitle) {
    // The superclass is set up before any field is assigned. _localFieldCount tells it how many
    // observable local fields to track; the subclass in this package passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnLTEDL1820 = btnLTEDL1820;
    this.btnLTEDL1840 = btnLTEDL1840;
    this.btnLTEDL18544 = btnLTEDL18544;
    this.btnLTEDL2120 = btnLTEDL2120;
    this.btnLTEDL21375 = btnLTEDL21375;
    this.btnLTEDL21575 = btnLTEDL21575;
    this.btnLTEDL2630 = btnLTEDL2630;
    this.btnLTEDL2650 = btnLTEDL2650;
    this.btnLTEDL2665 = btnLTEDL2665;
    this.btnLTEDL778 = btnLTEDL778;
    this.btnLTEDL879 = btnLTEDL879;
    this.btnLTEDL889 = btnLTEDL889;
    this.btnLTEDL9543 = btnLTEDL9543;
    this.btnLTEDLUL1800Band51 = btnLTEDLUL1800Band51;
    this.btnLTEDLUL1800Band52 = btnLTEDLUL1800Band52;
    this.btnLTEDLUL7001 = btnLTEDLUL7001;
    this.btnLTEDLUL800Band51 = btnLTEDLUL800Band51;
    this.btnLTEDLUL800Band52 = btnLTEDLUL800Band52;
    this.btnLTEDLUL800Band53 = btnLTEDLUL800Band53;
    this.btnLTEDLULBAND11 = btnLTEDLULBAND11;
    this.btnLTEDLULBAND12 = btnLTEDLULBAND12;
    this.btnLTEDLULBAND13 = btnLTEDLULBAND13;
    this.btnLTEDLULBAND71 = btnLTEDLULBAND71;
    this.btnLTEDLULBAND72 = btnLTEDLULBAND72;
    this.btnLTEDLULBAND73 = btnLTEDLULBAND73;
    this.btnLTEUL1725 = btnLTEUL1725;
    this.btnLTEUL1745 = btnLTEUL1745;
    this.btnLTEUL17594 = btnLTEUL17594;
    this.btnLTEUL1930 = btnLTEUL1930;
    this.btnLTEUL19475 = btnLTEUL19475;
    this.btnLTEUL19675 = btnLTEUL19675;
    this.btnLTEUL2510 = btnLTEUL2510;
    this.btnLTEUL2530 = btnLTEUL2530;
    this.btnLTEUL2545 = btnLTEUL2545;
    this.btnLTEUL723 = btnLTEUL723;
    this.btnLTEUL834 = btnLTEUL834;
    this.btnLTEUL844 = btnLTEUL844;
    this.btnLTEUL9093 = btnLTEUL9093;
    this.btnNR5G4770 = btnNR5G4770;
    this.btnNR5GKT = btnNR5GKT;
    this.btnNR5GLGU = btnNR5GLGU;
    this.btnNR5GSKT = btnNR5GSKT;
    this.btnWCDMABand1DownLink1 = btnWCDMABand1DownLink1;
    this.btnWCDMABand1DownLink2 = btnWCDMABand1DownLink2;
    this.btnWCDMABand1UpDownLink1 = btnWCDMABand1UpDownLink1;
    this.btnWCDMABand1UpDownLink2 = btnWCDMABand1UpDownLink2;
    this.btnWCDMABand1UpLink1 = btnWCDMABand1UpLink1;
    this.btnWCDMABand1UpLink2 = btnWCDMABand1UpLink2;
    this.lyBandTabInfo = lyBandTabInfo;
    this.lyLTEDL = lyLTEDL;
    this.lyLTEDLUL = lyLTEDLUL;
    this.lyLTEUL = lyLTEUL;
    this.lyNR5G = lyNR5G;
    this.lyWCDMA = lyWCDMA;
    this.rbLTEDL = rbLTEDL;
    this.rbLTEDLUL = rbLTEDLUL;
    this.rbLTEUL = rbLTEUL;
    this.rbNR5G = rbNR5G;
    this.rbWCDMA = rbWCDMA;
    this.rgBandPresetTech = rgBandPresetTech;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates under root using the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static DlgSystemFrequencyBandSettingXcanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingXcanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, a non-null
    // root only supplies layout parameters for the top view.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingXcanBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_xcan, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemFrequencyBandSettingXcanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view gets no layout parameters until some container adds
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DlgSystemFrequencyBandSettingXcanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the same result as the attaching overload called with no
    // parent.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingXcanBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_xcan, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  public static DlgSystemFrequencyBandSettingXcanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DlgSystemFrequencyBandSettingXcanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns ViewDataBinding, so the result is cast to this type. The cast
    // depends on the view coming from the dlg_system_frequency_band_setting_xcan layout.
    return (DlgSystemFrequencyBandSettingXcanBinding)bind(component, view, R.layout.dlg_system_frequency_band_setting_xcan);
  }
}
