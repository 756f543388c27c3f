/*
 * Exposes the six text views of one marker cell item layout as final fields. Instances come from
 * inflating that layout or from binding an existing view of it. The class declares no variables,
 * so callers write text into the fields directly. Each convenience overload adds the default
 * binding component and calls the overload that passes the cell layout id to the library.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgXcanTestResultMarkerCellItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeltaXValue;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvXValue;

  @NonNull
  public final TextView tvYValue;

  /**
   * The six views arrive already resolved from the inflated cell and are kept for the binding's
   * lifetime; a count of 0 observable fields would mean nothing is watched for changes.
   */
  protected DlgXcanTestResultMarkerCellItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeltaXValue, TextView tvLimit, TextView tvNum,
      TextView tvResult, TextView tvXValue, TextView tvYValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeltaXValue = tvDeltaXValue;
    this.tvLimit = tvLimit;
    this.tvNum = tvNum;
    this.tvResult = tvResult;
    this.tvXValue = tvXValue;
    this.tvYValue = tvYValue;
  }

  @NonNull
  public static DlgXcanTestResultMarkerCellItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing the parent with false gives the cell the parent's layout parameters without adding
    // it, as list-style containers expect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanTestResultMarkerCellItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passing true instead adds the cell to root at once, so root must not be a container that
    // attaches its own children.
    return ViewDataBinding.<DlgXcanTestResultMarkerCellItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result_marker_cell_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanTestResultMarkerCellItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanTestResultMarkerCellItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Without a parent, layout attributes that need one, such as width and height, are not applied
    // to the cell root.
    return ViewDataBinding.<DlgXcanTestResultMarkerCellItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result_marker_cell_item, null, false, component);
  }

  public static DlgXcanTestResultMarkerCellItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanTestResultMarkerCellItemBinding bind(@NonNull View view, Object component) {
    // Wraps a view that was already inflated, so no new views are created; view should be the cell
    // layout's root.
    return (DlgXcanTestResultMarkerCellItemBinding)bind(component, view, R.layout.dlg_xcan_test_result_marker_cell_item);
  }
}
