/*
 * Declares the data-binding class for content_nr5g_eirp_beam_graph. Its fields hold eight beam
 * GraphContainers and a unit graph, three buttons, an RSRP row and an RSSI row that each have a
 * title and eight value TextViews, and an EIRP TextView. The static inflate and bind methods pass
 * the layout id and a binding component to ViewDataBinding, which creates the matching instance.
 * The protected constructor only stores the views it is handed.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

/**
 * Abstract: concrete instances come from the static factories, and
 * ContentNr5gEirpBeamGraphBindingImpl supplies the actual views to the constructor.
 */
public abstract class ContentNr5gEirpBeamGraphBinding extends ViewDataBinding {
  @NonNull
  public final GraphContainer beamIndex0;

  @NonNull
  public final GraphContainer beamIndex1;

  @NonNull
  public final GraphContainer beamIndex2;

  @NonNull
  public final GraphContainer beamIndex3;

  @NonNull
  public final GraphContainer beamIndex4;

  @NonNull
  public final GraphContainer beamIndex5;

  @NonNull
  public final GraphContainer beamIndex6;

  @NonNull
  public final GraphContainer beamIndex7;

  @NonNull
  public final GraphContainer beamUnit;

  @NonNull
  public final Button btnMeasure;

  @NonNull
  public final Button btnPeakReset;

  @NonNull
  public final Button btnTableReset;

  @NonNull
  public final LinearLayout lyBeamGraph;

  @NonNull
  public final LinearLayout lyRsrp;

  @NonNull
  public final LinearLayout lyRssi;

  @NonNull
  public final TextView tvEIRP;

  @NonNull
  public final TextView tvRsrpTitle;

  @NonNull
  public final TextView tvRsrpVaule0;

  @NonNull
  public final TextView tvRsrpVaule1;

  @NonNull
  public final TextView tvRsrpVaule2;

  @NonNull
  public final TextView tvRsrpVaule3;

  @NonNull
  public final TextView tvRsrpVaule4;

  @NonNull
  public final TextView tvRsrpVaule5;

  @NonNull
  public final TextView tvRsrpVaule6;

  @NonNull
  public final TextView tvRsrpVaule7;

  @NonNull
  public final TextView tvRssiTitle;

  @NonNull
  public final TextView tvRssiValue0;

  @NonNull
  public final TextView tvRssiValue1;

  @NonNull
  public final TextView tvRssiValue2;

  @NonNull
  public final TextView tvRssiValue3;

  @NonNull
  public final TextView tvRssiValue4;

  @NonNull
  public final TextView tvRssiValue5;

  @NonNull
  public final TextView tvRssiValue6;

  @NonNull
  public final TextView tvRssiValue7;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of observed fields. The view
   * arguments are matched by position, so a subclass must pass them in exactly this order.
   */
  protected ContentNr5gEirpBeamGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GraphContainer beamIndex0, GraphContainer beamIndex1, GraphContainer beamIndex2,
      GraphContainer beamIndex3, GraphContainer beamIndex4, GraphContainer beamIndex5,
      GraphContainer beamIndex6, GraphContainer beamIndex7, GraphContainer beamUnit,
      Button btnMeasure, Button btnPeakReset, Button btnTableReset, LinearLayout lyBeamGraph,
      LinearLayout lyRsrp, LinearLayout lyRssi, TextView tvEIRP, TextView tvRsrpTitle,
      TextView tvRsrpVaule0, TextView tvRsrpVaule1, TextView tvRsrpVaule2, TextView tvRsrpVaule3,
      TextView tvRsrpVaule4, TextView tvRsrpVaule5, TextView tvRsrpVaule6, TextView tvRsrpVaule7,
      TextView tvRssiTitle, TextView tvRssiValue0, TextView tvRssiValue1, TextView tvRssiValue2,
      TextView tvRssiValue3, TextView tvRssiValue4, TextView tvRssiValue5, TextView tvRssiValue6,
      TextView tvRssiValue7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beamIndex0 = beamIndex0;
    this.beamIndex1 = beamIndex1;
    this.beamIndex2 = beamIndex2;
    this.beamIndex3 = beamIndex3;
    this.beamIndex4 = beamIndex4;
    this.beamIndex5 = beamIndex5;
    this.beamIndex6 = beamIndex6;
    this.beamIndex7 = beamIndex7;
    this.beamUnit = beamUnit;
    this.btnMeasure = btnMeasure;
    this.btnPeakReset = btnPeakReset;
    this.btnTableReset = btnTableReset;
    this.lyBeamGraph = lyBeamGraph;
    this.lyRsrp = lyRsrp;
    this.lyRssi = lyRssi;
    this.tvEIRP = tvEIRP;
    this.tvRsrpTitle = tvRsrpTitle;
    this.tvRsrpVaule0 = tvRsrpVaule0;
    this.tvRsrpVaule1 = tvRsrpVaule1;
    this.tvRsrpVaule2 = tvRsrpVaule2;
    this.tvRsrpVaule3 = tvRsrpVaule3;
    this.tvRsrpVaule4 = tvRsrpVaule4;
    this.tvRsrpVaule5 = tvRsrpVaule5;
    this.tvRsrpVaule6 = tvRsrpVaule6;
    this.tvRsrpVaule7 = tvRsrpVaule7;
    this.tvRssiTitle = tvRssiTitle;
    this.tvRssiValue0 = tvRssiValue0;
    this.tvRssiValue1 = tvRssiValue1;
    this.tvRssiValue2 = tvRssiValue2;
    this.tvRssiValue3 = tvRssiValue3;
    this.tvRssiValue4 = tvRssiValue4;
    this.tvRssiValue5 = tvRssiValue5;
    this.tvRssiValue6 = tvRssiValue6;
    this.tvRssiValue7 = tvRssiValue7;
  }

  @NonNull
  public static ContentNr5gEirpBeamGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was installed through DataBindingUtil.setDefaultComponent, or null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpBeamGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike a plain view binding, attachToRoot is passed straight through, so the framework
    // itself adds the inflated view to root when it is true.
    return ViewDataBinding.<ContentNr5gEirpBeamGraphBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_beam_graph, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNr5gEirpBeamGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpBeamGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and no layout params from
    // one.
    return ViewDataBinding.<ContentNr5gEirpBeamGraphBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_beam_graph, null, false, component);
  }

  public static ContentNr5gEirpBeamGraphBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNr5gEirpBeamGraphBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view. The cast is
    // needed because that helper returns the general ViewDataBinding type.
    return (ContentNr5gEirpBeamGraphBinding)bind(component, view, R.layout.content_nr5g_eirp_beam_graph);
  }
}
