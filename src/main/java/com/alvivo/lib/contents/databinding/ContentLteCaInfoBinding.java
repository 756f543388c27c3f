/*
 * Binds the views of the content_lte_ca_info layout into one object of typed, final references, so
 * callers reach each TextView, the ProgressBar and the root LinearLayout without repeated lookups.
 * Both inflate methods inflate the layout and hand its root to bind. bind looks up each required
 * child by resource id in a fixed order and builds the binding only when all of them are found. If
 * any lookup returns null, bind throws a NullPointerException naming the first missing id, so a
 * built binding never holds a null view. The root must be a LinearLayout, since bind casts it
 * twice.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

/**
 * Holds one reference per bound view. All fields are final and set once by the private
 * constructor, so a binding stays tied to the view tree it was built from.
 */
public final class ContentLteCaInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cellInformationChannelBandwidth;

  @NonNull
  public final TextView cellInformationCpType;

  @NonNull
  public final TextView cellInformationGroupId;

  @NonNull
  public final TextView cellInformationPhysicalCellId;

  @NonNull
  public final TextView cellInformationSectorId;

  @NonNull
  public final TextView cellInformationTitle;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field and getRoot refer to one
   * LinearLayout object.
   */
  @NonNull
  public final LinearLayout dlDemodulationSubInfoContent;

  @NonNull
  public final TextView measureItemFreqTitle;

  @NonNull
  public final TextView measureItemNameTitle;

  @NonNull
  public final TextView powerInformationTitle;

  /**
   * First of eight numbered TextViews, 01 to 08, each found by its own id in ascending order
   * within bind.
   */
  @NonNull
  public final TextView powerInformationValue01;

  @NonNull
  public final TextView powerInformationValue02;

  @NonNull
  public final TextView powerInformationValue03;

  @NonNull
  public final TextView powerInformationValue04;

  @NonNull
  public final TextView powerInformationValue05;

  @NonNull
  public final TextView powerInformationValue06;

  @NonNull
  public final TextView powerInformationValue07;

  @NonNull
  public final TextView powerInformationValue08;

  /**
   * The only field whose type is ProgressBar rather than TextView or LinearLayout.
   */
  @NonNull
  public final ProgressBar processing;

  @NonNull
  public final TextView signalQualityEvmTitle;

  @NonNull
  public final TextView signalQualityFreqOffset;

  /**
   * Eight numbered fields, 01 to 08, laid out like the power information set above; bind resolves
   * them in the same ascending order.
   */
  @NonNull
  public final TextView signalQualitySummaryLhEvmValue01;

  @NonNull
  public final TextView signalQualitySummaryLhEvmValue02;

  @NonNull
  public final TextView signalQualitySummaryLhEvmValue03;

  @NonNull
  public final TextView signalQualitySummaryLhEvmValue04;

  @NonNull
  public final TextView signalQualitySummaryLhEvmValue05;

  @NonNull
  public final TextView signalQualitySummaryLhEvmValue06;

  @NonNull
  public final TextView signalQualitySummaryLhEvmValue07;

  @NonNull
  public final TextView signalQualitySummaryLhEvmValue08;

  @NonNull
  public final TextView signalQualityTae;

  @NonNull
  public final TextView signalQualityTitle;

  @NonNull
  public final TextView transMissionMode;

  /**
   * Private, so only bind can build an instance, and bind calls it only after every lookup
   * returned non-null. The argument order must match the call in bind exactly: most parameters
   * share the TextView type, so a swap would still compile and silently bind the wrong views.
   */
  private ContentLteCaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cellInformationChannelBandwidth, @NonNull TextView cellInformationCpType,
      @NonNull TextView cellInformationGroupId, @NonNull TextView cellInformationPhysicalCellId,
      @NonNull TextView cellInformationSectorId, @NonNull TextView cellInformationTitle,
      @NonNull LinearLayout dlDemodulationSubInfoContent, @NonNull TextView measureItemFreqTitle,
      @NonNull TextView measureItemNameTitle, @NonNull TextView powerInformationTitle,
      @NonNull TextView powerInformationValue01, @NonNull TextView powerInformationValue02,
      @NonNull TextView powerInformationValue03, @NonNull TextView powerInformationValue04,
      @NonNull TextView powerInformationValue05, @NonNull TextView powerInformationValue06,
      @NonNull TextView powerInformationValue07, @NonNull TextView powerInformationValue08,
      @NonNull ProgressBar processing, @NonNull TextView signalQualityEvmTitle,
      @NonNull TextView signalQualityFreqOffset,
      @NonNull TextView signalQualitySummaryLhEvmValue01,
      @NonNull TextView signalQualitySummaryLhEvmValue02,
      @NonNull TextView signalQualitySummaryLhEvmValue03,
      @NonNull TextView signalQualitySummaryLhEvmValue04,
      @NonNull TextView signalQualitySummaryLhEvmValue05,
      @NonNull TextView signalQualitySummaryLhEvmValue06,
      @NonNull TextView signalQualitySummaryLhEvmValue07,
      @NonNull TextView signalQualitySummaryLhEvmValue08, @NonNull TextView signalQualityTae,
      @NonNull TextView signalQualityTitle, @NonNull TextView transMissionMode) {
    // Plain field copies; no view is read or changed here.
    this.rootView = rootView;
    this.cellInformationChannelBandwidth = cellInformationChannelBandwidth;
    this.cellInformationCpType = cellInformationCpType;
    this.cellInformationGroupId = cellInformationGroupId;
    this.cellInformationPhysicalCellId = cellInformationPhysicalCellId;
    this.cellInformationSectorId = cellInformationSectorId;
    this.cellInformationTitle = cellInformationTitle;
    this.dlDemodulationSubInfoContent = dlDemodulationSubInfoContent;
    this.measureItemFreqTitle = measureItemFreqTitle;
    this.measureItemNameTitle = measureItemNameTitle;
    this.powerInformationTitle = powerInformationTitle;
    this.powerInformationValue01 = powerInformationValue01;
    this.powerInformationValue02 = powerInformationValue02;
    this.powerInformationValue03 = powerInformationValue03;
    this.powerInformationValue04 = powerInformationValue04;
    this.powerInformationValue05 = powerInformationValue05;
    this.powerInformationValue06 = powerInformationValue06;
    this.powerInformationValue07 = powerInformationValue07;
    this.powerInformationValue08 = powerInformationValue08;
    this.processing = processing;
    this.signalQualityEvmTitle = signalQualityEvmTitle;
    this.signalQualityFreqOffset = signalQualityFreqOffset;
    this.signalQualitySummaryLhEvmValue01 = signalQualitySummaryLhEvmValue01;
    this.signalQualitySummaryLhEvmValue02 = signalQualitySummaryLhEvmValue02;
    this.signalQualitySummaryLhEvmValue03 = signalQualitySummaryLhEvmValue03;
    this.signalQualitySummaryLhEvmValue04 = signalQualitySummaryLhEvmValue04;
    this.signalQualitySummaryLhEvmValue05 = signalQualitySummaryLhEvmValue05;
    this.signalQualitySummaryLhEvmValue06 = signalQualitySummaryLhEvmValue06;
    this.signalQualitySummaryLhEvmValue07 = signalQualitySummaryLhEvmValue07;
    this.signalQualitySummaryLhEvmValue08 = signalQualitySummaryLhEvmValue08;
    this.signalQualityTae = signalQualityTae;
    this.signalQualityTitle = signalQualityTitle;
    this.transMissionMode = transMissionMode;
  }

  /**
   * Returns the root passed to bind. For inflate, that is the freshly inflated layout root,
   * whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent the inflater has
   * no parent to build the root's LayoutParams from, so those are left for whoever later adds the
   * root to a container.
   */
  @NonNull
  public static ContentLteCaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. When it is false, parent may be null and
   * is used only during inflation.
   */
  @NonNull
  public static ContentLteCaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root rather than the parent. A
    // non-null parent still lets the inflater create LayoutParams for the root from it.
    View root = inflater.inflate(R.layout.content_lte_ca_info, parent, false);
    // Attaching happens here instead. A true attachToParent with a null parent reaches
    // parent.addView and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw after this point. When attachToParent was true, the inflated root is
    // then already inside parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, for example a view already placed in a
   * layout. The tree must contain every required id, and its root must be a LinearLayout.
   */
  @NonNull
  public static ContentLteCaInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Lookup order matters for error reporting: the first null result ends the block, so later ids
    // are never checked. For example, if both cell_information_cp_type and processing are absent,
    // the message names only cell_information_cp_type.
    missingId: {
      id = R.id.cell_information_channel_bandwidth;
      // findChildViewById searches the children below rootView, not rootView itself. It returns
      // null rather than throwing when the id is absent.
      TextView cellInformationChannelBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (cellInformationChannelBandwidth == null) {
        break missingId;
      }

      id = R.id.cell_information_cp_type;
      TextView cellInformationCpType = ViewBindings.findChildViewById(rootView, id);
      if (cellInformationCpType == null) {
        break missingId;
      }

      id = R.id.cell_information_group_id;
      TextView cellInformationGroupId = ViewBindings.findChildViewById(rootView, id);
      if (cellInformationGroupId == null) {
        break missingId;
      }

      id = R.id.cell_information_physical_cell_id;
      TextView cellInformationPhysicalCellId = ViewBindings.findChildViewById(rootView, id);
      if (cellInformationPhysicalCellId == null) {
        break missingId;
      }

      id = R.id.cell_information_sector_id;
      TextView cellInformationSectorId = ViewBindings.findChildViewById(rootView, id);
      if (cellInformationSectorId == null) {
        break missingId;
      }

      id = R.id.cell_information_title;
      TextView cellInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellInformationTitle == null) {
        break missingId;
      }

      // No lookup and no null check for this field, since the root is reused. A root that is not a
      // LinearLayout fails here with a ClassCastException before any later id is checked; no break
      // happens and id is never reported.
      LinearLayout dlDemodulationSubInfoContent = (LinearLayout) rootView;

      id = R.id.measure_item_freq_title;
      TextView measureItemFreqTitle = ViewBindings.findChildViewById(rootView, id);
      if (measureItemFreqTitle == null) {
        break missingId;
      }

      id = R.id.measure_item_name_title;
      TextView measureItemNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (measureItemNameTitle == null) {
        break missingId;
      }

      id = R.id.power_information_title;
      TextView powerInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerInformationTitle == null) {
        break missingId;
      }

      id = R.id.power_information_value_01;
      TextView powerInformationValue01 = ViewBindings.findChildViewById(rootView, id);
      if (powerInformationValue01 == null) {
        break missingId;
      }

      id = R.id.power_information_value_02;
      TextView powerInformationValue02 = ViewBindings.findChildViewById(rootView, id);
      if (powerInformationValue02 == null) {
        break missingId;
      }

      id = R.id.power_information_value_03;
      TextView powerInformationValue03 = ViewBindings.findChildViewById(rootView, id);
      if (powerInformationValue03 == null) {
        break missingId;
      }

      id = R.id.power_information_value_04;
      TextView powerInformationValue04 = ViewBindings.findChildViewById(rootView, id);
      if (powerInformationValue04 == null) {
        break missingId;
      }

      id = R.id.power_information_value_05;
      TextView powerInformationValue05 = ViewBindings.findChildViewById(rootView, id);
      if (powerInformationValue05 == null) {
        break missingId;
      }

      id = R.id.power_information_value_06;
      TextView powerInformationValue06 = ViewBindings.findChildViewById(rootView, id);
      if (powerInformationValue06 == null) {
        break missingId;
      }

      id = R.id.power_information_value_07;
      TextView powerInformationValue07 = ViewBindings.findChildViewById(rootView, id);
      if (powerInformationValue07 == null) {
        break missingId;
      }

      id = R.id.power_information_value_08;
      TextView powerInformationValue08 = ViewBindings.findChildViewById(rootView, id);
      if (powerInformationValue08 == null) {
        break missingId;
      }

      id = R.id.processing;
      // Assigning the result to a ProgressBar casts it. A view of another type under this id
      // throws a ClassCastException instead of breaking out with a missing-view message.
      ProgressBar processing = ViewBindings.findChildViewById(rootView, id);
      if (processing == null) {
        break missingId;
      }

      id = R.id.signal_quality_evm_title;
      TextView signalQualityEvmTitle = ViewBindings.findChildViewById(rootView, id);
      if (signalQualityEvmTitle == null) {
        break missingId;
      }

      id = R.id.signal_quality_freq_offset;
      TextView signalQualityFreqOffset = ViewBindings.findChildViewById(rootView, id);
      if (signalQualityFreqOffset == null) {
        break missingId;
      }

      // Resolved in ascending order from 01 to 08, so when several of these are missing, the
      // lowest-numbered one is reported.
      id = R.id.signal_quality_summary_lh_evm_value_01;
      TextView signalQualitySummaryLhEvmValue01 = ViewBindings.findChildViewById(rootView, id);
      if (signalQualitySummaryLhEvmValue01 == null) {
        break missingId;
      }

      id = R.id.signal_quality_summary_lh_evm_value_02;
      TextView signalQualitySummaryLhEvmValue02 = ViewBindings.findChildViewById(rootView, id);
      if (signalQualitySummaryLhEvmValue02 == null) {
        break missingId;
      }

      id = R.id.signal_quality_summary_lh_evm_value_03;
      TextView signalQualitySummaryLhEvmValue03 = ViewBindings.findChildViewById(rootView, id);
      if (signalQualitySummaryLhEvmValue03 == null) {
        break missingId;
      }

      id = R.id.signal_quality_summary_lh_evm_value_04;
      TextView signalQualitySummaryLhEvmValue04 = ViewBindings.findChildViewById(rootView, id);
      if (signalQualitySummaryLhEvmValue04 == null) {
        break missingId;
      }

      id = R.id.signal_quality_summary_lh_evm_value_05;
      TextView signalQualitySummaryLhEvmValue05 = ViewBindings.findChildViewById(rootView, id);
      if (signalQualitySummaryLhEvmValue05 == null) {
        break missingId;
      }

      id = R.id.signal_quality_summary_lh_evm_value_06;
      TextView signalQualitySummaryLhEvmValue06 = ViewBindings.findChildViewById(rootView, id);
      if (signalQualitySummaryLhEvmValue06 == null) {
        break missingId;
      }

      id = R.id.signal_quality_summary_lh_evm_value_07;
      TextView signalQualitySummaryLhEvmValue07 = ViewBindings.findChildViewById(rootView, id);
      if (signalQualitySummaryLhEvmValue07 == null) {
        break missingId;
      }

      id = R.id.signal_quality_summary_lh_evm_value_08;
      TextView signalQualitySummaryLhEvmValue08 = ViewBindings.findChildViewById(rootView, id);
      if (signalQualitySummaryLhEvmValue08 == null) {
        break missingId;
      }

      id = R.id.signal_quality_tae;
      TextView signalQualityTae = ViewBindings.findChildViewById(rootView, id);
      if (signalQualityTae == null) {
        break missingId;
      }

      id = R.id.signal_quality_title;
      TextView signalQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (signalQualityTitle == null) {
        break missingId;
      }

      id = R.id.trans_mission_mode;
      TextView transMissionMode = ViewBindings.findChildViewById(rootView, id);
      if (transMissionMode == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again and passed
      // alongside dlDemodulationSubInfoContent, which came from the same cast, so both fields hold
      // one object.
      return new ContentLteCaInfoBinding((LinearLayout) rootView, cellInformationChannelBandwidth,
          cellInformationCpType, cellInformationGroupId, cellInformationPhysicalCellId,
          cellInformationSectorId, cellInformationTitle, dlDemodulationSubInfoContent,
          measureItemFreqTitle, measureItemNameTitle, powerInformationTitle, powerInformationValue01,
          powerInformationValue02, powerInformationValue03, powerInformationValue04,
          powerInformationValue05, powerInformationValue06, powerInformationValue07,
          powerInformationValue08, processing, signalQualityEvmTitle, signalQualityFreqOffset,
          signalQualitySummaryLhEvmValue01, signalQualitySummaryLhEvmValue02,
          signalQualitySummaryLhEvmValue03, signalQualitySummaryLhEvmValue04,
          signalQualitySummaryLhEvmValue05, signalQualitySummaryLhEvmValue06,
          signalQualitySummaryLhEvmValue07, signalQualitySummaryLhEvmValue08, signalQualityTae,
          signalQualityTitle, transMissionMode);
    }
    // Reached only through a break, where id holds the id whose lookup returned null.
    // getResourceName turns it into a full name of the form package:type/entry, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view produces this same exception type, differing only in the appended name.
    // For example, a missing trans_mission_mode yields a message ending in id/trans_mission_mode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
