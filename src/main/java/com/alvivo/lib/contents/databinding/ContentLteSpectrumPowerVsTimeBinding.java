/*
 * Binds the views of the content_lte_spectrum_power_vs_time layout to typed fields so callers can
 * reach them without repeated ID lookups. Both inflate overloads end in bind, which looks up every
 * required child by resource ID and only then calls the private constructor. If any lookup fails,
 * bind throws instead of returning a partly filled object. The root LinearLayout is stored twice,
 * as rootView and as ltePowerVsTimeContent, because bind passes the same cast root for both.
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
 * Holds one final reference per bound view; an instance exists only after all 23 child lookups in
 * bind have succeeded, so no field is ever null.
 */
public final class ContentLteSpectrumPowerVsTimeBinding implements ViewBinding {
  /**
   * Same object as ltePowerVsTimeContent; kept private and exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind casts the root view itself into this field.
   */
  @NonNull
  public final LinearLayout ltePowerVsTimeContent;

  @NonNull
  public final TextView ltePowerVsTimeGainValue;

  /**
   * The two digits in each index field name match the two numbers ending its resource ID, for
   * example IndexRow32 is bound from lte_spectrum_power_vs_time_index_row_3_2; ten such fields
   * cover rows 1 to 5 with suffixes 1 and 2.
   */
  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow11;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow12;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow21;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow22;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow31;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow32;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow41;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow42;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow51;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeIndexRow52;

  @NonNull
  public final TextView lteSpectrumPowerVsTimeMeanPowerValue;

  /**
   * Power fields follow the same digit scheme as the index fields, so PowerRow41 comes from
   * lte_spectrum_power_vs_time_power_row_4_1.
   */
  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow11;

  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow12;

  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow21;

  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow22;

  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow31;

  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow32;

  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow41;

  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow42;

  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow51;

  @NonNull
  public final TextView lteSpectrumPowerVsTimePowerRow52;

  /**
   * Must be a GraphContainer in the layout; it is the last lookup in bind, so it is reached only
   * if all TextViews were found.
   */
  @NonNull
  public final GraphContainer spectrumGraph;

  /**
   * Private so that bind is the only way in; bind calls it only after every argument has been
   * checked for null.
   */
  private ContentLteSpectrumPowerVsTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ltePowerVsTimeContent, @NonNull TextView ltePowerVsTimeGainValue,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow11,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow12,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow21,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow22,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow31,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow32,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow41,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow42,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow51,
      @NonNull TextView lteSpectrumPowerVsTimeIndexRow52,
      @NonNull TextView lteSpectrumPowerVsTimeMeanPowerValue,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow11,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow12,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow21,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow22,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow31,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow32,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow41,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow42,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow51,
      @NonNull TextView lteSpectrumPowerVsTimePowerRow52, @NonNull GraphContainer spectrumGraph) {
    // Arguments are positional and most share the TextView type, so reordering the parameters or
    // the call in bind would bind views to the wrong fields without any compile error.
    this.rootView = rootView;
    this.ltePowerVsTimeContent = ltePowerVsTimeContent;
    this.ltePowerVsTimeGainValue = ltePowerVsTimeGainValue;
    this.lteSpectrumPowerVsTimeIndexRow11 = lteSpectrumPowerVsTimeIndexRow11;
    this.lteSpectrumPowerVsTimeIndexRow12 = lteSpectrumPowerVsTimeIndexRow12;
    this.lteSpectrumPowerVsTimeIndexRow21 = lteSpectrumPowerVsTimeIndexRow21;
    this.lteSpectrumPowerVsTimeIndexRow22 = lteSpectrumPowerVsTimeIndexRow22;
    this.lteSpectrumPowerVsTimeIndexRow31 = lteSpectrumPowerVsTimeIndexRow31;
    this.lteSpectrumPowerVsTimeIndexRow32 = lteSpectrumPowerVsTimeIndexRow32;
    this.lteSpectrumPowerVsTimeIndexRow41 = lteSpectrumPowerVsTimeIndexRow41;
    this.lteSpectrumPowerVsTimeIndexRow42 = lteSpectrumPowerVsTimeIndexRow42;
    this.lteSpectrumPowerVsTimeIndexRow51 = lteSpectrumPowerVsTimeIndexRow51;
    this.lteSpectrumPowerVsTimeIndexRow52 = lteSpectrumPowerVsTimeIndexRow52;
    this.lteSpectrumPowerVsTimeMeanPowerValue = lteSpectrumPowerVsTimeMeanPowerValue;
    this.lteSpectrumPowerVsTimePowerRow11 = lteSpectrumPowerVsTimePowerRow11;
    this.lteSpectrumPowerVsTimePowerRow12 = lteSpectrumPowerVsTimePowerRow12;
    this.lteSpectrumPowerVsTimePowerRow21 = lteSpectrumPowerVsTimePowerRow21;
    this.lteSpectrumPowerVsTimePowerRow22 = lteSpectrumPowerVsTimePowerRow22;
    this.lteSpectrumPowerVsTimePowerRow31 = lteSpectrumPowerVsTimePowerRow31;
    this.lteSpectrumPowerVsTimePowerRow32 = lteSpectrumPowerVsTimePowerRow32;
    this.lteSpectrumPowerVsTimePowerRow41 = lteSpectrumPowerVsTimePowerRow41;
    this.lteSpectrumPowerVsTimePowerRow42 = lteSpectrumPowerVsTimePowerRow42;
    this.lteSpectrumPowerVsTimePowerRow51 = lteSpectrumPowerVsTimePowerRow51;
    this.lteSpectrumPowerVsTimePowerRow52 = lteSpectrumPowerVsTimePowerRow52;
    this.spectrumGraph = spectrumGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated or passed-in root, the same view bind received.
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes have no parent to build LayoutParams from, so
   * a caller that adds the view later must supply its own params.
   */
  @NonNull
  public static ContentLteSpectrumPowerVsTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLteSpectrumPowerVsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout root itself; with true it would
    // return the parent, and bind would then look up IDs from the wrong view.
    View root = inflater.inflate(R.layout.content_lte_spectrum_power_vs_time, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the views are bound whether or not they were attached.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, not only one from inflate; the root must be a
   * LinearLayout or the first cast throws ClassCastException.
   */
  @NonNull
  public static ContentLteSpectrumPowerVsTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the ID that was not found; a full run returns from inside the block.
    missingId: {
      // The root is cast once here for the content field and again when building the binding.
      LinearLayout ltePowerVsTimeContent = (LinearLayout) rootView;

      // id is set before each lookup so that, on failure, the error names this exact view.
      id = R.id.lte_power_vs_time_gain_value;
      // ViewBindings.findChildViewById searches the root's child subtrees, so a match on the root
      // itself does not count.
      TextView ltePowerVsTimeGainValue = ViewBindings.findChildViewById(rootView, id);
      if (ltePowerVsTimeGainValue == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss; if index_row_1_1 is absent, none of
      // the later IDs are checked and the error names index_row_1_1.
      id = R.id.lte_spectrum_power_vs_time_index_row_1_1;
      TextView lteSpectrumPowerVsTimeIndexRow11 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow11 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_index_row_1_2;
      TextView lteSpectrumPowerVsTimeIndexRow12 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow12 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_index_row_2_1;
      TextView lteSpectrumPowerVsTimeIndexRow21 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow21 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_index_row_2_2;
      TextView lteSpectrumPowerVsTimeIndexRow22 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow22 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_index_row_3_1;
      TextView lteSpectrumPowerVsTimeIndexRow31 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow31 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_index_row_3_2;
      TextView lteSpectrumPowerVsTimeIndexRow32 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow32 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_index_row_4_1;
      TextView lteSpectrumPowerVsTimeIndexRow41 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow41 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_index_row_4_2;
      TextView lteSpectrumPowerVsTimeIndexRow42 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow42 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_index_row_5_1;
      TextView lteSpectrumPowerVsTimeIndexRow51 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow51 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_index_row_5_2;
      TextView lteSpectrumPowerVsTimeIndexRow52 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeIndexRow52 == null) {
        break missingId;
      }

      // Mean power is looked up between the index grid and the power grid, following the field
      // order used by the constructor.
      id = R.id.lte_spectrum_power_vs_time_mean_power_value;
      TextView lteSpectrumPowerVsTimeMeanPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimeMeanPowerValue == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_1_1;
      TextView lteSpectrumPowerVsTimePowerRow11 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow11 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_1_2;
      TextView lteSpectrumPowerVsTimePowerRow12 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow12 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_2_1;
      TextView lteSpectrumPowerVsTimePowerRow21 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow21 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_2_2;
      TextView lteSpectrumPowerVsTimePowerRow22 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow22 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_3_1;
      TextView lteSpectrumPowerVsTimePowerRow31 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow31 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_3_2;
      TextView lteSpectrumPowerVsTimePowerRow32 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow32 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_4_1;
      TextView lteSpectrumPowerVsTimePowerRow41 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow41 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_4_2;
      TextView lteSpectrumPowerVsTimePowerRow42 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow42 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_5_1;
      TextView lteSpectrumPowerVsTimePowerRow51 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow51 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_power_vs_time_power_row_5_2;
      TextView lteSpectrumPowerVsTimePowerRow52 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumPowerVsTimePowerRow52 == null) {
        break missingId;
      }

      // A view with this ID that is not a GraphContainer fails with ClassCastException here rather
      // than the missing-ID error.
      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      // The cast root fills both rootView and ltePowerVsTimeContent, so getRoot and the content
      // field return the same LinearLayout.
      return new ContentLteSpectrumPowerVsTimeBinding((LinearLayout) rootView,
          ltePowerVsTimeContent, ltePowerVsTimeGainValue, lteSpectrumPowerVsTimeIndexRow11,
          lteSpectrumPowerVsTimeIndexRow12, lteSpectrumPowerVsTimeIndexRow21,
          lteSpectrumPowerVsTimeIndexRow22, lteSpectrumPowerVsTimeIndexRow31,
          lteSpectrumPowerVsTimeIndexRow32, lteSpectrumPowerVsTimeIndexRow41,
          lteSpectrumPowerVsTimeIndexRow42, lteSpectrumPowerVsTimeIndexRow51,
          lteSpectrumPowerVsTimeIndexRow52, lteSpectrumPowerVsTimeMeanPowerValue,
          lteSpectrumPowerVsTimePowerRow11, lteSpectrumPowerVsTimePowerRow12,
          lteSpectrumPowerVsTimePowerRow21, lteSpectrumPowerVsTimePowerRow22,
          lteSpectrumPowerVsTimePowerRow31, lteSpectrumPowerVsTimePowerRow32,
          lteSpectrumPowerVsTimePowerRow41, lteSpectrumPowerVsTimePowerRow42,
          lteSpectrumPowerVsTimePowerRow51, lteSpectrumPowerVsTimePowerRow52, spectrumGraph);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // names the view instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the missing resource name signals that the given view tree lacks
    // a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
