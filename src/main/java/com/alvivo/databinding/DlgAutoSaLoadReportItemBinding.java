/*
 * Binds one copy of the dlg_auto_sa_load_report_item layout, exposing its btnLoad button, cbEdit
 * checkbox, the lyItem container and three text views for file name, size and time. Each inflate
 * or bind call yields a separate instance tied to its own view tree, so each inflated copy of the
 * layout has its own set of fields. All factories route to ViewDataBinding with the same layout id
 * and use the default binding component when none is given.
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

import com.alvivo.R;

@SuppressWarnings("unchecked")
public abstract class DlgAutoSaLoadReportItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoad;

  @NonNull
  public final CheckBox cbEdit;

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * tvFileName, tvSize and tvTime all have the same type, so their order in the subclass's call is
   * the only thing that keeps each field on the right view.
   */
  protected DlgAutoSaLoadReportItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLoad, CheckBox cbEdit, LinearLayout lyItem,
      TextView tvFileName, TextView tvSize, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoad = btnLoad;
    this.cbEdit = cbEdit;
    this.lyItem = lyItem;
    this.tvFileName = tvFileName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  /**
   * Passing a parent with attachToRoot false gives the view layout parameters from that parent
   * without adding it, which suits a container that attaches the view itself.
   */
  @NonNull
  public static DlgAutoSaLoadReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAutoSaLoadReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaLoadReportItemBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_load_report_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view's layout parameters from the XML are not applied
   * until the view is added somewhere.
   */
  @NonNull
  public static DlgAutoSaLoadReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAutoSaLoadReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaLoadReportItemBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_load_report_item, null, false, component);
  }

  /**
   * Expects the root of a dlg_auto_sa_load_report_item tree; the bound result is cast to this
   * class.
   */
  public static DlgAutoSaLoadReportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAutoSaLoadReportItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgAutoSaLoadReportItemBinding)bind(component, view, R.layout.dlg_auto_sa_load_report_item);
  }
}
