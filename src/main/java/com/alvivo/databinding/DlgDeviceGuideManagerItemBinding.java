/*
 * Holds the two TextViews of the dlg_device_guide_manager_item layout, tvDate and tvName, as final
 * fields that a subclass sets once. The static inflate overloads create that layout together with
 * its binding. bind wraps a tree already inflated from it. The overloads without a component
 * argument pass DataBindingUtil's default component.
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

public abstract class DlgDeviceGuideManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * tvDate comes before tvName, in field-name order, and a subclass must pass the views in that
   * sequence.
   */
  protected DlgDeviceGuideManagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static DlgDeviceGuideManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgDeviceGuideManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through inflateInternal with this item layout's id; component replaces the default
    // binding component.
    return ViewDataBinding.<DlgDeviceGuideManagerItemBinding>inflateInternal(inflater, R.layout.dlg_device_guide_manager_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgDeviceGuideManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgDeviceGuideManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's own layout parameters are dropped and nothing is
    // attached.
    return ViewDataBinding.<DlgDeviceGuideManagerItemBinding>inflateInternal(inflater, R.layout.dlg_device_guide_manager_item, null, false, component);
  }

  public static DlgDeviceGuideManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgDeviceGuideManagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a tree inflated from dlg_device_guide_manager_item, because the
    // lookup uses that layout id.
    return (DlgDeviceGuideManagerItemBinding)bind(component, view, R.layout.dlg_device_guide_manager_item);
  }
}
