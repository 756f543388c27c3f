/*
 * Holds typed references to the views of the content_lte_spectrum_adjacent_channel_leakage_ratio
 * layout, so callers can reach them without their own id lookups. A caller gets an instance from
 * inflate, which inflates the layout and hands its root to bind, or from bind directly on a root
 * that is already inflated. bind resolves each id under that root and passes the results to the
 * private constructor, which is called nowhere else. Every public field is final and set once
 * there, so the references never change for the life of the binding. bind either returns a binding
 * with all views present or throws.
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
 * Implements ViewBinding so that code working with any binding can call getRoot and get the
 * LinearLayout at the top of this layout.
 */
public final class ContentLteSpectrumAdjacentChannelLeakageRatioBinding implements ViewBinding {
/**
 * Private and typed as LinearLayout. bind passes the same cast root object for this field and for
 * lteSpectrumAdjacentChannelLeakageRatioContent, so both hold one view.
 */
@NonNull
private final LinearLayout rootView;

/**
 * Each of the five CarrierPowerRow fields is a separate TextView bound to its own id ending in
 * row_1 through row_5, and the other Row1 to Row5 groups below work the same way. There is no
 * array, so code that fills rows by index must pick the field itself.
 */
@NonNull
public final TextView lteSpectrumAclrCarrierPowerRow1;

@NonNull
public final TextView lteSpectrumAclrCarrierPowerRow2;

@NonNull
public final TextView lteSpectrumAclrCarrierPowerRow3;

@NonNull
public final TextView lteSpectrumAclrCarrierPowerRow4;

@NonNull
public final TextView lteSpectrumAclrCarrierPowerRow5;

/**
 * A single TextView rather than a row group. Like the gain, point, rbw, span, total carrier power
 * and vbw value fields, it is bound to one id ending in _value.
 */
@NonNull
public final TextView lteSpectrumAclrCenterFrequencyValue;

@NonNull
public final TextView lteSpectrumAclrGainValue;

@NonNull
public final TextView lteSpectrumAclrIntegBwRow1;

@NonNull
public final TextView lteSpectrumAclrIntegBwRow2;

@NonNull
public final TextView lteSpectrumAclrIntegBwRow3;

@NonNull
public final TextView lteSpectrumAclrIntegBwRow4;

@NonNull
public final TextView lteSpectrumAclrIntegBwRow5;

@NonNull
public final TextView lteSpectrumAclrLowerDbcRow1;

@NonNull
public final TextView lteSpectrumAclrLowerDbcRow2;

@NonNull
public final TextView lteSpectrumAclrLowerDbcRow3;

@NonNull
public final TextView lteSpectrumAclrLowerDbcRow4;

@NonNull
public final TextView lteSpectrumAclrLowerDbcRow5;

/**
 * The LowerDbm rows are looked up after the LowerDbc rows and before the OffsetFreq rows. That
 * order decides which id is reported when several are missing.
 */
@NonNull
public final TextView lteSpectrumAclrLowerDbmRow1;

@NonNull
public final TextView lteSpectrumAclrLowerDbmRow2;

@NonNull
public final TextView lteSpectrumAclrLowerDbmRow3;

@NonNull
public final TextView lteSpectrumAclrLowerDbmRow4;

@NonNull
public final TextView lteSpectrumAclrLowerDbmRow5;

@NonNull
public final TextView lteSpectrumAclrOffsetFreqRow1;

@NonNull
public final TextView lteSpectrumAclrOffsetFreqRow2;

@NonNull
public final TextView lteSpectrumAclrOffsetFreqRow3;

@NonNull
public final TextView lteSpectrumAclrOffsetFreqRow4;

@NonNull
public final TextView lteSpectrumAclrOffsetFreqRow5;

@NonNull
public final TextView lteSpectrumAclrPointValue;

/**
 * Typed as plain View rather than TextView, so only View members are reachable without a cast, and
 * the same holds for lteSpectrumAclrReferenceLevel and lteSpectrumAclrSpan. The TextViews with the
 * _rbw_value and _span_value ids are separate views with their own lookups.
 */
@NonNull
public final View lteSpectrumAclrRbw;

@NonNull
public final TextView lteSpectrumAclrRbwValue;

@NonNull
public final View lteSpectrumAclrReferenceLevel;

@NonNull
public final View lteSpectrumAclrSpan;

@NonNull
public final TextView lteSpectrumAclrSpanValue;

@NonNull
public final TextView lteSpectrumAclrTotalCarrierPowerValue;

/**
 * The UpperDbc rows are bound to ids with the lte_spectrum_aclr_upper_dbc prefix. They are looked
 * up after the total carrier power value and before the vbw value.
 */
@NonNull
public final TextView lteSpectrumAclrUpperDbcRow1;

@NonNull
public final TextView lteSpectrumAclrUpperDbcRow2;

@NonNull
public final TextView lteSpectrumAclrUpperDbcRow3;

@NonNull
public final TextView lteSpectrumAclrUpperDbcRow4;

@NonNull
public final TextView lteSpectrumAclrUpperDbcRow5;

@NonNull
public final TextView lteSpectrumAclrVbwValue;

/**
 * This field is not looked up by id. bind assigns the root itself, so this field and getRoot
 * return the same LinearLayout.
 */
@NonNull
public final LinearLayout lteSpectrumAdjacentChannelLeakageRatioContent;

/**
 * The view type comes from com.alvivo.lib.graph. bind assigns whatever view carries the graph id
 * to this type, so a view of another class under that id makes bind fail with a
 * ClassCastException.
 */
@NonNull
public final GraphContainer lteSpectrumAdjacentChannelLeakageRatioGraph;

/**
 * These rows are bound to ids with the lte_spectrum_sem_upper_dbm prefix, not the aclr prefix the
 * other row groups use. They are the last lookups bind makes, after the graph.
 */
@NonNull
public final TextView lteSpectrumSemUpperDbmRow1;

@NonNull
public final TextView lteSpectrumSemUpperDbmRow2;

@NonNull
public final TextView lteSpectrumSemUpperDbmRow3;

@NonNull
public final TextView lteSpectrumSemUpperDbmRow4;

@NonNull
public final TextView lteSpectrumSemUpperDbmRow5;

/**
 * Private, so instances come only through bind. It stores each argument in its matching field and
 * does no null checks of its own, relying on bind to have rejected any missing view before the
 * call.
 */
private ContentLteSpectrumAdjacentChannelLeakageRatioBinding(@NonNull LinearLayout rootView,
    @NonNull TextView lteSpectrumAclrCarrierPowerRow1, @NonNull TextView lteSpectrumAclrCarrierPowerRow2,
    @NonNull TextView lteSpectrumAclrCarrierPowerRow3, @NonNull TextView lteSpectrumAclrCarrierPowerRow4,
    @NonNull TextView lteSpectrumAclrCarrierPowerRow5,
    @NonNull TextView lteSpectrumAclrCenterFrequencyValue, @NonNull TextView lteSpectrumAclrGainValue,
    @NonNull TextView lteSpectrumAclrIntegBwRow1, @NonNull TextView lteSpectrumAclrIntegBwRow2,
    @NonNull TextView lteSpectrumAclrIntegBwRow3, @NonNull TextView lteSpectrumAclrIntegBwRow4,
    @NonNull TextView lteSpectrumAclrIntegBwRow5, @NonNull TextView lteSpectrumAclrLowerDbcRow1,
    @NonNull TextView lteSpectrumAclrLowerDbcRow2, @NonNull TextView lteSpectrumAclrLowerDbcRow3,
    @NonNull TextView lteSpectrumAclrLowerDbcRow4, @NonNull TextView lteSpectrumAclrLowerDbcRow5,
    @NonNull TextView lteSpectrumAclrLowerDbmRow1, @NonNull TextView lteSpectrumAclrLowerDbmRow2,
    @NonNull TextView lteSpectrumAclrLowerDbmRow3, @NonNull TextView lteSpectrumAclrLowerDbmRow4,
    @NonNull TextView lteSpectrumAclrLowerDbmRow5, @NonNull TextView lteSpectrumAclrOffsetFreqRow1,
    @NonNull TextView lteSpectrumAclrOffsetFreqRow2, @NonNull TextView lteSpectrumAclrOffsetFreqRow3,
    @NonNull TextView lteSpectrumAclrOffsetFreqRow4, @NonNull TextView lteSpectrumAclrOffsetFreqRow5,
    @NonNull TextView lteSpectrumAclrPointValue, @NonNull View lteSpectrumAclrRbw,
    @NonNull TextView lteSpectrumAclrRbwValue, @NonNull View lteSpectrumAclrReferenceLevel,
    @NonNull View lteSpectrumAclrSpan, @NonNull TextView lteSpectrumAclrSpanValue,
    @NonNull TextView lteSpectrumAclrTotalCarrierPowerValue,
    @NonNull TextView lteSpectrumAclrUpperDbcRow1, @NonNull TextView lteSpectrumAclrUpperDbcRow2,
    @NonNull TextView lteSpectrumAclrUpperDbcRow3, @NonNull TextView lteSpectrumAclrUpperDbcRow4,
    @NonNull TextView lteSpectrumAclrUpperDbcRow5, @NonNull TextView lteSpectrumAclrVbwValue,
    @NonNull LinearLayout lteSpectrumAdjacentChannelLeakageRatioContent,
    @NonNull GraphContainer lteSpectrumAdjacentChannelLeakageRatioGraph,
    @NonNull TextView lteSpectrumSemUpperDbmRow1, @NonNull TextView lteSpectrumSemUpperDbmRow2,
    @NonNull TextView lteSpectrumSemUpperDbmRow3, @NonNull TextView lteSpectrumSemUpperDbmRow4,
    @NonNull TextView lteSpectrumSemUpperDbmRow5) {
  this.rootView = rootView;
  this.lteSpectrumAclrCarrierPowerRow1 = lteSpectrumAclrCarrierPowerRow1;
  this.lteSpectrumAclrCarrierPowerRow2 = lteSpectrumAclrCarrierPowerRow2;
  this.lteSpectrumAclrCarrierPowerRow3 = lteSpectrumAclrCarrierPowerRow3;
  this.lteSpectrumAclrCarrierPowerRow4 = lteSpectrumAclrCarrierPowerRow4;
  this.lteSpectrumAclrCarrierPowerRow5 = lteSpectrumAclrCarrierPowerRow5;
  this.lteSpectrumAclrCenterFrequencyValue = lteSpectrumAclrCenterFrequencyValue;
  this.lteSpectrumAclrGainValue = lteSpectrumAclrGainValue;
  this.lteSpectrumAclrIntegBwRow1 = lteSpectrumAclrIntegBwRow1;
  this.lteSpectrumAclrIntegBwRow2 = lteSpectrumAclrIntegBwRow2;
  this.lteSpectrumAclrIntegBwRow3 = lteSpectrumAclrIntegBwRow3;
  this.lteSpectrumAclrIntegBwRow4 = lteSpectrumAclrIntegBwRow4;
  this.lteSpectrumAclrIntegBwRow5 = lteSpectrumAclrIntegBwRow5;
  this.lteSpectrumAclrLowerDbcRow1 = lteSpectrumAclrLowerDbcRow1;
  this.lteSpectrumAclrLowerDbcRow2 = lteSpectrumAclrLowerDbcRow2;
  this.lteSpectrumAclrLowerDbcRow3 = lteSpectrumAclrLowerDbcRow3;
  this.lteSpectrumAclrLowerDbcRow4 = lteSpectrumAclrLowerDbcRow4;
  this.lteSpectrumAclrLowerDbcRow5 = lteSpectrumAclrLowerDbcRow5;
  this.lteSpectrumAclrLowerDbmRow1 = lteSpectrumAclrLowerDbmRow1;
  this.lteSpectrumAclrLowerDbmRow2 = lteSpectrumAclrLowerDbmRow2;
  this.lteSpectrumAclrLowerDbmRow3 = lteSpectrumAclrLowerDbmRow3;
  this.lteSpectrumAclrLowerDbmRow4 = lteSpectrumAclrLowerDbmRow4;
  this.lteSpectrumAclrLowerDbmRow5 = lteSpectrumAclrLowerDbmRow5;
  this.lteSpectrumAclrOffsetFreqRow1 = lteSpectrumAclrOffsetFreqRow1;
  this.lteSpectrumAclrOffsetFreqRow2 = lteSpectrumAclrOffsetFreqRow2;
  this.lteSpectrumAclrOffsetFreqRow3 = lteSpectrumAclrOffsetFreqRow3;
  this.lteSpectrumAclrOffsetFreqRow4 = lteSpectrumAclrOffsetFreqRow4;
  this.lteSpectrumAclrOffsetFreqRow5 = lteSpectrumAclrOffsetFreqRow5;
  this.lteSpectrumAclrPointValue = lteSpectrumAclrPointValue;
  this.lteSpectrumAclrRbw = lteSpectrumAclrRbw;
  this.lteSpectrumAclrRbwValue = lteSpectrumAclrRbwValue;
  this.lteSpectrumAclrReferenceLevel = lteSpectrumAclrReferenceLevel;
  this.lteSpectrumAclrSpan = lteSpectrumAclrSpan;
  this.lteSpectrumAclrSpanValue = lteSpectrumAclrSpanValue;
  this.lteSpectrumAclrTotalCarrierPowerValue = lteSpectrumAclrTotalCarrierPowerValue;
  this.lteSpectrumAclrUpperDbcRow1 = lteSpectrumAclrUpperDbcRow1;
  this.lteSpectrumAclrUpperDbcRow2 = lteSpectrumAclrUpperDbcRow2;
  this.lteSpectrumAclrUpperDbcRow3 = lteSpectrumAclrUpperDbcRow3;
  this.lteSpectrumAclrUpperDbcRow4 = lteSpectrumAclrUpperDbcRow4;
  this.lteSpectrumAclrUpperDbcRow5 = lteSpectrumAclrUpperDbcRow5;
  this.lteSpectrumAclrVbwValue = lteSpectrumAclrVbwValue;
  this.lteSpectrumAdjacentChannelLeakageRatioContent = lteSpectrumAdjacentChannelLeakageRatioContent;
  this.lteSpectrumAdjacentChannelLeakageRatioGraph = lteSpectrumAdjacentChannelLeakageRatioGraph;
  this.lteSpectrumSemUpperDbmRow1 = lteSpectrumSemUpperDbmRow1;
  this.lteSpectrumSemUpperDbmRow2 = lteSpectrumSemUpperDbmRow2;
  this.lteSpectrumSemUpperDbmRow3 = lteSpectrumSemUpperDbmRow3;
  this.lteSpectrumSemUpperDbmRow4 = lteSpectrumSemUpperDbmRow4;
  this.lteSpectrumSemUpperDbmRow5 = lteSpectrumSemUpperDbmRow5;
}

/**
 * Returns the LinearLayout stored at construction. The narrower return type is allowed because
 * ViewBinding declares View, so callers of this class get the LinearLayout type without a cast.
 */
@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent by passing null and false, so the root is not added anywhere.
 * LayoutInflater has no parent to build layout params from in this case, so the root's layout_
 * attributes have no effect until the caller adds it to a container with params of its own.
 */
@NonNull
public static ContentLteSpectrumAdjacentChannelLeakageRatioBinding inflate(
    @NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * parent may be null only when attachToParent is false, because when it is true addView is called
 * on parent directly.
 */
@NonNull
public static ContentLteSpectrumAdjacentChannelLeakageRatioBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // false is passed here even when attachToParent is true, which keeps the returned view the
  // layout's own root. With true, LayoutInflater would return parent, and bind would then search
  // under parent and cast parent to LinearLayout. Passing parent still lets the inflater build the
  // root's layout params for that parent's type.
  View root = inflater.inflate(R.layout.content_lte_spectrum_adjacent_channel_leakage_ratio, parent, false);
  if (attachToParent) {
    // Adds the root as the last child of parent, using the layout params built during inflation.
    parent.addView(root);
  }
  // bind runs after the addView above, so when a view is missing the exception comes after the
  // inflated tree has already been attached to parent.
  return bind(root);
}

/**
 * Accepts any root, not only one produced by inflate. rootView must be a LinearLayout, because it
 * is cast without a check when the content field is set and again when the binding is built.
 */
@NonNull
public static ContentLteSpectrumAdjacentChannelLeakageRatioBinding bind(@NonNull View rootView) {
  // Looks up every required child view; the first missing one ends the lookup with an exception.
  int id;
  // The labeled block lets each failed lookup skip past the return to the throw at the end with a
  // plain break. At that point, id still holds the identifier of the view that was not found.
  missingId: {
    // Lookups run in field order, so when several views are absent only the first one in that
    // order is reported. For example, if both the gain value and the vbw value views are missing,
    // the exception names lte_spectrum_aclr_gain_value.
    id = R.id.lte_spectrum_aclr_carrier_power_row_1;
    // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
    // returns null when none has the id. The generic return type makes this assignment an
    // unchecked cast, so a view of the wrong class under this id throws ClassCastException instead
    // of taking the missing-id path.
    TextView lteSpectrumAclrCarrierPowerRow1 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrCarrierPowerRow1 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_carrier_power_row_2;
    TextView lteSpectrumAclrCarrierPowerRow2 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrCarrierPowerRow2 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_carrier_power_row_3;
    TextView lteSpectrumAclrCarrierPowerRow3 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrCarrierPowerRow3 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_carrier_power_row_4;
    TextView lteSpectrumAclrCarrierPowerRow4 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrCarrierPowerRow4 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_carrier_power_row_5;
    TextView lteSpectrumAclrCarrierPowerRow5 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrCarrierPowerRow5 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_center_frequency_value;
    TextView lteSpectrumAclrCenterFrequencyValue = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrCenterFrequencyValue == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_gain_value;
    TextView lteSpectrumAclrGainValue = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrGainValue == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_integ_bw_row_1;
    TextView lteSpectrumAclrIntegBwRow1 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrIntegBwRow1 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_integ_bw_row_2;
    TextView lteSpectrumAclrIntegBwRow2 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrIntegBwRow2 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_integ_bw_row_3;
    TextView lteSpectrumAclrIntegBwRow3 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrIntegBwRow3 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_integ_bw_row_4;
    TextView lteSpectrumAclrIntegBwRow4 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrIntegBwRow4 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_integ_bw_row_5;
    TextView lteSpectrumAclrIntegBwRow5 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrIntegBwRow5 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbc_row_1;
    TextView lteSpectrumAclrLowerDbcRow1 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbcRow1 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbc_row_2;
    TextView lteSpectrumAclrLowerDbcRow2 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbcRow2 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbc_row_3;
    TextView lteSpectrumAclrLowerDbcRow3 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbcRow3 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbc_row_4;
    TextView lteSpectrumAclrLowerDbcRow4 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbcRow4 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbc_row_5;
    TextView lteSpectrumAclrLowerDbcRow5 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbcRow5 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbm_row_1;
    TextView lteSpectrumAclrLowerDbmRow1 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbmRow1 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbm_row_2;
    TextView lteSpectrumAclrLowerDbmRow2 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbmRow2 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbm_row_3;
    TextView lteSpectrumAclrLowerDbmRow3 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbmRow3 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbm_row_4;
    TextView lteSpectrumAclrLowerDbmRow4 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbmRow4 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_lower_dbm_row_5;
    TextView lteSpectrumAclrLowerDbmRow5 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrLowerDbmRow5 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_offset_freq_row_1;
    TextView lteSpectrumAclrOffsetFreqRow1 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrOffsetFreqRow1 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_offset_freq_row_2;
    TextView lteSpectrumAclrOffsetFreqRow2 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrOffsetFreqRow2 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_offset_freq_row_3;
    TextView lteSpectrumAclrOffsetFreqRow3 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrOffsetFreqRow3 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_offset_freq_row_4;
    TextView lteSpectrumAclrOffsetFreqRow4 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrOffsetFreqRow4 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_offset_freq_row_5;
    TextView lteSpectrumAclrOffsetFreqRow5 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrOffsetFreqRow5 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_point_value;
    TextView lteSpectrumAclrPointValue = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrPointValue == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_rbw;
    // The result is kept as a plain View, so any view class under lte_spectrum_aclr_rbw is
    // accepted. The same applies to the reference level and span lookups below.
    View lteSpectrumAclrRbw = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrRbw == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_rbw_value;
    TextView lteSpectrumAclrRbwValue = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrRbwValue == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_reference_level;
    View lteSpectrumAclrReferenceLevel = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrReferenceLevel == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_span;
    View lteSpectrumAclrSpan = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrSpan == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_span_value;
    TextView lteSpectrumAclrSpanValue = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrSpanValue == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_total_carrier_power_value;
    TextView lteSpectrumAclrTotalCarrierPowerValue = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrTotalCarrierPowerValue == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_upper_dbc_row_1;
    TextView lteSpectrumAclrUpperDbcRow1 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrUpperDbcRow1 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_upper_dbc_row_2;
    TextView lteSpectrumAclrUpperDbcRow2 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrUpperDbcRow2 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_upper_dbc_row_3;
    TextView lteSpectrumAclrUpperDbcRow3 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrUpperDbcRow3 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_upper_dbc_row_4;
    TextView lteSpectrumAclrUpperDbcRow4 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrUpperDbcRow4 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_upper_dbc_row_5;
    TextView lteSpectrumAclrUpperDbcRow5 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrUpperDbcRow5 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_aclr_vbw_value;
    TextView lteSpectrumAclrVbwValue = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAclrVbwValue == null) {
      break missingId;
    }

    // The root itself is cast here with no lookup, so this step can never take the missing-id
    // path. A root that is not a LinearLayout throws ClassCastException at this line instead.
    LinearLayout lteSpectrumAdjacentChannelLeakageRatioContent = (LinearLayout) rootView;

    id = R.id.lte_spectrum_adjacent_channel_leakage_ratio_graph;
    // A GraphContainer must sit under this id. A view of a different class fails at this
    // assignment with ClassCastException, not with the missing-view exception at the end.
    GraphContainer lteSpectrumAdjacentChannelLeakageRatioGraph = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumAdjacentChannelLeakageRatioGraph == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_sem_upper_dbm_row_1;
    TextView lteSpectrumSemUpperDbmRow1 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumSemUpperDbmRow1 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_sem_upper_dbm_row_2;
    TextView lteSpectrumSemUpperDbmRow2 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumSemUpperDbmRow2 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_sem_upper_dbm_row_3;
    TextView lteSpectrumSemUpperDbmRow3 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumSemUpperDbmRow3 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_sem_upper_dbm_row_4;
    TextView lteSpectrumSemUpperDbmRow4 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumSemUpperDbmRow4 == null) {
      break missingId;
    }

    id = R.id.lte_spectrum_sem_upper_dbm_row_5;
    TextView lteSpectrumSemUpperDbmRow5 = ViewBindings.findChildViewById(rootView, id);
    if (lteSpectrumSemUpperDbmRow5 == null) {
      break missingId;
    }

    // Reached only when no lookup broke out, so every argument is non-null, matching the NonNull
    // fields. The root is cast to LinearLayout a second time for the rootView field.
    return new ContentLteSpectrumAdjacentChannelLeakageRatioBinding((LinearLayout) rootView,
        lteSpectrumAclrCarrierPowerRow1, lteSpectrumAclrCarrierPowerRow2,
        lteSpectrumAclrCarrierPowerRow3, lteSpectrumAclrCarrierPowerRow4,
        lteSpectrumAclrCarrierPowerRow5, lteSpectrumAclrCenterFrequencyValue,
        lteSpectrumAclrGainValue, lteSpectrumAclrIntegBwRow1, lteSpectrumAclrIntegBwRow2,
        lteSpectrumAclrIntegBwRow3, lteSpectrumAclrIntegBwRow4, lteSpectrumAclrIntegBwRow5,
        lteSpectrumAclrLowerDbcRow1, lteSpectrumAclrLowerDbcRow2, lteSpectrumAclrLowerDbcRow3,
        lteSpectrumAclrLowerDbcRow4, lteSpectrumAclrLowerDbcRow5, lteSpectrumAclrLowerDbmRow1,
        lteSpectrumAclrLowerDbmRow2, lteSpectrumAclrLowerDbmRow3, lteSpectrumAclrLowerDbmRow4,
        lteSpectrumAclrLowerDbmRow5, lteSpectrumAclrOffsetFreqRow1, lteSpectrumAclrOffsetFreqRow2,
        lteSpectrumAclrOffsetFreqRow3, lteSpectrumAclrOffsetFreqRow4, lteSpectrumAclrOffsetFreqRow5,
        lteSpectrumAclrPointValue, lteSpectrumAclrRbw, lteSpectrumAclrRbwValue,
        lteSpectrumAclrReferenceLevel, lteSpectrumAclrSpan, lteSpectrumAclrSpanValue,
        lteSpectrumAclrTotalCarrierPowerValue, lteSpectrumAclrUpperDbcRow1,
        lteSpectrumAclrUpperDbcRow2, lteSpectrumAclrUpperDbcRow3, lteSpectrumAclrUpperDbcRow4,
        lteSpectrumAclrUpperDbcRow5, lteSpectrumAclrVbwValue,
        lteSpectrumAdjacentChannelLeakageRatioContent, lteSpectrumAdjacentChannelLeakageRatioGraph,
        lteSpectrumSemUpperDbmRow1, lteSpectrumSemUpperDbmRow2, lteSpectrumSemUpperDbmRow3,
        lteSpectrumSemUpperDbmRow4, lteSpectrumSemUpperDbmRow5);
  }
  // Runs only after a break, with id set by the failed lookup. getResourceName turns the number
  // into the resource's full name in package:type/entry form, so the message names the missing
  // view by its XML id rather than a bare integer.
  String missingId = rootView.getResources().getResourceName(id);
  // The message is the fixed prefix joined with that name. For example, it ends in
  // id/lte_spectrum_aclr_span_value when that view is absent. No binding is returned, so callers
  // never see one with some fields unset.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
