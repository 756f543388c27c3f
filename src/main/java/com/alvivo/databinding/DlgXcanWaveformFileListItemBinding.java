/*
 * Gives typed access to the five views of one waveform file list row: a check box, an image, a
 * file info layout and the name and date texts. A row is made by inflating the row layout or by
 * binding a row view that already exists. Convenience overloads add the default binding component
 * and call the overloads that pass the row layout id to the library.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgXcanWaveformFileListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbFile;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout lyFileInfo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFileName;

  /**
   * Stores the row views given by a subclass; the base constructor takes the component, the row
   * root and how many observable fields to watch.
   */
  protected DlgXcanWaveformFileListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbFile, ImageView imgView, LinearLayout lyFileInfo,
      TextView tvDate, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFile = cbFile;
    this.imgView = imgView;
    this.lyFileInfo = lyFileInfo;
    this.tvDate = tvDate;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static DlgXcanWaveformFileListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // For list rows, pass the list as root and false, so the row takes the list's layout
    // parameters while the list attaches it itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanWaveformFileListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true would add the row to root immediately, which a list that attaches its own
    // rows does not expect.
    return ViewDataBinding.<DlgXcanWaveformFileListItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_waveform_file_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanWaveformFileListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanWaveformFileListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the row root gets no container layout parameters.
    return ViewDataBinding.<DlgXcanWaveformFileListItemBinding>inflateInternal(inflater, R.layout.dlg_xcan_waveform_file_list_item, null, false, component);
  }

  public static DlgXcanWaveformFileListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanWaveformFileListItemBinding bind(@NonNull View view, Object component) {
    // Reuses a row view already inflated from the row layout instead of creating new views.
    return (DlgXcanWaveformFileListItemBinding)bind(component, view, R.layout.dlg_xcan_waveform_file_list_item);
  }
}
