/*
 * Binds the views of the content_gsm_power_vs_time layout into one immutable holder of a graph and
 * six TextViews plus the root LinearLayout. inflate creates the tree and passes its root to bind;
 * bind finds each child by id in a fixed order and only then calls the private constructor.
 * Callers use getRoot for the whole tree and the public fields for each view. If any required
 * child is missing, bind throws a NullPointerException naming the first one not found.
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

public final class ContentGsmPowerVsTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gsmBurstTypeValue;

  /**
   * Not a separate child: bind casts the root to fill this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout gsmPowerVsTimeContent;

  @NonNull
  public final TextView gsmPvtMaxPt;

  @NonNull
  public final TextView gsmPvtMeaPt;

  @NonNull
  public final TextView gsmPvtMinPt;

  @NonNull
  public final GraphContainer gsmPvtSpectrumGraph;

  @NonNull
  public final TextView subInfoDetectSlot;

  @NonNull
  public final TextView title;

  /**
   * Parameter order must match the argument order in bind; most parameters are TextViews, so
   * swapping two still compiles but binds the wrong fields.
   */
  private ContentGsmPowerVsTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gsmBurstTypeValue, @NonNull LinearLayout gsmPowerVsTimeContent,
      @NonNull TextView gsmPvtMaxPt, @NonNull TextView gsmPvtMeaPt, @NonNull TextView gsmPvtMinPt,
      @NonNull GraphContainer gsmPvtSpectrumGraph, @NonNull TextView subInfoDetectSlot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.gsmBurstTypeValue = gsmBurstTypeValue;
    this.gsmPowerVsTimeContent = gsmPowerVsTimeContent;
    this.gsmPvtMaxPt = gsmPvtMaxPt;
    this.gsmPvtMeaPt = gsmPvtMeaPt;
    this.gsmPvtMinPt = gsmPvtMinPt;
    this.gsmPvtSpectrumGraph = gsmPvtSpectrumGraph;
    this.subInfoDetectSlot = subInfoDetectSlot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGsmPowerVsTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGsmPowerVsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, not parent, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.content_gsm_power_vs_time, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGsmPowerVsTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order (burst type, max, mea, min, graph, detect slot, title) decides which id is
    // reported when several are missing, since each break leaves id at the failed lookup.
    missingId: {
      id = R.id.gsm_burst_type_value;
      // ViewBindings.findChildViewById searches only the root's children and their descendants,
      // never the root itself.
      TextView gsmBurstTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmBurstTypeValue == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout, raised only once
      // gsm_burst_type_value has been found.
      LinearLayout gsmPowerVsTimeContent = (LinearLayout) rootView;

      id = R.id.gsm_pvt_max_pt;
      TextView gsmPvtMaxPt = ViewBindings.findChildViewById(rootView, id);
      if (gsmPvtMaxPt == null) {
        break missingId;
      }

      id = R.id.gsm_pvt_mea_pt;
      TextView gsmPvtMeaPt = ViewBindings.findChildViewById(rootView, id);
      if (gsmPvtMeaPt == null) {
        break missingId;
      }

      id = R.id.gsm_pvt_min_pt;
      TextView gsmPvtMinPt = ViewBindings.findChildViewById(rootView, id);
      if (gsmPvtMinPt == null) {
        break missingId;
      }

      id = R.id.gsm_pvt_spectrum_graph;
      GraphContainer gsmPvtSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (gsmPvtSpectrumGraph == null) {
        break missingId;
      }

      id = R.id.sub_info_detect_slot;
      TextView subInfoDetectSlot = ViewBindings.findChildViewById(rootView, id);
      if (subInfoDetectSlot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentGsmPowerVsTimeBinding((LinearLayout) rootView, gsmBurstTypeValue,
          gsmPowerVsTimeContent, gsmPvtMaxPt, gsmPvtMeaPt, gsmPvtMinPt, gsmPvtSpectrumGraph,
          subInfoDetectSlot, title);
    }
    // Example: with gsm_pvt_mea_pt absent, burst type and max are found, id is left at
    // R.id.gsm_pvt_mea_pt, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
