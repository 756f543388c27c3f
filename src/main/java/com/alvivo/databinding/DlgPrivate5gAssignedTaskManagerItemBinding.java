/*
 * Exposes the date and name text views of the dlg_private5g_assigned_task_manager_item layout as
 * typed, non-null fields, and offers static factories that return them wrapped in a binding. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this one layout id, while bind
 * wraps a view tree that already exists; overloads without a component argument use
 * DataBindingUtil.getDefaultComponent. Subclasses find the views and pass them to the protected
 * constructor, which only stores them.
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

public abstract class DlgPrivate5gAssignedTaskManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount tells the base class how many observed fields to track; both views are stored
   * as given, and their order is date then name.
   */
  protected DlgPrivate5gAssignedTaskManagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgPrivate5gAssignedTaskManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which stays null until one has been
    // registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gAssignedTaskManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dlg_private5g_assigned_task_manager_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gAssignedTaskManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gAssignedTaskManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is a detached tree without parent layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dlg_private5g_assigned_task_manager_item, null, false, component);
  }

  public static DlgPrivate5gAssignedTaskManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gAssignedTaskManagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding, which the cast narrows; view
    // should be the root of this layout.
    return (DlgPrivate5gAssignedTaskManagerItemBinding)bind(component, view, R.layout.dlg_private5g_assigned_task_manager_item);
  }
}
