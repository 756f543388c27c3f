/*
 * Declares a data-binding class for an assigned-task manager dialog that exposes an exit button, a
 * RecyclerView of tasks and a user-info TextView. It matches the assigned-task dialog binding
 * except that it has no container field and points at its own layout. Every entry point delegates
 * to ViewDataBinding, using the DataBindingUtil default component when none is given.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

public abstract class DlgPrivate5gAssignedTaskManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final RecyclerView rvAssignedTasks;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Takes three views, one fewer than the assigned-task dialog binding, because this layout
   * exposes no container.
   */
  protected DlgPrivate5gAssignedTaskManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, RecyclerView rvAssignedTasks, TextView tvUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.rvAssignedTasks = rvAssignedTasks;
    this.tvUserInfo = tvUserInfo;
  }

  @NonNull
  public static DlgPrivate5gAssignedTaskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gAssignedTaskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dlg_private5g_assigned_task_manager, not the assigned-task dialog layout, even
    // though both bindings expose btnExit, rvAssignedTasks and tvUserInfo.
    return ViewDataBinding.<DlgPrivate5gAssignedTaskManagerBinding>inflateInternal(inflater, R.layout.dlg_private5g_assigned_task_manager, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gAssignedTaskManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gAssignedTaskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, nothing is attached, and the caller decides where the root goes.
    return ViewDataBinding.<DlgPrivate5gAssignedTaskManagerBinding>inflateInternal(inflater, R.layout.dlg_private5g_assigned_task_manager, null, false, component);
  }

  public static DlgPrivate5gAssignedTaskManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gAssignedTaskManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding a view from a different layout does not yield this type, because the cast depends on
    // the layout ID passed here.
    return (DlgPrivate5gAssignedTaskManagerBinding)bind(component, view, R.layout.dlg_private5g_assigned_task_manager);
  }
}
