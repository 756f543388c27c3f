/*
 * Declares a data-binding class for a dialog that shows assigned tasks, exposing an exit button, a
 * container LinearLayout, a RecyclerView for the task list and a user-info TextView. The inflate
 * and bind entry points differ only in whether a parent and a binding component are passed. Calls
 * without a component use the DataBindingUtil default, and all of them rely on ViewDataBinding to
 * create the concrete instance for this layout.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

public abstract class DlgPrivate5gAssignedTaskBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout container;

  /**
   * Displays the task rows; its adapter and layout manager are set outside this class.
   */
  @NonNull
  public final RecyclerView rvAssignedTasks;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * The four views are assigned in parameter order, so a caller must pass them in the same order
   * as declared here.
   */
  protected DlgPrivate5gAssignedTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, LinearLayout container,
      RecyclerView rvAssignedTasks, TextView tvUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.container = container;
    this.rvAssignedTasks = rvAssignedTasks;
    this.tvUserInfo = tvUserInfo;
  }

  @NonNull
  public static DlgPrivate5gAssignedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gAssignedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot and root go straight to the inflation, so any attaching to root happens there
    // rather than in this class.
    return ViewDataBinding.<DlgPrivate5gAssignedTaskBinding>inflateInternal(inflater, R.layout.dlg_private5g_assigned_task, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gAssignedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gAssignedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the root to a container later.
    return ViewDataBinding.<DlgPrivate5gAssignedTaskBinding>inflateInternal(inflater, R.layout.dlg_private5g_assigned_task, null, false, component);
  }

  public static DlgPrivate5gAssignedTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gAssignedTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dlg_private5g_assigned_task.
    return (DlgPrivate5gAssignedTaskBinding)bind(component, view, R.layout.dlg_private5g_assigned_task);
  }
}
