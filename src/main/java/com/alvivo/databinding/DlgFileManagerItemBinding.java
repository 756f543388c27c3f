/*
 * Holds the four views of one file list row: check box, icon, date and file name. Static methods
 * make it either from a LayoutInflater or from a view already inflated from dlg_file_manager_item.
 * Each overload ends in ViewDataBinding's inflateInternal or bind with that layout id, using the
 * default component when the caller gives none.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_file_manager_item. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgFileManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbFile;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFileName;

  /**
   * The subclass passes the views it found by id, and the order of these parameters must match its
   * casts.
   */
  protected DlgFileManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbFile, ImageView imgView, TextView tvDate, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFile = cbFile;
    this.imgView = imgView;
    this.tvDate = tvDate;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static DlgFileManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFileManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgFileManagerItemBinding>inflateInternal(inflater, R.layout.dlg_file_manager_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFileManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFileManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row's layout parameters come only from its own root element and
    // the caller must attach it.
    return ViewDataBinding.<DlgFileManagerItemBinding>inflateInternal(inflater, R.layout.dlg_file_manager_item, null, false, component);
  }

  public static DlgFileManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFileManagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout inflated from dlg_file_manager_item.
    return (DlgFileManagerItemBinding)bind(component, view, R.layout.dlg_file_manager_item);
  }
}
