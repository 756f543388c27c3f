/*
 * Holds direct references to the eight text views of the dlg_eum_assigned_task_item layout, so
 * callers can set their text without looking each view up. The inflate methods build a new view
 * tree from that layout, and the bind methods wrap a tree that has already been inflated. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and calls
 * the matching deprecated overload. Those overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dlg_eum_assigned_task_item.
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

/**
 * The class is abstract, so callers get instances only from inflate or bind, which return the
 * binding the data binding library builds for this layout.
 */
public abstract class DlgEumAssignedTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMeasBand;

  @NonNull
  public final TextView tvPermissionNumber;

  @NonNull
  public final TextView tvSSBFreq;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVendor;

  @NonNull
  public final TextView tvWeek;

  protected DlgEumAssignedTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCallName, TextView tvLocation, TextView tvMeasBand, TextView tvPermissionNumber,
      TextView tvSSBFreq, TextView tvStatus, TextView tvVendor, TextView tvWeek) {
    // The base class keeps the binding component, the layout's root view and the number of
    // observed local fields before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCallName = tvCallName;
    this.tvLocation = tvLocation;
    this.tvMeasBand = tvMeasBand;
    this.tvPermissionNumber = tvPermissionNumber;
    this.tvSSBFreq = tvSSBFreq;
    this.tvStatus = tvStatus;
    this.tvVendor = tvVendor;
    this.tvWeek = tvWeek;
  }

  @NonNull
  public static DlgEumAssignedTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed on unchanged: true adds the inflated tree to root, while false uses
    // root only to supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumAssignedTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, and the layout id tells the library which layout to inflate and
    // which binding to build.
    return ViewDataBinding.<DlgEumAssignedTaskItemBinding>inflateInternal(inflater, R.layout.dlg_eum_assigned_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumAssignedTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumAssignedTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree is neither attached nor given parent
    // layout parameters, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<DlgEumAssignedTaskItemBinding>inflateInternal(inflater, R.layout.dlg_eum_assigned_task_item, null, false, component);
  }

  public static DlgEumAssignedTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgEumAssignedTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the library creates for the view, and the result is cast to
    // this type.
    return (DlgEumAssignedTaskItemBinding)bind(component, view, R.layout.dlg_eum_assigned_task_item);
  }
}
