/*
 * Holds a direct reference to each view of the content_lte_dl_constellation layout that bind looks
 * up, so callers can update the graph, layouts and text fields without searching the tree again.
 * An instance comes from inflate, which builds the layout and passes its root to bind, or from
 * bind alone on a tree that already exists. bind looks up each ID under the root in a fixed order.
 * If every ID is found, it builds the binding from them; otherwise it throws and names the first
 * ID it could not find. Once built, an instance does not change: every field is final, non-null,
 * and points into the tree returned by getRoot.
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
import com.alvivo.lib.graph.GraphContainer;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. The constructor is
 * private, and the only call to it is the one in bind. That is what keeps the rule that no public
 * field is ever null.
 */
public final class ContentLteDlConstellationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very view handed to bind, cast to
   * LinearLayout, so the top element of the layout must be a LinearLayout. Otherwise bind fails
   * before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only GraphContainer field, filled from ID dl_demoduation_constellation. Field names drop
   * the underscores of their IDs and use camel case, so searching the layout file for a field name
   * finds nothing; search for the ID form instead.
   */
  @NonNull
  public final GraphContainer dlDemoduationConstellation;

  /**
   * lyCellInfo1 to lyCellInfo8 are eight separate fields, not an array. Code that walks them must
   * name each one, and adding a ninth would need a new field, a constructor parameter, an
   * assignment and a lookup in bind, all in matching positions.
   */
  @NonNull
  public final LinearLayout lyCellInfo1;

  @NonNull
  public final LinearLayout lyCellInfo2;

  @NonNull
  public final LinearLayout lyCellInfo3;

  @NonNull
  public final LinearLayout lyCellInfo4;

  @NonNull
  public final LinearLayout lyCellInfo5;

  @NonNull
  public final LinearLayout lyCellInfo6;

  @NonNull
  public final LinearLayout lyCellInfo7;

  @NonNull
  public final LinearLayout lyCellInfo8;

  /**
   * The twelve lyChannelSummary fields are ordered by name as text, not by number. So
   * lyChannelSummary10, 11 and 12 come right after 1 and before 2, and the constructor parameters,
   * assignments and lookups all repeat that same order.
   */
  @NonNull
  public final LinearLayout lyChannelSummary1;

  /**
   * Sits before lyChannelSummary2 only because of that text ordering. Code that relies on
   * declaration position to pick a row would get row 10 where it expects row 2.
   */
  @NonNull
  public final LinearLayout lyChannelSummary10;

  @NonNull
  public final LinearLayout lyChannelSummary11;

  @NonNull
  public final LinearLayout lyChannelSummary12;

  /**
   * Row 2 follows row 12 here. The numbers in the names, not their position in this class, are
   * what tie each layout to a row.
   */
  @NonNull
  public final LinearLayout lyChannelSummary2;

  @NonNull
  public final LinearLayout lyChannelSummary3;

  @NonNull
  public final LinearLayout lyChannelSummary4;

  @NonNull
  public final LinearLayout lyChannelSummary5;

  @NonNull
  public final LinearLayout lyChannelSummary6;

  @NonNull
  public final LinearLayout lyChannelSummary7;

  @NonNull
  public final LinearLayout lyChannelSummary8;

  /**
   * Last of the channel-summary layouts in declaration order, though not the highest number. Rows
   * 10 to 12 were already declared above.
   */
  @NonNull
  public final LinearLayout lyChannelSummary9;

  /**
   * Filled from ID ly_content_lte_constellation. Because bind searches only below the root, this
   * view is never the root itself, even though its name suggests the whole content.
   */
  @NonNull
  public final LinearLayout lyContentLteConstellation;

  /**
   * One of four single LinearLayout fields outside the numbered series, together with
   * lyContentLteConstellation, lyOstp and lyULChannelStateBox. Its ID keeps the same spelling as
   * the field.
   */
  @NonNull
  public final LinearLayout lyDLChannelStateBox;

  /**
   * Holds the same parent-layout role for the Ostp pair as the state boxes do for their channel
   * labels. The binding itself does not record which TextViews sit inside it.
   */
  @NonNull
  public final LinearLayout lyOstp;

  /**
   * Paired by name with lyDLChannelStateBox. The binding makes no link between this layout and the
   * tvULChannelState labels declared further down; any such grouping exists only in the layout
   * file.
   */
  @NonNull
  public final LinearLayout lyULChannelStateBox;

  /**
   * Eight cell-information value fields, ChannelBandwidth through SyncCorrelAccuracy, each filled
   * from a snake_case ID such as sub_info_cell_information_channel_bandwidth. The sub_info prefix
   * is part of the ID, not a nested binding.
   */
  @NonNull
  public final TextView subInfoCellInformationChannelBandwidth;

  @NonNull
  public final TextView subInfoCellInformationCpType;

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
   * A single carrier-frequency value, separate from the twelve-row columns below, though it shares
   * their sub_info_signal_quality_summary prefix.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryCarrierFreq;

  /**
   * Six columns of twelve TextViews follow: Channel, LhEvm, ModType, NumRb, Power and Result. Each
   * is numbered 01 to 12 with a two-digit suffix, so here text order and numeric order agree,
   * unlike the lyChannelSummary layouts.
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

  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue11;

  /**
   * Last channel value. Row 12 here lines up by number with lyChannelSummary12, but the binding
   * makes no link between the two beyond the names.
   */
  @NonNull
  public final TextView subInfoSignalQualitySummaryChannelValue12;

  /**
   * The LhEvm column, rows 01 to 12. Its IDs read sub_info_signal_quality_summary_lh_evm_value_NN,
   * and the field name merges lh_evm into LhEvm.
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

  @NonNull
  public final TextView subInfoSignalQualitySummaryLhEvmValue12;

  /**
   * The ModType column, rows 01 to 12, from IDs ending mod_type_value_NN. Like every column, it
   * has exactly twelve fields, so a layout with a thirteenth row would need new fields here.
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

  @NonNull
  public final TextView subInfoSignalQualitySummaryModTypeValue12;

  /**
   * The NumRb column, rows 01 to 12, from IDs ending num_rb_value_NN.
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

  @NonNull
  public final TextView subInfoSignalQualitySummaryNumRbValue12;

  /**
   * The Power column, rows 01 to 12. These are plain TextView fields, so whatever text the caller
   * sets is shown as given; nothing in the binding formats units.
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

  @NonNull
  public final TextView subInfoSignalQualitySummaryPowerValue12;

  /**
   * The Result column, rows 01 to 12 and the last of the six summary columns. After it come the
   * single title and label fields in name order.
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

  @NonNull
  public final TextView subInfoSignalQualitySummaryResultValue12;

  /**
   * Title paired by name with subInfoSignalQualitySummaryCarrierFreq. Like every title here, it is
   * required even if callers only ever read it.
   */
  @NonNull
  public final TextView tvCarrierFreqTitle;

  /**
   * Eight titles numbered to match lyCellInfo1 to 8. The binding keeps them as separate fields
   * with no link to those layouts, so pairing a title with its row is up to the caller.
   */
  @NonNull
  public final TextView tvCellInfoTitle1;

  @NonNull
  public final TextView tvCellInfoTitle2;

  @NonNull
  public final TextView tvCellInfoTitle3;

  @NonNull
  public final TextView tvCellInfoTitle4;

  @NonNull
  public final TextView tvCellInfoTitle5;

  @NonNull
  public final TextView tvCellInfoTitle6;

  @NonNull
  public final TextView tvCellInfoTitle7;

  @NonNull
  public final TextView tvCellInfoTitle8;

  /**
   * Section title for the cell-information values. It differs from tvCellInfoTitle1 to 8 by the
   * full word Information, a distinction easy to miss when picking a field.
   */
  @NonNull
  public final TextView tvCellInformationTitle;

  /**
   * Section title for the channel-summary rows and columns above.
   */
  @NonNull
  public final TextView tvChannelSummaryTitle;

  /**
   * Eight box labels from Pbch to Sss, listed in name order, each filled from an ID of the form
   * tv_content_lte_dl_const_x_box.
   */
  @NonNull
  public final TextView tvContentLteDlConstPbchBox;

  @NonNull
  public final TextView tvContentLteDlConstPcfichBox;

  @NonNull
  public final TextView tvContentLteDlConstPdcchBox;

  @NonNull
  public final TextView tvContentLteDlConstPdschBox;

  @NonNull
  public final TextView tvContentLteDlConstPhichBox;

  @NonNull
  public final TextView tvContentLteDlConstPssBox;

  @NonNull
  public final TextView tvContentLteDlConstRsBox;

  @NonNull
  public final TextView tvContentLteDlConstSssBox;

  /**
   * Filled from the nr5g-named ID tv_content_nr5g_dl_const_guide_line_box in this layout. Like
   * every field, it is required, so removing that ID makes bind throw.
   */
  @NonNull
  public final TextView tvContentNr5gDlConstGuideLineBox;

  /**
   * First of five frequency-error fields: a result, two data values split by Hz and Ppm suffix,
   * and two thresholds with the same suffixes.
   */
  @NonNull
  public final TextView tvFreqErrResult;

  /**
   * The Hz and Ppm variants are separate views. Setting one does not change the other; callers
   * must update both if both show the same quantity.
   */
  @NonNull
  public final TextView tvFreqErrResultDataHz;

  @NonNull
  public final TextView tvFreqErrResultDataPpm;

  @NonNull
  public final TextView tvFreqErrThresholdHz;

  @NonNull
  public final TextView tvFreqErrThresholdPpm;

  /**
   * Title of the Ostp pair. It is looked up right before tvOstpValue, so if both IDs are missing
   * only this one is reported.
   */
  @NonNull
  public final TextView tvOstpTitle;

  /**
   * Value partner of tvOstpTitle. The binding does not check that the two sit inside lyOstp.
   */
  @NonNull
  public final TextView tvOstpValue;

  /**
   * Four reference-signal groups, RS0 to RS3, each with a base TextView and the four metrics Evm,
   * RSRP, RSRQ and SINR. The IDs keep an underscore before the metric, as in
   * tvSignalQualityRS0_Evm, which the field name drops.
   */
  @NonNull
  public final TextView tvSignalQualityRS0;

  @NonNull
  public final TextView tvSignalQualityRS0Evm;

  @NonNull
  public final TextView tvSignalQualityRS0RSRP;

  @NonNull
  public final TextView tvSignalQualityRS0RSRQ;

  @NonNull
  public final TextView tvSignalQualityRS0SINR;

  /**
   * The RS1 group, same five-field shape as RS0. The base name sorts before its metrics, so
   * lookups reach tvSignalQualityRS1 first.
   */
  @NonNull
  public final TextView tvSignalQualityRS1;

  @NonNull
  public final TextView tvSignalQualityRS1Evm;

  @NonNull
  public final TextView tvSignalQualityRS1RSRP;

  @NonNull
  public final TextView tvSignalQualityRS1RSRQ;

  @NonNull
  public final TextView tvSignalQualityRS1SINR;

  /**
   * The RS2 group. Reporting order runs through all of RS0 and RS1 before any RS2 ID is checked.
   */
  @NonNull
  public final TextView tvSignalQualityRS2;

  @NonNull
  public final TextView tvSignalQualityRS2Evm;

  @NonNull
  public final TextView tvSignalQualityRS2RSRP;

  @NonNull
  public final TextView tvSignalQualityRS2RSRQ;

  @NonNull
  public final TextView tvSignalQualityRS2SINR;

  /**
   * The RS3 group, last of the four. Its SINR field is the last signal-quality field bound.
   */
  @NonNull
  public final TextView tvSignalQualityRS3;

  @NonNull
  public final TextView tvSignalQualityRS3Evm;

  @NonNull
  public final TextView tvSignalQualityRS3RSRP;

  @NonNull
  public final TextView tvSignalQualityRS3RSRQ;

  @NonNull
  public final TextView tvSignalQualityRS3SINR;

  /**
   * Single field for the sub-frame table label, filled from ID tvTableSubFrame.
   */
  @NonNull
  public final TextView tvTableSubFrame;

  /**
   * Three time-alignment fields: a result, its data and a threshold. Unlike the frequency-error
   * group, there is no split by unit.
   */
  @NonNull
  public final TextView tvTimeAlignmentResult;

  @NonNull
  public final TextView tvTimeAlignmentResultData;

  @NonNull
  public final TextView tvTimeAlignmentThreshold;

  /**
   * Five uplink channel labels. IDs tvULChannelStatePUCCH_DMRS and tvULChannelStatePUSCH_DMRS lose
   * their underscore in the field names, so each DMRS field sorts right after its base channel.
   */
  @NonNull
  public final TextView tvULChannelStatePRACH;

  @NonNull
  public final TextView tvULChannelStatePUCCH;

  /**
   * Filled from ID tvULChannelStatePUCCH_DMRS. Searching code for the field name will not match
   * the layout file.
   */
  @NonNull
  public final TextView tvULChannelStatePUCCHDMRS;

  @NonNull
  public final TextView tvULChannelStatePUSCH;

  @NonNull
  public final TextView tvULChannelStatePUSCHDMRS;

  /**
   * One positional parameter per field, in the order the fields are declared. Many share a type,
   * so two swapped arguments of the same type would still compile; keeping bind's call in this
   * exact order is the only thing that puts each view in its field.
   */
  private ContentLteDlConstellationBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer dlDemoduationConstellation, @NonNull LinearLayout lyCellInfo1,
      @NonNull LinearLayout lyCellInfo2, @NonNull LinearLayout lyCellInfo3,
      @NonNull LinearLayout lyCellInfo4, @NonNull LinearLayout lyCellInfo5,
      @NonNull LinearLayout lyCellInfo6, @NonNull LinearLayout lyCellInfo7,
      @NonNull LinearLayout lyCellInfo8, @NonNull LinearLayout lyChannelSummary1,
      @NonNull LinearLayout lyChannelSummary10, @NonNull LinearLayout lyChannelSummary11,
      @NonNull LinearLayout lyChannelSummary12, @NonNull LinearLayout lyChannelSummary2,
      @NonNull LinearLayout lyChannelSummary3, @NonNull LinearLayout lyChannelSummary4,
      @NonNull LinearLayout lyChannelSummary5, @NonNull LinearLayout lyChannelSummary6,
      @NonNull LinearLayout lyChannelSummary7, @NonNull LinearLayout lyChannelSummary8,
      @NonNull LinearLayout lyChannelSummary9, @NonNull LinearLayout lyContentLteConstellation,
      @NonNull LinearLayout lyDLChannelStateBox, @NonNull LinearLayout lyOstp,
      @NonNull LinearLayout lyULChannelStateBox,
      @NonNull TextView subInfoCellInformationChannelBandwidth,
      @NonNull TextView subInfoCellInformationCpType,
      @NonNull TextView subInfoCellInformationGroupId,
      @NonNull TextView subInfoCellInformationPhysicalCellId,
      @NonNull TextView subInfoCellInformationSectorId,
      @NonNull TextView subInfoCellInformationSsbReference,
      @NonNull TextView subInfoCellInformationSubcarrierSpacing,
      @NonNull TextView subInfoCellInformationSyncCorrelAccuracy,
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
      @NonNull TextView subInfoSignalQualitySummaryChannelValue12,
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
      @NonNull TextView subInfoSignalQualitySummaryLhEvmValue12,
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
      @NonNull TextView subInfoSignalQualitySummaryModTypeValue12,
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
      @NonNull TextView subInfoSignalQualitySummaryNumRbValue12,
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
      @NonNull TextView subInfoSignalQualitySummaryPowerValue12,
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
      @NonNull TextView subInfoSignalQualitySummaryResultValue12,
      @NonNull TextView tvCarrierFreqTitle, @NonNull TextView tvCellInfoTitle1,
      @NonNull TextView tvCellInfoTitle2, @NonNull TextView tvCellInfoTitle3,
      @NonNull TextView tvCellInfoTitle4, @NonNull TextView tvCellInfoTitle5,
      @NonNull TextView tvCellInfoTitle6, @NonNull TextView tvCellInfoTitle7,
      @NonNull TextView tvCellInfoTitle8, @NonNull TextView tvCellInformationTitle,
      @NonNull TextView tvChannelSummaryTitle, @NonNull TextView tvContentLteDlConstPbchBox,
      @NonNull TextView tvContentLteDlConstPcfichBox, @NonNull TextView tvContentLteDlConstPdcchBox,
      @NonNull TextView tvContentLteDlConstPdschBox, @NonNull TextView tvContentLteDlConstPhichBox,
      @NonNull TextView tvContentLteDlConstPssBox, @NonNull TextView tvContentLteDlConstRsBox,
      @NonNull TextView tvContentLteDlConstSssBox,
      @NonNull TextView tvContentNr5gDlConstGuideLineBox, @NonNull TextView tvFreqErrResult,
      @NonNull TextView tvFreqErrResultDataHz, @NonNull TextView tvFreqErrResultDataPpm,
      @NonNull TextView tvFreqErrThresholdHz, @NonNull TextView tvFreqErrThresholdPpm,
      @NonNull TextView tvOstpTitle, @NonNull TextView tvOstpValue,
      @NonNull TextView tvSignalQualityRS0, @NonNull TextView tvSignalQualityRS0Evm,
      @NonNull TextView tvSignalQualityRS0RSRP, @NonNull TextView tvSignalQualityRS0RSRQ,
      @NonNull TextView tvSignalQualityRS0SINR, @NonNull TextView tvSignalQualityRS1,
      @NonNull TextView tvSignalQualityRS1Evm, @NonNull TextView tvSignalQualityRS1RSRP,
      @NonNull TextView tvSignalQualityRS1RSRQ, @NonNull TextView tvSignalQualityRS1SINR,
      @NonNull TextView tvSignalQualityRS2, @NonNull TextView tvSignalQualityRS2Evm,
      @NonNull TextView tvSignalQualityRS2RSRP, @NonNull TextView tvSignalQualityRS2RSRQ,
      @NonNull TextView tvSignalQualityRS2SINR, @NonNull TextView tvSignalQualityRS3,
      @NonNull TextView tvSignalQualityRS3Evm, @NonNull TextView tvSignalQualityRS3RSRP,
      @NonNull TextView tvSignalQualityRS3RSRQ, @NonNull TextView tvSignalQualityRS3SINR,
      @NonNull TextView tvTableSubFrame, @NonNull TextView tvTimeAlignmentResult,
      @NonNull TextView tvTimeAlignmentResultData, @NonNull TextView tvTimeAlignmentThreshold,
      @NonNull TextView tvULChannelStatePRACH, @NonNull TextView tvULChannelStatePUCCH,
      @NonNull TextView tvULChannelStatePUCCHDMRS, @NonNull TextView tvULChannelStatePUSCH,
      @NonNull TextView tvULChannelStatePUSCHDMRS) {
    // Plain reference copies with no checks. The @NonNull marks are not enforced at run time, so
    // the non-null rule on the fields rests entirely on bind having rejected every null before
    // calling here.
    this.rootView = rootView;
    this.dlDemoduationConstellation = dlDemoduationConstellation;
    this.lyCellInfo1 = lyCellInfo1;
    this.lyCellInfo2 = lyCellInfo2;
    this.lyCellInfo3 = lyCellInfo3;
    this.lyCellInfo4 = lyCellInfo4;
    this.lyCellInfo5 = lyCellInfo5;
    this.lyCellInfo6 = lyCellInfo6;
    this.lyCellInfo7 = lyCellInfo7;
    this.lyCellInfo8 = lyCellInfo8;
    // Assignments repeat the text order of the parameters, so rows 10 to 12 are stored before row
    // 2. Each line is independent, so the order has no effect on the result.
    this.lyChannelSummary1 = lyChannelSummary1;
    this.lyChannelSummary10 = lyChannelSummary10;
    this.lyChannelSummary11 = lyChannelSummary11;
    this.lyChannelSummary12 = lyChannelSummary12;
    this.lyChannelSummary2 = lyChannelSummary2;
    this.lyChannelSummary3 = lyChannelSummary3;
    this.lyChannelSummary4 = lyChannelSummary4;
    this.lyChannelSummary5 = lyChannelSummary5;
    this.lyChannelSummary6 = lyChannelSummary6;
    this.lyChannelSummary7 = lyChannelSummary7;
    this.lyChannelSummary8 = lyChannelSummary8;
    this.lyChannelSummary9 = lyChannelSummary9;
    this.lyContentLteConstellation = lyContentLteConstellation;
    this.lyDLChannelStateBox = lyDLChannelStateBox;
    this.lyOstp = lyOstp;
    this.lyULChannelStateBox = lyULChannelStateBox;
    // From here every field is a TextView. A wrong pairing between a parameter and a field of the
    // same type would go unnoticed by the compiler.
    this.subInfoCellInformationChannelBandwidth = subInfoCellInformationChannelBandwidth;
    this.subInfoCellInformationCpType = subInfoCellInformationCpType;
    this.subInfoCellInformationGroupId = subInfoCellInformationGroupId;
    this.subInfoCellInformationPhysicalCellId = subInfoCellInformationPhysicalCellId;
    this.subInfoCellInformationSectorId = subInfoCellInformationSectorId;
    this.subInfoCellInformationSsbReference = subInfoCellInformationSsbReference;
    this.subInfoCellInformationSubcarrierSpacing = subInfoCellInformationSubcarrierSpacing;
    this.subInfoCellInformationSyncCorrelAccuracy = subInfoCellInformationSyncCorrelAccuracy;
    this.subInfoSignalQualitySummaryCarrierFreq = subInfoSignalQualitySummaryCarrierFreq;
    // Assigns the twelve rows of each column in 01 to 12 order, one column after another, matching
    // the parameter list.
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
    this.subInfoSignalQualitySummaryChannelValue12 = subInfoSignalQualitySummaryChannelValue12;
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
    this.subInfoSignalQualitySummaryLhEvmValue12 = subInfoSignalQualitySummaryLhEvmValue12;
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
    this.subInfoSignalQualitySummaryModTypeValue12 = subInfoSignalQualitySummaryModTypeValue12;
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
    this.subInfoSignalQualitySummaryNumRbValue12 = subInfoSignalQualitySummaryNumRbValue12;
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
    this.subInfoSignalQualitySummaryPowerValue12 = subInfoSignalQualitySummaryPowerValue12;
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
    this.subInfoSignalQualitySummaryResultValue12 = subInfoSignalQualitySummaryResultValue12;
    // Title and label assignments follow in name order, ending with the DMRS uplink fields.
    this.tvCarrierFreqTitle = tvCarrierFreqTitle;
    this.tvCellInfoTitle1 = tvCellInfoTitle1;
    this.tvCellInfoTitle2 = tvCellInfoTitle2;
    this.tvCellInfoTitle3 = tvCellInfoTitle3;
    this.tvCellInfoTitle4 = tvCellInfoTitle4;
    this.tvCellInfoTitle5 = tvCellInfoTitle5;
    this.tvCellInfoTitle6 = tvCellInfoTitle6;
    this.tvCellInfoTitle7 = tvCellInfoTitle7;
    this.tvCellInfoTitle8 = tvCellInfoTitle8;
    this.tvCellInformationTitle = tvCellInformationTitle;
    this.tvChannelSummaryTitle = tvChannelSummaryTitle;
    this.tvContentLteDlConstPbchBox = tvContentLteDlConstPbchBox;
    this.tvContentLteDlConstPcfichBox = tvContentLteDlConstPcfichBox;
    this.tvContentLteDlConstPdcchBox = tvContentLteDlConstPdcchBox;
    this.tvContentLteDlConstPdschBox = tvContentLteDlConstPdschBox;
    this.tvContentLteDlConstPhichBox = tvContentLteDlConstPhichBox;
    this.tvContentLteDlConstPssBox = tvContentLteDlConstPssBox;
    this.tvContentLteDlConstRsBox = tvContentLteDlConstRsBox;
    this.tvContentLteDlConstSssBox = tvContentLteDlConstSssBox;
    this.tvContentNr5gDlConstGuideLineBox = tvContentNr5gDlConstGuideLineBox;
    this.tvFreqErrResult = tvFreqErrResult;
    this.tvFreqErrResultDataHz = tvFreqErrResultDataHz;
    this.tvFreqErrResultDataPpm = tvFreqErrResultDataPpm;
    this.tvFreqErrThresholdHz = tvFreqErrThresholdHz;
    this.tvFreqErrThresholdPpm = tvFreqErrThresholdPpm;
    this.tvOstpTitle = tvOstpTitle;
    this.tvOstpValue = tvOstpValue;
    this.tvSignalQualityRS0 = tvSignalQualityRS0;
    this.tvSignalQualityRS0Evm = tvSignalQualityRS0Evm;
    this.tvSignalQualityRS0RSRP = tvSignalQualityRS0RSRP;
    this.tvSignalQualityRS0RSRQ = tvSignalQualityRS0RSRQ;
    this.tvSignalQualityRS0SINR = tvSignalQualityRS0SINR;
    this.tvSignalQualityRS1 = tvSignalQualityRS1;
    this.tvSignalQualityRS1Evm = tvSignalQualityRS1Evm;
    this.tvSignalQualityRS1RSRP = tvSignalQualityRS1RSRP;
    this.tvSignalQualityRS1RSRQ = tvSignalQualityRS1RSRQ;
    this.tvSignalQualityRS1SINR = tvSignalQualityRS1SINR;
    this.tvSignalQualityRS2 = tvSignalQualityRS2;
    this.tvSignalQualityRS2Evm = tvSignalQualityRS2Evm;
    this.tvSignalQualityRS2RSRP = tvSignalQualityRS2RSRP;
    this.tvSignalQualityRS2RSRQ = tvSignalQualityRS2RSRQ;
    this.tvSignalQualityRS2SINR = tvSignalQualityRS2SINR;
    this.tvSignalQualityRS3 = tvSignalQualityRS3;
    this.tvSignalQualityRS3Evm = tvSignalQualityRS3Evm;
    this.tvSignalQualityRS3RSRP = tvSignalQualityRS3RSRP;
    this.tvSignalQualityRS3RSRQ = tvSignalQualityRS3RSRQ;
    this.tvSignalQualityRS3SINR = tvSignalQualityRS3SINR;
    this.tvTableSubFrame = tvTableSubFrame;
    this.tvTimeAlignmentResult = tvTimeAlignmentResult;
    this.tvTimeAlignmentResultData = tvTimeAlignmentResultData;
    this.tvTimeAlignmentThreshold = tvTimeAlignmentThreshold;
    this.tvULChannelStatePRACH = tvULChannelStatePRACH;
    this.tvULChannelStatePUCCH = tvULChannelStatePUCCH;
    this.tvULChannelStatePUCCHDMRS = tvULChannelStatePUCCHDMRS;
    this.tvULChannelStatePUSCH = tvULChannelStatePUSCH;
    this.tvULChannelStatePUSCHDMRS = tvULChannelStatePUSCHDMRS;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which Java permits in an override.
   * Callers holding this class can use LinearLayout methods without a cast, and callers holding
   * only ViewBinding still get a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not build
   * LayoutParams from the root element's layout attributes, so those attributes have no effect
   * until the root is added to a container with params of its own.
   */
  @NonNull
  public static ContentLteDlConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachment off and, when asked, attaches in a separate addView step. The
   * parent, if given, still supplies LayoutParams from the root element's attributes in both
   * cases. Because bind always receives the inflated root rather than the parent, it works the
   * same whether or not the root was attached.
   */
  @NonNull
  public static ContentLteDlConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false is what makes inflate return the new root itself. With true, LayoutInflater
    // returns the parent instead, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.content_lte_dl_constellation, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as an existing one. A layout lacking
    // any required ID therefore throws here, at creation, rather than at first use of the field.
    return bind(root);
  }

  /**
   * Takes any View, but rootView must be the top element of this layout. A container that merely
   * holds it could still yield every ID, yet then getRoot would return that container, or the
   * final cast fails if it is not a LinearLayout.
   */
  @NonNull
  public static ContentLteDlConstellationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the exception.
    int id;
    // A labeled block, not a loop. break missingId jumps past the return to the exception code
    // below, and success returns from inside, so the code after the block runs only on failure.
    // The label shares its name with a later local String; Java keeps labels and variables apart,
    // so they do not clash.
    missingId: {
      // The first assignment also makes id definitely assigned on every way out of the block. Java
      // requires that before id is read after it.
      id = R.id.dl_demoduation_constellation;
      // findChildViewById is generic in its return type, so the declared type here sets the cast.
      // A view with this ID that is not a GraphContainer throws ClassCastException at this line
      // instead of reaching the missing-view path. The search covers the children of rootView and
      // their subtrees, never rootView itself, and yields null when rootView is not a ViewGroup.
      GraphContainer dlDemoduationConstellation = ViewBindings.findChildViewById(rootView, id);
      // A null ends all further lookups at once. The remaining IDs are never checked, so only the
      // first missing ID in lookup order is ever reported.
      if (dlDemoduationConstellation == null) {
        break missingId;
      }

      // The lookup sequence mirrors field order. For example, if both lyCellInfo3 and
      // lyChannelSummary2 are absent, id still holds R.id.lyCellInfo3 at the break, and only that
      // name reaches the message.
      id = R.id.lyCellInfo1;
      LinearLayout lyCellInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (lyCellInfo1 == null) {
        break missingId;
      }

      id = R.id.lyCellInfo2;
      LinearLayout lyCellInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (lyCellInfo2 == null) {
        break missingId;
      }

      id = R.id.lyCellInfo3;
      LinearLayout lyCellInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (lyCellInfo3 == null) {
        break missingId;
      }

      id = R.id.lyCellInfo4;
      LinearLayout lyCellInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (lyCellInfo4 == null) {
        break missingId;
      }

      id = R.id.lyCellInfo5;
      LinearLayout lyCellInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (lyCellInfo5 == null) {
        break missingId;
      }

      id = R.id.lyCellInfo6;
      LinearLayout lyCellInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (lyCellInfo6 == null) {
        break missingId;
      }

      id = R.id.lyCellInfo7;
      LinearLayout lyCellInfo7 = ViewBindings.findChildViewById(rootView, id);
      if (lyCellInfo7 == null) {
        break missingId;
      }

      // Last cell-info layout. Passing this check means all eight lyCellInfo IDs were found.
      id = R.id.lyCellInfo8;
      LinearLayout lyCellInfo8 = ViewBindings.findChildViewById(rootView, id);
      if (lyCellInfo8 == null) {
        break missingId;
      }

      // Channel-summary rows are checked as 1, 10, 11, 12, then 2 to 9. With rows 5 and 10 both
      // missing, the message names lyChannelSummary10.
      id = R.id.lyChannelSummary1;
      LinearLayout lyChannelSummary1 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary1 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary10;
      LinearLayout lyChannelSummary10 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary10 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary11;
      LinearLayout lyChannelSummary11 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary11 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary12;
      LinearLayout lyChannelSummary12 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary12 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary2;
      LinearLayout lyChannelSummary2 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary2 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary3;
      LinearLayout lyChannelSummary3 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary3 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary4;
      LinearLayout lyChannelSummary4 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary4 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary5;
      LinearLayout lyChannelSummary5 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary5 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary6;
      LinearLayout lyChannelSummary6 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary6 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary7;
      LinearLayout lyChannelSummary7 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary7 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary8;
      LinearLayout lyChannelSummary8 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary8 == null) {
        break missingId;
      }

      id = R.id.lyChannelSummary9;
      LinearLayout lyChannelSummary9 = ViewBindings.findChildViewById(rootView, id);
      if (lyChannelSummary9 == null) {
        break missingId;
      }

      // The snake_case ID differs from the variable's camel-case name. The R.id name is what must
      // exist in the layout.
      id = R.id.ly_content_lte_constellation;
      LinearLayout lyContentLteConstellation = ViewBindings.findChildViewById(rootView, id);
      if (lyContentLteConstellation == null) {
        break missingId;
      }

      // The three single layouts after it are checked in name order: DL state box, Ostp, then UL
      // state box.
      id = R.id.lyDLChannelStateBox;
      LinearLayout lyDLChannelStateBox = ViewBindings.findChildViewById(rootView, id);
      if (lyDLChannelStateBox == null) {
        break missingId;
      }

      id = R.id.lyOstp;
      LinearLayout lyOstp = ViewBindings.findChildViewById(rootView, id);
      if (lyOstp == null) {
        break missingId;
      }

      id = R.id.lyULChannelStateBox;
      LinearLayout lyULChannelStateBox = ViewBindings.findChildViewById(rootView, id);
      if (lyULChannelStateBox == null) {
        break missingId;
      }

      // Targets switch from LinearLayout to TextView. Any TextView subclass found under a matching
      // ID also passes, while an unrelated view type with that ID fails with ClassCastException
      // rather than the missing-view message.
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

      // The lone carrier-frequency value is checked before the twelve-row columns, because
      // carrier_freq sorts before channel_value.
      id = R.id.sub_info_signal_quality_summary_carrier_freq;
      TextView subInfoSignalQualitySummaryCarrierFreq = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryCarrierFreq == null) {
        break missingId;
      }

      // Each column is looked up 01 to 12, and a full column is checked before the next begins. If
      // rows 03 of the Channel column and 01 of the LhEvm column are both missing, the report
      // names channel_value_03.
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

      id = R.id.sub_info_signal_quality_summary_channel_value_12;
      TextView subInfoSignalQualitySummaryChannelValue12 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryChannelValue12 == null) {
        break missingId;
      }

      // The LhEvm column is checked only after all twelve channel values were found.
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

      id = R.id.sub_info_signal_quality_summary_lh_evm_value_12;
      TextView subInfoSignalQualitySummaryLhEvmValue12 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryLhEvmValue12 == null) {
        break missingId;
      }

      // The ModType column, same twelve-step pattern; a missing mod_type_value_NN stops the search
      // before any num_rb ID is checked.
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

      id = R.id.sub_info_signal_quality_summary_mod_type_value_12;
      TextView subInfoSignalQualitySummaryModTypeValue12 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryModTypeValue12 == null) {
        break missingId;
      }

      // The NumRb column, rows 01 to 12.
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

      id = R.id.sub_info_signal_quality_summary_num_rb_value_12;
      TextView subInfoSignalQualitySummaryNumRbValue12 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryNumRbValue12 == null) {
        break missingId;
      }

      // The Power column, rows 01 to 12.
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

      id = R.id.sub_info_signal_quality_summary_power_value_12;
      TextView subInfoSignalQualitySummaryPowerValue12 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryPowerValue12 == null) {
        break missingId;
      }

      // The Result column closes the summary table. Once result_value_12 is found, all six columns
      // are complete.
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

      id = R.id.sub_info_signal_quality_summary_result_value_12;
      TextView subInfoSignalQualitySummaryResultValue12 = ViewBindings.findChildViewById(rootView, id);
      if (subInfoSignalQualitySummaryResultValue12 == null) {
        break missingId;
      }

      // Titles and labels follow in name order. Case matters in that order, so tvCarrierFreqTitle
      // and tvCellInfoTitle come before tv_content_lte_dl_const IDs only as the field list shows.
      id = R.id.tvCarrierFreqTitle;
      TextView tvCarrierFreqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrierFreqTitle == null) {
        break missingId;
      }

      // Cell-info titles 1 to 8 are single-digit, so text and numeric order agree, unlike the
      // channel-summary layouts.
      id = R.id.tvCellInfoTitle1;
      TextView tvCellInfoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCellInfoTitle1 == null) {
        break missingId;
      }

      id = R.id.tvCellInfoTitle2;
      TextView tvCellInfoTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCellInfoTitle2 == null) {
        break missingId;
      }

      id = R.id.tvCellInfoTitle3;
      TextView tvCellInfoTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCellInfoTitle3 == null) {
        break missingId;
      }

      id = R.id.tvCellInfoTitle4;
      TextView tvCellInfoTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCellInfoTitle4 == null) {
        break missingId;
      }

      id = R.id.tvCellInfoTitle5;
      TextView tvCellInfoTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCellInfoTitle5 == null) {
        break missingId;
      }

      id = R.id.tvCellInfoTitle6;
      TextView tvCellInfoTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCellInfoTitle6 == null) {
        break missingId;
      }

      id = R.id.tvCellInfoTitle7;
      TextView tvCellInfoTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvCellInfoTitle7 == null) {
        break missingId;
      }

      id = R.id.tvCellInfoTitle8;
      TextView tvCellInfoTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (tvCellInfoTitle8 == null) {
        break missingId;
      }

      id = R.id.tvCellInformationTitle;
      TextView tvCellInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCellInformationTitle == null) {
        break missingId;
      }

      id = R.id.tvChannelSummaryTitle;
      TextView tvChannelSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelSummaryTitle == null) {
        break missingId;
      }

      // The eight LTE box labels are checked in name order from pbch to sss. A layout missing the
      // pdcch box reports that ID even if pss and sss are missing too.
      id = R.id.tv_content_lte_dl_const_pbch_box;
      TextView tvContentLteDlConstPbchBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlConstPbchBox == null) {
        break missingId;
      }

      id = R.id.tv_content_lte_dl_const_pcfich_box;
      TextView tvContentLteDlConstPcfichBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlConstPcfichBox == null) {
        break missingId;
      }

      id = R.id.tv_content_lte_dl_const_pdcch_box;
      TextView tvContentLteDlConstPdcchBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlConstPdcchBox == null) {
        break missingId;
      }

      id = R.id.tv_content_lte_dl_const_pdsch_box;
      TextView tvContentLteDlConstPdschBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlConstPdschBox == null) {
        break missingId;
      }

      id = R.id.tv_content_lte_dl_const_phich_box;
      TextView tvContentLteDlConstPhichBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlConstPhichBox == null) {
        break missingId;
      }

      id = R.id.tv_content_lte_dl_const_pss_box;
      TextView tvContentLteDlConstPssBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlConstPssBox == null) {
        break missingId;
      }

      id = R.id.tv_content_lte_dl_const_rs_box;
      TextView tvContentLteDlConstRsBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlConstRsBox == null) {
        break missingId;
      }

      id = R.id.tv_content_lte_dl_const_sss_box;
      TextView tvContentLteDlConstSssBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLteDlConstSssBox == null) {
        break missingId;
      }

      // Checked last among the box labels because nr5g sorts after lte in the shared tv_content
      // prefix.
      id = R.id.tv_content_nr5g_dl_const_guide_line_box;
      TextView tvContentNr5gDlConstGuideLineBox = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNr5gDlConstGuideLineBox == null) {
        break missingId;
      }

      // Frequency-error lookups run result, data Hz, data Ppm, threshold Hz, threshold Ppm. The Hz
      // form of each pair is always checked before Ppm.
      id = R.id.tvFreqErrResult;
      TextView tvFreqErrResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrResult == null) {
        break missingId;
      }

      id = R.id.tvFreqErrResultDataHz;
      TextView tvFreqErrResultDataHz = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrResultDataHz == null) {
        break missingId;
      }

      id = R.id.tvFreqErrResultDataPpm;
      TextView tvFreqErrResultDataPpm = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrResultDataPpm == null) {
        break missingId;
      }

      id = R.id.tvFreqErrThresholdHz;
      TextView tvFreqErrThresholdHz = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrThresholdHz == null) {
        break missingId;
      }

      id = R.id.tvFreqErrThresholdPpm;
      TextView tvFreqErrThresholdPpm = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrThresholdPpm == null) {
        break missingId;
      }

      id = R.id.tvOstpTitle;
      TextView tvOstpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOstpTitle == null) {
        break missingId;
      }

      id = R.id.tvOstpValue;
      TextView tvOstpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOstpValue == null) {
        break missingId;
      }

      // IDs in this group keep an underscore before the metric, for example
      // tvSignalQualityRS0_Evm, though the variable drops it. Each RS group is fully checked
      // before the next.
      id = R.id.tvSignalQualityRS0;
      TextView tvSignalQualityRS0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS0 == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS0_Evm;
      TextView tvSignalQualityRS0Evm = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS0Evm == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS0_RSRP;
      TextView tvSignalQualityRS0RSRP = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS0RSRP == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS0_RSRQ;
      TextView tvSignalQualityRS0RSRQ = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS0RSRQ == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS0_SINR;
      TextView tvSignalQualityRS0SINR = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS0SINR == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS1;
      TextView tvSignalQualityRS1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS1 == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS1_Evm;
      TextView tvSignalQualityRS1Evm = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS1Evm == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS1_RSRP;
      TextView tvSignalQualityRS1RSRP = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS1RSRP == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS1_RSRQ;
      TextView tvSignalQualityRS1RSRQ = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS1RSRQ == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS1_SINR;
      TextView tvSignalQualityRS1SINR = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS1SINR == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS2;
      TextView tvSignalQualityRS2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS2 == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS2_Evm;
      TextView tvSignalQualityRS2Evm = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS2Evm == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS2_RSRP;
      TextView tvSignalQualityRS2RSRP = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS2RSRP == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS2_RSRQ;
      TextView tvSignalQualityRS2RSRQ = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS2RSRQ == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS2_SINR;
      TextView tvSignalQualityRS2SINR = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS2SINR == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS3;
      TextView tvSignalQualityRS3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS3 == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS3_Evm;
      TextView tvSignalQualityRS3Evm = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS3Evm == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS3_RSRP;
      TextView tvSignalQualityRS3RSRP = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS3RSRP == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS3_RSRQ;
      TextView tvSignalQualityRS3RSRQ = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS3RSRQ == null) {
        break missingId;
      }

      id = R.id.tvSignalQualityRS3_SINR;
      TextView tvSignalQualityRS3SINR = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalQualityRS3SINR == null) {
        break missingId;
      }

      // Single lookup between the signal-quality and time-alignment groups.
      id = R.id.tvTableSubFrame;
      TextView tvTableSubFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvTableSubFrame == null) {
        break missingId;
      }

      // Time-alignment lookups: result, result data, then threshold.
      id = R.id.tvTimeAlignmentResult;
      TextView tvTimeAlignmentResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAlignmentResult == null) {
        break missingId;
      }

      id = R.id.tvTimeAlignmentResultData;
      TextView tvTimeAlignmentResultData = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAlignmentResultData == null) {
        break missingId;
      }

      id = R.id.tvTimeAlignmentThreshold;
      TextView tvTimeAlignmentThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAlignmentThreshold == null) {
        break missingId;
      }

      // Uplink labels, checked PRACH, PUCCH, PUCCH_DMRS, PUSCH, PUSCH_DMRS.
      id = R.id.tvULChannelStatePRACH;
      TextView tvULChannelStatePRACH = ViewBindings.findChildViewById(rootView, id);
      if (tvULChannelStatePRACH == null) {
        break missingId;
      }

      id = R.id.tvULChannelStatePUCCH;
      TextView tvULChannelStatePUCCH = ViewBindings.findChildViewById(rootView, id);
      if (tvULChannelStatePUCCH == null) {
        break missingId;
      }

      id = R.id.tvULChannelStatePUCCH_DMRS;
      TextView tvULChannelStatePUCCHDMRS = ViewBindings.findChildViewById(rootView, id);
      if (tvULChannelStatePUCCHDMRS == null) {
        break missingId;
      }

      id = R.id.tvULChannelStatePUSCH;
      TextView tvULChannelStatePUSCH = ViewBindings.findChildViewById(rootView, id);
      if (tvULChannelStatePUSCH == null) {
        break missingId;
      }

      // Final lookup. Passing its check means every ID was found and every local below is
      // non-null.
      id = R.id.tvULChannelStatePUSCH_DMRS;
      TextView tvULChannelStatePUSCHDMRS = ViewBindings.findChildViewById(rootView, id);
      if (tvULChannelStatePUSCHDMRS == null) {
        break missingId;
      }

      // The arguments must keep exactly the constructor's parameter order, since swapped arguments
      // of the same type still compile. The (LinearLayout) cast throws ClassCastException if the
      // top element has another type, even when every ID was found.
      return new ContentLteDlConstellationBinding((LinearLayout) rootView,
          dlDemoduationConstellation, lyCellInfo1, lyCellInfo2, lyCellInfo3, lyCellInfo4,
          lyCellInfo5, lyCellInfo6, lyCellInfo7, lyCellInfo8, lyChannelSummary1, lyChannelSummary10,
          lyChannelSummary11, lyChannelSummary12, lyChannelSummary2, lyChannelSummary3,
          lyChannelSummary4, lyChannelSummary5, lyChannelSummary6, lyChannelSummary7,
          lyChannelSummary8, lyChannelSummary9, lyContentLteConstellation, lyDLChannelStateBox,
          lyOstp, lyULChannelStateBox, subInfoCellInformationChannelBandwidth,
          subInfoCellInformationCpType, subInfoCellInformationGroupId,
          subInfoCellInformationPhysicalCellId, subInfoCellInformationSectorId,
          subInfoCellInformationSsbReference, subInfoCellInformationSubcarrierSpacing,
          subInfoCellInformationSyncCorrelAccuracy, subInfoSignalQualitySummaryCarrierFreq,
          subInfoSignalQualitySummaryChannelValue01, subInfoSignalQualitySummaryChannelValue02,
          subInfoSignalQualitySummaryChannelValue03, subInfoSignalQualitySummaryChannelValue04,
          subInfoSignalQualitySummaryChannelValue05, subInfoSignalQualitySummaryChannelValue06,
          subInfoSignalQualitySummaryChannelValue07, subInfoSignalQualitySummaryChannelValue08,
          subInfoSignalQualitySummaryChannelValue09, subInfoSignalQualitySummaryChannelValue10,
          subInfoSignalQualitySummaryChannelValue11, subInfoSignalQualitySummaryChannelValue12,
          subInfoSignalQualitySummaryLhEvmValue01, subInfoSignalQualitySummaryLhEvmValue02,
          subInfoSignalQualitySummaryLhEvmValue03, subInfoSignalQualitySummaryLhEvmValue04,
          subInfoSignalQualitySummaryLhEvmValue05, subInfoSignalQualitySummaryLhEvmValue06,
          subInfoSignalQualitySummaryLhEvmValue07, subInfoSignalQualitySummaryLhEvmValue08,
          subInfoSignalQualitySummaryLhEvmValue09, subInfoSignalQualitySummaryLhEvmValue10,
          subInfoSignalQualitySummaryLhEvmValue11, subInfoSignalQualitySummaryLhEvmValue12,
          subInfoSignalQualitySummaryModTypeValue01, subInfoSignalQualitySummaryModTypeValue02,
          subInfoSignalQualitySummaryModTypeValue03, subInfoSignalQualitySummaryModTypeValue04,
          subInfoSignalQualitySummaryModTypeValue05, subInfoSignalQualitySummaryModTypeValue06,
          subInfoSignalQualitySummaryModTypeValue07, subInfoSignalQualitySummaryModTypeValue08,
          subInfoSignalQualitySummaryModTypeValue09, subInfoSignalQualitySummaryModTypeValue10,
          subInfoSignalQualitySummaryModTypeValue11, subInfoSignalQualitySummaryModTypeValue12,
          subInfoSignalQualitySummaryNumRbValue01, subInfoSignalQualitySummaryNumRbValue02,
          subInfoSignalQualitySummaryNumRbValue03, subInfoSignalQualitySummaryNumRbValue04,
          subInfoSignalQualitySummaryNumRbValue05, subInfoSignalQualitySummaryNumRbValue06,
          subInfoSignalQualitySummaryNumRbValue07, subInfoSignalQualitySummaryNumRbValue08,
          subInfoSignalQualitySummaryNumRbValue09, subInfoSignalQualitySummaryNumRbValue10,
          subInfoSignalQualitySummaryNumRbValue11, subInfoSignalQualitySummaryNumRbValue12,
          subInfoSignalQualitySummaryPowerValue01, subInfoSignalQualitySummaryPowerValue02,
          subInfoSignalQualitySummaryPowerValue03, subInfoSignalQualitySummaryPowerValue04,
          subInfoSignalQualitySummaryPowerValue05, subInfoSignalQualitySummaryPowerValue06,
          subInfoSignalQualitySummaryPowerValue07, subInfoSignalQualitySummaryPowerValue08,
          subInfoSignalQualitySummaryPowerValue09, subInfoSignalQualitySummaryPowerValue10,
          subInfoSignalQualitySummaryPowerValue11, subInfoSignalQualitySummaryPowerValue12,
          subInfoSignalQualitySummaryResultValue01, subInfoSignalQualitySummaryResultValue02,
          subInfoSignalQualitySummaryResultValue03, subInfoSignalQualitySummaryResultValue04,
          subInfoSignalQualitySummaryResultValue05, subInfoSignalQualitySummaryResultValue06,
          subInfoSignalQualitySummaryResultValue07, subInfoSignalQualitySummaryResultValue08,
          subInfoSignalQualitySummaryResultValue09, subInfoSignalQualitySummaryResultValue10,
          subInfoSignalQualitySummaryResultValue11, subInfoSignalQualitySummaryResultValue12,
          tvCarrierFreqTitle, tvCellInfoTitle1, tvCellInfoTitle2, tvCellInfoTitle3,
          tvCellInfoTitle4, tvCellInfoTitle5, tvCellInfoTitle6, tvCellInfoTitle7,
          tvCellInfoTitle8, tvCellInformationTitle, tvChannelSummaryTitle,
          tvContentLteDlConstPbchBox, tvContentLteDlConstPcfichBox, tvContentLteDlConstPdcchBox,
          tvContentLteDlConstPdschBox, tvContentLteDlConstPhichBox, tvContentLteDlConstPssBox,
          tvContentLteDlConstRsBox, tvContentLteDlConstSssBox, tvContentNr5gDlConstGuideLineBox,
          tvFreqErrResult, tvFreqErrResultDataHz, tvFreqErrResultDataPpm, tvFreqErrThresholdHz,
          tvFreqErrThresholdPpm, tvOstpTitle, tvOstpValue, tvSignalQualityRS0,
          tvSignalQualityRS0Evm, tvSignalQualityRS0RSRP, tvSignalQualityRS0RSRQ,
          tvSignalQualityRS0SINR, tvSignalQualityRS1, tvSignalQualityRS1Evm,
          tvSignalQualityRS1RSRP, tvSignalQualityRS1RSRQ, tvSignalQualityRS1SINR,
          tvSignalQualityRS2, tvSignalQualityRS2Evm, tvSignalQualityRS2RSRP,
          tvSignalQualityRS2RSRQ, tvSignalQualityRS2SINR, tvSignalQualityRS3,
          tvSignalQualityRS3Evm, tvSignalQualityRS3RSRP, tvSignalQualityRS3RSRQ,
          tvSignalQualityRS3SINR, tvTableSubFrame, tvTimeAlignmentResult,
          tvTimeAlignmentResultData, tvTimeAlignmentThreshold, tvULChannelStatePRACH,
          tvULChannelStatePUCCH, tvULChannelStatePUCCHDMRS, tvULChannelStatePUSCH,
          tvULChannelStatePUSCHDMRS);
    }
    // Reached only through a break, with id holding the first ID not found. getResourceName
    // returns the full package:type/entry form, so the message ends in text such as id/lyOstp
    // after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly built binding.
    // Code that must tolerate a missing view has to catch this exception or check the tree before
    // calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
