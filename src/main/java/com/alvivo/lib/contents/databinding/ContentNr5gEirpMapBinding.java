/*
 * Gives typed access to the map panel of content_nr5g_eirp_map. The panel consists of a
 * CustomFrameLayout container, zoom in and zoom out buttons with a zoom level label, center and
 * tracking-state buttons, btnX, and three toggle buttons tbtnEirpNb, tbtnEirpOr and tbtnEirpRr.
 * The inflate overloads build the view tree from that layout resource and bind it, while bind
 * wraps a view that already holds that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.nr5g.CustomFrameLayout;

abstract public class ContentNr5gEirpMapBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEirpMapCenter;

  @NonNull
  public final Button btnEirpMapTrackingState;

  @NonNull
  public final Button btnX;

  @NonNull
  public final Button btnZoomIn;

  @NonNull
  public final Button btnZoomOut;

  /**
   * The map content is placed inside this container, whose type is the project's CustomFrameLayout
   * rather than a plain FrameLayout.
   */
  @NonNull
  public final CustomFrameLayout containerMap;

  @NonNull
  public final ToggleButton tbtnEirpNb;

  @NonNull
  public final ToggleButton tbtnEirpOr;

  @NonNull
  public final ToggleButton tbtnEirpRr;

  @NonNull
  public final TextView tvZoomLevel;

  /**
   * Only stores the references; _localFieldCount is passed through to ViewDataBinding for its
   * observed-field tracking.
   */
  protected ContentNr5gEirpMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEirpMapCenter, Button btnEirpMapTrackingState, Button btnX, Button btnZoomIn,
      Button btnZoomOut, CustomFrameLayout containerMap, ToggleButton tbtnEirpNb,
      ToggleButton tbtnEirpOr, ToggleButton tbtnEirpRr, TextView tvZoomLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEirpMapCenter = btnEirpMapCenter;
    this.btnEirpMapTrackingState = btnEirpMapTrackingState;
    this.btnX = btnX;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.containerMap = containerMap;
    this.tbtnEirpNb = tbtnEirpNb;
    this.tbtnEirpOr = tbtnEirpOr;
    this.tbtnEirpRr = tbtnEirpRr;
    this.tvZoomLevel = tvZoomLevel;
  }

  /**
   * Inflates R.layout.content_nr5g_eirp_map and attaches it to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ContentNr5gEirpMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentNr5gEirpMapBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_map, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNr5gEirpMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static ContentNr5gEirpMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentNr5gEirpMapBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_map, null, false, component);
  }

  /**
   * Wraps an existing view of this layout with the default component instead of inflating.
   */
  public static ContentNr5gEirpMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNr5gEirpMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build; the cast narrows its base-type
    // result.
    return (ContentNr5gEirpMapBinding)bind(component, view, R.layout.content_nr5g_eirp_map);
  }
}
