/*
 * Wraps the content_private5g_meas_item layout with references to the two text views tvPCI and
 * tvSsbRSRP. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout ID,
 * and each bind overload ends in ViewDataBinding.bind. Forms without a component use
 * DataBindingUtil.getDefaultComponent(). Instances come from a concrete subclass through the
 * protected constructor.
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

public abstract class ContentPrivate5gMeasItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPCI;

  @NonNull
  public final TextView tvSsbRSRP;

  /**
   * Both views are stored once in final fields; the base class receives the root and
   * _localFieldCount unchanged.
   */
  protected ContentPrivate5gMeasItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvPCI, TextView tvSsbRSRP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPCI = tvPCI;
    this.tvSsbRSRP = tvSsbRSRP;
  }

  @NonNull
  public static ContentPrivate5gMeasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gMeasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentPrivate5gMeasItemBinding>inflateInternal(inflater, R.layout.content_private5g_meas_item, null, false, component);
  }

  @NonNull
  public static ContentPrivate5gMeasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gMeasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only shapes the root's layout parameters and the caller
    // adds the view later; with true, the root is added to parent.
    return ViewDataBinding.<ContentPrivate5gMeasItemBinding>inflateInternal(inflater, R.layout.content_private5g_meas_item, parent, attachToParent, component);
  }

  public static ContentPrivate5gMeasItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPrivate5gMeasItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentPrivate5gMeasItemBinding)bind(component, view, R.layout.content_private5g_meas_item);
  }
}
