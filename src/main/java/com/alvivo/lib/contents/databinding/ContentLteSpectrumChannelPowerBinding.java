/*
 * Wraps one inflated content_lte_spectrum_channel_power layout in an object that holds typed,
 * final references to the root and 63 of its child views. Control enters through one of the two
 * inflate methods, which inflate the layout and hand its root to bind, or through bind directly
 * for a view tree that already exists. bind resolves every child id in a fixed order and calls the
 * private constructor only when all of them are found. If any is absent, it throws and names the
 * first absent id. After construction the object only hands out references, so callers share the
 * very view instances that sit in the hierarchy.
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
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot. The constructor is private and only bind calls it, with views all found under one
 * rootView. A binding therefore never mixes views from two different inflations.
 */
public final class ContentLteSpectrumChannelPowerBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind casts the view it receives to LinearLayout, so a layout
   * whose top element has another type fails with ClassCastException before the binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id lte_channel_power_additional_info and typed as LinearLayout. The element
   * with that id in the layout has to be a LinearLayout or a subclass, or the assignment in bind
   * fails.
   */
  @NonNull
  public final LinearLayout lteChannelPowerAdditionalInfo;

  /**
   * First of ten bandwidth cells. The suffix gives the row and then the column of the id: Row11
   * comes from lte_channel_power_bandwidth_row_1_1 and Row52 from
   * lte_channel_power_bandwidth_row_5_2. The density, index, power and range groups below follow
   * the same five-by-two pattern, fifty cells in all.
   */
  @NonNull
  public final TextView lteChannelPowerBandwidthRow11;

  @NonNull
  public final TextView lteChannelPowerBandwidthRow12;

  @NonNull
  public final TextView lteChannelPowerBandwidthRow21;

  @NonNull
  public final TextView lteChannelPowerBandwidthRow22;

  @NonNull
  public final TextView lteChannelPowerBandwidthRow31;

  @NonNull
  public final TextView lteChannelPowerBandwidthRow32;

  @NonNull
  public final TextView lteChannelPowerBandwidthRow41;

  @NonNull
  public final TextView lteChannelPowerBandwidthRow42;

  @NonNull
  public final TextView lteChannelPowerBandwidthRow51;

  @NonNull
  public final TextView lteChannelPowerBandwidthRow52;

  /**
   * Single-value TextView. Like the other ...Value fields, it is bound from the id of the same
   * name written with underscores, and it must be a TextView in the layout.
   */
  @NonNull
  public final TextView lteChannelPowerBandwidthValue;

  @NonNull
  public final TextView lteChannelPowerCenterFrequencyValue;

  @NonNull
  public final TextView lteChannelPowerChannelPowerValue;

  /**
   * Not a separate child. bind assigns it the root view itself, so it and rootView always refer to
   * the same LinearLayout, and changes made through either field affect one object.
   */
  @NonNull
  public final LinearLayout lteChannelPowerContent;

  /**
   * Density cells, with the same row-then-column suffix as the bandwidth group; for example, Row31
   * maps to lte_channel_power_density_row_3_1.
   */
  @NonNull
  public final TextView lteChannelPowerDensityRow11;

  @NonNull
  public final TextView lteChannelPowerDensityRow12;

  @NonNull
  public final TextView lteChannelPowerDensityRow21;

  @NonNull
  public final TextView lteChannelPowerDensityRow22;

  @NonNull
  public final TextView lteChannelPowerDensityRow31;

  @NonNull
  public final TextView lteChannelPowerDensityRow32;

  @NonNull
  public final TextView lteChannelPowerDensityRow41;

  @NonNull
  public final TextView lteChannelPowerDensityRow42;

  @NonNull
  public final TextView lteChannelPowerDensityRow51;

  @NonNull
  public final TextView lteChannelPowerDensityRow52;

  @NonNull
  public final TextView lteChannelPowerDensityValue;

  /**
   * Bound from lte_channel_power_gain_value. bind looks it up after the density group and before
   * the index group, and that position decides which id an error names when several are absent.
   */
  @NonNull
  public final TextView lteChannelPowerGainValue;

  /**
   * Index cells, five rows by two columns. Like every grid group, they are resolved in the order
   * 1_1, 1_2, 2_1 and so on through 5_2.
   */
  @NonNull
  public final TextView lteChannelPowerIndexRow11;

  @NonNull
  public final TextView lteChannelPowerIndexRow12;

  @NonNull
  public final TextView lteChannelPowerIndexRow21;

  @NonNull
  public final TextView lteChannelPowerIndexRow22;

  @NonNull
  public final TextView lteChannelPowerIndexRow31;

  @NonNull
  public final TextView lteChannelPowerIndexRow32;

  @NonNull
  public final TextView lteChannelPowerIndexRow41;

  @NonNull
  public final TextView lteChannelPowerIndexRow42;

  @NonNull
  public final TextView lteChannelPowerIndexRow51;

  @NonNull
  public final TextView lteChannelPowerIndexRow52;

  /**
   * Power cells, with the same ten-id pattern; bind checks them after the index group.
   */
  @NonNull
  public final TextView lteChannelPowerPowerRow11;

  @NonNull
  public final TextView lteChannelPowerPowerRow12;

  @NonNull
  public final TextView lteChannelPowerPowerRow21;

  @NonNull
  public final TextView lteChannelPowerPowerRow22;

  @NonNull
  public final TextView lteChannelPowerPowerRow31;

  @NonNull
  public final TextView lteChannelPowerPowerRow32;

  @NonNull
  public final TextView lteChannelPowerPowerRow41;

  @NonNull
  public final TextView lteChannelPowerPowerRow42;

  @NonNull
  public final TextView lteChannelPowerPowerRow51;

  @NonNull
  public final TextView lteChannelPowerPowerRow52;

  /**
   * Range cells, the last of the five grids; bind checks them just before
   * lte_channel_power_range_value.
   */
  @NonNull
  public final TextView lteChannelPowerRangeRow11;

  @NonNull
  public final TextView lteChannelPowerRangeRow12;

  @NonNull
  public final TextView lteChannelPowerRangeRow21;

  @NonNull
  public final TextView lteChannelPowerRangeRow22;

  @NonNull
  public final TextView lteChannelPowerRangeRow31;

  @NonNull
  public final TextView lteChannelPowerRangeRow32;

  @NonNull
  public final TextView lteChannelPowerRangeRow41;

  @NonNull
  public final TextView lteChannelPowerRangeRow42;

  @NonNull
  public final TextView lteChannelPowerRangeRow51;

  @NonNull
  public final TextView lteChannelPowerRangeRow52;

  @NonNull
  public final TextView lteChannelPowerRangeValue;

  /**
   * Typed only as View, so callers get no TextView methods through it. The layout may use any view
   * class for this id without breaking bind, unlike the TextView fields beside it.
   */
  @NonNull
  public final View lteChannelPowerRbw;

  @NonNull
  public final TextView lteChannelPowerRbwValue;

  /**
   * The field and its id share the spelling Refrenece. bind reads
   * R.id.lte_channel_power_refrenece_level, so renaming that id means changing that lookup as
   * well. Like lteChannelPowerRbw, it is typed as a plain View.
   */
  @NonNull
  public final View lteChannelPowerRefreneceLevel;

  /**
   * Also a plain View. Its text counterpart is lteChannelPowerSpanValue.
   */
  @NonNull
  public final View lteChannelPowerSpan;

  @NonNull
  public final TextView lteChannelPowerSpanValue;

  /**
   * bind requires the element with id spectrum_graph to be a GraphContainer. It is the last lookup
   * before the binding is built.
   */
  @NonNull
  public final GraphContainer spectrumGraph;

  /**
   * Parameters are sorted by name, with rootView first. bind passes its locals by position, so
   * adding or reordering a parameter means changing the call in bind at the same place. Because
   * most parameters share the TextView type, a mismatch still compiles and puts views in the wrong
   * fields.
   */
  private ContentLteSpectrumChannelPowerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lteChannelPowerAdditionalInfo,
      @NonNull TextView lteChannelPowerBandwidthRow11,
      @NonNull TextView lteChannelPowerBandwidthRow12,
      @NonNull TextView lteChannelPowerBandwidthRow21,
      @NonNull TextView lteChannelPowerBandwidthRow22,
      @NonNull TextView lteChannelPowerBandwidthRow31,
      @NonNull TextView lteChannelPowerBandwidthRow32,
      @NonNull TextView lteChannelPowerBandwidthRow41,
      @NonNull TextView lteChannelPowerBandwidthRow42,
      @NonNull TextView lteChannelPowerBandwidthRow51,
      @NonNull TextView lteChannelPowerBandwidthRow52,
      @NonNull TextView lteChannelPowerBandwidthValue,
      @NonNull TextView lteChannelPowerCenterFrequencyValue,
      @NonNull TextView lteChannelPowerChannelPowerValue,
      @NonNull LinearLayout lteChannelPowerContent,
      @NonNull TextView lteChannelPowerDensityRow11, @NonNull TextView lteChannelPowerDensityRow12,
      @NonNull TextView lteChannelPowerDensityRow21, @NonNull TextView lteChannelPowerDensityRow22,
      @NonNull TextView lteChannelPowerDensityRow31, @NonNull TextView lteChannelPowerDensityRow32,
      @NonNull TextView lteChannelPowerDensityRow41, @NonNull TextView lteChannelPowerDensityRow42,
      @NonNull TextView lteChannelPowerDensityRow51, @NonNull TextView lteChannelPowerDensityRow52,
      @NonNull TextView lteChannelPowerDensityValue, @NonNull TextView lteChannelPowerGainValue,
      @NonNull TextView lteChannelPowerIndexRow11, @NonNull TextView lteChannelPowerIndexRow12,
      @NonNull TextView lteChannelPowerIndexRow21, @NonNull TextView lteChannelPowerIndexRow22,
      @NonNull TextView lteChannelPowerIndexRow31, @NonNull TextView lteChannelPowerIndexRow32,
      @NonNull TextView lteChannelPowerIndexRow41, @NonNull TextView lteChannelPowerIndexRow42,
      @NonNull TextView lteChannelPowerIndexRow51, @NonNull TextView lteChannelPowerIndexRow52,
      @NonNull TextView lteChannelPowerPowerRow11, @NonNull TextView lteChannelPowerPowerRow12,
      @NonNull TextView lteChannelPowerPowerRow21, @NonNull TextView lteChannelPowerPowerRow22,
      @NonNull TextView lteChannelPowerPowerRow31, @NonNull TextView lteChannelPowerPowerRow32,
      @NonNull TextView lteChannelPowerPowerRow41, @NonNull TextView lteChannelPowerPowerRow42,
      @NonNull TextView lteChannelPowerPowerRow51, @NonNull TextView lteChannelPowerPowerRow52,
      @NonNull TextView lteChannelPowerRangeRow11, @NonNull TextView lteChannelPowerRangeRow12,
      @NonNull TextView lteChannelPowerRangeRow21, @NonNull TextView lteChannelPowerRangeRow22,
      @NonNull TextView lteChannelPowerRangeRow31, @NonNull TextView lteChannelPowerRangeRow32,
      @NonNull TextView lteChannelPowerRangeRow41, @NonNull TextView lteChannelPowerRangeRow42,
      @NonNull TextView lteChannelPowerRangeRow51, @NonNull TextView lteChannelPowerRangeRow52,
      @NonNull TextView lteChannelPowerRangeValue, @NonNull View lteChannelPowerRbw,
      @NonNull TextView lteChannelPowerRbwValue, @NonNull View lteChannelPowerRefreneceLevel,
      @NonNull View lteChannelPowerSpan, @NonNull TextView lteChannelPowerSpanValue,
      @NonNull GraphContainer spectrumGraph) {
    // Plain reference copies. No view is checked or changed here; the fields are non-null only
    // because bind has already rejected every null lookup.
    this.rootView = rootView;
    this.lteChannelPowerAdditionalInfo = lteChannelPowerAdditionalInfo;
    this.lteChannelPowerBandwidthRow11 = lteChannelPowerBandwidthRow11;
    this.lteChannelPowerBandwidthRow12 = lteChannelPowerBandwidthRow12;
    this.lteChannelPowerBandwidthRow21 = lteChannelPowerBandwidthRow21;
    this.lteChannelPowerBandwidthRow22 = lteChannelPowerBandwidthRow22;
    this.lteChannelPowerBandwidthRow31 = lteChannelPowerBandwidthRow31;
    this.lteChannelPowerBandwidthRow32 = lteChannelPowerBandwidthRow32;
    this.lteChannelPowerBandwidthRow41 = lteChannelPowerBandwidthRow41;
    this.lteChannelPowerBandwidthRow42 = lteChannelPowerBandwidthRow42;
    this.lteChannelPowerBandwidthRow51 = lteChannelPowerBandwidthRow51;
    this.lteChannelPowerBandwidthRow52 = lteChannelPowerBandwidthRow52;
    this.lteChannelPowerBandwidthValue = lteChannelPowerBandwidthValue;
    this.lteChannelPowerCenterFrequencyValue = lteChannelPowerCenterFrequencyValue;
    this.lteChannelPowerChannelPowerValue = lteChannelPowerChannelPowerValue;
    // Receives the same object as rootView. In bind it is the cast root, not the result of a
    // lookup.
    this.lteChannelPowerContent = lteChannelPowerContent;
    this.lteChannelPowerDensityRow11 = lteChannelPowerDensityRow11;
    this.lteChannelPowerDensityRow12 = lteChannelPowerDensityRow12;
    this.lteChannelPowerDensityRow21 = lteChannelPowerDensityRow21;
    this.lteChannelPowerDensityRow22 = lteChannelPowerDensityRow22;
    this.lteChannelPowerDensityRow31 = lteChannelPowerDensityRow31;
    this.lteChannelPowerDensityRow32 = lteChannelPowerDensityRow32;
    this.lteChannelPowerDensityRow41 = lteChannelPowerDensityRow41;
    this.lteChannelPowerDensityRow42 = lteChannelPowerDensityRow42;
    this.lteChannelPowerDensityRow51 = lteChannelPowerDensityRow51;
    this.lteChannelPowerDensityRow52 = lteChannelPowerDensityRow52;
    this.lteChannelPowerDensityValue = lteChannelPowerDensityValue;
    this.lteChannelPowerGainValue = lteChannelPowerGainValue;
    this.lteChannelPowerIndexRow11 = lteChannelPowerIndexRow11;
    this.lteChannelPowerIndexRow12 = lteChannelPowerIndexRow12;
    this.lteChannelPowerIndexRow21 = lteChannelPowerIndexRow21;
    this.lteChannelPowerIndexRow22 = lteChannelPowerIndexRow22;
    this.lteChannelPowerIndexRow31 = lteChannelPowerIndexRow31;
    this.lteChannelPowerIndexRow32 = lteChannelPowerIndexRow32;
    this.lteChannelPowerIndexRow41 = lteChannelPowerIndexRow41;
    this.lteChannelPowerIndexRow42 = lteChannelPowerIndexRow42;
    this.lteChannelPowerIndexRow51 = lteChannelPowerIndexRow51;
    this.lteChannelPowerIndexRow52 = lteChannelPowerIndexRow52;
    this.lteChannelPowerPowerRow11 = lteChannelPowerPowerRow11;
    this.lteChannelPowerPowerRow12 = lteChannelPowerPowerRow12;
    this.lteChannelPowerPowerRow21 = lteChannelPowerPowerRow21;
    this.lteChannelPowerPowerRow22 = lteChannelPowerPowerRow22;
    this.lteChannelPowerPowerRow31 = lteChannelPowerPowerRow31;
    this.lteChannelPowerPowerRow32 = lteChannelPowerPowerRow32;
    this.lteChannelPowerPowerRow41 = lteChannelPowerPowerRow41;
    this.lteChannelPowerPowerRow42 = lteChannelPowerPowerRow42;
    this.lteChannelPowerPowerRow51 = lteChannelPowerPowerRow51;
    this.lteChannelPowerPowerRow52 = lteChannelPowerPowerRow52;
    this.lteChannelPowerRangeRow11 = lteChannelPowerRangeRow11;
    this.lteChannelPowerRangeRow12 = lteChannelPowerRangeRow12;
    this.lteChannelPowerRangeRow21 = lteChannelPowerRangeRow21;
    this.lteChannelPowerRangeRow22 = lteChannelPowerRangeRow22;
    this.lteChannelPowerRangeRow31 = lteChannelPowerRangeRow31;
    this.lteChannelPowerRangeRow32 = lteChannelPowerRangeRow32;
    this.lteChannelPowerRangeRow41 = lteChannelPowerRangeRow41;
    this.lteChannelPowerRangeRow42 = lteChannelPowerRangeRow42;
    this.lteChannelPowerRangeRow51 = lteChannelPowerRangeRow51;
    this.lteChannelPowerRangeRow52 = lteChannelPowerRangeRow52;
    this.lteChannelPowerRangeValue = lteChannelPowerRangeValue;
    this.lteChannelPowerRbw = lteChannelPowerRbw;
    this.lteChannelPowerRbwValue = lteChannelPowerRbwValue;
    this.lteChannelPowerRefreneceLevel = lteChannelPowerRefreneceLevel;
    this.lteChannelPowerSpan = lteChannelPowerSpan;
    this.lteChannelPowerSpanValue = lteChannelPowerSpanValue;
    this.spectrumGraph = spectrumGraph;
  }

  /**
   * Returns the root narrowed to LinearLayout, a covariant override of ViewBinding.getRoot, so
   * callers who need LinearLayout methods need no cast. It is the same view that was passed to
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a hierarchy with no parent. Without a container, the inflater has nothing to build
   * layout params from, so the root's layout_width and layout_height are not turned into
   * LayoutParams at this point.
   */
  @NonNull
  public static ContentLteSpectrumChannelPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. Attachment is never requested, so the three-argument
    // form's need for a non-null parent never applies.
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent. With a null parent, parent.addView
   * throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ContentLteSpectrumChannelPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach flag. With true, inflate would return the
    // parent instead of the layout's root, and bind would then search the wrong view. Passing
    // parent still lets the inflater build layout params that suit the parent's type.
    View root = inflater.inflate(R.layout.content_lte_spectrum_channel_power, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params produced during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after attachment. If an id is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether just inflated or already on screen. The
   * argument must be a LinearLayout. The cast for lteChannelPowerContent runs only after the first
   * fourteen lookups succeed, so a root of another type that has all those ids fails there with
   * ClassCastException, not with the missing-id error.
   */
  @NonNull
  public static ContentLteSpectrumChannelPowerBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with an error.
    int id;
    // The labeled block works as a forward jump: each break skips past the constructor call to the
    // error code below. The block's last statement returns, so control leaves the block without
    // returning only through a break.
    missingId: {
      // id is written before each lookup so that, when a break happens, it still holds the id that
      // failed. Moving an assignment after its lookup would make the error name the previous id.
      id = R.id.lte_channel_power_additional_info;
      // findChildViewById searches the children of rootView, not rootView itself. Assigning its
      // generic result to a LinearLayout is a checked cast, so a view that has this id but another
      // type throws ClassCastException instead of breaking.
      LinearLayout lteChannelPowerAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      // A null here means no child carries this id. For example, if the layout drops
      // lte_channel_power_additional_info, bind fails on this first check and no later lookup
      // runs.
      if (lteChannelPowerAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_1_1;
      TextView lteChannelPowerBandwidthRow11 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow11 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_1_2;
      TextView lteChannelPowerBandwidthRow12 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow12 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_2_1;
      TextView lteChannelPowerBandwidthRow21 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow21 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_2_2;
      TextView lteChannelPowerBandwidthRow22 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow22 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_3_1;
      TextView lteChannelPowerBandwidthRow31 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow31 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_3_2;
      TextView lteChannelPowerBandwidthRow32 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow32 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_4_1;
      TextView lteChannelPowerBandwidthRow41 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow41 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_4_2;
      TextView lteChannelPowerBandwidthRow42 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow42 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_5_1;
      TextView lteChannelPowerBandwidthRow51 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow51 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_bandwidth_row_5_2;
      TextView lteChannelPowerBandwidthRow52 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthRow52 == null) {
        break missingId;
      }

      // After the ten bandwidth cells come the single-value views. If a layout lacks both
      // bandwidth_row_5_2 and bandwidth_value, only bandwidth_row_5_2 is reported.
      id = R.id.lte_channel_power_bandwidth_value;
      TextView lteChannelPowerBandwidthValue = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerBandwidthValue == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_center_frequency_value;
      TextView lteChannelPowerCenterFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerCenterFrequencyValue == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_channel_power_value;
      TextView lteChannelPowerChannelPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerChannelPowerValue == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as this view, so its id is never read
      // and it cannot cause the missing-id error. The cast here is where a root of another type
      // fails.
      LinearLayout lteChannelPowerContent = (LinearLayout) rootView;

      // Lookups resume after the cast. From here the density, gain, index, power and range ids
      // follow in the same order as the constructor parameters.
      id = R.id.lte_channel_power_density_row_1_1;
      TextView lteChannelPowerDensityRow11 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow11 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_row_1_2;
      TextView lteChannelPowerDensityRow12 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow12 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_row_2_1;
      TextView lteChannelPowerDensityRow21 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow21 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_row_2_2;
      TextView lteChannelPowerDensityRow22 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow22 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_row_3_1;
      TextView lteChannelPowerDensityRow31 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow31 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_row_3_2;
      TextView lteChannelPowerDensityRow32 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow32 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_row_4_1;
      TextView lteChannelPowerDensityRow41 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow41 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_row_4_2;
      TextView lteChannelPowerDensityRow42 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow42 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_row_5_1;
      TextView lteChannelPowerDensityRow51 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow51 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_row_5_2;
      TextView lteChannelPowerDensityRow52 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityRow52 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_density_value;
      TextView lteChannelPowerDensityValue = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerDensityValue == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_gain_value;
      TextView lteChannelPowerGainValue = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerGainValue == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_1_1;
      TextView lteChannelPowerIndexRow11 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow11 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_1_2;
      TextView lteChannelPowerIndexRow12 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow12 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_2_1;
      TextView lteChannelPowerIndexRow21 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow21 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_2_2;
      TextView lteChannelPowerIndexRow22 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow22 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_3_1;
      TextView lteChannelPowerIndexRow31 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow31 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_3_2;
      TextView lteChannelPowerIndexRow32 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow32 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_4_1;
      TextView lteChannelPowerIndexRow41 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow41 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_4_2;
      TextView lteChannelPowerIndexRow42 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow42 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_5_1;
      TextView lteChannelPowerIndexRow51 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow51 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_index_row_5_2;
      TextView lteChannelPowerIndexRow52 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerIndexRow52 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_1_1;
      TextView lteChannelPowerPowerRow11 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow11 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_1_2;
      TextView lteChannelPowerPowerRow12 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow12 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_2_1;
      TextView lteChannelPowerPowerRow21 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow21 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_2_2;
      TextView lteChannelPowerPowerRow22 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow22 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_3_1;
      TextView lteChannelPowerPowerRow31 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow31 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_3_2;
      TextView lteChannelPowerPowerRow32 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow32 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_4_1;
      TextView lteChannelPowerPowerRow41 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow41 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_4_2;
      TextView lteChannelPowerPowerRow42 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow42 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_5_1;
      TextView lteChannelPowerPowerRow51 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow51 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_power_row_5_2;
      TextView lteChannelPowerPowerRow52 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerPowerRow52 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_1_1;
      TextView lteChannelPowerRangeRow11 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow11 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_1_2;
      TextView lteChannelPowerRangeRow12 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow12 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_2_1;
      TextView lteChannelPowerRangeRow21 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow21 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_2_2;
      TextView lteChannelPowerRangeRow22 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow22 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_3_1;
      TextView lteChannelPowerRangeRow31 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow31 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_3_2;
      TextView lteChannelPowerRangeRow32 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow32 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_4_1;
      TextView lteChannelPowerRangeRow41 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow41 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_4_2;
      TextView lteChannelPowerRangeRow42 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow42 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_5_1;
      TextView lteChannelPowerRangeRow51 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow51 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_row_5_2;
      TextView lteChannelPowerRangeRow52 = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeRow52 == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_range_value;
      TextView lteChannelPowerRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRangeValue == null) {
        break missingId;
      }

      // First of the three views bound as a plain View. The null check is the only requirement, so
      // any view class with this id passes.
      id = R.id.lte_channel_power_rbw;
      View lteChannelPowerRbw = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRbw == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_rbw_value;
      TextView lteChannelPowerRbwValue = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRbwValue == null) {
        break missingId;
      }

      // The id keeps the spelling refrenece. A layout that spells this id differently ends bind
      // here, with this name in the message.
      id = R.id.lte_channel_power_refrenece_level;
      View lteChannelPowerRefreneceLevel = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerRefreneceLevel == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_span;
      View lteChannelPowerSpan = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerSpan == null) {
        break missingId;
      }

      id = R.id.lte_channel_power_span_value;
      TextView lteChannelPowerSpanValue = ViewBindings.findChildViewById(rootView, id);
      if (lteChannelPowerSpanValue == null) {
        break missingId;
      }

      // Last required lookup. Reaching the next statement means all 63 child lookups succeeded.
      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter. It has already passed the same
      // cast for lteChannelPowerContent, so this one cannot fail. Arguments are positional and
      // many share the TextView type, so a swap here compiles and binds views to the wrong fields.
      return new ContentLteSpectrumChannelPowerBinding((LinearLayout) rootView,
          lteChannelPowerAdditionalInfo, lteChannelPowerBandwidthRow11,
          lteChannelPowerBandwidthRow12, lteChannelPowerBandwidthRow21,
          lteChannelPowerBandwidthRow22, lteChannelPowerBandwidthRow31,
          lteChannelPowerBandwidthRow32, lteChannelPowerBandwidthRow41,
          lteChannelPowerBandwidthRow42, lteChannelPowerBandwidthRow51,
          lteChannelPowerBandwidthRow52, lteChannelPowerBandwidthValue,
          lteChannelPowerCenterFrequencyValue, lteChannelPowerChannelPowerValue,
          lteChannelPowerContent, lteChannelPowerDensityRow11, lteChannelPowerDensityRow12,
          lteChannelPowerDensityRow21, lteChannelPowerDensityRow22, lteChannelPowerDensityRow31,
          lteChannelPowerDensityRow32, lteChannelPowerDensityRow41, lteChannelPowerDensityRow42,
          lteChannelPowerDensityRow51, lteChannelPowerDensityRow52, lteChannelPowerDensityValue,
          lteChannelPowerGainValue, lteChannelPowerIndexRow11, lteChannelPowerIndexRow12,
          lteChannelPowerIndexRow21, lteChannelPowerIndexRow22, lteChannelPowerIndexRow31,
          lteChannelPowerIndexRow32, lteChannelPowerIndexRow41, lteChannelPowerIndexRow42,
          lteChannelPowerIndexRow51, lteChannelPowerIndexRow52, lteChannelPowerPowerRow11,
          lteChannelPowerPowerRow12, lteChannelPowerPowerRow21, lteChannelPowerPowerRow22,
          lteChannelPowerPowerRow31, lteChannelPowerPowerRow32, lteChannelPowerPowerRow41,
          lteChannelPowerPowerRow42, lteChannelPowerPowerRow51, lteChannelPowerPowerRow52,
          lteChannelPowerRangeRow11, lteChannelPowerRangeRow12, lteChannelPowerRangeRow21,
          lteChannelPowerRangeRow22, lteChannelPowerRangeRow31, lteChannelPowerRangeRow32,
          lteChannelPowerRangeRow41, lteChannelPowerRangeRow42, lteChannelPowerRangeRow51,
          lteChannelPowerRangeRow52, lteChannelPowerRangeValue, lteChannelPowerRbw,
          lteChannelPowerRbwValue, lteChannelPowerRefreneceLevel, lteChannelPowerSpan,
          lteChannelPowerSpanValue, spectrumGraph);
    }
    // Reached only through a break, with id holding the id that failed. getResourceName turns it
    // into the full package:type/entry resource name for the message. It throws
    // Resources.NotFoundException itself if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An incomplete layout surfaces to callers as a NullPointerException. concat builds the
    // message: for example, a missing span id gives a message ending in the resource name of
    // lte_channel_power_span.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
