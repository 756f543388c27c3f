/*
 * Gives typed access to the views of the dlg_eum_assigned_task_manager layout: an exit button, a
 * user info row with its text, and a RecyclerView for the assigned tasks. The short inflate and
 * bind overloads fill in the default binding component and forward to the deprecated ones. Those
 * call ViewDataBinding with R.layout.dlg_eum_assigned_task_manager and return the binding the
 * library builds.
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

public abstract class DlgEumAssignedTaskManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout layoutUserInfo;

  /**
   * Only the view reference is held here, and no adapter or layout manager is set on it in this
   * class.
   */
  @NonNull
  public final RecyclerView rvAssignedTasks;

  @NonNull
  public final TextView tvUserInfo;

  protected DlgEumAssignedTaskManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, LinearLayout layoutUserInfo,
      RecyclerView rvAssignedTasks, TextView tvUserInfo) {
    // The root view and component go to the base class first, and then the four view references
    // are stored once and stay fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.layoutUserInfo = layoutUserInfo;
    this.rvAssignedTasks = rvAssignedTasks;
    this.tvUserInfo = tvUserInfo;
  }

  @NonNull
  public static DlgEumAssignedTaskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload keeps the caller's parent and attach choice and adds only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumAssignedTaskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, and when it is false root only
    // shapes the layout parameters.
    return ViewDataBinding.<DlgEumAssignedTaskManagerBinding>inflateInternal(inflater, R.layout.dlg_eum_assigned_task_manager, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumAssignedTaskManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumAssignedTaskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must place getRoot() into a window or parent.
    return ViewDataBinding.<DlgEumAssignedTaskManagerBinding>inflateInternal(inflater, R.layout.dlg_eum_assigned_task_manager, null, false, component);
  }

  public static DlgEumAssignedTaskManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgEumAssignedTaskManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already hold this layout's tree, and the library result is cast to the manager
    // binding type.
    return (DlgEumAssignedTaskManagerBinding)bind(component, view, R.layout.dlg_eum_assigned_task_manager);
  }
}
