/*
 * Holds typed references to the seven views of the measurement layout and offers the static ways
 * to obtain them. The inflate overloads create views from
 * R.layout.content_private5g_field_check_meas, and bind wraps a view already inflated from that
 * layout. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated forms, so all paths share one layout id. An instance is also reached through
 * ContentPrivate5gFieldCheckBinding.lyContentMeas when this layout is included there. Each final
 * field is assigned once by the protected constructor, which
 * ContentPrivate5gFieldCheckMeasBindingImpl fills from the mapBindings slots.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.pci_scan.CustomVerticalTextView;
import com.alvivo.lib.graph.GraphContainer;

/**
 * Data-binding base for content_private5g_field_check_meas: the map container, the line and bar
 * graphs, the floor plan, its grid, the detail list and the graph-type label.
 */
public abstract class ContentPrivate5gFieldCheckMeasBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerMap;

  /**
   * The bar-type and line-type graphs are two separate GraphContainer views, each with its own
   * field.
   */
  @NonNull
  public final GraphContainer graphBarType;

  @NonNull
  public final GraphContainer graphLineType;

  @NonNull
  public final ImageView ivFloorPlan;

  @NonNull
  public final LinearLayout lyGridView;

  @NonNull
  public final RecyclerView rvDetailData;

  @NonNull
  public final CustomVerticalTextView tvGraphType;

  /**
   * Parameters follow the alphabetical order of the field names.
   * ContentPrivate5gFieldCheckMeasBindingImpl casts slots 1 to 7 in that same order, so adding a
   * view means changing both.
   */
  protected ContentPrivate5gFieldCheckMeasBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerMap, GraphContainer graphBarType, GraphContainer graphLineType, ImageView ivFloorPlan, LinearLayout lyGridView, RecyclerView rvDetailData, CustomVerticalTextView tvGraphType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMap = containerMap;
    this.graphBarType = graphBarType;
    this.graphLineType = graphLineType;
    this.ivFloorPlan = ivFloorPlan;
    this.lyGridView = lyGridView;
    this.rvDetailData = rvDetailData;
    this.tvGraphType = tvGraphType;
  }

  @NonNull
  public static ContentPrivate5gFieldCheckMeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new views are added to root or only take layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckMeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPrivate5gFieldCheckMeasBinding>inflateInternal(inflater, R.layout.content_private5g_field_check_meas, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPrivate5gFieldCheckMeasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckMeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout parameters from a container are applied.
    return ViewDataBinding.<ContentPrivate5gFieldCheckMeasBinding>inflateInternal(inflater, R.layout.content_private5g_field_check_meas, null, false, component);
  }

  @NonNull
  public static ContentPrivate5gFieldCheckMeasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckMeasBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, so the view is expected to be the root of a
    // content_private5g_field_check_meas layout.
    return (ContentPrivate5gFieldCheckMeasBinding)bind(component, view, R.layout.content_private5g_field_check_meas);
  }
}
