/*
 * Holds the views of the dlg_eum_assigned_task layout: btnExit, the LinearLayouts container and
 * layoutUserInfo, the RecyclerView rvAssignedTasks and the TextView tvUserInfo. The fields are
 * final and set once by a subclass. The static inflate overloads create the layout together with
 * its binding, and bind wraps a tree already inflated from it. The overloads without a component
 * argument pass DataBindingUtil's default component.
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

public abstract class DlgEumAssignedTaskBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final RecyclerView rvAssignedTasks;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * The five views come in field-name order, and a subclass must pass them in that sequence.
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected DlgEumAssignedTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, LinearLayout container, LinearLayout layoutUserInfo,
      RecyclerView rvAssignedTasks, TextView tvUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.container = container;
    this.layoutUserInfo = layoutUserInfo;
    this.rvAssignedTasks = rvAssignedTasks;
    this.tvUserInfo = tvUserInfo;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add
   * getRoot() itself.
   */
  @NonNull
  public static DlgEumAssignedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgEumAssignedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through inflateInternal with this layout's id; component replaces the default
    // binding component.
    return ViewDataBinding.<DlgEumAssignedTaskBinding>inflateInternal(inflater, R.layout.dlg_eum_assigned_task, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumAssignedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgEumAssignedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's own layout parameters are not applied and nothing
    // is attached.
    return ViewDataBinding.<DlgEumAssignedTaskBinding>inflateInternal(inflater, R.layout.dlg_eum_assigned_task, null, false, component);
  }

  public static DlgEumAssignedTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumAssignedTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a tree inflated from dlg_eum_assigned_task, because the binding
    // is found by that layout id.
    return (DlgEumAssignedTaskBinding)bind(component, view, R.layout.dlg_eum_assigned_task);
  }
}
