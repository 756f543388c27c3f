/*
 * Holds the two views of the dlg_device_guide_manager layout, btnExit and the RecyclerView
 * rvGuideFileList, as final fields set once by a subclass. The static inflate overloads create the
 * layout together with its binding. bind wraps a tree already inflated from that layout. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

public abstract class DlgDeviceGuideManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final RecyclerView rvGuideFileList;

  /**
   * The two views arrive in field-name order; _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected DlgDeviceGuideManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, RecyclerView rvGuideFileList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.rvGuideFileList = rvGuideFileList;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds getRoot()
   * itself.
   */
  @NonNull
  public static DlgDeviceGuideManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgDeviceGuideManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component lets a caller supply its own binding component to inflateInternal in place of the
    // default.
    return ViewDataBinding.<DlgDeviceGuideManagerBinding>inflateInternal(inflater, R.layout.dlg_device_guide_manager, root, attachToRoot, component);
  }

  @NonNull
  public static DlgDeviceGuideManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgDeviceGuideManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's own layout parameters are not applied and nothing is
    // attached.
    return ViewDataBinding.<DlgDeviceGuideManagerBinding>inflateInternal(inflater, R.layout.dlg_device_guide_manager, null, false, component);
  }

  public static DlgDeviceGuideManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgDeviceGuideManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a tree inflated from dlg_device_guide_manager, because the
    // binding is found by that layout id.
    return (DlgDeviceGuideManagerBinding)bind(component, view, R.layout.dlg_device_guide_manager);
  }
}
