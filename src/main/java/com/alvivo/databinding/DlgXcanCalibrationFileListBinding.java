/*
 * Exposes the views of the calibration file list dialog: a RecyclerView for the files, name and
 * date column titles, an all-select checkbox, an InternalStoragePathView and four buttons. It
 * creates instances by inflating the layout or binding an existing view. The binding only stores
 * references. The adapter, selection logic and click handling must all be set on these views by
 * the caller.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgXcanCalibrationFileListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdvanced;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnOk;

  /**
   * Has no listener here, so linking it to the per-row checkboxes is up to the caller.
   */
  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * The binding attaches no adapter, so rows appear only after the caller sets one.
   */
  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The subclass passes views in the alphabetical order of their ids; reordering same-typed
   * arguments such as the four buttons would compile but mix them up.
   */
  protected DlgXcanCalibrationFileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAdvanced, Button btnCancel, Button btnExit, Button btnOk,
      CheckBox cbAllSelect, InternalStoragePathView internalStoragePathView,
      RecyclerView rvFileList, TextView tvTitleDate, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdvanced = btnAdvanced;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.btnOk = btnOk;
    this.cbAllSelect = cbAllSelect;
    this.internalStoragePathView = internalStoragePathView;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  /**
   * A non-null root supplies layout params; attachToRoot decides whether the dialog is added to
   * it.
   */
  @NonNull
  public static DlgXcanCalibrationFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanCalibrationFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgXcanCalibrationFileListBinding>inflateInternal(inflater, R.layout.dlg_xcan_calibration_file_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static DlgXcanCalibrationFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanCalibrationFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanCalibrationFileListBinding>inflateInternal(inflater, R.layout.dlg_xcan_calibration_file_list, null, false, component);
  }

  /**
   * Wraps an already inflated file list dialog view; the view must come from that layout.
   */
  public static DlgXcanCalibrationFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanCalibrationFileListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DlgXcanCalibrationFileListBinding)bind(component, view, R.layout.dlg_xcan_calibration_file_list);
  }
}
