/*
 * Holds the checkbox, date text and name text of one row in the calibration file list. It creates
 * the row by inflating the row layout or by binding an already inflated row view. Every overload
 * resolves to R.layout.dlg_xcan_calibration_file_list_item through ViewDataBinding.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgXcanCalibrationFileListItemBinding extends ViewDataBinding {
  /**
   * The binding keeps no checked state of its own, so when rows are reused the caller must set
   * this box for each item.
   */
  @NonNull
  public final CheckBox cbState;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  protected DlgXcanCalibrationFileListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbState, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbState = cbState;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  /**
   * For a list row, pass the RecyclerView as root with attachToRoot false. The row then gets the
   * parent's layout params while the RecyclerView adds it itself.
   */
  @NonNull
  public static DlgXcanCalibrationFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanCalibrationFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgXcanCalibrationFileListItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_calibration_file_list_item, root, attachToRoot, component);
  }

  /**
   * Without a parent, layout params that depend on the list are not applied to the row.
   */
  @NonNull
  public static DlgXcanCalibrationFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanCalibrationFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanCalibrationFileListItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_calibration_file_list_item, null, false, component);
  }

  /**
   * Recovers the binding from an already inflated row view instead of inflating again.
   */
  public static DlgXcanCalibrationFileListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanCalibrationFileListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DlgXcanCalibrationFileListItemBinding)bind(component, view, R.layout.dlg_xcan_calibration_file_list_item);
  }
}
