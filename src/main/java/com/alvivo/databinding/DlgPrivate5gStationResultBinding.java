/*
 * Holds one typed reference for each view of the dlg_private5g_station_result layout that dialog
 * code reads, so values can be written into result cells without looking views up by id. The
 * static inflate overloads build that layout through ViewDataBinding.inflateInternal. The bind
 * overloads instead attach to a view already inflated from it. Both paths end in the protected
 * constructor, which receives every view in one positional call and keeps each in a final field.
 * The views fall into per-section groups of LinearLayout containers, TextView cells for limits,
 * measured values, results, units and names, and two ImageViews; no method here writes text,
 * images or visibility into any of them.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_private5g_station_result. Its fields are the views the dialog code reads; they
 * are set once and are never null.
 */
public abstract class DlgPrivate5gStationResultBinding extends ViewDataBinding {
  /**
   * ivTrafficDl and ivTrafficUl are the only two ImageViews among the 217 bound views. The other
   * 215 are 45 LinearLayouts and 170 TextViews, each held in a field of its exact widget type, so
   * callers need no casts.
   */
  @NonNull
  public final ImageView ivTrafficDl;

  @NonNull
  public final ImageView ivTrafficUl;

  /**
   * Section container for ACLR. Row containers exist only for indices 2 to 5 (Meas2 to Meas5 and
   * Offset2 to Offset5), while the ACLR TextViews run from 1 to 5. Through these fields, index 1
   * can therefore be shown or hidden only together with the whole section. Hiding indices 4 and 5,
   * by contrast, means touching lyResultACLRMeas4, lyResultACLRMeas5, lyResultACLROffset4 and
   * lyResultACLROffset5.
   */
  @NonNull
  public final LinearLayout lyResultACLR;

  /**
   * Each ACLR index from 2 to 5 has two separate containers, a Meas one and an Offset one. Code
   * that shows or hides an index as a unit has to update both fields for that index.
   */
  @NonNull
  public final LinearLayout lyResultACLRMeas2;

  @NonNull
  public final LinearLayout lyResultACLRMeas3;

  @NonNull
  public final LinearLayout lyResultACLRMeas4;

  @NonNull
  public final LinearLayout lyResultACLRMeas5;

  /**
   * The Offset containers come after all four Meas containers because fields are ordered by name
   * rather than by index. The constructor parameters follow the same order, which is what a new
   * field has to respect.
   */
  @NonNull
  public final LinearLayout lyResultACLROffset2;

  @NonNull
  public final LinearLayout lyResultACLROffset3;

  @NonNull
  public final LinearLayout lyResultACLROffset4;

  @NonNull
  public final LinearLayout lyResultACLROffset5;

  /**
   * Container for the CP section. Unlike ACLR and SEM, CP has no per-row container field here, so
   * through this binding the section can only be toggled as a whole.
   */
  @NonNull
  public final LinearLayout lyResultCP;

  /**
   * The 24 tvDlul TextViews have no container fields of their own, so this is the only
   * LinearLayout whose name matches that group.
   */
  @NonNull
  public final LinearLayout lyResultDLULTraffic;

  /**
   * FreqOffset, LTEEVM, NREVM and OBW each get a single container field and no row containers.
   * This matches the single measured-value cell each of those groups has among the TextViews.
   */
  @NonNull
  public final LinearLayout lyResultFreqOffset;

  @NonNull
  public final LinearLayout lyResultLTEEVM;

  @NonNull
  public final LinearLayout lyResultNREVM;

  @NonNull
  public final LinearLayout lyResultOBW;

  /**
   * Section container for SE. Its ten rows have their own containers, lyResultSERange1 to
   * lyResultSERange10, so any single row can be hidden without hiding the section.
   */
  @NonNull
  public final LinearLayout lyResultSE;

  /**
   * Section-level field for SEM; the twelve SEM row containers that follow are separate fields and
   * are not reached through this one.
   */
  @NonNull
  public final LinearLayout lyResultSEM;

  /**
   * SEM row containers run from 1 to 6 for both Meas and Offset, unlike ACLR, where index 1 has
   * none. Each of the six SEM indices, index 1 included, can therefore be toggled on its own
   * through its two fields.
   */
  @NonNull
  public final LinearLayout lyResultSEMMeas1;

  @NonNull
  public final LinearLayout lyResultSEMMeas2;

  @NonNull
  public final LinearLayout lyResultSEMMeas3;

  @NonNull
  public final LinearLayout lyResultSEMMeas4;

  @NonNull
  public final LinearLayout lyResultSEMMeas5;

  @NonNull
  public final LinearLayout lyResultSEMMeas6;

  /**
   * SEMOffset1 exists where no ACLROffset1 does. A loop written over SEM rows from index 1 cannot
   * be reused for ACLR rows unless it starts ACLR at index 2.
   */
  @NonNull
  public final LinearLayout lyResultSEMOffset1;

  @NonNull
  public final LinearLayout lyResultSEMOffset2;

  @NonNull
  public final LinearLayout lyResultSEMOffset3;

  @NonNull
  public final LinearLayout lyResultSEMOffset4;

  @NonNull
  public final LinearLayout lyResultSEMOffset5;

  @NonNull
  public final LinearLayout lyResultSEMOffset6;

  /**
   * SERange fields are sorted by name, so lyResultSERange10 sits between lyResultSERange1 and
   * lyResultSERange2. lyResultSERange1 is a prefix of lyResultSERange10 and sorts first, and then
   * the character 1 sorts before 2. Code that builds an array of these rows must list them by
   * number, not copy the field order, or row 10 lands in slot 2.
   */
  @NonNull
  public final LinearLayout lyResultSERange1;

  @NonNull
  public final LinearLayout lyResultSERange10;

  @NonNull
  public final LinearLayout lyResultSERange2;

  @NonNull
  public final LinearLayout lyResultSERange3;

  @NonNull
  public final LinearLayout lyResultSERange4;

  @NonNull
  public final LinearLayout lyResultSERange5;

  @NonNull
  public final LinearLayout lyResultSERange6;

  @NonNull
  public final LinearLayout lyResultSERange7;

  @NonNull
  public final LinearLayout lyResultSERange8;

  @NonNull
  public final LinearLayout lyResultSERange9;

  /**
   * TAE and TimeOffset each have one container. The four TAE antenna cells further down have no
   * container fields of their own.
   */
  @NonNull
  public final LinearLayout lyResultTAE;

  @NonNull
  public final LinearLayout lyResultTimeOffset;

  /**
   * CPICH, EVM, PKCDE and RHO each get one WCDMA container. Their TextViews, five for CPICH and
   * four for each of the others, are the last fields of the class.
   */
  @NonNull
  public final LinearLayout lyResultWCDMACPICH;

  @NonNull
  public final LinearLayout lyResultWCDMAEVM;

  @NonNull
  public final LinearLayout lyResultWCDMAPKCDE;

  @NonNull
  public final LinearLayout lyResultWCDMARHO;

  /**
   * The tvDlul TextViews come in six groups (Dlul, Pci, Rsrp, Rsrq, Rssi, Sinr) of four cells
   * each: Limit, Result, Unit and Value, 24 fields in all. Within a group the cells sort
   * alphabetically, so Value always comes last.
   */
  @NonNull
  public final TextView tvDlulDlulLimit;

  @NonNull
  public final TextView tvDlulDlulResult;

  @NonNull
  public final TextView tvDlulDlulUnit;

  @NonNull
  public final TextView tvDlulDlulValue;

  /**
   * Pci has the same four cells as every other tvDlul group, including a Unit cell, so code
   * filling the six groups in a loop can treat them alike.
   */
  @NonNull
  public final TextView tvDlulPciLimit;

  @NonNull
  public final TextView tvDlulPciResult;

  @NonNull
  public final TextView tvDlulPciUnit;

  @NonNull
  public final TextView tvDlulPciValue;

  @NonNull
  public final TextView tvDlulRsrpLimit;

  @NonNull
  public final TextView tvDlulRsrpResult;

  @NonNull
  public final TextView tvDlulRsrpUnit;

  @NonNull
  public final TextView tvDlulRsrpValue;

  @NonNull
  public final TextView tvDlulRsrqLimit;

  @NonNull
  public final TextView tvDlulRsrqResult;

  @NonNull
  public final TextView tvDlulRsrqUnit;

  @NonNull
  public final TextView tvDlulRsrqValue;

  @NonNull
  public final TextView tvDlulRssiLimit;

  @NonNull
  public final TextView tvDlulRssiResult;

  @NonNull
  public final TextView tvDlulRssiUnit;

  @NonNull
  public final TextView tvDlulRssiValue;

  @NonNull
  public final TextView tvDlulSinrLimit;

  @NonNull
  public final TextView tvDlulSinrResult;

  @NonNull
  public final TextView tvDlulSinrUnit;

  @NonNull
  public final TextView tvDlulSinrValue;

  /**
   * Each section has a bare-named TextView such as this one next to a separate Result TextView,
   * here tvResultACLRResult. They are distinct views, and writing to one leaves the other
   * unchanged.
   */
  @NonNull
  public final TextView tvResultACLR;

  /**
   * ACLR cells are indexed 1 to 5. Index k has tvResultACLRLimitk, tvResultACLRLowerMeasValuek and
   * tvResultACLRUpperMeasValuek, 15 fields in all, while the Result and Unit cells exist once for
   * the whole section.
   */
  @NonNull
  public final TextView tvResultACLRLimit1;

  @NonNull
  public final TextView tvResultACLRLimit2;

  @NonNull
  public final TextView tvResultACLRLimit3;

  @NonNull
  public final TextView tvResultACLRLimit4;

  @NonNull
  public final TextView tvResultACLRLimit5;

  /**
   * Lower measured values cover indices 1 to 5. Index 1 is the one ACLR index whose cells have no
   * row container field, so through this binding its visibility follows lyResultACLR alone.
   */
  @NonNull
  public final TextView tvResultACLRLowerMeasValue1;

  @NonNull
  public final TextView tvResultACLRLowerMeasValue2;

  @NonNull
  public final TextView tvResultACLRLowerMeasValue3;

  @NonNull
  public final TextView tvResultACLRLowerMeasValue4;

  @NonNull
  public final TextView tvResultACLRLowerMeasValue5;

  /**
   * One Result and one Unit cell serve the whole ACLR section, so a per-index verdict has no cell
   * of its own here; only the five Limit, Lower and Upper triples are indexed.
   */
  @NonNull
  public final TextView tvResultACLRResult;

  @NonNull
  public final TextView tvResultACLRUnit;

  /**
   * Upper values pair by index with the lower values. For example, index 3 is
   * tvResultACLRLowerMeasValue3 plus tvResultACLRUpperMeasValue3, with its limit in
   * tvResultACLRLimit3.
   */
  @NonNull
  public final TextView tvResultACLRUpperMeasValue1;

  @NonNull
  public final TextView tvResultACLRUpperMeasValue2;

  @NonNull
  public final TextView tvResultACLRUpperMeasValue3;

  @NonNull
  public final TextView tvResultACLRUpperMeasValue4;

  @NonNull
  public final TextView tvResultACLRUpperMeasValue5;

  /**
   * CP has both a Max and a Min cell around one measured value, plus a Result cell. OBW further
   * down has a Max cell but no Min.
   */
  @NonNull
  public final TextView tvResultCP;

  @NonNull
  public final TextView tvResultCPMax;

  @NonNull
  public final TextView tvResultCPMeasValue;

  @NonNull
  public final TextView tvResultCPMin;

  @NonNull
  public final TextView tvResultCPResult;

  /**
   * TitleMax and TitleMin are separate views from the Max and Min value cells, so label text and
   * bound values are written independently.
   */
  @NonNull
  public final TextView tvResultCPTitleMax;

  @NonNull
  public final TextView tvResultCPTitleMin;

  /**
   * FreqOffset has a Limit, a LimitName, a measured value and a Result. It is the only section
   * with a single unnumbered LimitName cell; every other LimitName field carries an index.
   */
  @NonNull
  public final TextView tvResultFreqOffset;

  @NonNull
  public final TextView tvResultFreqOffsetLimit;

  @NonNull
  public final TextView tvResultFreqOffsetLimitName;

  @NonNull
  public final TextView tvResultFreqOffsetMeasValue;

  @NonNull
  public final TextView tvResultFreqOffsetResult;

  /**
   * LTEEVM holds one RS limit and one RS measured value. NREVM below has the same shape with QPSK
   * cells instead.
   */
  @NonNull
  public final TextView tvResultLTEEVM;

  @NonNull
  public final TextView tvResultLTEEVMRSLimit;

  @NonNull
  public final TextView tvResultLTEEVMRSMeasValue;

  @NonNull
  public final TextView tvResultLTEEVMResult;

  /**
   * Six lower frequency-range name cells, numbered 1 to 6, the same count as the SEM indices; no
   * field here links the two sets.
   */
  @NonNull
  public final TextView tvResultLowerFreqRangeLimitName1;

  @NonNull
  public final TextView tvResultLowerFreqRangeLimitName2;

  @NonNull
  public final TextView tvResultLowerFreqRangeLimitName3;

  @NonNull
  public final TextView tvResultLowerFreqRangeLimitName4;

  @NonNull
  public final TextView tvResultLowerFreqRangeLimitName5;

  @NonNull
  public final TextView tvResultLowerFreqRangeLimitName6;

  /**
   * Five lower offset-frequency name cells, numbered 1 to 5, the same count as the ACLR indices;
   * again no field links the two sets.
   */
  @NonNull
  public final TextView tvResultLowerOffsetFreqLimitName1;

  @NonNull
  public final TextView tvResultLowerOffsetFreqLimitName2;

  @NonNull
  public final TextView tvResultLowerOffsetFreqLimitName3;

  @NonNull
  public final TextView tvResultLowerOffsetFreqLimitName4;

  @NonNull
  public final TextView tvResultLowerOffsetFreqLimitName5;

  /**
   * NREVM mirrors LTEEVM: a bare cell, one QPSK limit, one QPSK measured value and a Result.
   */
  @NonNull
  public final TextView tvResultNREVM;

  @NonNull
  public final TextView tvResultNREVMQPSKLimit;

  @NonNull
  public final TextView tvResultNREVMQPSKMeasValue;

  @NonNull
  public final TextView tvResultNREVMResult;

  /**
   * OBW has only a Max bound, a measured value and a Result, with no Limit or Min cell, so a check
   * against it has a single bound to display.
   */
  @NonNull
  public final TextView tvResultOBW;

  @NonNull
  public final TextView tvResultOBWMax;

  @NonNull
  public final TextView tvResultOBWMeasValue;

  @NonNull
  public final TextView tvResultOBWResult;

  /**
   * SE has a bare-named cell, ten range-name cells, ten Limit and MeasValue pairs, and one Result
   * cell at the end of its run.
   */
  @NonNull
  public final TextView tvResultSE;

  /**
   * Like the SE row containers, the range names sort with 10 right after 1:
   * tvResultSEFreqRangeLimitName1, then the Name10 field, then the Name2 field.
   */
  @NonNull
  public final TextView tvResultSEFreqRangeLimitName1;

  @NonNull
  public final TextView tvResultSEFreqRangeLimitName10;

  @NonNull
  public final TextView tvResultSEFreqRangeLimitName2;

  @NonNull
  public final TextView tvResultSEFreqRangeLimitName3;

  @NonNull
  public final TextView tvResultSEFreqRangeLimitName4;

  @NonNull
  public final TextView tvResultSEFreqRangeLimitName5;

  @NonNull
  public final TextView tvResultSEFreqRangeLimitName6;

  @NonNull
  public final TextView tvResultSEFreqRangeLimitName7;

  @NonNull
  public final TextView tvResultSEFreqRangeLimitName8;

  @NonNull
  public final TextView tvResultSEFreqRangeLimitName9;

  /**
   * Bare-named SEM cell, separate from tvResultSEMResult.
   */
  @NonNull
  public final TextView tvResultSEM;

  /**
   * SEM limits run 1 to 6, one per SEM index, matching the six Meas and six Offset containers.
   */
  @NonNull
  public final TextView tvResultSEMLimit1;

  @NonNull
  public final TextView tvResultSEMLimit2;

  @NonNull
  public final TextView tvResultSEMLimit3;

  @NonNull
  public final TextView tvResultSEMLimit4;

  @NonNull
  public final TextView tvResultSEMLimit5;

  @NonNull
  public final TextView tvResultSEMLimit6;

  /**
   * SEM lower measured values, indices 1 to 6. Each index has one limit cell but two value cells,
   * a lower and an upper one.
   */
  @NonNull
  public final TextView tvResultSEMLowerMeasValue1;

  @NonNull
  public final TextView tvResultSEMLowerMeasValue2;

  @NonNull
  public final TextView tvResultSEMLowerMeasValue3;

  @NonNull
  public final TextView tvResultSEMLowerMeasValue4;

  @NonNull
  public final TextView tvResultSEMLowerMeasValue5;

  @NonNull
  public final TextView tvResultSEMLowerMeasValue6;

  /**
   * One Result and one Unit cell cover all six SEM indices, the same shape as ACLR.
   */
  @NonNull
  public final TextView tvResultSEMResult;

  @NonNull
  public final TextView tvResultSEMUnit;

  /**
   * SEM upper measured values, indices 1 to 6. Index 6, for example, uses tvResultSEMLimit6,
   * tvResultSEMLowerMeasValue6 and tvResultSEMUpperMeasValue6.
   */
  @NonNull
  public final TextView tvResultSEMUpperMeasValue1;

  @NonNull
  public final TextView tvResultSEMUpperMeasValue2;

  @NonNull
  public final TextView tvResultSEMUpperMeasValue3;

  @NonNull
  public final TextView tvResultSEMUpperMeasValue4;

  @NonNull
  public final TextView tvResultSEMUpperMeasValue5;

  @NonNull
  public final TextView tvResultSEMUpperMeasValue6;

  /**
   * SERange cells come as Limit and MeasValue pairs per range. Range10's pair comes first by name:
   * in tvResultSERange1Limit the character after 1 is L (code 76), while in tvResultSERange10Limit
   * it is 0 (code 48). Field order therefore runs 10, 1, 2 and on to 9.
   */
  @NonNull
  public final TextView tvResultSERange10Limit;

  @NonNull
  public final TextView tvResultSERange10MeasValue;

  @NonNull
  public final TextView tvResultSERange1Limit;

  @NonNull
  public final TextView tvResultSERange1MeasValue;

  @NonNull
  public final TextView tvResultSERange2Limit;

  @NonNull
  public final TextView tvResultSERange2MeasValue;

  @NonNull
  public final TextView tvResultSERange3Limit;

  @NonNull
  public final TextView tvResultSERange3MeasValue;

  @NonNull
  public final TextView tvResultSERange4Limit;

  @NonNull
  public final TextView tvResultSERange4MeasValue;

  @NonNull
  public final TextView tvResultSERange5Limit;

  @NonNull
  public final TextView tvResultSERange5MeasValue;

  @NonNull
  public final TextView tvResultSERange6Limit;

  @NonNull
  public final TextView tvResultSERange6MeasValue;

  @NonNull
  public final TextView tvResultSERange7Limit;

  @NonNull
  public final TextView tvResultSERange7MeasValue;

  @NonNull
  public final TextView tvResultSERange8Limit;

  @NonNull
  public final TextView tvResultSERange8MeasValue;

  @NonNull
  public final TextView tvResultSERange9Limit;

  @NonNull
  public final TextView tvResultSERange9MeasValue;

  /**
   * SEResult sorts after every SERange field because Range precedes Result alphabetically. It is
   * the one Result cell for all ten ranges.
   */
  @NonNull
  public final TextView tvResultSEResult;

  /**
   * Bare-named TAE cell, separate from tvResultTAEResult.
   */
  @NonNull
  public final TextView tvResultTAE;

  /**
   * Four antenna cells, Ant1 to Ant4, while TAE has only one Limit and one MeasValue cell. The
   * antenna count is fixed at four here, so a fifth would need a new layout view, field,
   * constructor parameter and assignment.
   */
  @NonNull
  public final TextView tvResultTAEAnt1;

  @NonNull
  public final TextView tvResultTAEAnt2;

  @NonNull
  public final TextView tvResultTAEAnt3;

  @NonNull
  public final TextView tvResultTAEAnt4;

  @NonNull
  public final TextView tvResultTAELimit;

  @NonNull
  public final TextView tvResultTAEMeasValue;

  @NonNull
  public final TextView tvResultTAEResult;

  /**
   * TimeOffset has a Limit, a measured value and a Result, but no LimitName cell, unlike
   * FreqOffset.
   */
  @NonNull
  public final TextView tvResultTimeOffset;

  @NonNull
  public final TextView tvResultTimeOffsetLimit;

  @NonNull
  public final TextView tvResultTimeOffsetMeasValue;

  @NonNull
  public final TextView tvResultTimeOffsetResult;

  /**
   * Upper frequency-range name cells, numbered 1 to 6 like the lower set, so index k exists on
   * both sides for every k from 1 to 6.
   */
  @NonNull
  public final TextView tvResultUpperFreqRangeLimitName1;

  @NonNull
  public final TextView tvResultUpperFreqRangeLimitName2;

  @NonNull
  public final TextView tvResultUpperFreqRangeLimitName3;

  @NonNull
  public final TextView tvResultUpperFreqRangeLimitName4;

  @NonNull
  public final TextView tvResultUpperFreqRangeLimitName5;

  @NonNull
  public final TextView tvResultUpperFreqRangeLimitName6;

  /**
   * Upper offset-frequency name cells, numbered 1 to 5 like the lower set.
   */
  @NonNull
  public final TextView tvResultUpperOffsetFreqLimitName1;

  @NonNull
  public final TextView tvResultUpperOffsetFreqLimitName2;

  @NonNull
  public final TextView tvResultUpperOffsetFreqLimitName3;

  @NonNull
  public final TextView tvResultUpperOffsetFreqLimitName4;

  @NonNull
  public final TextView tvResultUpperOffsetFreqLimitName5;

  /**
   * CPICH is the only WCDMA group with Max and Min cells, giving it five TextViews against four
   * for EVM, PKCDE and RHO.
   */
  @NonNull
  public final TextView tvResultWCDMACPICH;

  @NonNull
  public final TextView tvResultWCDMACPICHMax;

  @NonNull
  public final TextView tvResultWCDMACPICHMeasValue;

  @NonNull
  public final TextView tvResultWCDMACPICHMin;

  @NonNull
  public final TextView tvResultWCDMACPICHResult;

  /**
   * EVM carries one RMS limit and one RMS measured value beside its bare and Result cells.
   */
  @NonNull
  public final TextView tvResultWCDMAEVM;

  @NonNull
  public final TextView tvResultWCDMAEVMRMSLimit;

  @NonNull
  public final TextView tvResultWCDMAEVMRMSMeasValue;

  @NonNull
  public final TextView tvResultWCDMAEVMResult;

  /**
   * PKCDE has a Limit, a measured value and a Result beside its bare cell.
   */
  @NonNull
  public final TextView tvResultWCDMAPKCDE;

  @NonNull
  public final TextView tvResultWCDMAPKCDELimit;

  @NonNull
  public final TextView tvResultWCDMAPKCDEMeasValue;

  @NonNull
  public final TextView tvResultWCDMAPKCDEResult;

  /**
   * RHO has the same four-cell shape as PKCDE and closes the field list.
   */
  @NonNull
  public final TextView tvResultWCDMARHO;

  @NonNull
  public final TextView tvResultWCDMARHOLimit;

  @NonNull
  public final TextView tvResultWCDMARHOMeasValue;

  @NonNull
  public final TextView tvResultWCDMARHOResult;

  /**
   * Takes all 217 views positionally after the component, root and local field count, in the same
   * name order as the fields. With 220 parameters plus the implicit this, the signature uses 221
   * of the 255 parameter slots the JVM allows. The layout can therefore gain at most 34 more bound
   * views before this constructor stops compiling.
   */
  protected DlgPrivate5gStationResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTrafficDl, ImageView ivTrafficUl, LinearLayout lyResultACLR,
      LinearLayout lyResultACLRMeas2, LinearLayout lyResultACLRMeas3,
      LinearLayout lyResultACLRMeas4, LinearLayout lyResultACLRMeas5,
      LinearLayout lyResultACLROffset2, LinearLayout lyResultACLROffset3,
      LinearLayout lyResultACLROffset4, LinearLayout lyResultACLROffset5, LinearLayout lyResultCP,
      LinearLayout lyResultDLULTraffic, LinearLayout lyResultFreqOffset,
      LinearLayout lyResultLTEEVM, LinearLayout lyResultNREVM, LinearLayout lyResultOBW,
      LinearLayout lyResultSE, LinearLayout lyResultSEM, LinearLayout lyResultSEMMeas1,
      LinearLayout lyResultSEMMeas2, LinearLayout lyResultSEMMeas3, LinearLayout lyResultSEMMeas4,
      LinearLayout lyResultSEMMeas5, LinearLayout lyResultSEMMeas6, LinearLayout lyResultSEMOffset1,
      LinearLayout lyResultSEMOffset2, LinearLayout lyResultSEMOffset3,
      LinearLayout lyResultSEMOffset4, LinearLayout lyResultSEMOffset5,
      LinearLayout lyResultSEMOffset6, LinearLayout lyResultSERange1,
      LinearLayout lyResultSERange10, LinearLayout lyResultSERange2, LinearLayout lyResultSERange3,
      LinearLayout lyResultSERange4, LinearLayout lyResultSERange5, LinearLayout lyResultSERange6,
      LinearLayout lyResultSERange7, LinearLayout lyResultSERange8, LinearLayout lyResultSERange9,
      LinearLayout lyResultTAE, LinearLayout lyResultTimeOffset, LinearLayout lyResultWCDMACPICH,
      LinearLayout lyResultWCDMAEVM, LinearLayout lyResultWCDMAPKCDE, LinearLayout lyResultWCDMARHO,
      TextView tvDlulDlulLimit, TextView tvDlulDlulResult, TextView tvDlulDlulUnit,
      TextView tvDlulDlulValue, TextView tvDlulPciLimit, TextView tvDlulPciResult,
      TextView tvDlulPciUnit, TextView tvDlulPciValue, TextView tvDlulRsrpLimit,
      TextView tvDlulRsrpResult, TextView tvDlulRsrpUnit, TextView tvDlulRsrpValue,
      TextView tvDlulRsrqLimit, TextView tvDlulRsrqResult, TextView tvDlulRsrqUnit,
      TextView tvDlulRsrqValue, TextView tvDlulRssiLimit, TextView tvDlulRssiResult,
      TextView tvDlulRssiUnit, TextView tvDlulRssiValue, TextView tvDlulSinrLimit,
      TextView tvDlulSinrResult, TextView tvDlulSinrUnit, TextView tvDlulSinrValue,
      TextView tvResultACLR, TextView tvResultACLRLimit1, TextView tvResultACLRLimit2,
      TextView tvResultACLRLimit3, TextView tvResultACLRLimit4, TextView tvResultACLRLimit5,
      TextView tvResultACLRLowerMeasValue1, TextView tvResultACLRLowerMeasValue2,
      TextView tvResultACLRLowerMeasValue3, TextView tvResultACLRLowerMeasValue4,
      TextView tvResultACLRLowerMeasValue5, TextView tvResultACLRResult, TextView tvResultACLRUnit,
      TextView tvResultACLRUpperMeasValue1, TextView tvResultACLRUpperMeasValue2,
      TextView tvResultACLRUpperMeasValue3, TextView tvResultACLRUpperMeasValue4,
      TextView tvResultACLRUpperMeasValue5, TextView tvResultCP, TextView tvResultCPMax,
      TextView tvResultCPMeasValue, TextView tvResultCPMin, TextView tvResultCPResult,
      TextView tvResultCPTitleMax, TextView tvResultCPTitleMin, TextView tvResultFreqOffset,
      TextView tvResultFreqOffsetLimit, TextView tvResultFreqOffsetLimitName,
      TextView tvResultFreqOffsetMeasValue, TextView tvResultFreqOffsetResult,
      TextView tvResultLTEEVM, TextView tvResultLTEEVMRSLimit, TextView tvResultLTEEVMRSMeasValue,
      TextView tvResultLTEEVMResult, TextView tvResultLowerFreqRangeLimitName1,
      TextView tvResultLowerFreqRangeLimitName2, TextView tvResultLowerFreqRangeLimitName3,
      TextView tvResultLowerFreqRangeLimitName4, TextView tvResultLowerFreqRangeLimitName5,
      TextView tvResultLowerFreqRangeLimitName6, TextView tvResultLowerOffsetFreqLimitName1,
      TextView tvResultLowerOffsetFreqLimitName2, TextView tvResultLowerOffsetFreqLimitName3,
      TextView tvResultLowerOffsetFreqLimitName4, TextView tvResultLowerOffsetFreqLimitName5,
      TextView tvResultNREVM, TextView tvResultNREVMQPSKLimit, TextView tvResultNREVMQPSKMeasValue,
      TextView tvResultNREVMResult, TextView tvResultOBW, TextView tvResultOBWMax,
      TextView tvResultOBWMeasValue, TextView tvResultOBWResult, TextView tvResultSE,
      TextView tvResultSEFreqRangeLimitName1, TextView tvResultSEFreqRangeLimitName10,
      TextView tvResultSEFreqRangeLimitName2, TextView tvResultSEFreqRangeLimitName3,
      TextView tvResultSEFreqRangeLimitName4, TextView tvResultSEFreqRangeLimitName5,
      TextView tvResultSEFreqRangeLimitName6, TextView tvResultSEFreqRangeLimitName7,
      TextView tvResultSEFreqRangeLimitName8, TextView tvResultSEFreqRangeLimitName9,
      TextView tvResultSEM, TextView tvResultSEMLimit1, TextView tvResultSEMLimit2,
      TextView tvResultSEMLimit3, TextView tvResultSEMLimit4, TextView tvResultSEMLimit5,
      TextView tvResultSEMLimit6, TextView tvResultSEMLowerMeasValue1,
      TextView tvResultSEMLowerMeasValue2, TextView tvResultSEMLowerMeasValue3,
      TextView tvResultSEMLowerMeasValue4, TextView tvResultSEMLowerMeasValue5,
      TextView tvResultSEMLowerMeasValue6, TextView tvResultSEMResult, TextView tvResultSEMUnit,
      TextView tvResultSEMUpperMeasValue1, TextView tvResultSEMUpperMeasValue2,
      TextView tvResultSEMUpperMeasValue3, TextView tvResultSEMUpperMeasValue4,
      TextView tvResultSEMUpperMeasValue5, TextView tvResultSEMUpperMeasValue6,
      TextView tvResultSERange10Limit, TextView tvResultSERange10MeasValue,
      TextView tvResultSERange1Limit, TextView tvResultSERange1MeasValue,
      TextView tvResultSERange2Limit, TextView tvResultSERange2MeasValue,
      TextView tvResultSERange3Limit, TextView tvResultSERange3MeasValue,
      TextView tvResultSERange4Limit, TextView tvResultSERange4MeasValue,
      TextView tvResultSERange5Limit, TextView tvResultSERange5MeasValue,
      TextView tvResultSERange6Limit, TextView tvResultSERange6MeasValue,
      TextView tvResultSERange7Limit, TextView tvResultSERange7MeasValue,
      TextView tvResultSERange8Limit, TextView tvResultSERange8MeasValue,
      TextView tvResultSERange9Limit, TextView tvResultSERange9MeasValue, TextView tvResultSEResult,
      TextView tvResultTAE, TextView tvResultTAEAnt1, TextView tvResultTAEAnt2,
      TextView tvResultTAEAnt3, TextView tvResultTAEAnt4, TextView tvResultTAELimit,
      TextView tvResultTAEMeasValue, TextView tvResultTAEResult, TextView tvResultTimeOffset,
      TextView tvResultTimeOffsetLimit, TextView tvResultTimeOffsetMeasValue,
      TextView tvResultTimeOffsetResult, TextView tvResultUpperFreqRangeLimitName1,
      TextView tvResultUpperFreqRangeLimitName2, TextView tvResultUpperFreqRangeLimitName3,
      TextView tvResultUpperFreqRangeLimitName4, TextView tvResultUpperFreqRangeLimitName5,
      TextView tvResultUpperFreqRangeLimitName6, TextView tvResultUpperOffsetFreqLimitName1,
      TextView tvResultUpperOffsetFreqLimitName2, TextView tvResultUpperOffsetFreqLimitName3,
      TextView tvResultUpperOffsetFreqLimitName4, TextView tvResultUpperOffsetFreqLimitName5,
      TextView tvResultWCDMACPICH, TextView tvResultWCDMACPICHMax,
      TextView tvResultWCDMACPICHMeasValue, TextView tvResultWCDMACPICHMin,
      TextView tvResultWCDMACPICHResult, TextView tvResultWCDMAEVM,
      TextView tvResultWCDMAEVMRMSLimit, TextView tvResultWCDMAEVMRMSMeasValue,
      TextView tvResultWCDMAEVMResult, TextView tvResultWCDMAPKCDE,
      TextView tvResultWCDMAPKCDELimit, TextView tvResultWCDMAPKCDEMeasValue,
      TextView tvResultWCDMAPKCDEResult, TextView tvResultWCDMARHO, TextView tvResultWCDMARHOLimit,
      TextView tvResultWCDMARHOMeasValue, TextView tvResultWCDMARHOResult) {
    // Java requires this call first. It hands the binding component, root view and local field
    // count to ViewDataBinding, which keeps them for the inherited methods.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here or the class fails to compile. Adding a
    // view therefore needs a field, a parameter and an assignment together.
    this.ivTrafficDl = ivTrafficDl;
    this.ivTrafficUl = ivTrafficUl;
    this.lyResultACLR = lyResultACLR;
    this.lyResultACLRMeas2 = lyResultACLRMeas2;
    this.lyResultACLRMeas3 = lyResultACLRMeas3;
    this.lyResultACLRMeas4 = lyResultACLRMeas4;
    this.lyResultACLRMeas5 = lyResultACLRMeas5;
    this.lyResultACLROffset2 = lyResultACLROffset2;
    this.lyResultACLROffset3 = lyResultACLROffset3;
    this.lyResultACLROffset4 = lyResultACLROffset4;
    this.lyResultACLROffset5 = lyResultACLROffset5;
    this.lyResultCP = lyResultCP;
    this.lyResultDLULTraffic = lyResultDLULTraffic;
    this.lyResultFreqOffset = lyResultFreqOffset;
    this.lyResultLTEEVM = lyResultLTEEVM;
    this.lyResultNREVM = lyResultNREVM;
    this.lyResultOBW = lyResultOBW;
    this.lyResultSE = lyResultSE;
    this.lyResultSEM = lyResultSEM;
    this.lyResultSEMMeas1 = lyResultSEMMeas1;
    this.lyResultSEMMeas2 = lyResultSEMMeas2;
    this.lyResultSEMMeas3 = lyResultSEMMeas3;
    this.lyResultSEMMeas4 = lyResultSEMMeas4;
    this.lyResultSEMMeas5 = lyResultSEMMeas5;
    this.lyResultSEMMeas6 = lyResultSEMMeas6;
    this.lyResultSEMOffset1 = lyResultSEMOffset1;
    this.lyResultSEMOffset2 = lyResultSEMOffset2;
    this.lyResultSEMOffset3 = lyResultSEMOffset3;
    this.lyResultSEMOffset4 = lyResultSEMOffset4;
    this.lyResultSEMOffset5 = lyResultSEMOffset5;
    this.lyResultSEMOffset6 = lyResultSEMOffset6;
    this.lyResultSERange1 = lyResultSERange1;
    this.lyResultSERange10 = lyResultSERange10;
    this.lyResultSERange2 = lyResultSERange2;
    this.lyResultSERange3 = lyResultSERange3;
    this.lyResultSERange4 = lyResultSERange4;
    this.lyResultSERange5 = lyResultSERange5;
    this.lyResultSERange6 = lyResultSERange6;
    this.lyResultSERange7 = lyResultSERange7;
    this.lyResultSERange8 = lyResultSERange8;
    this.lyResultSERange9 = lyResultSERange9;
    this.lyResultTAE = lyResultTAE;
    this.lyResultTimeOffset = lyResultTimeOffset;
    this.lyResultWCDMACPICH = lyResultWCDMACPICH;
    this.lyResultWCDMAEVM = lyResultWCDMAEVM;
    this.lyResultWCDMAPKCDE = lyResultWCDMAPKCDE;
    this.lyResultWCDMARHO = lyResultWCDMARHO;
    // The TextView assignments follow the same name order as the parameters. Because 170
    // parameters share the TextView type, a caller that swaps two arguments still compiles and
    // binds the wrong cell.
    this.tvDlulDlulLimit = tvDlulDlulLimit;
    this.tvDlulDlulResult = tvDlulDlulResult;
    this.tvDlulDlulUnit = tvDlulDlulUnit;
    this.tvDlulDlulValue = tvDlulDlulValue;
    this.tvDlulPciLimit = tvDlulPciLimit;
    this.tvDlulPciResult = tvDlulPciResult;
    this.tvDlulPciUnit = tvDlulPciUnit;
    this.tvDlulPciValue = tvDlulPciValue;
    this.tvDlulRsrpLimit = tvDlulRsrpLimit;
    this.tvDlulRsrpResult = tvDlulRsrpResult;
    this.tvDlulRsrpUnit = tvDlulRsrpUnit;
    this.tvDlulRsrpValue = tvDlulRsrpValue;
    this.tvDlulRsrqLimit = tvDlulRsrqLimit;
    this.tvDlulRsrqResult = tvDlulRsrqResult;
    this.tvDlulRsrqUnit = tvDlulRsrqUnit;
    this.tvDlulRsrqValue = tvDlulRsrqValue;
    this.tvDlulRssiLimit = tvDlulRssiLimit;
    this.tvDlulRssiResult = tvDlulRssiResult;
    this.tvDlulRssiUnit = tvDlulRssiUnit;
    this.tvDlulRssiValue = tvDlulRssiValue;
    this.tvDlulSinrLimit = tvDlulSinrLimit;
    this.tvDlulSinrResult = tvDlulSinrResult;
    this.tvDlulSinrUnit = tvDlulSinrUnit;
    this.tvDlulSinrValue = tvDlulSinrValue;
    this.tvResultACLR = tvResultACLR;
    this.tvResultACLRLimit1 = tvResultACLRLimit1;
    this.tvResultACLRLimit2 = tvResultACLRLimit2;
    this.tvResultACLRLimit3 = tvResultACLRLimit3;
    this.tvResultACLRLimit4 = tvResultACLRLimit4;
    this.tvResultACLRLimit5 = tvResultACLRLimit5;
    this.tvResultACLRLowerMeasValue1 = tvResultACLRLowerMeasValue1;
    this.tvResultACLRLowerMeasValue2 = tvResultACLRLowerMeasValue2;
    this.tvResultACLRLowerMeasValue3 = tvResultACLRLowerMeasValue3;
    this.tvResultACLRLowerMeasValue4 = tvResultACLRLowerMeasValue4;
    this.tvResultACLRLowerMeasValue5 = tvResultACLRLowerMeasValue5;
    this.tvResultACLRResult = tvResultACLRResult;
    this.tvResultACLRUnit = tvResultACLRUnit;
    this.tvResultACLRUpperMeasValue1 = tvResultACLRUpperMeasValue1;
    this.tvResultACLRUpperMeasValue2 = tvResultACLRUpperMeasValue2;
    this.tvResultACLRUpperMeasValue3 = tvResultACLRUpperMeasValue3;
    this.tvResultACLRUpperMeasValue4 = tvResultACLRUpperMeasValue4;
    this.tvResultACLRUpperMeasValue5 = tvResultACLRUpperMeasValue5;
    this.tvResultCP = tvResultCP;
    this.tvResultCPMax = tvResultCPMax;
    this.tvResultCPMeasValue = tvResultCPMeasValue;
    this.tvResultCPMin = tvResultCPMin;
    this.tvResultCPResult = tvResultCPResult;
    this.tvResultCPTitleMax = tvResultCPTitleMax;
    this.tvResultCPTitleMin = tvResultCPTitleMin;
    this.tvResultFreqOffset = tvResultFreqOffset;
    this.tvResultFreqOffsetLimit = tvResultFreqOffsetLimit;
    this.tvResultFreqOffsetLimitName = tvResultFreqOffsetLimitName;
    this.tvResultFreqOffsetMeasValue = tvResultFreqOffsetMeasValue;
    this.tvResultFreqOffsetResult = tvResultFreqOffsetResult;
    this.tvResultLTEEVM = tvResultLTEEVM;
    this.tvResultLTEEVMRSLimit = tvResultLTEEVMRSLimit;
    this.tvResultLTEEVMRSMeasValue = tvResultLTEEVMRSMeasValue;
    this.tvResultLTEEVMResult = tvResultLTEEVMResult;
    this.tvResultLowerFreqRangeLimitName1 = tvResultLowerFreqRangeLimitName1;
    this.tvResultLowerFreqRangeLimitName2 = tvResultLowerFreqRangeLimitName2;
    this.tvResultLowerFreqRangeLimitName3 = tvResultLowerFreqRangeLimitName3;
    this.tvResultLowerFreqRangeLimitName4 = tvResultLowerFreqRangeLimitName4;
    this.tvResultLowerFreqRangeLimitName5 = tvResultLowerFreqRangeLimitName5;
    this.tvResultLowerFreqRangeLimitName6 = tvResultLowerFreqRangeLimitName6;
    this.tvResultLowerOffsetFreqLimitName1 = tvResultLowerOffsetFreqLimitName1;
    this.tvResultLowerOffsetFreqLimitName2 = tvResultLowerOffsetFreqLimitName2;
    this.tvResultLowerOffsetFreqLimitName3 = tvResultLowerOffsetFreqLimitName3;
    this.tvResultLowerOffsetFreqLimitName4 = tvResultLowerOffsetFreqLimitName4;
    this.tvResultLowerOffsetFreqLimitName5 = tvResultLowerOffsetFreqLimitName5;
    this.tvResultNREVM = tvResultNREVM;
    this.tvResultNREVMQPSKLimit = tvResultNREVMQPSKLimit;
    this.tvResultNREVMQPSKMeasValue = tvResultNREVMQPSKMeasValue;
    this.tvResultNREVMResult = tvResultNREVMResult;
    this.tvResultOBW = tvResultOBW;
    this.tvResultOBWMax = tvResultOBWMax;
    this.tvResultOBWMeasValue = tvResultOBWMeasValue;
    this.tvResultOBWResult = tvResultOBWResult;
    this.tvResultSE = tvResultSE;
    this.tvResultSEFreqRangeLimitName1 = tvResultSEFreqRangeLimitName1;
    this.tvResultSEFreqRangeLimitName10 = tvResultSEFreqRangeLimitName10;
    this.tvResultSEFreqRangeLimitName2 = tvResultSEFreqRangeLimitName2;
    this.tvResultSEFreqRangeLimitName3 = tvResultSEFreqRangeLimitName3;
    this.tvResultSEFreqRangeLimitName4 = tvResultSEFreqRangeLimitName4;
    this.tvResultSEFreqRangeLimitName5 = tvResultSEFreqRangeLimitName5;
    this.tvResultSEFreqRangeLimitName6 = tvResultSEFreqRangeLimitName6;
    this.tvResultSEFreqRangeLimitName7 = tvResultSEFreqRangeLimitName7;
    this.tvResultSEFreqRangeLimitName8 = tvResultSEFreqRangeLimitName8;
    this.tvResultSEFreqRangeLimitName9 = tvResultSEFreqRangeLimitName9;
    this.tvResultSEM = tvResultSEM;
    this.tvResultSEMLimit1 = tvResultSEMLimit1;
    this.tvResultSEMLimit2 = tvResultSEMLimit2;
    this.tvResultSEMLimit3 = tvResultSEMLimit3;
    this.tvResultSEMLimit4 = tvResultSEMLimit4;
    this.tvResultSEMLimit5 = tvResultSEMLimit5;
    this.tvResultSEMLimit6 = tvResultSEMLimit6;
    this.tvResultSEMLowerMeasValue1 = tvResultSEMLowerMeasValue1;
    this.tvResultSEMLowerMeasValue2 = tvResultSEMLowerMeasValue2;
    this.tvResultSEMLowerMeasValue3 = tvResultSEMLowerMeasValue3;
    this.tvResultSEMLowerMeasValue4 = tvResultSEMLowerMeasValue4;
    this.tvResultSEMLowerMeasValue5 = tvResultSEMLowerMeasValue5;
    this.tvResultSEMLowerMeasValue6 = tvResultSEMLowerMeasValue6;
    this.tvResultSEMResult = tvResultSEMResult;
    this.tvResultSEMUnit = tvResultSEMUnit;
    this.tvResultSEMUpperMeasValue1 = tvResultSEMUpperMeasValue1;
    this.tvResultSEMUpperMeasValue2 = tvResultSEMUpperMeasValue2;
    this.tvResultSEMUpperMeasValue3 = tvResultSEMUpperMeasValue3;
    this.tvResultSEMUpperMeasValue4 = tvResultSEMUpperMeasValue4;
    this.tvResultSEMUpperMeasValue5 = tvResultSEMUpperMeasValue5;
    this.tvResultSEMUpperMeasValue6 = tvResultSEMUpperMeasValue6;
    this.tvResultSERange10Limit = tvResultSERange10Limit;
    this.tvResultSERange10MeasValue = tvResultSERange10MeasValue;
    this.tvResultSERange1Limit = tvResultSERange1Limit;
    this.tvResultSERange1MeasValue = tvResultSERange1MeasValue;
    this.tvResultSERange2Limit = tvResultSERange2Limit;
    this.tvResultSERange2MeasValue = tvResultSERange2MeasValue;
    this.tvResultSERange3Limit = tvResultSERange3Limit;
    this.tvResultSERange3MeasValue = tvResultSERange3MeasValue;
    this.tvResultSERange4Limit = tvResultSERange4Limit;
    this.tvResultSERange4MeasValue = tvResultSERange4MeasValue;
    this.tvResultSERange5Limit = tvResultSERange5Limit;
    this.tvResultSERange5MeasValue = tvResultSERange5MeasValue;
    this.tvResultSERange6Limit = tvResultSERange6Limit;
    this.tvResultSERange6MeasValue = tvResultSERange6MeasValue;
    this.tvResultSERange7Limit = tvResultSERange7Limit;
    this.tvResultSERange7MeasValue = tvResultSERange7MeasValue;
    this.tvResultSERange8Limit = tvResultSERange8Limit;
    this.tvResultSERange8MeasValue = tvResultSERange8MeasValue;
    this.tvResultSERange9Limit = tvResultSERange9Limit;
    this.tvResultSERange9MeasValue = tvResultSERange9MeasValue;
    this.tvResultSEResult = tvResultSEResult;
    this.tvResultTAE = tvResultTAE;
    this.tvResultTAEAnt1 = tvResultTAEAnt1;
    this.tvResultTAEAnt2 = tvResultTAEAnt2;
    this.tvResultTAEAnt3 = tvResultTAEAnt3;
    this.tvResultTAEAnt4 = tvResultTAEAnt4;
    this.tvResultTAELimit = tvResultTAELimit;
    this.tvResultTAEMeasValue = tvResultTAEMeasValue;
    this.tvResultTAEResult = tvResultTAEResult;
    this.tvResultTimeOffset = tvResultTimeOffset;
    this.tvResultTimeOffsetLimit = tvResultTimeOffsetLimit;
    this.tvResultTimeOffsetMeasValue = tvResultTimeOffsetMeasValue;
    this.tvResultTimeOffsetResult = tvResultTimeOffsetResult;
    this.tvResultUpperFreqRangeLimitName1 = tvResultUpperFreqRangeLimitName1;
    this.tvResultUpperFreqRangeLimitName2 = tvResultUpperFreqRangeLimitName2;
    this.tvResultUpperFreqRangeLimitName3 = tvResultUpperFreqRangeLimitName3;
    this.tvResultUpperFreqRangeLimitName4 = tvResultUpperFreqRangeLimitName4;
    this.tvResultUpperFreqRangeLimitName5 = tvResultUpperFreqRangeLimitName5;
    this.tvResultUpperFreqRangeLimitName6 = tvResultUpperFreqRangeLimitName6;
    this.tvResultUpperOffsetFreqLimitName1 = tvResultUpperOffsetFreqLimitName1;
    this.tvResultUpperOffsetFreqLimitName2 = tvResultUpperOffsetFreqLimitName2;
    this.tvResultUpperOffsetFreqLimitName3 = tvResultUpperOffsetFreqLimitName3;
    this.tvResultUpperOffsetFreqLimitName4 = tvResultUpperOffsetFreqLimitName4;
    this.tvResultUpperOffsetFreqLimitName5 = tvResultUpperOffsetFreqLimitName5;
    this.tvResultWCDMACPICH = tvResultWCDMACPICH;
    this.tvResultWCDMACPICHMax = tvResultWCDMACPICHMax;
    this.tvResultWCDMACPICHMeasValue = tvResultWCDMACPICHMeasValue;
    this.tvResultWCDMACPICHMin = tvResultWCDMACPICHMin;
    this.tvResultWCDMACPICHResult = tvResultWCDMACPICHResult;
    this.tvResultWCDMAEVM = tvResultWCDMAEVM;
    this.tvResultWCDMAEVMRMSLimit = tvResultWCDMAEVMRMSLimit;
    this.tvResultWCDMAEVMRMSMeasValue = tvResultWCDMAEVMRMSMeasValue;
    this.tvResultWCDMAEVMResult = tvResultWCDMAEVMResult;
    this.tvResultWCDMAPKCDE = tvResultWCDMAPKCDE;
    this.tvResultWCDMAPKCDELimit = tvResultWCDMAPKCDELimit;
    this.tvResultWCDMAPKCDEMeasValue = tvResultWCDMAPKCDEMeasValue;
    this.tvResultWCDMAPKCDEResult = tvResultWCDMAPKCDEResult;
    this.tvResultWCDMARHO = tvResultWCDMARHO;
    this.tvResultWCDMARHOLimit = tvResultWCDMARHOLimit;
    this.tvResultWCDMARHOMeasValue = tvResultWCDMARHOMeasValue;
    // Last of the 217 assignments; after the constructor returns, no field can be reassigned.
    this.tvResultWCDMARHOResult = tvResultWCDMARHOResult;
  }

  /**
   * Inflates the dialog layout and returns its binding. A non-null root supplies LayoutParams for
   * the layout's top view, and attachToRoot decides whether the view is also added to root.
   */
  @NonNull
  public static DlgPrivate5gStationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component last set with setDefaultComponent,
    // or null if none was set; either way it is passed on as it is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload but with a caller-chosen binding component instead of the
   * default.
   */
  @NonNull
  @Deprecated
  public static DlgPrivate5gStationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dlg_private5g_station_result with the given parent and
    // attach flag and returns the binding created for that layout's root view. The type argument
    // fixes the return type as this class.
    return ViewDataBinding.<DlgPrivate5gStationResultBinding>inflateInternal(inflater, R.layout.dlg_private5g_station_result, root, attachToRoot, component);
  }

  /**
   * Inflates the layout with no parent and without attaching it.
   */
  @NonNull
  public static DlgPrivate5gStationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so both one-parameter-style paths end in the same
    // inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No-parent variant with a caller-chosen binding component.
   */
  @NonNull
  @Deprecated
  public static DlgPrivate5gStationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root's layout attributes have no parent to build
    // LayoutParams against and the view stays unattached. The caller must add binding.getRoot() to
    // a window or container itself.
    return ViewDataBinding.<DlgPrivate5gStationResultBinding>inflateInternal(inflater, R.layout.dlg_private5g_station_result, null, false, component);
  }

  /**
   * For a view already inflated from dlg_private5g_station_result; pass that layout's root view so
   * the lookup by layout id can find its binding.
   */
  public static DlgPrivate5gStationResultBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind(view) but with a caller-chosen binding component.
   */
  @Deprecated
  public static DlgPrivate5gStationResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for this layout id on the given view and returns it
    // as a ViewDataBinding. The cast narrows it to this type, which matches because the layout id
    // passed is this class's own layout.
    return (DlgPrivate5gStationResultBinding)bind(component, view, R.layout.dlg_private5g_station_result);
  }
}
