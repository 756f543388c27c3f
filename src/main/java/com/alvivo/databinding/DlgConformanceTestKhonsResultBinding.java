/*
 * Holds typed references to the views of the dlg_conformance_test_khons_result layout, so calling
 * code can read and set them without looking each one up. The class is abstract and keeps no state
 * of its own beyond those references. The constructor hands the binding component, root view and
 * local field count to ViewDataBinding, then stores each view once in a final field. Instances
 * come only through the static inflate and bind methods, which all pass the same layout id to
 * ViewDataBinding; the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Fields and constructor parameters follow the same
 * character order of names, so an argument's position decides which field it lands in.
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
 * Extends ViewDataBinding, so it inherits getRoot(), executePendingBindings() and the rest of that
 * base API. Being abstract, it can't be created with new. The object returned by the factories
 * below is built by the data binding library for this layout id and handed back as this type.
 */
public abstract class DlgConformanceTestKhonsResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnReportCreate;

  @NonNull
  public final Button btnRetest;

  @NonNull
  public final Button btnScenarioAdd;

  @NonNull
  public final Button btnUpload;

  /**
   * A plain LinearLayout held in the same way as the lyResult rows but outside their naming
   * pattern; it sorts between btnUpload and internalStoragePathView because 'c' comes after 'b'
   * and before 'i'.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Typed as the app's own InternalStoragePathView rather than a framework widget, so methods
   * declared on that class can be called on this field without a cast.
   */
  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * The lyResult LinearLayout fields each name one measurement row or block. Because they are
   * typed as LinearLayout, calls such as setVisibility or removeAllViews on a whole block need no
   * cast.
   */
  @NonNull
  public final LinearLayout lyResultACLR;

  /**
   * The ACLRMeas and ACLROffset rows are numbered 2 to 5, while the ACLR Limit, LowerMeasValue and
   * UpperMeasValue text fields run from 1 to 5. No ACLR LinearLayout field here carries the number
   * 1, so a loop that maps an index to one of these rows has nothing to use for index 1.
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
   * The Offset rows sort after the Meas rows because names are compared character by character,
   * and 'M' comes before 'O' at the first point where lyResultACLRMeas2 and lyResultACLROffset2
   * differ.
   */
  @NonNull
  public final LinearLayout lyResultACLROffset2;

  @NonNull
  public final LinearLayout lyResultACLROffset3;

  @NonNull
  public final LinearLayout lyResultACLROffset4;

  @NonNull
  public final LinearLayout lyResultACLROffset5;

  @NonNull
  public final LinearLayout lyResultCP;

  @NonNull
  public final LinearLayout lyResultFreqOffset;

  /**
   * Several LTE blocks share the prefix lyResultLTERS: lyResultLTERS, lyResultLTERSRP and
   * lyResultLTERSRQ are three distinct fields. A search or rename on lyResultLTERS matches all
   * three.
   */
  @NonNull
  public final LinearLayout lyResultLTEEVM;

  @NonNull
  public final LinearLayout lyResultLTEPCI;

  @NonNull
  public final LinearLayout lyResultLTERS;

  @NonNull
  public final LinearLayout lyResultLTERSRP;

  @NonNull
  public final LinearLayout lyResultLTERSRQ;

  @NonNull
  public final LinearLayout lyResultLTESINR;

  @NonNull
  public final LinearLayout lyResultOBW;

  @NonNull
  public final LinearLayout lyResultSE;

  @NonNull
  public final LinearLayout lyResultSEM;

  /**
   * Unlike the ACLR rows, the SEM rows are numbered 1 to 6 for both Meas and Offset. This matches
   * the SEMLimit, SEMLowerMeasValue and SEMUpperMeasValue text fields, which also run from 1 to 6.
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
   * Ten SERange rows are declared in the order 1, 10, 2, 3 … 9 because names are compared one
   * character at a time. For lyResultSERange10 against lyResultSERange2, the first differing
   * character is '1' against '2', so 10 sorts ahead of 2 even though it is longer. Code that
   * collects these fields by declaration position would place range 10 second.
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

  @NonNull
  public final LinearLayout lyResultTimeOffset;

  @NonNull
  public final LinearLayout lyResultWCDMACPICH;

  @NonNull
  public final LinearLayout lyResultWCDMACode;

  /**
   * Eight RadioButton fields numbered 1 to 8. RadioGroup tracks its selection by view id, so
   * rgCTResult.check() and getCheckedRadioButtonId() work with values such as rb3.getId(), not
   * with the field or its number.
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
   * getCheckedRadioButtonId() on this group returns -1 when no button is checked. Any mapping from
   * the returned id to one of rb1 to rb8 has to handle that value first.
   */
  @NonNull
  public final RadioGroup rgCTResult;

  /**
   * An Android ScrollView accepts only one direct child and throws if a second is added. Views
   * added at run time must go inside that child, not onto scrView itself.
   */
  @NonNull
  public final ScrollView scrView;

  /**
   * The text fields come in a repeating set per measurement: a view named for the measurement
   * alone, limit views or Min and Max views, one or more MeasValue views, and a Result view. The
   * ACLR set has five Limit, five LowerMeasValue and five UpperMeasValue views indexed 1 to 5,
   * plus a Result and a Unit view.
   */
  @NonNull
  public final TextView tvResultACLR;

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
   * The CP set uses a Min and a Max view around a single MeasValue view instead of numbered Limit
   * views. Code filling it can't reuse the indexed loop used for the ACLR or SEM sets.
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
   * FreqOffset has both a Limit view and a LimitName view next to one MeasValue and one Result
   * view. Limit sorts before LimitName because it is a prefix of it.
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
   * The LTE text views repeat the measurement name inside the field name, as in
   * tvResultLTEPCIPCIMeasValue and tvResultLTERSRPRSRPMeasValue. The names must be typed exactly
   * as declared when adding lookups.
   */
  @NonNull
  public final TextView tvResultLTEEVM;

  @NonNull
  public final TextView tvResultLTEEVMRSLimit;

  @NonNull
  public final TextView tvResultLTEEVMRSMeasValue;

  @NonNull
  public final TextView tvResultLTEEVMResult;

  @NonNull
  public final TextView tvResultLTEPCI;

  @NonNull
  public final TextView tvResultLTEPCILimit;

  @NonNull
  public final TextView tvResultLTEPCIPCIMeasValue;

  @NonNull
  public final TextView tvResultLTEPCIResult;

  /**
   * tvResultLTERS, tvResultLTERSRP and tvResultLTERSRQ are separate views despite the shared
   * prefix. tvResultLTERSLimit and tvResultLTERSRSMeasValue belong with tvResultLTERS, and they
   * sort between the others because 'L' and 'S' fall on either side of 'R'.
   */
  @NonNull
  public final TextView tvResultLTERS;

  @NonNull
  public final TextView tvResultLTERSLimit;

  @NonNull
  public final TextView tvResultLTERSRP;

  @NonNull
  public final TextView tvResultLTERSRPRSRPMeasValue;

  @NonNull
  public final TextView tvResultLTERSRPResult;

  @NonNull
  public final TextView tvResultLTERSRQ;

  @NonNull
  public final TextView tvResultLTERSRQRSRQMeasValue;

  @NonNull
  public final TextView tvResultLTERSRQResult;

  @NonNull
  public final TextView tvResultLTERSRSMeasValue;

  @NonNull
  public final TextView tvResultLTERSResult;

  @NonNull
  public final TextView tvResultLTESINR;

  @NonNull
  public final TextView tvResultLTESINRResult;

  @NonNull
  public final TextView tvResultLTESINRSINRMeasValue;

  /**
   * Lower-side name views: FreqRangeLimitName runs from 1 to 6 and OffsetFreqLimitName from 1 to
   * 5. They sort after all tvResultLTE fields because uppercase 'T' comes before lowercase 'o'.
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
   * OBW has only a Max view and no Min view. Code that treats every measurement as having a Min
   * and a Max must skip the Min for this set.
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
   * The RSRP, RSRQ and SINR Min and Max views drop the LTE prefix that their MeasValue and Result
   * views carry. A search for tvResultLTERSRP won't find tvResultRSRPMax.
   */
  @NonNull
  public final TextView tvResultRSRPMax;

  @NonNull
  public final TextView tvResultRSRPMin;

  @NonNull
  public final TextView tvResultRSRQMax;

  @NonNull
  public final TextView tvResultRSRQMin;

  /**
   * The SE set has ten FreqRangeLimitName views and ten Limit and MeasValue pairs numbered 1 to
   * 10, plus one Result view. It uses the same 1, 10, 2 … 9 ordering as the SERange rows.
   */
  @NonNull
  public final TextView tvResultSE;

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
   * The SEM set has six Limit, six LowerMeasValue and six UpperMeasValue views indexed 1 to 6,
   * plus a Result and a Unit view. Like ACLR, it keeps lower and upper values in separate views
   * for each index.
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
   * Each SERange index has a Limit view followed by a MeasValue view, since 'L' sorts before 'M'.
   * Range 10's pair again comes first, ahead of range 1's.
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
   * tvResultSEResult sorts after the last SERange field because "Ra" and "Re" first differ at 'a'
   * against 'e'. The same rule puts every SERange view between the SEM views and this one.
   */
  @NonNull
  public final TextView tvResultSEResult;

  @NonNull
  public final TextView tvResultSINRMax;

  @NonNull
  public final TextView tvResultSINRMin;

  /**
   * TimeOffset has one Limit, one MeasValue and one Result view, with no LimitName view, unlike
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
   * Upper-side name views mirror the lower-side ones: FreqRangeLimitName runs from 1 to 6 and
   * OffsetFreqLimitName from 1 to 5. Upper sorts after Lower because 'U' follows 'L'.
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
   * The WCDMA sets, CPICH and Code, each have a MeasValue and a Result view but no Limit, Min or
   * Max view.
   */
  @NonNull
  public final TextView tvResultWCDMACPICH;

  @NonNull
  public final TextView tvResultWCDMACPICHMeasValue;

  @NonNull
  public final TextView tvResultWCDMACPICHResult;

  @NonNull
  public final TextView tvResultWCDMACode;

  @NonNull
  public final TextView tvResultWCDMACodeMeasValue;

  @NonNull
  public final TextView tvResultWCDMACodeResult;

  /**
   * Protected, so it can be reached only from subclasses or this package. The arguments are
   * positional, and most share the LinearLayout or TextView type. Two swapped arguments of the
   * same type therefore compile without error and leave each field holding the other's view. A new
   * view needs a parameter and a field placed at the same spot in name order.
   */
  protected DlgConformanceTestKhonsResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDone, Button btnExit, Button btnReportCreate,
      Button btnRetest, Button btnScenarioAdd, Button btnUpload, LinearLayout container,
      InternalStoragePathView internalStoragePathView, LinearLayout lyResultACLR,
      LinearLayout lyResultACLRMeas2, LinearLayout lyResultACLRMeas3,
      LinearLayout lyResultACLRMeas4, LinearLayout lyResultACLRMeas5,
      LinearLayout lyResultACLROffset2, LinearLayout lyResultACLROffset3,
      LinearLayout lyResultACLROffset4, LinearLayout lyResultACLROffset5,
      LinearLayout lyResultCP, LinearLayout lyResultFreqOffset, LinearLayout lyResultLTEEVM,
      LinearLayout lyResultLTEPCI, LinearLayout lyResultLTERS, LinearLayout lyResultLTERSRP,
      LinearLayout lyResultLTERSRQ, LinearLayout lyResultLTESINR, LinearLayout lyResultOBW,
      LinearLayout lyResultSE, LinearLayout lyResultSEM, LinearLayout lyResultSEMMeas1,
      LinearLayout lyResultSEMMeas2, LinearLayout lyResultSEMMeas3, LinearLayout lyResultSEMMeas4,
      LinearLayout lyResultSEMMeas5, LinearLayout lyResultSEMMeas6,
      LinearLayout lyResultSEMOffset1, LinearLayout lyResultSEMOffset2,
      LinearLayout lyResultSEMOffset3, LinearLayout lyResultSEMOffset4,
      LinearLayout lyResultSEMOffset5, LinearLayout lyResultSEMOffset6,
      LinearLayout lyResultSERange1, LinearLayout lyResultSERange10, LinearLayout lyResultSERange2,
      LinearLayout lyResultSERange3, LinearLayout lyResultSERange4, LinearLayout lyResultSERange5,
      LinearLayout lyResultSERange6, LinearLayout lyResultSERange7, LinearLayout lyResultSERange8,
      LinearLayout lyResultSERange9, LinearLayout lyResultTimeOffset,
      LinearLayout lyResultWCDMACPICH, LinearLayout lyResultWCDMACode, RadioButton rb1,
      RadioButton rb2, RadioButton rb3, RadioButton rb4, RadioButton rb5, RadioButton rb6,
      RadioButton rb7, RadioButton rb8, RadioGroup rgCTResult, ScrollView scrView,
      TextView tvResultACLR, TextView tvResultACLRLimit1, TextView tvResultACLRLimit2,
      TextView tvResultACLRLimit3, TextView tvResultACLRLimit4, TextView tvResultACLRLimit5,
      TextView tvResultACLRLowerMeasValue1, TextView tvResultACLRLowerMeasValue2,
      TextView tvResultACLRLowerMeasValue3, TextView tvResultACLRLowerMeasValue4,
      TextView tvResultACLRLowerMeasValue5, TextView tvResultACLRResult,
      TextView tvResultACLRUnit, TextView tvResultACLRUpperMeasValue1,
      TextView tvResultACLRUpperMeasValue2, TextView tvResultACLRUpperMeasValue3,
      TextView tvResultACLRUpperMeasValue4, TextView tvResultACLRUpperMeasValue5, TextView tvResultCP,
      TextView tvResultCPMax, TextView tvResultCPMeasValue, TextView tvResultCPMin,
      TextView tvResultCPResult, TextView tvResultFreqOffset, TextView tvResultFreqOffsetLimit,
      TextView tvResultFreqOffsetLimitName, TextView tvResultFreqOffsetMeasValue,
      TextView tvResultFreqOffsetResult, TextView tvResultLTEEVM, TextView tvResultLTEEVMRSLimit,
      TextView tvResultLTEEVMRSMeasValue, TextView tvResultLTEEVMResult, TextView tvResultLTEPCI,
      TextView tvResultLTEPCILimit, TextView tvResultLTEPCIPCIMeasValue,
      TextView tvResultLTEPCIResult, TextView tvResultLTERS, TextView tvResultLTERSLimit,
      TextView tvResultLTERSRP, TextView tvResultLTERSRPRSRPMeasValue,
      TextView tvResultLTERSRPResult, TextView tvResultLTERSRQ,
      TextView tvResultLTERSRQRSRQMeasValue, TextView tvResultLTERSRQResult,
      TextView tvResultLTERSRSMeasValue, TextView tvResultLTERSResult, TextView tvResultLTESINR,
      TextView tvResultLTESINRResult, TextView tvResultLTESINRSINRMeasValue,
      TextView tvResultLowerFreqRangeLimitName1, TextView tvResultLowerFreqRangeLimitName2,
      TextView tvResultLowerFreqRangeLimitName3, TextView tvResultLowerFreqRangeLimitName4,
      TextView tvResultLowerFreqRangeLimitName5, TextView tvResultLowerFreqRangeLimitName6,
      TextView tvResultLowerOffsetFreqLimitName1, TextView tvResultLowerOffsetFreqLimitName2,
      TextView tvResultLowerOffsetFreqLimitName3, TextView tvResultLowerOffsetFreqLimitName4,
      TextView tvResultLowerOffsetFreqLimitName5, TextView tvResultOBW, TextView tvResultOBWMax,
      TextView tvResultOBWMeasValue, TextView tvResultOBWResult, TextView tvResultRSRPMax,
      TextView tvResultRSRPMin, TextView tvResultRSRQMax, TextView tvResultRSRQMin,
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
      TextView tvResultSINRMax, TextView tvResultSINRMin, TextView tvResultTimeOffset,
      TextView tvResultTimeOffsetLimit, TextView tvResultTimeOffsetMeasValue,
      TextView tvResultTimeOffsetResult, TextView tvResultUpperFreqRangeLimitName1,
      TextView tvResultUpperFreqRangeLimitName2, TextView tvResultUpperFreqRangeLimitName3,
      TextView tvResultUpperFreqRangeLimitName4, TextView tvResultUpperFreqRangeLimitName5,
      TextView tvResultUpperFreqRangeLimitName6, TextView tvResultUpperOffsetFreqLimitName1,
      TextView tvResultUpperOffsetFreqLimitName2, TextView tvResultUpperOffsetFreqLimitName3,
      TextView tvResultUpperOffsetFreqLimitName4, TextView tvResultUpperOffsetFreqLimitName5,
      TextView tvResultWCDMACPICH, TextView tvResultWCDMACPICHMeasValue,
      TextView tvResultWCDMACPICHResult, TextView tvResultWCDMACode,
      TextView tvResultWCDMACodeMeasValue, TextView tvResultWCDMACodeResult) {
    // Java requires the superclass constructor to run before any field is assigned.
    // ViewDataBinding receives the component, root and local field count unchanged, and getRoot()
    // later returns this _root.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is stored in the field of the same name. Because the fields are blank finals,
    // every one must be assigned exactly once in this constructor, or the class won't compile.
    // That rule catches a field added without an assignment, but not an assignment taken from the
    // wrong parameter.
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.btnReportCreate = btnReportCreate;
    this.btnRetest = btnRetest;
    this.btnScenarioAdd = btnScenarioAdd;
    this.btnUpload = btnUpload;
    this.container = container;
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
    this.lyResultLTEPCI = lyResultLTEPCI;
    this.lyResultLTERS = lyResultLTERS;
    this.lyResultLTERSRP = lyResultLTERSRP;
    this.lyResultLTERSRQ = lyResultLTERSRQ;
    this.lyResultLTESINR = lyResultLTESINR;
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
    this.lyResultTimeOffset = lyResultTimeOffset;
    this.lyResultWCDMACPICH = lyResultWCDMACPICH;
    this.lyResultWCDMACode = lyResultWCDMACode;
    // The radio buttons, then their group, then the scroll view are stored in the same name order
    // as their parameters. Each line names its own parameter, so reordering these lines alone
    // changes nothing.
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
    this.tvResultFreqOffset = tvResultFreqOffset;
    this.tvResultFreqOffsetLimit = tvResultFreqOffsetLimit;
    this.tvResultFreqOffsetLimitName = tvResultFreqOffsetLimitName;
    this.tvResultFreqOffsetMeasValue = tvResultFreqOffsetMeasValue;
    this.tvResultFreqOffsetResult = tvResultFreqOffsetResult;
    this.tvResultLTEEVM = tvResultLTEEVM;
    this.tvResultLTEEVMRSLimit = tvResultLTEEVMRSLimit;
    this.tvResultLTEEVMRSMeasValue = tvResultLTEEVMRSMeasValue;
    this.tvResultLTEEVMResult = tvResultLTEEVMResult;
    this.tvResultLTEPCI = tvResultLTEPCI;
    this.tvResultLTEPCILimit = tvResultLTEPCILimit;
    this.tvResultLTEPCIPCIMeasValue = tvResultLTEPCIPCIMeasValue;
    this.tvResultLTEPCIResult = tvResultLTEPCIResult;
    this.tvResultLTERS = tvResultLTERS;
    this.tvResultLTERSLimit = tvResultLTERSLimit;
    this.tvResultLTERSRP = tvResultLTERSRP;
    this.tvResultLTERSRPRSRPMeasValue = tvResultLTERSRPRSRPMeasValue;
    this.tvResultLTERSRPResult = tvResultLTERSRPResult;
    this.tvResultLTERSRQ = tvResultLTERSRQ;
    this.tvResultLTERSRQRSRQMeasValue = tvResultLTERSRQRSRQMeasValue;
    this.tvResultLTERSRQResult = tvResultLTERSRQResult;
    this.tvResultLTERSRSMeasValue = tvResultLTERSRSMeasValue;
    this.tvResultLTERSResult = tvResultLTERSResult;
    this.tvResultLTESINR = tvResultLTESINR;
    this.tvResultLTESINRResult = tvResultLTESINRResult;
    this.tvResultLTESINRSINRMeasValue = tvResultLTESINRSINRMeasValue;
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
    this.tvResultOBW = tvResultOBW;
    this.tvResultOBWMax = tvResultOBWMax;
    this.tvResultOBWMeasValue = tvResultOBWMeasValue;
    this.tvResultOBWResult = tvResultOBWResult;
    this.tvResultRSRPMax = tvResultRSRPMax;
    this.tvResultRSRPMin = tvResultRSRPMin;
    this.tvResultRSRQMax = tvResultRSRQMax;
    this.tvResultRSRQMin = tvResultRSRQMin;
    // The SE assignments keep the 1, 10, 2 … 9 ordering of the parameter list. Here the order is
    // only for reading, since each assignment pairs a field with its parameter by name.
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
    // Range 10's Limit and MeasValue are assigned before range 1's, matching their position in the
    // parameter list.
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
    this.tvResultSINRMax = tvResultSINRMax;
    this.tvResultSINRMin = tvResultSINRMin;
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
    this.tvResultWCDMACPICHMeasValue = tvResultWCDMACPICHMeasValue;
    this.tvResultWCDMACPICHResult = tvResultWCDMACPICHResult;
    this.tvResultWCDMACode = tvResultWCDMACode;
    this.tvResultWCDMACodeMeasValue = tvResultWCDMACodeMeasValue;
    this.tvResultWCDMACodeResult = tvResultWCDMACodeResult;
  }

  /**
   * Inflates the layout under an optional parent and binds it, using the app-wide default
   * component. With a non-null root and attachToRoot false, the root supplies layout parameters
   * for the inflated view but doesn't receive it as a child.
   */
  @NonNull
  public static DlgConformanceTestKhonsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever was last set through
    // DataBindingUtil.setDefaultComponent, or null if nothing was set. That value then reaches the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestKhonsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id under the given parent and returns
    // the binding the library builds for the new root. The explicit type argument gives the result
    // this class's type without a cast here.
    return ViewDataBinding.<DlgConformanceTestKhonsResultBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_khons_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The root view's layout attributes have no parent to be resolved
   * against, so the caller sets layout parameters when placing the view, such as when used as a
   * dialog's content.
   */
  @NonNull
  public static DlgConformanceTestKhonsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload with the default component, the same way the
    // three-argument inflate does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestKhonsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attachment, so the new view is returned detached,
    // whatever root the caller might later use.
    return ViewDataBinding.<DlgConformanceTestKhonsResultBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_khons_result, null, false, component);
  }

  public static DlgConformanceTestKhonsResultBinding bind(@NonNull View view) {
    // Supplies the default component, as the inflate overloads without a component argument do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgConformanceTestKhonsResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind takes the component, view and layout id and returns a ViewDataBinding.
    // The cast narrows it to this class, and it throws ClassCastException if the returned binding
    // is of some other type.
    return (DlgConformanceTestKhonsResultBinding)bind(component, view, R.layout.dlg_conformance_test_khons_result);
  }
}
