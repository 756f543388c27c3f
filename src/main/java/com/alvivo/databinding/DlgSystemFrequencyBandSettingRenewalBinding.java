/*
 * Gives typed access to the views of one dialog layout through the Android data binding library.
 * The factories either inflate the layout resource or attach to a view that has already been
 * inflated. Both routes end in the protected constructor, which stores each view once in a public
 * final field. The class adds no state or logic of its own: observer tracking and rebinding come
 * from ViewDataBinding. Callers keep the returned object and reach every view through its fields,
 * with no findViewById lookups.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.util.checkbox.CommonDialogCheckBox;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

/**
 * The class is abstract, so any instance the static factories return belongs to a subclass that
 * passes the layout's views to the protected constructor. Callers depend only on the fields
 * declared here, so view ids can move within the layout without callers changing.
 */
public abstract class DlgSystemFrequencyBandSettingRenewalBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnIF1BandErricsson1225;

  @NonNull
  public final Button btnIF1BandErricsson725;

  @NonNull
  public final Button btnIF1BandNokia1236;

  @NonNull
  public final Button btnIF1BandNokia736;

  @NonNull
  public final Button btnIF1BandSamsung1225;

  @NonNull
  public final Button btnIF1BandSamsung725;

  @NonNull
  public final Button btnIF3BandErricsson1225;

  @NonNull
  public final Button btnIF3BandErricsson725;

  @NonNull
  public final Button btnIF3BandNokia1236;

  @NonNull
  public final Button btnIF3BandNokia725;

  @NonNull
  public final Button btnIF3BandSamsung1225;

  @NonNull
  public final Button btnIF3BandSamsung725;

  @NonNull
  public final Button btnIF5BandErricsson1275;

  @NonNull
  public final Button btnIF5BandErricsson775;

  @NonNull
  public final Button btnIF5BandNokia1275;

  @NonNull
  public final Button btnIF5BandNokia775;

  @NonNull
  public final Button btnIF5BandSamsung1275;

  @NonNull
  public final Button btnIF5BandSamsung775;

  @NonNull
  public final Button btnIF7BandErricsson10M1275;

  @NonNull
  public final Button btnIF7BandErricsson10M775;

  @NonNull
  public final Button btnIF7BandErricsson20M1225;

  @NonNull
  public final Button btnIF7BandErricsson20M725;

  @NonNull
  public final Button btnIF7BandNokia10M1275;

  @NonNull
  public final Button btnIF7BandNokia10M775;

  @NonNull
  public final Button btnIF7BandNokia20M1236;

  @NonNull
  public final Button btnIF7BandNokia20M736;

  @NonNull
  public final Button btnIF7BandSamsung10M1275;

  @NonNull
  public final Button btnIF7BandSamsung10M775;

  @NonNull
  public final Button btnIF7BandSamsung20M1225;

  @NonNull
  public final Button btnIF7BandSamsung20M725;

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
  public final Button btnNR5GERICSSONKT;

  @NonNull
  public final Button btnNR5GERICSSONLGU;

  @NonNull
  public final Button btnNR5GERICSSONSKT;

  @NonNull
  public final Button btnNR5GHUAWEILGU;

  @NonNull
  public final Button btnNR5GKT;

  @NonNull
  public final Button btnNR5GLGU;

  @NonNull
  public final Button btnNR5GNOKIAKT;

  @NonNull
  public final Button btnNR5GNOKIALGU;

  @NonNull
  public final Button btnNR5GNOKIASKT;

  @NonNull
  public final Button btnNR5GSAMSUNGKT;

  @NonNull
  public final Button btnNR5GSAMSUNGLGU;

  @NonNull
  public final Button btnNR5GSAMSUNGSKT;

  @NonNull
  public final Button btnNR5GSKT;

  @NonNull
  public final Button btnStandardSetNext;

  @NonNull
  public final Button btnWCDMA19574;

  @NonNull
  public final Button btnWCDMA19775;

  @NonNull
  public final Button btnWCDMA21474;

  @NonNull
  public final Button btnWCDMA21675;

  /**
   * This field uses a custom checkbox type, not a platform widget, so its click and state
   * behaviour comes from that class.
   */
  @NonNull
  public final CommonDialogCheckBox dCheckBoxExclude;

  /**
   * The three spinners use the same custom dialog spinner type; how items are supplied and
   * selections reported is defined by that type, not by this binding.
   */
  @NonNull
  public final CommonDialogSpinner dSpnOutput;

  @NonNull
  public final CommonDialogSpinner dSpnStandard;

  @NonNull
  public final CommonDialogSpinner dSpnUnit;

  @NonNull
  public final FrameLayout flyStandardSetup;

  @NonNull
  public final ImageView imgScrollHintLeft;

  @NonNull
  public final ImageView imgScrollHintRight;

  @NonNull
  public final LinearLayout lyBandTabInfo;

  @NonNull
  public final LinearLayout lyIF;

  @NonNull
  public final LinearLayout lyLTEDL;

  @NonNull
  public final LinearLayout lyLTEUL;

  @NonNull
  public final LinearLayout lyManufacturePreset;

  @NonNull
  public final LinearLayout lyNR5G;

  @NonNull
  public final LinearLayout lyNR5GIF;

  @NonNull
  public final LinearLayout lyWCDMA;

  @NonNull
  public final RadioButton rbLTEDL;

  @NonNull
  public final RadioButton rbLTEIF;

  @NonNull
  public final RadioButton rbLTEUL;

  @NonNull
  public final RadioButton rbNR5G;

  @NonNull
  public final RadioButton rbNR5GIF;

  @NonNull
  public final RadioButton rbWCDMA;

  /**
   * The radio buttons above are typed as plain RadioButton fields; this binding only holds the
   * group and does not itself wire up their checked state.
   */
  @NonNull
  public final RadioGroup rgBandPresetTech;

  @NonNull
  public final HorizontalScrollView scrlStandardSetup;

  @NonNull
  public final TextView tv4770;

  @NonNull
  public final TextView tvBandPresettingMsg;

  @NonNull
  public final TextView tvOffset;

  @NonNull
  public final TextView tvOutput;

  @NonNull
  public final TextView tvStandardSettingMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the binding component, the root view, the count of observable local fields the base
   * class must track, and then one argument per view field in declaration order. The arguments are
   * matched by position, so a reordered call site would put views into the wrong fields, or fail
   * to compile only where the types differ.
   */
  protected DlgSystemFrequencyBandSettingRenewalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnIF1BandErricsson1225,
      Button btnIF1BandErricsson725, Button btnIF1BandNokia1236, Button btnIF1BandNokia736,
      Button btnIF1BandSamsung1225, Button btnIF1BandSamsung725, Button btnIF3BandErricsson1225,
      Button btnIF3BandErricsson725, Button btnIF3BandNokia1236, Button btnIF3BandNokia725,
      Button btnIF3BandSamsung1225, Button btnIF3BandSamsung725, Button btnIF5BandErricsson1275,
      Button btnIF5BandErricsson775, Button btnIF5BandNokia1275, Button btnIF5BandNokia775,
      Button btnIF5BandSamsung1275, Button btnIF5BandSamsung775, Button btnIF7BandErricsson10M1275,
      Button btnIF7BandErricsson10M775, Button btnIF7BandErricsson20M1225,
      Button btnIF7BandErricsson20M725, Button btnIF7BandNokia10M1275,
      Button btnIF7BandNokia10M775, Button btnIF7BandNokia20M1236, Button btnIF7BandNokia20M736,
      Button btnIF7BandSamsung10M1275, Button btnIF7BandSamsung10M775,
      Button btnIF7BandSamsung20M1225, Button btnIF7BandSamsung20M725, Button btnLTEDL1820,
      Button btnLTEDL1840, Button btnLTEDL18544, Button btnLTEDL2120, Button btnLTEDL21375,
      Button btnLTEDL21575, Button btnLTEDL2630, Button btnLTEDL2650, Button btnLTEDL2665,
      Button btnLTEDL778, Button btnLTEDL879, Button btnLTEDL889, Button btnLTEDL9543,
      Button btnLTEUL1725, Button btnLTEUL1745, Button btnLTEUL17594, Button btnLTEUL1930,
      Button btnLTEUL19475, Button btnLTEUL19675, Button btnLTEUL2510, Button btnLTEUL2530,
      Button btnLTEUL2545, Button btnLTEUL723, Button btnLTEUL834, Button btnLTEUL844,
      Button btnLTEUL9093, Button btnNR5G4770, Button btnNR5GERICSSONKT,
      Button btnNR5GERICSSONLGU, Button btnNR5GERICSSONSKT, Button btnNR5GHUAWEILGU,
      Button btnNR5GKT, Button btnNR5GLGU, Button btnNR5GNOKIAKT, Button btnNR5GNOKIALGU,
      Button btnNR5GNOKIASKT, Button btnNR5GSAMSUNGKT, Button btnNR5GSAMSUNGLGU,
      Button btnNR5GSAMSUNGSKT, Button btnNR5GSKT, Button btnStandardSetNext, Button btnWCDMA19574,
      Button btnWCDMA19775, Button btnWCDMA21474, Button btnWCDMA21675,
      CommonDialogCheckBox dCheckBoxExclude, CommonDialogSpinner dSpnOutput,
      CommonDialogSpinner dSpnStandard, CommonDialogSpinner dSpnUnit, FrameLayout flyStandardSetup,
      ImageView imgScrollHintLeft, ImageView imgScrollHintRight, LinearLayout lyBandTabInfo,
      LinearLayout lyIF, LinearLayout lyLTEDL, LinearLayout lyLTEUL,
      LinearLayout lyManufacturePreset, LinearLayout lyNR5G, LinearLayout lyNR5GIF,
      LinearLayout lyWCDMA, RadioButton rbLTEDL, RadioButton rbLTEIF, RadioButton rbLTEUL,
      RadioButton rbNR5G, RadioButton rbNR5GIF, RadioButton rbWCDMA, RadioGroup rgBandPresetTech,
      HorizontalScrollView scrlStandardSetup, TextView tv4770, TextView tvBandPresettingMsg,
      TextView tvOffset, TextView tvOutput, TextView tvStandardSettingMsg, TextView tvTitle) {
    // The base constructor runs first, so that the root view and the component are registered
    // before any field is read. The local field count sizes the base class's tracking of
    // observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments simply copy references and make no null checks, so the non-null promise on
    // the fields depends on the caller passing views that exist.
    this.btnExit = btnExit;
    this.btnIF1BandErricsson1225 = btnIF1BandErricsson1225;
    this.btnIF1BandErricsson725 = btnIF1BandErricsson725;
    this.btnIF1BandNokia1236 = btnIF1BandNokia1236;
    this.btnIF1BandNokia736 = btnIF1BandNokia736;
    this.btnIF1BandSamsung1225 = btnIF1BandSamsung1225;
    this.btnIF1BandSamsung725 = btnIF1BandSamsung725;
    this.btnIF3BandErricsson1225 = btnIF3BandErricsson1225;
    this.btnIF3BandErricsson725 = btnIF3BandErricsson725;
    this.btnIF3BandNokia1236 = btnIF3BandNokia1236;
    this.btnIF3BandNokia725 = btnIF3BandNokia725;
    this.btnIF3BandSamsung1225 = btnIF3BandSamsung1225;
    this.btnIF3BandSamsung725 = btnIF3BandSamsung725;
    this.btnIF5BandErricsson1275 = btnIF5BandErricsson1275;
    this.btnIF5BandErricsson775 = btnIF5BandErricsson775;
    this.btnIF5BandNokia1275 = btnIF5BandNokia1275;
    this.btnIF5BandNokia775 = btnIF5BandNokia775;
    this.btnIF5BandSamsung1275 = btnIF5BandSamsung1275;
    this.btnIF5BandSamsung775 = btnIF5BandSamsung775;
    this.btnIF7BandErricsson10M1275 = btnIF7BandErricsson10M1275;
    this.btnIF7BandErricsson10M775 = btnIF7BandErricsson10M775;
    this.btnIF7BandErricsson20M1225 = btnIF7BandErricsson20M1225;
    this.btnIF7BandErricsson20M725 = btnIF7BandErricsson20M725;
    this.btnIF7BandNokia10M1275 = btnIF7BandNokia10M1275;
    this.btnIF7BandNokia10M775 = btnIF7BandNokia10M775;
    this.btnIF7BandNokia20M1236 = btnIF7BandNokia20M1236;
    this.btnIF7BandNokia20M736 = btnIF7BandNokia20M736;
    this.btnIF7BandSamsung10M1275 = btnIF7BandSamsung10M1275;
    this.btnIF7BandSamsung10M775 = btnIF7BandSamsung10M775;
    this.btnIF7BandSamsung20M1225 = btnIF7BandSamsung20M1225;
    this.btnIF7BandSamsung20M725 = btnIF7BandSamsung20M725;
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
    this.btnNR5GERICSSONKT = btnNR5GERICSSONKT;
    this.btnNR5GERICSSONLGU = btnNR5GERICSSONLGU;
    this.btnNR5GERICSSONSKT = btnNR5GERICSSONSKT;
    this.btnNR5GHUAWEILGU = btnNR5GHUAWEILGU;
    this.btnNR5GKT = btnNR5GKT;
    this.btnNR5GLGU = btnNR5GLGU;
    this.btnNR5GNOKIAKT = btnNR5GNOKIAKT;
    this.btnNR5GNOKIALGU = btnNR5GNOKIALGU;
    this.btnNR5GNOKIASKT = btnNR5GNOKIASKT;
    this.btnNR5GSAMSUNGKT = btnNR5GSAMSUNGKT;
    this.btnNR5GSAMSUNGLGU = btnNR5GSAMSUNGLGU;
    this.btnNR5GSAMSUNGSKT = btnNR5GSAMSUNGSKT;
    this.btnNR5GSKT = btnNR5GSKT;
    this.btnStandardSetNext = btnStandardSetNext;
    this.btnWCDMA19574 = btnWCDMA19574;
    this.btnWCDMA19775 = btnWCDMA19775;
    this.btnWCDMA21474 = btnWCDMA21474;
    this.btnWCDMA21675 = btnWCDMA21675;
    this.dCheckBoxExclude = dCheckBoxExclude;
    this.dSpnOutput = dSpnOutput;
    this.dSpnStandard = dSpnStandard;
    this.dSpnUnit = dSpnUnit;
    this.flyStandardSetup = flyStandardSetup;
    this.imgScrollHintLeft = imgScrollHintLeft;
    this.imgScrollHintRight = imgScrollHintRight;
    this.lyBandTabInfo = lyBandTabInfo;
    this.lyIF = lyIF;
    this.lyLTEDL = lyLTEDL;
    this.lyLTEUL = lyLTEUL;
    this.lyManufacturePreset = lyManufacturePreset;
    this.lyNR5G = lyNR5G;
    this.lyNR5GIF = lyNR5GIF;
    this.lyWCDMA = lyWCDMA;
    this.rbLTEDL = rbLTEDL;
    this.rbLTEIF = rbLTEIF;
    this.rbLTEUL = rbLTEUL;
    this.rbNR5G = rbNR5G;
    this.rbNR5GIF = rbNR5GIF;
    this.rbWCDMA = rbWCDMA;
    this.rgBandPresetTech = rgBandPresetTech;
    this.scrlStandardSetup = scrlStandardSetup;
    this.tv4770 = tv4770;
    this.tvBandPresettingMsg = tvBandPresettingMsg;
    this.tvOffset = tvOffset;
    this.tvOutput = tvOutput;
    this.tvStandardSettingMsg = tvStandardSettingMsg;
    this.tvTitle = tvTitle;
  }

  /**
   * Shortcut that inflates using the process-wide default binding component. When root is given
   * and attachToRoot is true, the inflated layout is added to root. When root is given and
   * attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static DlgSystemFrequencyBandSettingRenewalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so component handling lives in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept as a deprecated overload for callers that pass their own binding component directly.
   * Prefer the overload without a component, which uses the default.
   */
  @Deprecated
  @NonNull
  public static DlgSystemFrequencyBandSettingRenewalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the dialog layout by its resource id and returns the binding tied to it. The type
    // argument tells the base class to return this binding type, so no cast is needed here.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingRenewalBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_renewal, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller gets a detached root view and must attach it, for
   * example as a dialog's content.
   */
  @NonNull
  public static DlgSystemFrequencyBandSettingRenewalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and the two-argument overload, which passes a null root and false
    // for attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of the parentless inflate with an explicit component. A null component is
   * accepted and forwarded unchanged.
   */
  @Deprecated
  @NonNull
  public static DlgSystemFrequencyBandSettingRenewalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null as root with false for attachment means no layout parameters come from a
    // parent, so the root view's top-level layout attributes are applied only once it is added to
    // a container.
    return ViewDataBinding.<DlgSystemFrequencyBandSettingRenewalBinding>inflateInternal(inflater, R.layout.dlg_system_frequency_band_setting_renewal, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout, such as one set through a
   * dialog's content view, instead of inflating a new one.
   */
  public static DlgSystemFrequencyBandSettingRenewalBinding bind(@NonNull View view) {
    // Uses the default binding component, so this matches the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated bind variant that lets the caller supply the binding component.
   */
  @Deprecated
  public static DlgSystemFrequencyBandSettingRenewalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind method looks up the binding for the layout id and view, and returns it as the
    // general binding type. The cast narrows that result to this class, which holds because the
    // same layout id is passed in.
    return (DlgSystemFrequencyBandSettingRenewalBinding)bind(component, view, R.layout.dlg_system_frequency_band_setting_renewal);
  }
}
