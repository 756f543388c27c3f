/*
 * Gives typed access to the views of the content_lte_dl_demodul_sub_info layout, so callers can
 * fill them without looking each one up by id. An instance comes from one of two places: the
 * inflate methods, which build the view tree and hand it to bind, or bind itself, called on a tree
 * that was inflated elsewhere. bind casts the root to LinearLayout and then looks up the 100
 * required descendants by their R.id values, always in the same fixed order. If every lookup
 * succeeds, it passes all of them to the private constructor. At the first lookup that yields
 * null, it instead throws a NullPointerException that names that id. The finished object holds
 * only final references, so it never changes after construction.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot. The 101 view fields are public and final, so callers read them directly and cannot
 * reassign them. No method here sets text, visibility or listeners on any view; all of that is
 * left to the code holding the binding.
 */
public final class ContentLteDlDemodulSubInfoBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to LinearLayout; getRoot returns it. It is private, and it
   * refers to the same object as dlDemodulationSubInfoContent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same LinearLayout as rootView. bind assigns the cast root to this local and
   * also passes a second cast of rootView as the first constructor argument. Because both fields
   * point to one object, a change made through either reference, such as padding or visibility, is
   * seen through the other.
   */
  @NonNull
  public final LinearLayout dlDemodulationSubInfoContent;

  /**
   * One of two LinearLayout containers in the layout; every other child field is a TextView. The
   * XML view with id ly_sub_info_power_information_rsrp must be a LinearLayout or a subclass of
   * it. Otherwise the assignment in bind fails with ClassCastException, and bind does not break
   * out with a missing-id message.
   */
  @NonNull
  public final LinearLayout lySubInfoPowerInformationRsrp;

  /**
   * Container for the rstp entry. It is a separate object from the subInfoPowerInformationRstp
   * TextView further down, so showing or hiding one of them leaves the other as it is.
   */
  @NonNull
  public final LinearLayout lySubInfoPowerInformationRstp;

  /**
   * First of the eight TextViews whose ids start with sub_info_cell_information_, running from
   * channel_bandwidth to sync_correl_accuracy. All eight are required by bind, so a layout variant
   * without any one of them cannot be bound at all.
   */
  @NonNull
  public final TextView subInfoCellInformationChannelBandwidth;

  @NonNull
  public final TextView subInfoCellInformationCpType;

  /**
   * Group id, physical cell id and sector id are three independent TextViews. The binding does not
   * relate their contents to each other; any rule linking the values they show belongs to the code
   * that sets their text.
   */
  @NonNull
  public final TextView subInfoCellInformationGroupId;

  @NonNull
  public final TextView subInfoCellInformationPhysicalCellId;

  @NonNull
  public final TextView subInfoCellInformationSectorId;

  @NonNull
  public final TextView subInfoCellInformationSsbReference;

  @NonNull
  public final TextView subInfoCellInformationSubcarrierSpacing;

  @NonNull
  public final TextView subInfoCellInformationSyncCorrelAccuracy;

  /**
   * Opens the nine TextViews whose ids start with sub_info_power_information_: avg_re_power,
   * ofdm_sym_tx_pwr, rs1 to rs3, rsrp, rsrq, rstp and title. They are declared as fields in this
   * alphabetical order, and bind looks them up in the same order.
   */
  @NonNull
  public final TextView subInfoPowerInformationAvgRePower;

  @NonNull
  public final TextView subInfoPowerInformationOfdmSymTxPwr;

  /**
   * Rs1, Rs2 and Rs3 are separate fields with numbered ids, not an array. Code that wants to loop
   * over them has to gather them into its own collection first.
   */
  @NonNull
  public final TextView subInfoPowerInformationRs1;

  @NonNull
  public final TextView subInfoPowerInformationRs2;

  @NonNull
  public final TextView subInfoPowerInformationRs3;

  /**
   * This TextView has the id sub_info_power_information_rsrp. It is distinct from
   * lySubInfoPowerInformationRsrp, whose id starts with ly_, even though the names differ only by
   * that prefix.
   */
  @NonNull
  public final TextView subInfoPowerInformationRsrp;

  @NonNull
  public final TextView subInfoPowerInformationRsrq;

  @NonNull
  public final TextView subInfoPowerInformationRstp;

  /**
   * Title TextView of the power_information group. bind requires it like any data view, so
   * removing it from the layout makes binding fail.
   */
  @NonNull
  public final TextView subInfoPowerInformationTitle;

  /**
   * Single view for carrier_freq, the first id under sub_info_signal_quality_summary_. It is
   * followed by the numbered series that share that prefix.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryCarrierFreq;

  /**
   * Starts the first of six series numbered 01 to 11: channel, lh_evm, mod_type, num_rb, power and
   * result, giving 66 views in all. Their ids use two-digit suffixes, for example
   * sub_info_signal_quality_summary_channel_value_01. The binding ties slot n of one series to
   * slot n of another only through the shared number in their names.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue01;

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue02;

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue03;

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue04;

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue05;

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue06;

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue07;

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue08;

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue09;

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue10;

  /**
   * Last channel slot. Each series stops at 11 in both the fields and the lookups, so a twelfth
   * slot would need a new field, a constructor parameter, an assignment and a lookup.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue11;

  /**
   * Opens the five freq_offset views: a base view, then the hz_value, ppm_value, result_value and
   * threshold_value views. They are plain TextViews with no shared container exposed here.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryFreqOffset;

  @NonNull
  public final TextView subInfoSignalQualitySummaryFreqOffsetHzValue;

  @NonNull
  public final TextView subInfoSignalQualitySummaryFreqOffsetPpmValue;

  @NonNull
  public final TextView subInfoSignalQualitySummaryFreqOffsetResultValue;

  /**
   * Threshold view of the freq_offset group. The binding stores no threshold number; whatever it
   * shows is whatever text a caller sets.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryFreqOffsetThresholdValue;

  /**
   * Single iq_offset view, placed between the freq_offset group and the lh_evm series in
   * declaration and lookup order.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryIqOffset;

  /**
   * Second numbered series, lh_evm_value_01 to _11. It follows the same eleven-slot pattern and
   * the same two-digit suffixes as the channel series.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue01;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue02;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue03;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue04;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue05;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue06;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue07;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue08;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue09;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue10;

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue11;

  /**
   * Third series, mod_type_value_01 to _11.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue01;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue02;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue03;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue04;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue05;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue06;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue07;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue08;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue09;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue10;

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue11;

  /**
   * Fourth series, num_rb_value_01 to _11.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue01;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue02;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue03;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue04;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue05;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue06;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue07;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue08;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue09;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue10;

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue11;

  /**
   * Fifth series, power_value_01 to _11. These are separate from the sub_info_power_information_
   * views despite the similar wording in the names.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue01;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue02;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue03;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue04;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue05;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue06;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue07;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue08;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue09;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue10;

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue11;

  /**
   * Sixth and last series, result_value_01 to _11. It is distinct from the single
   * freq_offset_result_value view.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue01;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue02;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue03;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue04;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue05;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue06;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue07;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue08;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue09;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue10;

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue11;

  /**
   * Title view of the signal_quality_summary group. It is looked up after all six numbered series.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryTitle;

  /**
   * Single view with id sub_info_transmit_mode.
   */
  @NonNull
  public final TextView subInfoTransmitMode;

  /**
   * Base view for the tx_antenna_time_alignment pair. Its companion with the _result suffix is
   * bound as a separate field.
   */
  @NonNull
  public final TextView subInfoTxAntennaTimeAlignment;

  @NonNull
  public final TextView subInfoTxAntennaTimeAlignmentResult;

  /**
   * First of four views whose ids follow tv_content_lte_dl_sub_ant_port_N, with N from 1 to 4.
   * Unlike the sub_info_ views, these ids start with tv_ and carry a single-digit suffix.
   */
  @NonNull
  public final TextView tvContentLteDlSubAntPort1;

  @NonNull
  public final TextView tvContentLteDlSubAntPort2;

  @NonNull
  public final TextView tvContentLteDlSubAntPort3;

  @NonNull
  public final TextView tvContentLteDlSubAntPort4;

  /**
   * Private, so bind is the only way to get an instance, and each reference the constructor
   * receives has already passed a null check there. The 102 parameters are positional, and most
   * share the TextView type, so the compiler cannot catch two swapped arguments. When a view is
   * added or removed, this parameter list, the assignments below and the argument list in bind
   * must be changed together.
   */
  private ContentLteDlDemodulSubInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dlDemodulationSubInfoContent,
      @NonNull LinearLayout lySubInfoPowerInformationRsrp,
      @NonNull LinearLayout lySubInfoPowerInformationRstp,
      @NonNull TextView subInfoCellInformationChannelBandwidth,
      @NonNull TextView subInfoCellInformationCpType,
      @NonNull TextView subInfoCellInformationGroupId,
      @NonNull TextView subInfoCellInformationPhysicalCellId,
      @NonNull TextView subInfoCellInformationSectorId,
      @NonNull TextView subInfoCellInformationSsbReference,
      @NonNull TextView subInfoCellInformationSubcarrierSpacing,
      @NonNull TextView subInfoCellInformationSyncCorrelAccuracy,
      @NonNull TextView subInfoPowerInformationAvgRePower,
      @NonNull TextView subInfoPowerInformationOfdmSymTxPwr,
      @NonNull TextView subInfoPowerInformationRs1, @NonNull TextView subInfoPowerInformationRs2,
      @NonNull TextView subInfoPowerInformationRs3, @NonNull TextView subInfoPowerInformationRsrp,
      @NonNull TextView subInfoPowerInformationRsrq, @NonNull TextView subInfoPowerInformationRstp,
      @NonNull TextView subInfoPowerInformationTitle,
      @NonNull TextView subInfoSignalQualitySummaryCarrierFreq,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue01,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue02,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue03,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue04,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue05,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue06,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue07,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue08,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue09,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue10,
      @NonNull TextView subInfoSignalQualitySummaryChannelValue11,
      @NonNull TextView subInfoSignalQualitySummaryFreqOffset,
      @NonNull TextView subInfoSignalQualitySummaryFreqOffsetHzValue,
      @NonNull TextView subInfoSignalQualitySummaryFreqOffsetPpmValue,
      @NonNull TextView subInfoSignalQualitySummaryFreqOffsetResultValue,
      @NonNull TextView subInfoSignalQualitySummaryFreqOffsetThresholdValue,
      @NonNull TextView subInfoSignalQualitySummaryIqOffset,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue01,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue02,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue03,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue04,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue05,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue06,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue07,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue08,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue09,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue10,
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue11,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue01,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue02,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue03,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue04,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue05,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue06,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue07,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue08,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue09,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue10,
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue11,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue01,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue02,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue03,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue04,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue05,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue06,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue07,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue08,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue09,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue10,
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue11,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue01,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue02,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue03,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue04,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue05,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue06,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue07,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue08,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue09,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue10,
      @NonNull TextView subInfoSignalQualitySummaryPowerValue11,
      @NonNull TextView subInfoSignalQualitySummaryResultValue01,
      @NonNull TextView subInfoSignalQualitySummaryResultValue02,
      @NonNull TextView subInfoSignalQualitySummaryResultValue03,
      @NonNull TextView subInfoSignalQualitySummaryResultValue04,
      @NonNull TextView subInfoSignalQualitySummaryResultValue05,
      @NonNull TextView subInfoSignalQualitySummaryResultValue06,
      @NonNull TextView subInfoSignalQualitySummaryResultValue07,
      @NonNull TextView subInfoSignalQualitySummaryResultValue08,
      @NonNull TextView subInfoSignalQualitySummaryResultValue09,
      @NonNull TextView subInfoSignalQualitySummaryResultValue10,
      @NonNull TextView subInfoSignalQualitySummaryResultValue11,
      @NonNull TextView subInfoSignalQualitySummaryTitle, @NonNull TextView subInfoTransmitMode,
      @NonNull TextView subInfoTxAntennaTimeAlignment,
      @NonNull TextView subInfoTxAntennaTimeAlignmentResult,
      @NonNull TextView tvContentLteDlSubAntPort1, @NonNull TextView tvContentLteDlSubAntPort2,
      @NonNull TextView tvContentLteDlSubAntPort3, @NonNull TextView tvContentLteDlSubAntPort4) {
    // The root is stored first; getRoot reads only this field.
    this.rootView = rootView;
    // Stores the second reference to the root object, as described at the field.
    this.dlDemodulationSubInfoContent = dlDemodulationSubInfoContent;
    this.lySubInfoPowerInformationRsrp = lySubInfoPowerInformationRsrp;
    this.lySubInfoPowerInformationRstp = lySubInfoPowerInformationRstp;
    this.subInfoCellInformationChannelBandwidth = subInfoCellInformationChannelBandwidth;
    this.subInfoCellInformationCpType = subInfoCellInformationCpType;
    this.subInfoCellInformationGroupId = subInfoCellInformationGroupId;
    this.subInfoCellInformationPhysicalCellId = subInfoCellInformationPhysicalCellId;
    this.subInfoCellInformationSectorId = subInfoCellInformationSectorId;
    this.subInfoCellInformationSsbReference = subInfoCellInformationSsbReference;
    this.subInfoCellInformationSubcarrierSpacing = subInfoCellInformationSubcarrierSpacing;
    this.subInfoCellInformationSyncCorrelAccuracy = subInfoCellInformationSyncCorrelAccuracy;
    this.subInfoPowerInformationAvgRePower = subInfoPowerInformationAvgRePower;
    this.subInfoPowerInformationOfdmSymTxPwr = subInfoPowerInformationOfdmSymTxPwr;
    this.subInfoPowerInformationRs1 = subInfoPowerInformationRs1;
    this.subInfoPowerInformationRs2 = subInfoPowerInformationRs2;
    this.subInfoPowerInformationRs3 = subInfoPowerInformationRs3;
    this.subInfoPowerInformationRsrp = subInfoPowerInformationRsrp;
    this.subInfoPowerInformationRsrq = subInfoPowerInformationRsrq;
    this.subInfoPowerInformationRstp = subInfoPowerInformationRstp;
    this.subInfoPowerInformationTitle = subInfoPowerInformationTitle;
    this.subInfoSignalQualitySummaryCarrierFreq = subInfoSignalQualitySummaryCarrierFreq;
    // The numbered series are assigned in ascending slot order, 01 to 11, matching both the field
    // declarations and the lookup order in bind.
    this.subInfoSignalQualitySummaryChannelValue01 = subInfoSignalQualitySummaryChannelValue01;
    this.subInfoSignalQualitySummaryChannelValue02 = subInfoSignalQualitySummaryChannelValue02;
    this.subInfoSignalQualitySummaryChannelValue03 = subInfoSignalQualitySummaryChannelValue03;
    this.subInfoSignalQualitySummaryChannelValue04 = subInfoSignalQualitySummaryChannelValue04;
    this.subInfoSignalQualitySummaryChannelValue05 = subInfoSignalQualitySummaryChannelValue05;
    this.subInfoSignalQualitySummaryChannelValue06 = subInfoSignalQualitySummaryChannelValue06;
    this.subInfoSignalQualitySummaryChannelValue07 = subInfoSignalQualitySummaryChannelValue07;
    this.subInfoSignalQualitySummaryChannelValue08 = subInfoSignalQualitySummaryChannelValue08;
    this.subInfoSignalQualitySummaryChannelValue09 = subInfoSignalQualitySummaryChannelValue09;
    this.subInfoSignalQualitySummaryChannelValue10 = subInfoSignalQualitySummaryChannelValue10;
    this.subInfoSignalQualitySummaryChannelValue11 = subInfoSignalQualitySummaryChannelValue11;
    this.subInfoSignalQualitySummaryFreqOffset = subInfoSignalQualitySummaryFreqOffset;
    this.subInfoSignalQualitySummaryFreqOffsetHzValue = subInfoSignalQualitySummaryFreqOffsetHzValue;
    this.subInfoSignalQualitySummaryFreqOffsetPpmValue = subInfoSignalQualitySummaryFreqOffsetPpmValue;
    this.subInfoSignalQualitySummaryFreqOffsetResultValue = subInfoSignalQualitySummaryFreqOffsetResultValue;
    this.subInfoSignalQualitySummaryFreqOffsetThresholdValue = subInfoSignalQualitySummaryFreqOffsetThresholdValue;
    this.subInfoSignalQualitySummaryIqOffset = subInfoSignalQualitySummaryIqOffset;
    this.subInfoSignalQualitySummaryLhEvmValue01 = subInfoSignalQualitySummaryLhEvmValue01;
    this.subInfoSignalQualitySummaryLhEvmValue02 = subInfoSignalQualitySummaryLhEvmValue02;
    this.subInfoSignalQualitySummaryLhEvmValue03 = subInfoSignalQualitySummaryLhEvmValue03;
    this.subInfoSignalQualitySummaryLhEvmValue04 = subInfoSignalQualitySummaryLhEvmValue04;
    this.subInfoSignalQualitySummaryLhEvmValue05 = subInfoSignalQualitySummaryLhEvmValue05;
    this.subInfoSignalQualitySummaryLhEvmValue06 = subInfoSignalQualitySummaryLhEvmValue06;
    this.subInfoSignalQualitySummaryLhEvmValue07 = subInfoSignalQualitySummaryLhEvmValue07;
    this.subInfoSignalQualitySummaryLhEvmValue08 = subInfoSignalQualitySummaryLhEvmValue08;
    this.subInfoSignalQualitySummaryLhEvmValue09 = subInfoSignalQualitySummaryLhEvmValue09;
    this.subInfoSignalQualitySummaryLhEvmValue10 = subInfoSignalQualitySummaryLhEvmValue10;
    this.subInfoSignalQualitySummaryLhEvmValue11 = subInfoSignalQualitySummaryLhEvmValue11;
    this.subInfoSignalQualitySummaryModTypeValue01 = subInfoSignalQualitySummaryModTypeValue01;
    this.subInfoSignalQualitySummaryModTypeValue02 = subInfoSignalQualitySummaryModTypeValue02;
    this.subInfoSignalQualitySummaryModTypeValue03 = subInfoSignalQualitySummaryModTypeValue03;
    this.subInfoSignalQualitySummaryModTypeValue04 = subInfoSignalQualitySummaryModTypeValue04;
    this.subInfoSignalQualitySummaryModTypeValue05 = subInfoSignalQualitySummaryModTypeValue05;
    this.subInfoSignalQualitySummaryModTypeValue06 = subInfoSignalQualitySummaryModTypeValue06;
    this.subInfoSignalQualitySummaryModTypeValue07 = subInfoSignalQualitySummaryModTypeValue07;
    this.subInfoSignalQualitySummaryModTypeValue08 = subInfoSignalQualitySummaryModTypeValue08;
    this.subInfoSignalQualitySummaryModTypeValue09 = subInfoSignalQualitySummaryModTypeValue09;
    this.subInfoSignalQualitySummaryModTypeValue10 = subInfoSignalQualitySummaryModTypeValue10;
    this.subInfoSignalQualitySummaryModTypeValue11 = subInfoSignalQualitySummaryModTypeValue11;
    this.subInfoSignalQualitySummaryNumRbValue01 = subInfoSignalQualitySummaryNumRbValue01;
    this.subInfoSignalQualitySummaryNumRbValue02 = subInfoSignalQualitySummaryNumRbValue02;
    this.subInfoSignalQualitySummaryNumRbValue03 = subInfoSignalQualitySummaryNumRbValue03;
    this.subInfoSignalQualitySummaryNumRbValue04 = subInfoSignalQualitySummaryNumRbValue04;
    this.subInfoSignalQualitySummaryNumRbValue05 = subInfoSignalQualitySummaryNumRbValue05;
    this.subInfoSignalQualitySummaryNumRbValue06 = subInfoSignalQualitySummaryNumRbValue06;
    this.subInfoSignalQualitySummaryNumRbValue07 = subInfoSignalQualitySummaryNumRbValue07;
    this.subInfoSignalQualitySummaryNumRbValue08 = subInfoSignalQualitySummaryNumRbValue08;
    this.subInfoSignalQualitySummaryNumRbValue09 = subInfoSignalQualitySummaryNumRbValue09;
    this.subInfoSignalQualitySummaryNumRbValue10 = subInfoSignalQualitySummaryNumRbValue10;
    this.subInfoSignalQualitySummaryNumRbValue11 = subInfoSignalQualitySummaryNumRbValue11;
    this.subInfoSignalQualitySummaryPowerValue01 = subInfoSignalQualitySummaryPowerValue01;
    this.subInfoSignalQualitySummaryPowerValue02 = subInfoSignalQualitySummaryPowerValue02;
    this.subInfoSignalQualitySummaryPowerValue03 = subInfoSignalQualitySummaryPowerValue03;
    this.subInfoSignalQualitySummaryPowerValue04 = subInfoSignalQualitySummaryPowerValue04;
    this.subInfoSignalQualitySummaryPowerValue05 = subInfoSignalQualitySummaryPowerValue05;
    this.subInfoSignalQualitySummaryPowerValue06 = subInfoSignalQualitySummaryPowerValue06;
    this.subInfoSignalQualitySummaryPowerValue07 = subInfoSignalQualitySummaryPowerValue07;
    this.subInfoSignalQualitySummaryPowerValue08 = subInfoSignalQualitySummaryPowerValue08;
    this.subInfoSignalQualitySummaryPowerValue09 = subInfoSignalQualitySummaryPowerValue09;
    this.subInfoSignalQualitySummaryPowerValue10 = subInfoSignalQualitySummaryPowerValue10;
    this.subInfoSignalQualitySummaryPowerValue11 = subInfoSignalQualitySummaryPowerValue11;
    this.subInfoSignalQualitySummaryResultValue01 = subInfoSignalQualitySummaryResultValue01;
    this.subInfoSignalQualitySummaryResultValue02 = subInfoSignalQualitySummaryResultValue02;
    this.subInfoSignalQualitySummaryResultValue03 = subInfoSignalQualitySummaryResultValue03;
    this.subInfoSignalQualitySummaryResultValue04 = subInfoSignalQualitySummaryResultValue04;
    this.subInfoSignalQualitySummaryResultValue05 = subInfoSignalQualitySummaryResultValue05;
    this.subInfoSignalQualitySummaryResultValue06 = subInfoSignalQualitySummaryResultValue06;
    this.subInfoSignalQualitySummaryResultValue07 = subInfoSignalQualitySummaryResultValue07;
    this.subInfoSignalQualitySummaryResultValue08 = subInfoSignalQualitySummaryResultValue08;
    this.subInfoSignalQualitySummaryResultValue09 = subInfoSignalQualitySummaryResultValue09;
    this.subInfoSignalQualitySummaryResultValue10 = subInfoSignalQualitySummaryResultValue10;
    this.subInfoSignalQualitySummaryResultValue11 = subInfoSignalQualitySummaryResultValue11;
    this.subInfoSignalQualitySummaryTitle = subInfoSignalQualitySummaryTitle;
    this.subInfoTransmitMode = subInfoTransmitMode;
    this.subInfoTxAntennaTimeAlignment = subInfoTxAntennaTimeAlignment;
    this.subInfoTxAntennaTimeAlignmentResult = subInfoTxAntennaTimeAlignmentResult;
    // The four ant_port views are assigned last, matching their position at the end of the
    // parameter list.
    this.tvContentLteDlSubAntPort1 = tvContentLteDlSubAntPort1;
    this.tvContentLteDlSubAntPort2 = tvContentLteDlSubAntPort2;
    this.tvContentLteDlSubAntPort3 = tvContentLteDlSubAntPort3;
    this.tvContentLteDlSubAntPort4 = tvContentLteDlSubAntPort4;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which Java allows in an override. It
   * returns the view that bind received, which on the inflate paths is the root of the freshly
   * inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With a null parent the inflater has no parent type from which to
   * create LayoutParams, so layout_ attributes on the root element of the XML are not applied.
   * That stays so until the caller adds the root to a parent itself.
   */
  @NonNull
  public static ContentLteDlDemodulSubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent set to false, so the null parent is never dereferenced by the
    // overload below.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static ContentLteDlDemodulSubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested. The inflater then returns the
    // layout's own root rather than parent, while still using parent to build LayoutParams for
    // that root. With true, inflate would return parent, and bind would cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.content_lte_dl_demodul_sub_info, parent, false);
    // The root is added by hand before bind runs. If a required id is then missing, the root stays
    // in parent even though the exception propagates to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // On success, getRoot on the returned binding is exactly the view that inflate produced a few
    // lines earlier.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, whether it came from the inflate methods or from
   * a view that already exists. The root is cast to LinearLayout twice, and each of the 100 ids
   * must resolve to a descendant of the declared type. There is no partial result: the method
   * either returns a fully populated binding or throws.
   */
  @NonNull
  public static ContentLteDlDemodulSubInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A labeled block used as a forward jump. A failed lookup breaks out to the code after the
    // block, which reads id to build the message; a full run returns from inside and never reaches
    // that code. The label and the later String are both named missingId; Java keeps labels and
    // variables in separate namespaces, so they do not clash.
    missingId: {
      // The root is taken directly rather than searched for by id. The cast throws
      // ClassCastException before any lookup if rootView is some other view type, for instance
      // when bind is called on a view from a different layout.
      LinearLayout dlDemodulationSubInfoContent = (LinearLayout) rootView;

      // Lookups run in constructor order, and each null breaks out at once, so the message names
      // only the first missing id in this order. Example: if both
      // ly_sub_info_power_information_rstp and sub_info_transmit_mode are absent, only the rstp
      // container is reported, and the second gap shows up only once the first is restored.
      id = R.id.ly_sub_info_power_information_rsrp;
      // findChildViewById returns a generic type. Assigning its result to a LinearLayout variable
      // inserts a runtime cast, so a view that has this id but another class throws
      // ClassCastException here instead of taking the missing-id path.
      LinearLayout lySubInfoPowerInformationRsrp = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant of rootView carries this id. id still holds that value
      // when control leaves the block, which is what lets the message name it.
      if (lySubInfoPowerInformationRsrp == null) {
        break missingId;
      }

      // Second container lookup. With all ids present, bind makes 100 findChildViewById calls
      // before it constructs the binding.
      id = R.id.ly_sub_info_power_information_rstp;
      LinearLayout lySubInfoPowerInformationRstp = ViewBindings.findChildViewById(rootView, id);
      if (lySubInfoPowerInformationRstp == null) {
        break missingId;
      }

      // From here on, every lookup expects a TextView; a subclass such as Button or EditText also
      // passes the cast because both extend TextView. Example: if
      // sub_info_cell_information_cp_type is absent, bind stops after its fourth lookup, and the
      // message names cp_type.
      id = R.id.sub_info_cell_information_channel_bandwidth;
      TextView subInfoCellInformationChannelBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (subInfoCellInformationChannelBandwidth == null) {
        break missingId;
      }

      id = R.id.sub_info_cell_information_cp_type;
      TextView subInfoCellInformationCpType = ViewBindings.findChildViewById(rootView, id);
      if (subInfoCellInformationCpType == null) {
        break missingId;
      }

      id = R.id.sub_info_cell_information_group_id;
      TextView subInfoCellInformationGroupId = ViewBindings.findChildViewById(rootView, id);
      if (subInfoCellInformationGroupId == null) {
        break missingId;
      }

      id = R.id.sub_info_cell_information_physical_cell_id;
      TextView subInfoCellInformationPhysicalCellId = ViewBindings.findChildViewById(rootView, id);
      if (subInfoCellInformationPhysicalCellId == null) {
        break missingId;
      }

      id = R.id.sub_info_cell_information_sector_id;
      TextView subInfoCellInformationSectorId = ViewBindings.findChildViewById(rootView, id);
      if (subInfoCellInformationSectorId == null) {
        break missingId;
      }

      id = R.id.sub_info_cell_information_ssb_reference;
      TextView subInfoCellInformationSsbReference = ViewBindings.findChildViewById(rootView, id);
      if (subInfoCellInformationSsbReference == null) {
        break missingId;
      }

      id = R.id.sub_info_cell_information_subcarrier_spacing;
      TextView subInfoCellInformationSubcarrierSpacing = ViewBindings.findChildViewById(rootView, id);
      if (subInfoCellInformationSubcarrierSpacing == null) {
        break missingId;
      }

      id = R.id.sub_info_cell_information_sync_correl_accuracy;
      TextView subInfoCellInformationSyncCorrelAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (subInfoCellInformationSyncCorrelAccuracy == null) {
        break missingId;
      }

      // The power_information lookups begin here and follow the same alphabetical order as the
      // fields: avg_re_power, ofdm_sym_tx_pwr, rs1 to rs3, rsrp, rsrq, rstp, title.
      id = R.id.sub_info_power_information_avg_re_power;
      TextView subInfoPowerInformationAvgRePower = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationAvgRePower == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_ofdm_sym_tx_pwr;
      TextView subInfoPowerInformationOfdmSymTxPwr = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationOfdmSymTxPwr == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rs1;
      TextView subInfoPowerInformationRs1 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRs1 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rs2;
      TextView subInfoPowerInformationRs2 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRs2 == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rs3;
      TextView subInfoPowerInformationRs3 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRs3 == null) {
        break missingId;
      }

      // This looks up the TextView sub_info_power_information_rsrp. The container with the similar
      // ly_ id was already found by the very first lookup, so the layout must contain both views.
      id = R.id.sub_info_power_information_rsrp;
      TextView subInfoPowerInformationRsrp = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrp == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rsrq;
      TextView subInfoPowerInformationRsrq = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRsrq == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_rstp;
      TextView subInfoPowerInformationRstp = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationRstp == null) {
        break missingId;
      }

      id = R.id.sub_info_power_information_title;
      TextView subInfoPowerInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (subInfoPowerInformationTitle == null) {
        break missingId;
      }

      // The signal_quality_summary lookups start with carrier_freq and then run through each
      // numbered series completely before moving to the next one.
      id = R.id.sub_info_signal_quality_summary_carrier_freq;
      TextView subInfoSignalQualitySummaryCarrierFreq = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryCarrierFreq == null) {
        break missingId;
      }

      // Each series takes eleven consecutive lookups, _01 through _11. A layout that defines only
      // the first ten slots of the channel series fails at channel_value_11 before any lh_evm
      // lookup is tried.
      id = R.id.sub_info_signal_quality_summary_channel_value_01;
      TextView subInfoSignalQualitySummaryChannelValue01 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue01 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_02;
      TextView subInfoSignalQualitySummaryChannelValue02 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue02 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_03;
      TextView subInfoSignalQualitySummaryChannelValue03 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue03 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_04;
      TextView subInfoSignalQualitySummaryChannelValue04 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue04 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_05;
      TextView subInfoSignalQualitySummaryChannelValue05 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue05 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_06;
      TextView subInfoSignalQualitySummaryChannelValue06 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue06 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_07;
      TextView subInfoSignalQualitySummaryChannelValue07 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue07 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_08;
      TextView subInfoSignalQualitySummaryChannelValue08 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue08 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_09;
      TextView subInfoSignalQualitySummaryChannelValue09 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue09 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_10;
      TextView subInfoSignalQualitySummaryChannelValue10 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue10 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_channel_value_11;
      TextView subInfoSignalQualitySummaryChannelValue11 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue11 == null) {
        break missingId;
      }

      // The five freq_offset lookups sit between the channel series and iq_offset, so their
      // position decides which id is reported when several ids are missing.
      id = R.id.sub_info_signal_quality_summary_freq_offset;
      TextView subInfoSignalQualitySummaryFreqOffset = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryFreqOffset == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_freq_offset_hz_value;
      TextView subInfoSignalQualitySummaryFreqOffsetHzValue = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryFreqOffsetHzValue == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_freq_offset_ppm_value;
      TextView subInfoSignalQualitySummaryFreqOffsetPpmValue = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryFreqOffsetPpmValue == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_freq_offset_result_value;
      TextView subInfoSignalQualitySummaryFreqOffsetResultValue = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryFreqOffsetResultValue == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_freq_offset_threshold_value;
      TextView subInfoSignalQualitySummaryFreqOffsetThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryFreqOffsetThresholdValue == null) {
        break missingId;
      }

      // Single iq_offset lookup, done before the five remaining numbered series.
      id = R.id.sub_info_signal_quality_summary_iq_offset;
      TextView subInfoSignalQualitySummaryIqOffset = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryIqOffset == null) {
        break missingId;
      }

      // lh_evm series lookups, _01 to _11.
      id = R.id.sub_info_signal_quality_summary_lh_evm_value_01;
      TextView subInfoSignalQualitySummaryLhEvmValue01 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue01 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_02;
      TextView subInfoSignalQualitySummaryLhEvmValue02 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue02 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_03;
      TextView subInfoSignalQualitySummaryLhEvmValue03 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue03 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_04;
      TextView subInfoSignalQualitySummaryLhEvmValue04 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue04 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_05;
      TextView subInfoSignalQualitySummaryLhEvmValue05 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue05 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_06;
      TextView subInfoSignalQualitySummaryLhEvmValue06 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue06 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_07;
      TextView subInfoSignalQualitySummaryLhEvmValue07 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue07 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_08;
      TextView subInfoSignalQualitySummaryLhEvmValue08 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue08 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_09;
      TextView subInfoSignalQualitySummaryLhEvmValue09 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue09 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_10;
      TextView subInfoSignalQualitySummaryLhEvmValue10 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue10 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_11;
      TextView subInfoSignalQualitySummaryLhEvmValue11 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue11 == null) {
        break missingId;
      }

      // mod_type series lookups, _01 to _11.
      id = R.id.sub_info_signal_quality_summary_mod_type_value_01;
      TextView subInfoSignalQualitySummaryModTypeValue01 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue01 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_02;
      TextView subInfoSignalQualitySummaryModTypeValue02 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue02 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_03;
      TextView subInfoSignalQualitySummaryModTypeValue03 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue03 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_04;
      TextView subInfoSignalQualitySummaryModTypeValue04 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue04 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_05;
      TextView subInfoSignalQualitySummaryModTypeValue05 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue05 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_06;
      TextView subInfoSignalQualitySummaryModTypeValue06 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue06 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_07;
      TextView subInfoSignalQualitySummaryModTypeValue07 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue07 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_08;
      TextView subInfoSignalQualitySummaryModTypeValue08 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue08 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_09;
      TextView subInfoSignalQualitySummaryModTypeValue09 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue09 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_10;
      TextView subInfoSignalQualitySummaryModTypeValue10 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue10 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_mod_type_value_11;
      TextView subInfoSignalQualitySummaryModTypeValue11 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue11 == null) {
        break missingId;
      }

      // num_rb series lookups, _01 to _11.
      id = R.id.sub_info_signal_quality_summary_num_rb_value_01;
      TextView subInfoSignalQualitySummaryNumRbValue01 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue01 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_02;
      TextView subInfoSignalQualitySummaryNumRbValue02 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue02 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_03;
      TextView subInfoSignalQualitySummaryNumRbValue03 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue03 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_04;
      TextView subInfoSignalQualitySummaryNumRbValue04 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue04 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_05;
      TextView subInfoSignalQualitySummaryNumRbValue05 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue05 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_06;
      TextView subInfoSignalQualitySummaryNumRbValue06 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue06 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_07;
      TextView subInfoSignalQualitySummaryNumRbValue07 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue07 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_08;
      TextView subInfoSignalQualitySummaryNumRbValue08 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue08 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_09;
      TextView subInfoSignalQualitySummaryNumRbValue09 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue09 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_10;
      TextView subInfoSignalQualitySummaryNumRbValue10 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue10 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_num_rb_value_11;
      TextView subInfoSignalQualitySummaryNumRbValue11 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue11 == null) {
        break missingId;
      }

      // power_value series lookups, _01 to _11.
      id = R.id.sub_info_signal_quality_summary_power_value_01;
      TextView subInfoSignalQualitySummaryPowerValue01 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue01 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_02;
      TextView subInfoSignalQualitySummaryPowerValue02 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue02 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_03;
      TextView subInfoSignalQualitySummaryPowerValue03 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue03 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_04;
      TextView subInfoSignalQualitySummaryPowerValue04 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue04 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_05;
      TextView subInfoSignalQualitySummaryPowerValue05 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue05 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_06;
      TextView subInfoSignalQualitySummaryPowerValue06 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue06 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_07;
      TextView subInfoSignalQualitySummaryPowerValue07 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue07 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_08;
      TextView subInfoSignalQualitySummaryPowerValue08 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue08 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_09;
      TextView subInfoSignalQualitySummaryPowerValue09 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue09 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_10;
      TextView subInfoSignalQualitySummaryPowerValue10 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue10 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_power_value_11;
      TextView subInfoSignalQualitySummaryPowerValue11 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue11 == null) {
        break missingId;
      }

      // result_value series lookups, _01 to _11, the last of the 66 numbered views.
      id = R.id.sub_info_signal_quality_summary_result_value_01;
      TextView subInfoSignalQualitySummaryResultValue01 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue01 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_02;
      TextView subInfoSignalQualitySummaryResultValue02 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue02 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_03;
      TextView subInfoSignalQualitySummaryResultValue03 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue03 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_04;
      TextView subInfoSignalQualitySummaryResultValue04 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue04 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_05;
      TextView subInfoSignalQualitySummaryResultValue05 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue05 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_06;
      TextView subInfoSignalQualitySummaryResultValue06 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue06 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_07;
      TextView subInfoSignalQualitySummaryResultValue07 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue07 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_08;
      TextView subInfoSignalQualitySummaryResultValue08 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue08 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_09;
      TextView subInfoSignalQualitySummaryResultValue09 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue09 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_10;
      TextView subInfoSignalQualitySummaryResultValue10 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue10 == null) {
        break missingId;
      }

      id = R.id.sub_info_signal_quality_summary_result_value_11;
      TextView subInfoSignalQualitySummaryResultValue11 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue11 == null) {
        break missingId;
      }

      // The remaining single views follow: the summary title, transmit_mode and the
      // tx_antenna_time_alignment pair.
      id = R.id.sub_info_signal_quality_summary_title;
      TextView subInfoSignalQualitySummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryTitle == null) {
        break missingId;
      }

      id = R.id.sub_info_transmit_mode;
      TextView subInfoTransmitMode = ViewBindings.findChildViewById(rootView, id);
      if (subInfoTransmitMode == null) {
        break missingId;
      }

      // The base view and its _result companion are looked up one after the other, and both are
      // required.
      id = R.id.sub_info_tx_antenna_time_alignment;
      TextView subInfoTxAntennaTimeAlignment = ViewBindings.findChildViewById(rootView, id);
      if (subInfoTxAntennaTimeAlignment == null) {
        break missingId;
      }

      id = R.id.sub_info_tx_antenna_time_alignment_result;
      TextView subInfoTxAntennaTimeAlignmentResult = ViewBindings.findChildViewById(rootView, id);
      if (subInfoTxAntennaTimeAlignmentResult == null) {
        break missingId;
      }

      // The four ant_port lookups come last. A missing tv_content_lte_dl_sub_ant_port_ id is
      // therefore reported only when every earlier id is present.
      id = R.id.tv_content_lte_dl_sub_ant_port_1;
      TextView tvContentLteDlSubAntPort1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlSubAntPort1 == null) {
        break missingId;
      }

      id = R.id.tv_content_lte_dl_sub_ant_port_2;
      TextView tvContentLteDlSubAntPort2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlSubAntPort2 == null) {
        break missingId;
      }

      id = R.id.tv_content_lte_dl_sub_ant_port_3;
      TextView tvContentLteDlSubAntPort3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlSubAntPort3 == null) {
        break missingId;
      }

      // Final lookup. Once it succeeds, every local passed to the constructor is known to be
      // non-null.
      id = R.id.tv_content_lte_dl_sub_ant_port_4;
      TextView tvContentLteDlSubAntPort4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlSubAntPort4 == null) {
        break missingId;
      }

      // Passes the root twice, once as a fresh cast and once as the local
      // dlDemodulationSubInfoContent, so both constructor slots receive the same object. The
      // arguments must match the constructor's parameters position for position; because most are
      // TextView, a swap still compiles and quietly binds a field to the wrong view.
      return new ContentLteDlDemodulSubInfoBinding((LinearLayout) rootView,
          dlDemodulationSubInfoContent, lySubInfoPowerInformationRsrp, lySubInfoPowerInformationRstp,
          subInfoCellInformationChannelBandwidth, subInfoCellInformationCpType,
          subInfoCellInformationGroupId, subInfoCellInformationPhysicalCellId,
          subInfoCellInformationSectorId, subInfoCellInformationSsbReference,
          subInfoCellInformationSubcarrierSpacing, subInfoCellInformationSyncCorrelAccuracy,
          subInfoPowerInformationAvgRePower, subInfoPowerInformationOfdmSymTxPwr,
          subInfoPowerInformationRs1, subInfoPowerInformationRs2, subInfoPowerInformationRs3,
          subInfoPowerInformationRsrp, subInfoPowerInformationRsrq, subInfoPowerInformationRstp,
          subInfoPowerInformationTitle, subInfoSignalQualitySummaryCarrierFreq,
          subInfoSignalQualitySummaryChannelValue01, subInfoSignalQualitySummaryChannelValue02,
          subInfoSignalQualitySummaryChannelValue03, subInfoSignalQualitySummaryChannelValue04,
          subInfoSignalQualitySummaryChannelValue05, subInfoSignalQualitySummaryChannelValue06,
          subInfoSignalQualitySummaryChannelValue07, subInfoSignalQualitySummaryChannelValue08,
          subInfoSignalQualitySummaryChannelValue09, subInfoSignalQualitySummaryChannelValue10,
          subInfoSignalQualitySummaryChannelValue11, subInfoSignalQualitySummaryFreqOffset,
          subInfoSignalQualitySummaryFreqOffsetHzValue, subInfoSignalQualitySummaryFreqOffsetPpmValue, subInfoSignalQualitySummaryFreqOffsetResultValue, subInfoSignalQualitySummaryFreqOffsetThresholdValue, subInfoSignalQualitySummaryIqOffset, subInfoSignalQualitySummaryLhEvmValue01, subInfoSignalQualitySummaryLhEvmValue02, subInfoSignalQualitySummaryLhEvmValue03, subInfoSignalQualitySummaryLhEvmValue04, subInfoSignalQualitySummaryLhEvmValue05, subInfoSignalQualitySummaryLhEvmValue06, subInfoSignalQualitySummaryLhEvmValue07, subInfoSignalQualitySummaryLhEvmValue08, subInfoSignalQualitySummaryLhEvmValue09, subInfoSignalQualitySummaryLhEvmValue10, subInfoSignalQualitySummaryLhEvmValue11, subInfoSignalQualitySummaryModTypeValue01, subInfoSignalQualitySummaryModTypeValue02, subInfoSignalQualitySummaryModTypeValue03, subInfoSignalQualitySummaryModTypeValue04, subInfoSignalQualitySummaryModTypeValue05, subInfoSignalQualitySummaryModTypeValue06, subInfoSignalQualitySummaryModTypeValue07, subInfoSignalQualitySummaryModTypeValue08, subInfoSignalQualitySummaryModTypeValue09, subInfoSignalQualitySummaryModTypeValue10, subInfoSignalQualitySummaryModTypeValue11, subInfoSignalQualitySummaryNumRbValue01, subInfoSignalQualitySummaryNumRbValue02, subInfoSignalQualitySummaryNumRbValue03, subInfoSignalQualitySummaryNumRbValue04, subInfoSignalQualitySummaryNumRbValue05, subInfoSignalQualitySummaryNumRbValue06, subInfoSignalQualitySummaryNumRbValue07, subInfoSignalQualitySummaryNumRbValue08, subInfoSignalQualitySummaryNumRbValue09, subInfoSignalQualitySummaryNumRbValue10, subInfoSignalQualitySummaryNumRbValue11, subInfoSignalQualitySummaryPowerValue01, subInfoSignalQualitySummaryPowerValue02, subInfoSignalQualitySummaryPowerValue03, subInfoSignalQualitySummaryPowerValue04, subInfoSignalQualitySummaryPowerValue05, subInfoSignalQualitySummaryPowerValue06, subInfoSignalQualitySummaryPowerValue07, subInfoSignalQualitySummaryPowerValue08, subInfoSignalQualitySummaryPowerValue09, subInfoSignalQualitySummaryPowerValue10, subInfoSignalQualitySummaryPowerValue11, subInfoSignalQualitySummaryResultValue01, subInfoSignalQualitySummaryResultValue02, subInfoSignalQualitySummaryResultValue03, subInfoSignalQualitySummaryResultValue04, subInfoSignalQualitySummaryResultValue05, subInfoSignalQualitySummaryResultValue06, subInfoSignalQualitySummaryResultValue07, subInfoSignalQualitySummaryResultValue08, subInfoSignalQualitySummaryResultValue09, subInfoSignalQualitySummaryResultValue10, subInfoSignalQualitySummaryResultValue11, subInfoSignalQualitySummaryTitle, subInfoTransmitMode, subInfoTxAntennaTimeAlignment, subInfoTxAntennaTimeAlignmentResult, tvContentLteDlSubAntPort1,
          tvContentLteDlSubAntPort2, tvContentLteDlSubAntPort3, tvContentLteDlSubAntPort4);
    }
    // Reached only through a break, with id equal to the lookup that failed. getResourceName turns
    // the int into a name of the form package:id/entry, ending for example in
    // id/sub_info_transmit_mode, so the message is readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, which keeps the method's @NonNull
    // contract. concat appends the resource name to the fixed prefix, so the message is that
    // prefix followed by the full package:id/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
