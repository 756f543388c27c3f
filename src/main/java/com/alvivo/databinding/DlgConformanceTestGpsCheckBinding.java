/*
 * Holds the GPS check dialog's guide text view and its included alert-style button bar. The
 * inflate and bind entry points create or wrap a dlg_conformance_test_gps_check view tree and set
 * both fields once through a subclass constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_conformance_test_gps_check. Its fields are the views the dialog code reads; they
 * are set once and are never null.
 */
public abstract class DlgConformanceTestGpsCheckBinding extends ViewDataBinding {
  /**
   * This is a nested binding, not a view; the buttons are reached through its own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvGpsGuide;

  /**
   * _localFieldCount is the number of observed fields the base class tracks, passed through
   * unchanged from the subclass.
   */
  protected DlgConformanceTestGpsCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      TextView tvGpsGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.tvGpsGuide = tvGpsGuide;
  }

  @NonNull
  public static DlgConformanceTestGpsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestGpsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays unattached.
    return ViewDataBinding.<DlgConformanceTestGpsCheckBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_gps_check, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestGpsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestGpsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the inflated tree is not attached to anything.
    return ViewDataBinding.<DlgConformanceTestGpsCheckBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_gps_check, null, false, component);
  }

  public static DlgConformanceTestGpsCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgConformanceTestGpsCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Makes the binding for view using this layout resource id and casts it to this type.
    return (DlgConformanceTestGpsCheckBinding)bind(component, view, R.layout.dlg_conformance_test_gps_check);
  }
}
