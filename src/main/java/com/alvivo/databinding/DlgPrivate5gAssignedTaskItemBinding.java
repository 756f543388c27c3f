/*
 * Declares a data-binding class for one assigned-task row that exposes eight TextViews: call name,
 * location, measurement band, permission number, SSB frequency, status, vendor and week. Each
 * inflate overload either names a binding component or falls back to the DataBindingUtil default,
 * then lets ViewDataBinding create the binding for the item layout. bind attaches the same type to
 * a row view that was inflated elsewhere.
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

public abstract class DlgPrivate5gAssignedTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMeasBand;

  @NonNull
  public final TextView tvPermissionNumber;

  /**
   * Holds the SSB frequency text for the row.
   */
  @NonNull
  public final TextView tvSSBFreq;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVendor;

  @NonNull
  public final TextView tvWeek;

  /**
   * All eight views share the TextView type, so the compiler cannot catch two of them being
   * swapped; callers must keep the alphabetical order of the field declarations.
   */
  protected DlgPrivate5gAssignedTaskItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCallName, TextView tvLocation, TextView tvMeasBand,
      TextView tvPermissionNumber, TextView tvSSBFreq, TextView tvStatus, TextView tvVendor,
      TextView tvWeek) {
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
  public static DlgPrivate5gAssignedTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form resolves the default component before delegating, so both overloads
    // end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gAssignedTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgPrivate5gAssignedTaskItemBinding>inflateInternal(inflater, R.layout.dlg_private5g_assigned_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gAssignedTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gAssignedTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the row is left for the caller, such as a list adapter,
    // to attach.
    return ViewDataBinding.<DlgPrivate5gAssignedTaskItemBinding>inflateInternal(inflater, R.layout.dlg_private5g_assigned_task_item, null, false, component);
  }

  public static DlgPrivate5gAssignedTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gAssignedTaskItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from dlg_private5g_assigned_task_item.
    return (DlgPrivate5gAssignedTaskItemBinding)bind(component, view, R.layout.dlg_private5g_assigned_task_item);
  }
}
