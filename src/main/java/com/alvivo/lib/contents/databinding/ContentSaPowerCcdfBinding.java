/*
 * Wraps the views of the content_sa_power_ccdf layout in one object, so callers reach each view
 * through a typed field instead of looking it up by ID. Both inflate overloads build the view tree
 * and pass its root to bind. Bind looks up every required child in a fixed order. It then casts
 * the root to RelativeLayout and hands all the views to the private constructor. If any lookup
 * fails, no binding is created and a NullPointerException naming the first missing ID is thrown.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

/**
 * Instances come only from bind, directly or through inflate, so every field holds a view that was
 * found and checked for null before construction.
 */
public final class ContentSaPowerCcdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avgPowerValue1;

  @NonNull
  public final TextView avgPowerValue2;

  @NonNull
  public final TextView gaussianTitle;

  @NonNull
  public final TextView infoBw;

  @NonNull
  public final LinearLayout lyContentSaPowerCcdf;

  @NonNull
  public final TextView peakValue;

  @NonNull
  public final TextView percent0P0001Value;

  @NonNull
  public final TextView percent0P001Value;

  @NonNull
  public final TextView percent0P01Value;

  @NonNull
  public final TextView percent0P1Value;

  @NonNull
  public final TextView percent10Value;

  @NonNull
  public final TextView percent1Value;

  @NonNull
  public final GraphContainer saCcdfGraph;

  /**
   * Not looked up by ID: bind fills it by casting the root view, so it is the same object as the
   * value getRoot returns.
   */
  @NonNull
  public final RelativeLayout spectrumAnalyzerContent;

  @NonNull
  public final TextView totalValue;

  private ContentSaPowerCcdfBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView avgPowerValue1, @NonNull TextView avgPowerValue2,
      @NonNull TextView gaussianTitle, @NonNull TextView infoBw,
      @NonNull LinearLayout lyContentSaPowerCcdf, @NonNull TextView peakValue,
      @NonNull TextView percent0P0001Value, @NonNull TextView percent0P001Value,
      @NonNull TextView percent0P01Value, @NonNull TextView percent0P1Value,
      @NonNull TextView percent10Value, @NonNull TextView percent1Value,
      @NonNull GraphContainer saCcdfGraph, @NonNull RelativeLayout spectrumAnalyzerContent,
      @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.avgPowerValue1 = avgPowerValue1;
    this.avgPowerValue2 = avgPowerValue2;
    this.gaussianTitle = gaussianTitle;
    this.infoBw = infoBw;
    this.lyContentSaPowerCcdf = lyContentSaPowerCcdf;
    this.peakValue = peakValue;
    this.percent0P0001Value = percent0P0001Value;
    this.percent0P001Value = percent0P001Value;
    this.percent0P01Value = percent0P01Value;
    this.percent0P1Value = percent0P1Value;
    this.percent10Value = percent10Value;
    this.percent1Value = percent1Value;
    this.saCcdfGraph = saCcdfGraph;
    this.spectrumAnalyzerContent = spectrumAnalyzerContent;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSaPowerCcdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaPowerCcdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand lets the parent supply layout params while
    // attachment stays under the attachToParent flag; inflating with true would return the parent
    // instead of the layout's own root.
    View root = inflater.inflate(R.layout.content_sa_power_ccdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSaPowerCcdfBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress. After a break it still names the view that
    // was not found, which the error message after the block uses.
    int id;
    // Each break leaves the block at the first failed lookup and skips the return. The order of
    // the checks therefore decides which missing ID is reported when several are absent.
    missingId: {
      id = R.id.avg_power_value_1;
      TextView avgPowerValue1 = ViewBindings.findChildViewById(rootView, id);
      if (avgPowerValue1 == null) {
        break missingId;
      }

      id = R.id.avg_power_value_2;
      TextView avgPowerValue2 = ViewBindings.findChildViewById(rootView, id);
      if (avgPowerValue2 == null) {
        break missingId;
      }

      id = R.id.gaussian_title;
      TextView gaussianTitle = ViewBindings.findChildViewById(rootView, id);
      if (gaussianTitle == null) {
        break missingId;
      }

      id = R.id.info_bw;
      TextView infoBw = ViewBindings.findChildViewById(rootView, id);
      if (infoBw == null) {
        break missingId;
      }

      id = R.id.ly_content_sa_power_ccdf;
      LinearLayout lyContentSaPowerCcdf = ViewBindings.findChildViewById(rootView, id);
      if (lyContentSaPowerCcdf == null) {
        break missingId;
      }

      id = R.id.peak_value;
      TextView peakValue = ViewBindings.findChildViewById(rootView, id);
      if (peakValue == null) {
        break missingId;
      }

      id = R.id.percent_0P0001_value;
      TextView percent0P0001Value = ViewBindings.findChildViewById(rootView, id);
      if (percent0P0001Value == null) {
        break missingId;
      }

      id = R.id.percent_0P001_value;
      TextView percent0P001Value = ViewBindings.findChildViewById(rootView, id);
      if (percent0P001Value == null) {
        break missingId;
      }

      id = R.id.percent_0P01_value;
      TextView percent0P01Value = ViewBindings.findChildViewById(rootView, id);
      if (percent0P01Value == null) {
        break missingId;
      }

      id = R.id.percent_0P1_value;
      TextView percent0P1Value = ViewBindings.findChildViewById(rootView, id);
      if (percent0P1Value == null) {
        break missingId;
      }

      id = R.id.percent_10_value;
      TextView percent10Value = ViewBindings.findChildViewById(rootView, id);
      if (percent10Value == null) {
        break missingId;
      }

      id = R.id.percent_1_value;
      TextView percent1Value = ViewBindings.findChildViewById(rootView, id);
      if (percent1Value == null) {
        break missingId;
      }

      id = R.id.sa_ccdf_graph;
      GraphContainer saCcdfGraph = ViewBindings.findChildViewById(rootView, id);
      if (saCcdfGraph == null) {
        break missingId;
      }

      // This cast has no null check and throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout spectrumAnalyzerContent = (RelativeLayout) rootView;

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, so both fields end up holding
      // the same instance.
      return new ContentSaPowerCcdfBinding((RelativeLayout) rootView, avgPowerValue1,
          avgPowerValue2, gaussianTitle, infoBw, lyContentSaPowerCcdf, peakValue, percent0P0001Value,
          percent0P001Value, percent0P01Value, percent0P1Value, percent10Value, percent1Value,
          saCcdfGraph, spectrumAnalyzerContent, totalValue);
    }
    // getResourceName gives the full resource name of the missing ID, in package:type/entry form,
    // for example ending in id/avg_power_value_2 when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
