/*
 * Holds typed references to the views of the dlg_conformance_test_result layout so callers can
 * reach its buttons, containers and text fields without looking each one up by id. The static
 * inflate overloads create a new view tree from that layout and return its binding, and the bind
 * overloads attach a binding to a view that was already inflated from it. Each path runs through
 * ViewDataBinding with the layout id R.layout.dlg_conformance_test_result, and the simpler
 * overloads fill in DataBindingUtil's default component. Once built, the view references are final
 * and point at the same views for the life of the binding.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

/**
 * Abstract, so callers get an instance from inflate or bind rather than by construction. The
 * protected constructor is reached only from a subclass, which must supply every view below in the
 * exact parameter order. Besides the stored views, the class adds no state or behaviour of its own
 * beyond what ViewDataBinding provides.
 */
public abstract class DlgConformanceTestResultBinding extends ViewDataBinding {
  /**
   * The seven Button fields from btnDelete to btnScenarioAdd are exposed only as references; no
   * click handling is wired in this class. A caller must attach listeners after inflate or bind
   * returns.
   */
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPortEdit;

  @NonNull
  public final Button btnReportCreate;

  @NonNull
  public final Button btnRetest;

  @NonNull
  public final Button btnScenarioAdd;

  /**
   * Typed as a LinearLayout, so code that adds or removes children here sees LinearLayout
   * behaviour. The binding only holds the reference and does not manage its children.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Uses the app's own InternalStoragePathView type rather than a platform widget. The field is
   * final, so reinflating the layout means a new binding holds a different instance; keep
   * references to the new binding rather than caching this view separately.
   */
  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * Each lyResult* LinearLayout is a separate final handle. Code that shows or hides a block of
   * results works on these fields, and the binding never changes their visibility itself.
   */
  @NonNull
  public final LinearLayout lyResultACLR;

  /**
   * This ACLR series runs from Meas2 to Meas5, with no Meas1 field. Code that builds the field
   * from a loop index must start at 2, or index 1 finds no matching view here.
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
   * Offset2 to Offset5 mirror the Meas2 to Meas5 series above. Code that handles one index in both
   * series, for example index 3, uses lyResultACLRMeas3 together with lyResultACLROffset3.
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
   * Each measurement block such as lyResultCP has a matching tvResult* TextView group further
   * down. Hiding the layout does not clear those text views, so stale text can reappear when the
   * block is shown again.
   */
  @NonNull
  public final LinearLayout lyResultCP;

  @NonNull
  public final LinearLayout lyResultFreqOffset;

  @NonNull
  public final LinearLayout lyResultLTEEVM;

  @NonNull
  public final LinearLayout lyResultNREVM;

  @NonNull
  public final LinearLayout lyResultOBW;

  @NonNull
  public final LinearLayout lyResultSE;

  @NonNull
  public final LinearLayout lyResultSEM;

  /**
   * Unlike the ACLR series, the SEM series runs from Meas1 to Meas6, so index 6 is valid here but
   * has no ACLR counterpart.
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
   * SEMOffset1 to SEMOffset6 line up by index with SEMMeas1 to SEMMeas6.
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
   * The SERange series is declared in text order, so lyResultSERange10 follows lyResultSERange1
   * and comes before lyResultSERange2. Field order therefore does not give numeric order, and code
   * that needs ranges 1 to 10 in sequence must address them by number.
   */
  @NonNull
  public final LinearLayout lyResultSERange1;

  /**
   * This field holds the tenth range despite its place in the list. The constructor parameters use
   * the same order, so its argument also comes right after lyResultSERange1.
   */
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

  @NonNull
  public final LinearLayout lyResultTAE;

  @NonNull
  public final LinearLayout lyResultTimeOffset;

  @NonNull
  public final LinearLayout lyResultWCDMACPICH;

  @NonNull
  public final LinearLayout lyResultWCDMAEVM;

  @NonNull
  public final LinearLayout lyResultWCDMAPKCDE;

  @NonNull
  public final LinearLayout lyResultWCDMARHO;

  /**
   * The eight RadioButton fields and rgCTResult are separate references, and nothing in this class
   * links them. Checked state must be read from or set on the views themselves, since the binding
   * keeps no copy of it.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioButton rb7;

  @NonNull
  public final RadioButton rb8;

  /**
   * The group is exposed as a plain RadioGroup. A caller that needs selection changes registers
   * its own listener, because this class adds none.
   */
  @NonNull
  public final RadioGroup rgCTResult;

  /**
   * Exposed so callers can scroll the dialog content programmatically. The binding does not reset
   * the scroll position when the result views change.
   */
  @NonNull
  public final ScrollView scrView;

  /**
   * From here the TextView fields are grouped per measurement by name prefix: a title view, limit
   * views, measured value views, a result view and sometimes a unit view. Code that fills one
   * measurement should set every view of its group, because the binding keeps no model to refresh
   * them from.
   */
  @NonNull
  public final TextView tvResultACLR;

  /**
   * ACLR limits run from Limit1 to Limit5, while the ACLR layout series above starts at 2. Index 1
   * therefore has limit and value text views but no separate Meas or Offset layout.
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
   * Lower and upper measured values share an index with the limit of the same number. For example,
   * tvResultACLRLowerMeasValue2, tvResultACLRUpperMeasValue2 and tvResultACLRLimit2 form the
   * second row.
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

  @NonNull
  public final TextView tvResultACLRResult;

  /**
   * The ACLR group has its own unit view, as does SEM further down. Other groups have none, so
   * their units must be part of the value text.
   */
  @NonNull
  public final TextView tvResultACLRUnit;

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
   * The CP group has both Min and Max values, plus the title views tvResultCPTitleMin and
   * tvResultCPTitleMax. The titles can therefore be relabelled apart from the values.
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
   * Title and value are separate views, so changing the shown bound means updating both
   * tvResultCPTitleMax and tvResultCPMax.
   */
  @NonNull
  public final TextView tvResultCPTitleMax;

  @NonNull
  public final TextView tvResultCPTitleMin;

  /**
   * The FreqOffset group adds a LimitName view beside Limit, so the label of the limit can change
   * apart from its number.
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
   * The LTE EVM group holds a single limit and value pair under the RS suffix, plus its result
   * view.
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
   * These names carry no measurement prefix. They run from 1 to 6, matching the six SEM rows by
   * count, and pair with the Upper series of the same index.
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
   * The lower offset names run from 1 to 5, one fewer than the frequency range names above,
   * matching the five ACLR limit rows by count.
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
   * The NR EVM group follows the LTE EVM pattern with a QPSK suffix: a limit, a measured value and
   * a result.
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
   * The OBW group has only a Max view and no Min, unlike CP and WCDMACPICH. Code that writes both
   * bounds for every group would find no Min field here.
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
   * The SE group spans the ten SERange layouts, the ten SEFreqRangeLimitName views, and one Limit
   * and MeasValue pair per range.
   */
  @NonNull
  public final TextView tvResultSE;

  /**
   * As with the SE layouts, name 10 is declared between 1 and 2. Its number, not its position,
   * ties it to lyResultSERange10.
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
   * The SEM group has six rows, each with a limit, a lower value and an upper value, plus one
   * result and one unit view for the whole group.
   */
  @NonNull
  public final TextView tvResultSEM;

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
   * Lower value N pairs with tvResultSEMUpperMeasValueN and tvResultSEMLimitN. For example, row 4
   * uses Lower 4, Upper 4 and Limit 4.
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

  @NonNull
  public final TextView tvResultSEMResult;

  @NonNull
  public final TextView tvResultSEMUnit;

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
   * For each range the Limit field comes before its MeasValue field, and Range10 again comes
   * before Range1 by text order.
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
   * Holds the overall SE result, separate from the per-range values above.
   */
  @NonNull
  public final TextView tvResultSEResult;

  /**
   * The TAE group has four per-antenna views, Ant1 to Ant4, beside a single limit, measured value
   * and result.
   */
  @NonNull
  public final TextView tvResultTAE;

  /**
   * Ant1 to Ant4 are the only four-member series in this class. Code that loops over antennas must
   * stop at 4.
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
   * The TimeOffset group holds one limit, one measured value and a result, with no limit-name
   * view, unlike FreqOffset.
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
   * These mirror tvResultLowerFreqRangeLimitName1 to 6 by index, so row N uses both the Lower and
   * Upper name N.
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
   * Runs from 1 to 5, mirroring the lower offset names by index.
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
   * Like CP, the WCDMACPICH group has Min and Max views, but it has no separate title views for
   * them.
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
   * The WCDMA EVM group uses the RMS suffix for its limit and measured value pair.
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
   * The PKCDE group follows the plain Limit, MeasValue and Result pattern.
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
   * The RHO group is the last measurement group and follows the same Limit, MeasValue and Result
   * pattern as PKCDE.
   */
  @NonNull
  public final TextView tvResultWCDMARHO;

  @NonNull
  public final TextView tvResultWCDMARHOLimit;

  @NonNull
  public final TextView tvResultWCDMARHOMeasValue;

  @NonNull
  public final TextView tvResultWCDMARHOResult;

  protected DlgConformanceTestResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnDone, Button btnExit, Button btnPortEdit,
      Button btnReportCreate, Button btnRetest, Button btnScenarioAdd, LinearLayout container,
      InternalStoragePathView internalStoragePathView, LinearLayout lyResultACLR,
      LinearLayout lyResultACLRMeas2, LinearLayout lyResultACLRMeas3,
      LinearLayout lyResultACLRMeas4, LinearLayout lyResultACLRMeas5,
      LinearLayout lyResultACLROffset2, LinearLayout lyResultACLROffset3,
      LinearLayout lyResultACLROffset4, LinearLayout lyResultACLROffset5, LinearLayout lyResultCP,
      LinearLayout lyResultFreqOffset, LinearLayout lyResultLTEEVM, LinearLayout lyResultNREVM,
      LinearLayout lyResultOBW, LinearLayout lyResultSE, LinearLayout lyResultSEM,
      LinearLayout lyResultSEMMeas1, LinearLayout lyResultSEMMeas2, LinearLayout lyResultSEMMeas3,
      LinearLayout lyResultSEMMeas4, LinearLayout lyResultSEMMeas5, LinearLayout lyResultSEMMeas6,
      LinearLayout lyResultSEMOffset1, LinearLayout lyResultSEMOffset2,
      LinearLayout lyResultSEMOffset3, LinearLayout lyResultSEMOffset4,
      LinearLayout lyResultSEMOffset5, LinearLayout lyResultSEMOffset6,
      LinearLayout lyResultSERange1, LinearLayout lyResultSERange10, LinearLayout lyResultSERange2,
      LinearLayout lyResultSERange3, LinearLayout lyResultSERange4, LinearLayout lyResultSERange5,
      LinearLayout lyResultSERange6, LinearLayout lyResultSERange7, LinearLayout lyResultSERange8,
      LinearLayout lyResultSERange9, LinearLayout lyResultTAE, LinearLayout lyResultTimeOffset,
      LinearLayout lyResultWCDMACPICH, LinearLayout lyResultWCDMAEVM,
      LinearLayout lyResultWCDMAPKCDE, LinearLayout lyResultWCDMARHO, RadioButton rb1,
      RadioButton rb2, RadioButton rb3, RadioButton rb4, RadioButton rb5, RadioButton rb6,
      RadioButton rb7, RadioButton rb8, RadioGroup rgCTResult, ScrollView scrView,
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
      TextView tvResultNREVM, TextView tvResultNREVMQPSKLimit,
      TextView tvResultNREVMQPSKMeasValue, TextView tvResultNREVMResult, TextView tvResultOBW,
      TextView tvResultOBWMax, TextView tvResultOBWMeasValue, TextView tvResultOBWResult,
      TextView tvResultSE, TextView tvResultSEFreqRangeLimitName1,
      TextView tvResultSEFreqRangeLimitName10, TextView tvResultSEFreqRangeLimitName2,
      TextView tvResultSEFreqRangeLimitName3, TextView tvResultSEFreqRangeLimitName4,
      TextView tvResultSEFreqRangeLimitName5, TextView tvResultSEFreqRangeLimitName6,
      TextView tvResultSEFreqRangeLimitName7, TextView tvResultSEFreqRangeLimitName8,
      TextView tvResultSEFreqRangeLimitName9, TextView tvResultSEM, TextView tvResultSEMLimit1,
      TextView tvResultSEMLimit2, TextView tvResultSEMLimit3, TextView tvResultSEMLimit4,
      TextView tvResultSEMLimit5, TextView tvResultSEMLimit6, TextView tvResultSEMLowerMeasValue1,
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
    // The base class must be set up with the binding component, the root view and the local field
    // count before the view fields are stored, because the super call has to be the constructor's
    // first statement.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into its final field. Any field missed here would stay
    // null and break the @NonNull promise.
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.btnPortEdit = btnPortEdit;
    this.btnReportCreate = btnReportCreate;
    this.btnRetest = btnRetest;
    this.btnScenarioAdd = btnScenarioAdd;
    this.container = container;
    // Stored as the custom view type, so callers get its own methods without a cast.
    this.internalStoragePathView = internalStoragePathView;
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
    // This assignment follows the parameter order, keeping range 10 next to range 1.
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
    // The radio buttons are stored one by one and are not grouped into any collection, so callers
    // address each by its field.
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rb8 = rb8;
    this.rgCTResult = rgCTResult;
    this.scrView = scrView;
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
    // This is the last assignment. After it, every field is set and no field changes again, since
    // all are final.
    this.tvResultWCDMARHOResult = tvResultWCDMARHOResult;
  }

  /**
   * Inflates a new view tree from the layout and binds it with the default component. If root is
   * not null and attachToRoot is true, the new tree is added to root. If attachToRoot is false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static DlgConformanceTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was registered with DataBindingUtil, or null
    // if none was, and that value is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated because it takes an explicit component. The overload above passes the
   * default one instead.
   */
  @Deprecated
  @NonNull
  public static DlgConformanceTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, and the layout id picks which layout file
    // inflateInternal inflates.
    return ViewDataBinding.<DlgConformanceTestResultBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result, root, attachToRoot, component);
  }

  /**
   * Like the three-argument form but with no parent, so the inflated root gets no layout
   * parameters from a container. The caller must add it to a parent or use it as dialog content.
   */
  @NonNull
  public static DlgConformanceTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component, keeping a single path to
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for the same reason as the other explicit-component overload.
   */
  @Deprecated
  @NonNull
  public static DlgConformanceTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false means the result is not attached anywhere, and
    // the root element's layout_* attributes get no parent to apply to.
    return ViewDataBinding.<DlgConformanceTestResultBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result, null, false, component);
  }

  /**
   * Builds a binding over a view that already exists instead of inflating. The view must be the
   * root of a tree inflated from this same layout.
   */
  public static DlgConformanceTestResultBinding bind(@NonNull View view) {
    // Uses the default component, so bindings made here and through the simple inflate overloads
    // share the same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller choose the component.
   */
  @Deprecated
  public static DlgConformanceTestResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call looks up the binding for the layout id, and the cast narrows the result
    // to this type. A view from another layout does not give a binding of this class.
    return (DlgConformanceTestResultBinding)bind(component, view, R.layout.dlg_conformance_test_result);
  }
}
