/*
 * Holds the views of the PCI scan CSV log server dialog as public final fields. These are five
 * buttons, a select-all check box, a file RecyclerView and three title text views. The constructor
 * stores the views in alphabetical order of field name. The static inflate and bind overloads
 * produce a binding for the dlg_pci_scan_csv_log_list_server layout. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones.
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

public abstract class DlgPciScanCsvLogListServerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnEndDate;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnStartDate;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleMeas;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Five Button parameters and three TextView parameters share types. The caller must keep this
   * exact order, because a swap would compile and wire, say, btnStartDate to the end-date button.
   */
  protected DlgPciScanCsvLogListServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDownload, Button btnEndDate, Button btnExit, Button btnSearch,
      Button btnStartDate, CheckBox cbAll, RecyclerView rvFileList, TextView tvTitleDate,
      TextView tvTitleMeas, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnEndDate = btnEndDate;
    this.btnExit = btnExit;
    this.btnSearch = btnSearch;
    this.btnStartDate = btnStartDate;
    this.cbAll = cbAll;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleMeas = tvTitleMeas;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgPciScanCsvLogListServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when root is given, it supplies layout parameters even
    // without attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanCsvLogListServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgPciScanCsvLogListServerBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_csv_log_list_server, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPciScanCsvLogListServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanCsvLogListServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the root view without container
    // layout parameters.
    return ViewDataBinding.<DlgPciScanCsvLogListServerBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_csv_log_list_server, null, false, component);
  }

  public static DlgPciScanCsvLogListServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPciScanCsvLogListServerBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds or creates the binding for this layout id, and the cast narrows it to the server
    // dialog type.
    return (DlgPciScanCsvLogListServerBinding)bind(component, view, R.layout.dlg_pci_scan_csv_log_list_server);
  }
}
