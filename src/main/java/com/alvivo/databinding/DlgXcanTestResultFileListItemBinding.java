/*
 * Gives typed access to the check box and the two text views of one row in the test result file
 * list. A row is created by inflating the row layout or by binding a row view that was already
 * inflated. The short inflate and bind overloads add the default binding component and defer to
 * the overloads that name the row layout id.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgXcanTestResultFileListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the row views passed in by a subclass; the base constructor takes the component, the
   * row root and the number of observable fields to watch.
   */
  protected DlgXcanTestResultFileListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cb, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgXcanTestResultFileListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // For list rows, pass the list as root and false, so the row gets the list's layout parameters
    // but is left for the list to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanTestResultFileListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<DlgXcanTestResultFileListItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result_file_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanTestResultFileListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanTestResultFileListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the row root has no layout parameters from any container.
    return ViewDataBinding.<DlgXcanTestResultFileListItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result_file_list_item, null, false, component);
  }

  public static DlgXcanTestResultFileListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanTestResultFileListItemBinding bind(@NonNull View view, Object component) {
    // Reuses a row view that already exists instead of inflating a new one; view should be the
    // root of a tree inflated from the row layout.
    return (DlgXcanTestResultFileListItemBinding)bind(component, view, R.layout.dlg_xcan_test_result_file_list_item);
  }
}
