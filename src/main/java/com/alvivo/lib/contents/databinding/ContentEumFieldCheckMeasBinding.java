/*
 * Abstract binding for the measurement sub-layout. It exposes the map container, two graph
 * containers, the floor-plan image, the grid layout, the detail list and the graph-type label as
 * typed fields. Instances come from the static inflate or bind methods, which let ViewDataBinding
 * create the concrete subclass for this layout id and fill the fields from the mapped view slots.
 * The overloads without a component forward with DataBindingUtil's default one.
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

public abstract class ContentEumFieldCheckMeasBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerMap;

  /**
   * Two graph containers held side by side; this binding does not switch between them.
   */
  @NonNull
  public final GraphContainer graphBarType;

  @NonNull
  public final GraphContainer graphLineType;

  @NonNull
  public final ImageView ivFloorPlan;

  @NonNull
  public final LinearLayout lyGridView;

  /**
   * This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDetailData;

  @NonNull
  public final CustomVerticalTextView tvGraphType;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected ContentEumFieldCheckMeasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerMap, GraphContainer graphBarType,
      GraphContainer graphLineType, ImageView ivFloorPlan, LinearLayout lyGridView,
      RecyclerView rvDetailData, CustomVerticalTextView tvGraphType) {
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
  public static ContentEumFieldCheckMeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentEumFieldCheckMeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentEumFieldCheckMeasBinding>inflateInternal(inflater, R.layout.content_eum_field_check_meas, root, attachToRoot, component);
  }

  @NonNull
  public static ContentEumFieldCheckMeasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentEumFieldCheckMeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view unattached, so the caller must add it to a container.
    return ViewDataBinding.<ContentEumFieldCheckMeasBinding>inflateInternal(inflater, R.layout.content_eum_field_check_meas, null, false, component);
  }

  @NonNull
  public static ContentEumFieldCheckMeasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentEumFieldCheckMeasBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class built for view, and the cast narrows the general
    // return type.
    return (ContentEumFieldCheckMeasBinding)bind(component, view, R.layout.content_eum_field_check_meas);
  }
}
