/*
 * Exposes the views of the content_nr5g_eirp_result_item layout as typed final fields: one remove
 * button and eleven text views. The static inflate and bind methods all end in ViewDataBinding's
 * inflation or binding for that single layout resource, and the instance they return carries the
 * views found there. Overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the overloads that take one.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentNr5gEirpResultItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRemove;

  @NonNull
  public final TextView tvBW;

  @NonNull
  public final TextView tvBeam;

  @NonNull
  public final TextView tvEripValue;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvPCI;

  @NonNull
  public final TextView tvPathLoss;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  @NonNull
  public final TextView tvZ;

  /**
   * Only subclasses can build the binding. The base ViewDataBinding keeps the component, the root
   * and the local field count, which is the number of observable fields the binding may watch.
   * Each view reference is stored once and is never reassigned.
   */
  protected ContentNr5gEirpResultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRemove, TextView tvBW, TextView tvBeam, TextView tvEripValue,
      TextView tvFrequency, TextView tvIndex, TextView tvPCI, TextView tvPathLoss, TextView tvR,
      TextView tvX, TextView tvY, TextView tvZ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.tvBW = tvBW;
    this.tvBeam = tvBeam;
    this.tvEripValue = tvEripValue;
    this.tvFrequency = tvFrequency;
    this.tvIndex = tvIndex;
    this.tvPCI = tvPCI;
    this.tvPathLoss = tvPathLoss;
    this.tvR = tvR;
    this.tvX = tvX;
    this.tvY = tvY;
    this.tvZ = tvZ;
  }

  @NonNull
  public static ContentNr5gEirpResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, LayoutInflater also uses it to build the item's layout parameters, even
    // if attachToRoot is false.
    return ViewDataBinding.<ContentNr5gEirpResultItemBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNr5gEirpResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the item detached, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<ContentNr5gEirpResultItemBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_result_item, null, false, component);
  }

  public static ContentNr5gEirpResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNr5gEirpResultItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from the item layout instead of inflating a new one,
    // then casts the result to this type.
    return (ContentNr5gEirpResultItemBinding)bind(component, view, R.layout.content_nr5g_eirp_result_item);
  }
}
