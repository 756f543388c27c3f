/*
 * Gives typed access to the conformance_test_menu_item layout. Each inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for conformance_test_menu_item. No code reads a view of it, so it declares no fields.
 */
public abstract class ConformanceTestMenuItemBinding extends ViewDataBinding {
  /**
   * Subclasses pass the count of observed local fields straight to ViewDataBinding.
   */
  protected ConformanceTestMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConformanceTestMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConformanceTestMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConformanceTestMenuItemBinding>inflateInternal(inflater, R.layout.conformance_test_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConformanceTestMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConformanceTestMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConformanceTestMenuItemBinding>inflateInternal(inflater, R.layout.conformance_test_menu_item, null, false, component);
  }

  /**
   * Returns the result cast to this type, which holds when the view comes from
   * conformance_test_menu_item.
   */
  public static ConformanceTestMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConformanceTestMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConformanceTestMenuItemBinding)bind(component, view, R.layout.conformance_test_menu_item);
  }
}
