/*
 * Holds the views of the conformance-test filter mount dialog: a filter image, a guide text view
 * and lyCommonButton. Unlike the guide dialog, lyCommonButton here is the included common button
 * layout's own binding, not a plain LinearLayout. Static factories inflate
 * R.layout.dlg_conformance_test_mount_filter, or bind an existing view of it, and return the
 * concrete subclass, which fills the fields through the protected constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

public abstract class DlgConformanceTestMountFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFilter;

  /**
   * The included buttons' binding; its views are reached through its own fields, not through this
   * class.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvFilterMountGuide;

  protected DlgConformanceTestMountFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgFilter,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      TextView tvFilterMountGuide) {
    // _localFieldCount goes to ViewDataBinding; the subclass passes 1 for the one observed
    // included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFilter = imgFilter;
    this.lyCommonButton = lyCommonButton;
    this.tvFilterMountGuide = tvFilterMountGuide;
  }

  @NonNull
  public static DlgConformanceTestMountFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingUtil component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestMountFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DlgConformanceTestMountFilterBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_mount_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestMountFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestMountFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DlgConformanceTestMountFilterBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_mount_filter, null, false, component);
  }

  @NonNull
  public static DlgConformanceTestMountFilterBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestMountFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID selects the binding to create; the result is cast to this type.
    return (DlgConformanceTestMountFilterBinding)bind(component, view, R.layout.dlg_conformance_test_mount_filter);
  }
}
