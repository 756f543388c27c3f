/*
 * Gives typed access to six views of the dlg_frequency_boundary_table_edit layout: three buttons,
 * a Space, a RecyclerView and a TextView. An instance comes either from inflating the layout
 * through an inflate overload or from attaching to an already inflated view through bind. Both
 * routes go through ViewDataBinding, which creates the concrete binding and hands the located
 * views to the protected constructor. The fields are final, so the view references do not change
 * after construction.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

public abstract class DlgFrequencyBoundaryTableEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Space lyRemoveBtnSpace;

  @NonNull
  public final RecyclerView rvFBInfoList;

  @NonNull
  public final TextView tvFileName;

  /**
   * Only a subclass can call this. _localFieldCount tells the base class how many observable
   * fields the subclass will watch, and each view reference is stored exactly as given.
   */
  protected DlgFrequencyBoundaryTableEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnExit, Button btnSave, Space lyRemoveBtnSpace,
      RecyclerView rvFBInfoList, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.btnSave = btnSave;
    this.lyRemoveBtnSpace = lyRemoveBtnSpace;
    this.rvFBInfoList = rvFBInfoList;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static DlgFrequencyBoundaryTableEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters for the top view, but the
    // view is not added to it.
    return ViewDataBinding.<DlgFrequencyBoundaryTableEditBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFrequencyBoundaryTableEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableEditBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the top view comes back detached and its XML layout parameters are
    // not resolved against any container.
    return ViewDataBinding.<DlgFrequencyBoundaryTableEditBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_edit, null, false, component);
  }

  public static DlgFrequencyBoundaryTableEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFrequencyBoundaryTableEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind chooses the binding class from this layout id, so the cast holds only for a
    // view tree inflated from this layout.
    return (DlgFrequencyBoundaryTableEditBinding)bind(component, view, R.layout.dlg_frequency_boundary_table_edit);
  }
}
