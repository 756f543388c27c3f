/*
 * Holds the four views of one parameter row: a name label, a value label, and up and down buttons.
 * Static factories create the row from the content_sp_interference_hunting_parameter_item layout,
 * either by inflating it or by wrapping a row that already exists. Inflate overloads without a
 * component pass DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal.
 * The interference hunting screen includes this row five times, each with its own instance.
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

public abstract class ContentSpInterferenceHuntingParameterItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDown;

  @NonNull
  public final Button btnUp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Subclasses pass the row's views in the order down, up, name, value; all four are stored once
   * and the fields are final.
   */
  protected ContentSpInterferenceHuntingParameterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDown, Button btnUp, TextView tvName, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDown = btnDown;
    this.btnUp = btnUp;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ContentSpInterferenceHuntingParameterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSpInterferenceHuntingParameterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates through the base class with the row layout id, which returns a binding of this
    // type.
    return ViewDataBinding.<ContentSpInterferenceHuntingParameterItemBinding>inflateInternal(inflater, R.layout.content_sp_interference_hunting_parameter_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSpInterferenceHuntingParameterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSpInterferenceHuntingParameterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attachment, the row comes back detached.
    return ViewDataBinding.<ContentSpInterferenceHuntingParameterItemBinding>inflateInternal(inflater, R.layout.content_sp_interference_hunting_parameter_item, null, false, component);
  }

  public static ContentSpInterferenceHuntingParameterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSpInterferenceHuntingParameterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to be the root of a row inflated from the item layout.
    return (ContentSpInterferenceHuntingParameterItemBinding)bind(component, view, R.layout.content_sp_interference_hunting_parameter_item);
  }
}
