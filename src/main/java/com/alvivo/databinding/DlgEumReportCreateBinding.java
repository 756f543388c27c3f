/*
 * Gives typed access to the views of the dlg_eum_report_create layout: an EditText, an
 * InternalStoragePathView and the binding of an included command-type button row. Every static
 * inflate and bind overload reaches ViewDataBinding with R.layout.dlg_eum_report_create, which
 * creates the concrete binding. The constructor sets each field once, so dialog code reads them
 * directly.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding;

/**
 * Binding for dlg_eum_report_create. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgEumReportCreateBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFileName;

  /**
   * Holds a project-specific view class, so the subclass must cast its slot to exactly this type.
   */
  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * Holds the binding of the included button layout; its type differs from the alert-type row used
   * in the other dialogs.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton;

  /**
   * Only subclasses call this, passing views they have already located; _localFieldCount is how
   * many observable slots the superclass reserves.
   */
  protected DlgEumReportCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFileName, InternalStoragePathView internalStoragePathView,
      CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgEumReportCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. If attachToRoot is true, the root is added to root;
    // otherwise root only supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumReportCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, passing
    // component through.
    return ViewDataBinding.<DlgEumReportCreateBinding>inflateInternal(inflater, R.layout.dlg_eum_report_create, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumReportCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes stay unresolved until the view is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumReportCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgEumReportCreateBinding>inflateInternal(inflater, R.layout.dlg_eum_report_create, null, false, component);
  }

  public static DlgEumReportCreateBinding bind(@NonNull View view) {
    // view should be the root of a dlg_eum_report_create layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumReportCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns the general binding type, so it is cast here.
    return (DlgEumReportCreateBinding)bind(component, view, R.layout.dlg_eum_report_create);
  }
}
