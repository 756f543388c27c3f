/*
 * Declares the data binding class for the marker_table_item layout, exposing eight TextViews of
 * that layout. Unlike the view bindings beside it, it extends ViewDataBinding and is abstract, and
 * its static inflate and bind methods leave creating the instance to ViewDataBinding and
 * DataBindingUtil, keyed by the layout id. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the matching deprecated overload.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class MarkerTableItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMarkerDeltaFreq;

  @NonNull
  public final TextView tvMarkerDeltaRef;

  @NonNull
  public final TextView tvMarkerDeltaValue;

  @NonNull
  public final TextView tvMarkerFreq;

  @NonNull
  public final TextView tvMarkerName;

  @NonNull
  public final TextView tvMarkerTrace;

  @NonNull
  public final TextView tvMarkerType;

  @NonNull
  public final TextView tvMarkerValue;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
   * variables; the view references are stored as given, with no null checks here.
   */
  protected MarkerTableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMarkerDeltaFreq, TextView tvMarkerDeltaRef, TextView tvMarkerDeltaValue,
      TextView tvMarkerFreq, TextView tvMarkerName, TextView tvMarkerTrace, TextView tvMarkerType,
      TextView tvMarkerValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMarkerDeltaFreq = tvMarkerDeltaFreq;
    this.tvMarkerDeltaRef = tvMarkerDeltaRef;
    this.tvMarkerDeltaValue = tvMarkerDeltaValue;
    this.tvMarkerFreq = tvMarkerFreq;
    this.tvMarkerName = tvMarkerName;
    this.tvMarkerTrace = tvMarkerTrace;
    this.tvMarkerType = tvMarkerType;
    this.tvMarkerValue = tvMarkerValue;
  }

  @NonNull
  public static MarkerTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarkerTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight into ViewDataBinding's inflation rather than handled with
    // addView, so with true the parent receives the inflated view during this call.
    return ViewDataBinding.<MarkerTableItemBinding>inflateInternal(inflater, R.layout.marker_table_item, root, attachToRoot, component);
  }

  @NonNull
  public static MarkerTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarkerTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MarkerTableItemBinding>inflateInternal(inflater, R.layout.marker_table_item, null, false, component);
  }

  @NonNull
  public static MarkerTableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkerTableItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from marker_table_item, because bind resolves the binding
    // type from the layout id passed alongside it.
    return (MarkerTableItemBinding)bind(component, view, R.layout.marker_table_item);
  }
}
