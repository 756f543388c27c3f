/*
 * Exposes the seven views of dlg_auto_sa_load_report as public final fields: delete and exit
 * buttons, the cbAll checkbox, an InternalStoragePathView, the rvFileList RecyclerView and two
 * title labels. Instances come only from the static factories, which either inflate the layout or
 * bind to an existing view. Each factory passes the same layout id to ViewDataBinding. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(), so a caller that never
 * set a default component passes null through.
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

@SuppressWarnings("unchecked")
public abstract class DlgAutoSaLoadReportBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Arguments are matched by position, and tvTitleDate and tvTitleName have the same type, so
   * swapping them in the subclass call would still compile but would swap the two labels.
   */
  protected DlgAutoSaLoadReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, Button btnExit, CheckBox cbAll,
      InternalStoragePathView internalStoragePathView, RecyclerView rvFileList,
      TextView tvTitleDate, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.cbAll = cbAll;
    this.internalStoragePathView = internalStoragePathView;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  /**
   * With attachToRoot false the view is only measured against root's layout parameters and is not
   * added to it; with true it is added immediately.
   */
  @NonNull
  public static DlgAutoSaLoadReportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAutoSaLoadReportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaLoadReportBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_load_report, root, attachToRoot, component);
  }

  @NonNull
  public static DlgAutoSaLoadReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and false, so the returned root view has no parent and no layout parameters
   * from one until it is attached.
   */
  @NonNull
  @Deprecated
  public static DlgAutoSaLoadReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaLoadReportBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_load_report, null, false, component);
  }

  /**
   * The view must come from dlg_auto_sa_load_report, because the result of the generic bind for
   * that layout id is cast to this class.
   */
  public static DlgAutoSaLoadReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAutoSaLoadReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgAutoSaLoadReportBinding)bind(component, view, R.layout.dlg_auto_sa_load_report);
  }
}
