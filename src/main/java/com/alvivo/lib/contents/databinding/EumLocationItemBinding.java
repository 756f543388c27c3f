/*
 * Holds the views of the eum_location_item layout as a data-binding class: a plain View named
 * lyBarGraph, a LinearLayout container and two text views for location and percent. Every static
 * inflate or bind call ends in ViewDataBinding, which builds the concrete subclass. The
 * constructor only stores the views it receives, in parameter order.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class EumLocationItemBinding extends ViewDataBinding {
  @NonNull
  public final View lyBarGraph;

  @NonNull
  public final LinearLayout lyContainer;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPercent;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observed fields the
   * subclass tracks.
   */
  protected EumLocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lyBarGraph, LinearLayout lyContainer, TextView tvLocation, TextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyBarGraph = lyBarGraph;
    this.lyContainer = lyContainer;
    this.tvLocation = tvLocation;
    this.tvPercent = tvPercent;
  }

  @NonNull
  public static EumLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component. If attachToRoot is true, root must be non-null
    // because the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EumLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EumLocationItemBinding>inflateInternal(inflater, R.layout.eum_location_item, root, attachToRoot, component);
  }

  @NonNull
  public static EumLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EumLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the item detached, with no layout parameters taken from a
    // parent.
    return ViewDataBinding.<EumLocationItemBinding>inflateInternal(inflater, R.layout.eum_location_item, null, false, component);
  }

  @NonNull
  public static EumLocationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EumLocationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated view against this layout's id and casts the resulting binding back
    // to this type.
    return (EumLocationItemBinding)bind(component, view, R.layout.eum_location_item);
  }
}
