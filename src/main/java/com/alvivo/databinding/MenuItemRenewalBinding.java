/*
 * Binds the menu_item_renewal layout through the data binding library and exposes three
 * LinearLayouts and three TextViews as final fields. Each inflate overload ends in inflateInternal
 * with that layout ID, and each bind overload wraps a view already inflated from it. Overloads
 * without a component argument pass the default binding component. Because the class is abstract,
 * it can only be instantiated through a concrete subclass.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class MenuItemRenewalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyProgressBar;

  @NonNull
  public final LinearLayout lyState;

  @NonNull
  public final LinearLayout lyValueContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * The superclass first receives the component, the root and the local field count, and then each
   * view argument is stored unchanged in its final field.
   */
  protected MenuItemRenewalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyProgressBar, LinearLayout lyState, LinearLayout lyValueContainer,
      TextView tvDescription, TextView tvNext, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyProgressBar = lyProgressBar;
    this.lyState = lyState;
    this.lyValueContainer = lyValueContainer;
    this.tvDescription = tvDescription;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MenuItemRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuItemRenewalBinding>inflateInternal(inflater, R.layout.menu_item_renewal, root, attachToRoot, component);
  }

  @NonNull
  public static MenuItemRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the inflated root detached and without layout
    // parameters from a parent.
    return ViewDataBinding.<MenuItemRenewalBinding>inflateInternal(inflater, R.layout.menu_item_renewal, null, false, component);
  }

  public static MenuItemRenewalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemRenewalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding type to build for this view.
    return (MenuItemRenewalBinding)bind(component, view, R.layout.menu_item_renewal);
  }
}
