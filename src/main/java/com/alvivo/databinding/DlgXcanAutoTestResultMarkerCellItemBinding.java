/*
 * Gives typed access to the five text views of one marker result cell layout and creates instances
 * of it. Callers either inflate the layout through one of four inflate overloads or bind a view
 * that already holds that layout. Every path ends in ViewDataBinding, which builds the concrete
 * subclass and passes the views into the protected constructor. The overloads without a component
 * argument fill it with DataBindingUtil.getDefaultComponent(), so each public entry point reaches
 * a component-taking version.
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

public abstract class DlgXcanAutoTestResultMarkerCellItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvValue;

  /**
   * Called by the concrete subclass once it has located the views. _localFieldCount tells
   * ViewDataBinding how many observable fields it tracks. The fields are final, so the views
   * cannot be swapped after construction.
   */
  protected DlgXcanAutoTestResultMarkerCellItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFrequency, TextView tvNum, TextView tvResult,
      TextView tvStandard, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFrequency = tvFrequency;
    this.tvNum = tvNum;
    this.tvResult = tvResult;
    this.tvStandard = tvStandard;
    this.tvValue = tvValue;
  }

  /**
   * Standard LayoutInflater rules apply: a non-null root supplies layout params, and attachToRoot
   * adds the inflated tree to that root.
   */
  @NonNull
  public static DlgXcanAutoTestResultMarkerCellItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanAutoTestResultMarkerCellItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanAutoTestResultMarkerCellItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_auto_test_result_marker_cell_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so layout params that depend on a parent are not
   * resolved, and the caller must add the root view itself.
   */
  @NonNull
  public static DlgXcanAutoTestResultMarkerCellItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanAutoTestResultMarkerCellItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DlgXcanAutoTestResultMarkerCellItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_auto_test_result_marker_cell_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from the cell layout instead of inflating a new one, so the view
   * must come from that layout.
   */
  public static DlgXcanAutoTestResultMarkerCellItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanAutoTestResultMarkerCellItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DlgXcanAutoTestResultMarkerCellItemBinding)bind(component, view, R.layout.dlg_xcan_auto_test_result_marker_cell_item);
  }
}
