/*
 * Gives typed access to the two views of the dlg_auto_sa_create_report layout, a button and a text
 * field, and builds itself either by inflating that layout or by binding to a view already
 * inflated from it. Every public factory ends in inflateInternal or bind with the same layout id.
 * The overloads that take no component fill in DataBindingUtil.getDefaultComponent(), which is
 * null until a default component has been set.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

@SuppressWarnings("unchecked")
public abstract class DlgAutoSaCreateReportBinding extends ViewDataBinding {
  public final Button btnOk;

  public final EditText etFileName;

  /**
   * Called by the generated subclass once the layout's views are mapped; each view argument is
   * stored as given in its public field.
   */
  protected DlgAutoSaCreateReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, EditText etFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etFileName = etFileName;
  }

  /**
   * When attachToRoot is true the new view is added to root; when false, root only supplies layout
   * parameters for the inflated view.
   */
  @NonNull
  public static DlgAutoSaCreateReportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAutoSaCreateReportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaCreateReportBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_create_report, root, attachToRoot, component);
  }

  @NonNull
  public static DlgAutoSaCreateReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the view comes back detached and without parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static DlgAutoSaCreateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaCreateReportBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_create_report, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from dlg_auto_sa_create_report, because the
   * binding found for that layout id is cast to this type.
   */
  public static DlgAutoSaCreateReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAutoSaCreateReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgAutoSaCreateReportBinding)bind(component, view, R.layout.dlg_auto_sa_create_report);
  }
}
