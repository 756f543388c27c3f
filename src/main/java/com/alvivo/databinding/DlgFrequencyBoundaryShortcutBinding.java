/*
 * Gives static factories for the frequency boundary shortcut dialog's binding. They either inflate
 * from a LayoutInflater, with or without a parent, or bind to a view already inflated from
 * dlg_frequency_boundary_shortcut. Each overload ends in ViewDataBinding's inflateInternal or bind
 * with that layout id, using DataBindingUtil's default component when the caller gives none.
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
 * Binding for dlg_frequency_boundary_shortcut. No code reads a view of it, so it declares no
 * fields.
 */
public abstract class DlgFrequencyBoundaryShortcutBinding extends ViewDataBinding {
  /**
   * Takes only the root, because the subclass has no views to pass.
   */
  protected DlgFrequencyBoundaryShortcutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DlgFrequencyBoundaryShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFrequencyBoundaryShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgFrequencyBoundaryShortcutBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_shortcut, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFrequencyBoundaryShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFrequencyBoundaryShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view.
    return ViewDataBinding.<DlgFrequencyBoundaryShortcutBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_shortcut, null, false, component);
  }

  public static DlgFrequencyBoundaryShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFrequencyBoundaryShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout inflated from dlg_frequency_boundary_shortcut.
    return (DlgFrequencyBoundaryShortcutBinding)bind(component, view, R.layout.dlg_frequency_boundary_shortcut);
  }
}
