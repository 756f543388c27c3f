/*
 * Wraps the single button of the content_sp_interference_hunting_quick_set_item layout, with
 * static factories that either inflate that layout or bind an existing view. Overloads without a
 * component argument fall back to DataBindingUtil.getDefaultComponent(), and every inflate path
 * ends in ViewDataBinding.inflateInternal with the same layout id.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentSpInterferenceHuntingQuickSetItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnItem;

  /**
   * Subclasses supply the one button they resolved; it is stored once and the field is final.
   */
  protected ContentSpInterferenceHuntingQuickSetItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnItem = btnItem;
  }

  @NonNull
  public static ContentSpInterferenceHuntingQuickSetItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the item is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSpInterferenceHuntingQuickSetItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ContentSpInterferenceHuntingQuickSetItemBinding>inflateInternal(inflater, R.layout.content_sp_interference_hunting_quick_set_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSpInterferenceHuntingQuickSetItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSpInterferenceHuntingQuickSetItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false returns the item detached, so the caller decides where it is
    // added.
    return ViewDataBinding.<ContentSpInterferenceHuntingQuickSetItemBinding>inflateInternal(inflater, R.layout.content_sp_interference_hunting_quick_set_item, null, false, component);
  }

  public static ContentSpInterferenceHuntingQuickSetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSpInterferenceHuntingQuickSetItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view comes from the quick set item layout.
    return (ContentSpInterferenceHuntingQuickSetItemBinding)bind(component, view, R.layout.content_sp_interference_hunting_quick_set_item);
  }
}
