/*
 * Binds one row layout, dlg_eum_assigned_task_manager_item, with a date text view and a name text
 * view. Callers inflate a fresh row or bind an existing view. Every path passes
 * R.layout.dlg_eum_assigned_task_manager_item to ViewDataBinding, and when no component is given
 * it uses DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgEumAssignedTaskManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  protected DlgEumAssignedTaskManagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDate, TextView tvName) {
    // The two text views are stored after the base class has taken the root view and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgEumAssignedTaskManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, the parent is usually passed with attachToRoot false so that layout
    // parameters come from it without adding the row twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumAssignedTaskManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding the library creates for it, cast to this type by
    // the generic argument.
    return ViewDataBinding.<DlgEumAssignedTaskManagerItemBinding>inflateInternal(inflater, R.layout.dlg_eum_assigned_task_manager_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumAssignedTaskManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumAssignedTaskManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row gets no parent layout parameters until something adds it.
    return ViewDataBinding.<DlgEumAssignedTaskManagerItemBinding>inflateInternal(inflater, R.layout.dlg_eum_assigned_task_manager_item, null, false, component);
  }

  public static DlgEumAssignedTaskManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgEumAssignedTaskManagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from the item layout instead of inflating a new one.
    return (DlgEumAssignedTaskManagerItemBinding)bind(component, view, R.layout.dlg_eum_assigned_task_manager_item);
  }
}
