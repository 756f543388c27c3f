/*
 * Wraps dlg_eum_message, exposing no views, and offers static factories to inflate the layout or
 * bind an existing view. Every factory passes R.layout.dlg_eum_message to the base class, and the
 * overloads without a component add DataBindingUtil.getDefaultComponent().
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
 * Binding for dlg_eum_message. No code reads a view of it, so it declares no fields.
 */
public abstract class DlgEumMessageBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount, since nothing is observed.
   */
  protected DlgEumMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static DlgEumMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgEumMessageBinding>inflateInternal(inflater, R.layout.dlg_eum_message, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false give a detached root view.
   */
  @NonNull
  @Deprecated
  public static DlgEumMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgEumMessageBinding>inflateInternal(inflater, R.layout.dlg_eum_message, null, false, component);
  }

  /**
   * Binds an existing view tree of this layout without inflating.
   */
  public static DlgEumMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the class registered for this layout id.
    return (DlgEumMessageBinding)bind(component, view, R.layout.dlg_eum_message);
  }
}
