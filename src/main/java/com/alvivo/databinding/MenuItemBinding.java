/*
 * Declares the typed fields of the menu_item binding, five views that a subclass supplies through
 * the protected constructor. Each static inflate or bind passes R.layout.menu_item to
 * ViewDataBinding.inflateInternal or bind and casts the result to this type. The forms without a
 * component argument use DataBindingUtil.getDefaultComponent(), and the deprecated forms take one
 * explicitly.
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

public abstract class MenuItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final LinearLayout lyProgressBar;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout valueContainer;

  /**
   * _localFieldCount tells the superclass how many observable fields to track listeners for.
   */
  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyItem, LinearLayout lyProgressBar, TextView next, TextView title,
      LinearLayout valueContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyItem = lyItem;
    this.lyProgressBar = lyProgressBar;
    this.next = next;
    this.title = title;
    this.valueContainer = valueContainer;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller places the returned root itself.
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, null, false, component);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the menu_item layout.
    return (MenuItemBinding)bind(component, view, R.layout.menu_item);
  }
}
