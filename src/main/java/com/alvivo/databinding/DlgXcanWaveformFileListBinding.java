/*
 * Holds final references to the sixteen views of the waveform file list dialog layout. These are
 * nine buttons, two button groups, a select-all check box, the storage path view, the file list
 * and two column titles. Instances come from inflating the layout or binding an existing view of
 * it. The short overloads add the default binding component, and the long ones pass the layout id
 * to the library. DlgXcanWaveformFileListBindingImpl is the subclass that resolves the views and
 * calls the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgXcanWaveformFileListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnFileMove;

  @NonNull
  public final Button btnMoveCopy;

  @NonNull
  public final Button btnMoveCopyCancel;

  @NonNull
  public final Button btnNewFolder;

  @NonNull
  public final Button btnRename;

  @NonNull
  public final Button btnShared;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final LinearLayout lyCommonButtons;

  @NonNull
  public final LinearLayout lyMoveCopyButtons;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The parameter order must match the order in which DlgXcanWaveformFileListBindingImpl casts its
   * bindings array. For example, btnCopy comes first there and is taken from slot 12, so
   * reordering parameters would put views into the wrong fields or fail the casts.
   */
  protected DlgXcanWaveformFileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCopy, Button btnDelete, Button btnExit, Button btnFileMove,
      Button btnMoveCopy, Button btnMoveCopyCancel, Button btnNewFolder, Button btnRename,
      Button btnShared, CheckBox cbAll, InternalStoragePathView internalStoragePathView,
      LinearLayout lyCommonButtons, LinearLayout lyMoveCopyButtons, RecyclerView rvFileList,
      TextView tvTitleDate, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnFileMove = btnFileMove;
    this.btnMoveCopy = btnMoveCopy;
    this.btnMoveCopyCancel = btnMoveCopyCancel;
    this.btnNewFolder = btnNewFolder;
    this.btnRename = btnRename;
    this.btnShared = btnShared;
    this.cbAll = cbAll;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButtons = lyCommonButtons;
    this.lyMoveCopyButtons = lyMoveCopyButtons;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgXcanWaveformFileListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set process-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanWaveformFileListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the dialog tree is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<DlgXcanWaveformFileListBinding>inflateInternal(inflater, R.layout.dlg_xcan_waveform_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanWaveformFileListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanWaveformFileListBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the root gets no container layout parameters and is attached
    // nowhere.
    return ViewDataBinding.<DlgXcanWaveformFileListBinding>inflateInternal(inflater, R.layout.dlg_xcan_waveform_file_list, null, false, component);
  }

  public static DlgXcanWaveformFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanWaveformFileListBinding bind(@NonNull View view, Object component) {
    // Builds the binding for a view already inflated from the waveform file list layout; the
    // layout id tells the library which binding to create.
    return (DlgXcanWaveformFileListBinding)bind(component, view, R.layout.dlg_xcan_waveform_file_list);
  }
}
