/*
 * Exposes the views of the PCI scan CSV log list dialog as public final fields. These are seven
 * buttons, a select-all check box, a storage path view, two layout groups, two RecyclerView lists
 * and six text views. The constructor takes the views in alphabetical order of field name and
 * stores each one once. The static inflate and bind overloads create or attach a binding for the
 * dlg_pci_scan_csv_log_list layout. The overloads without a component argument fall back to
 * DataBindingUtil's default component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgPciScanCsvLogListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final Button btnServer;

  @NonNull
  public final Button btnSharing;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final LinearLayout lyLogFileMeasInfo;

  @NonNull
  public final LinearLayout lyLogFileMeasList;

  @NonNull
  public final RecyclerView rvCsvLogFileMeasInfo;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvLogFileComment;

  @NonNull
  public final TextView tvLogFileMeasDate;

  @NonNull
  public final TextView tvServerAddress;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleMeas;

  @NonNull
  public final TextView tvTitleName;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The caller must
   * pass views in exactly this parameter order. Several parameters share a type, so a swapped
   * Button or TextView would still compile but would fill the wrong field.
   */
  protected DlgPciScanCsvLogListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBack, Button btnDelete, Button btnExit, Button btnOK,
      Button btnServer, Button btnSharing, Button btnUpload, CheckBox cbAll,
      InternalStoragePathView internalStoragePathView, LinearLayout lyLogFileMeasInfo,
      LinearLayout lyLogFileMeasList, RecyclerView rvCsvLogFileMeasInfo, RecyclerView rvFileList,
      TextView tvLogFileComment, TextView tvLogFileMeasDate, TextView tvServerAddress,
      TextView tvTitleDate, TextView tvTitleMeas, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnOK = btnOK;
    this.btnServer = btnServer;
    this.btnSharing = btnSharing;
    this.btnUpload = btnUpload;
    this.cbAll = cbAll;
    this.internalStoragePathView = internalStoragePathView;
    this.lyLogFileMeasInfo = lyLogFileMeasInfo;
    this.lyLogFileMeasList = lyLogFileMeasList;
    this.rvCsvLogFileMeasInfo = rvCsvLogFileMeasInfo;
    this.rvFileList = rvFileList;
    this.tvLogFileComment = tvLogFileComment;
    this.tvLogFileMeasDate = tvLogFileMeasDate;
    this.tvServerAddress = tvServerAddress;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleMeas = tvTitleMeas;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgPciScanCsvLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; callers that need no custom component use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanCsvLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters even if attachToRoot is false.
    return ViewDataBinding.<DlgPciScanCsvLogListBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_csv_log_list, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPciScanCsvLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanCsvLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view has no container layout
    // parameters yet.
    return ViewDataBinding.<DlgPciScanCsvLogListBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_csv_log_list, null, false, component);
  }

  public static DlgPciScanCsvLogListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPciScanCsvLogListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a general ViewDataBinding for this layout id, which is cast to this dialog's
    // type.
    return (DlgPciScanCsvLogListBinding)bind(component, view, R.layout.dlg_pci_scan_csv_log_list);
  }
}
