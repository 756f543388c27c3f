/*
 * Declares four TextView fields for the dlg_system_khons_search_item layout and provides static
 * factories that inflate that layout or bind an existing tree of it. Every factory reaches
 * ViewDataBinding with the layout id dlg_system_khons_search_item and returns the concrete
 * subclass the library supplies for it.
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

/**
 * Binding for dlg_system_khons_search_item. Its fields are the views the dialog code reads; they
 * are set once and are never null.
 */
public abstract class DlgSystemKhonsSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeviceID;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvKhonsID;

  /**
   * _localFieldCount is the number of fields the subclass watches; the four text views are set
   * only here, in parameter order.
   */
  protected DlgSystemKhonsSearchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeviceID, TextView tvDeviceName, TextView tvID,
      TextView tvKhonsID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceID = tvDeviceID;
    this.tvDeviceName = tvDeviceName;
    this.tvID = tvID;
    this.tvKhonsID = tvKhonsID;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static DlgSystemKhonsSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout and maps its views into this binding.
    return ViewDataBinding.<DlgSystemKhonsSearchItemBinding>inflateInternal(inflater, R.layout.dlg_system_khons_search_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so parent layout parameters are not applied and the view stays
   * unattached.
   */
  @NonNull
  public static DlgSystemKhonsSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload with a parent, but with a null root and attachToRoot false.
    return ViewDataBinding.<DlgSystemKhonsSearchItemBinding>inflateInternal(inflater, R.layout.dlg_system_khons_search_item, null, false, component);
  }

  /**
   * The view must be the root of a dlg_system_khons_search_item tree.
   */
  public static DlgSystemKhonsSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemKhonsSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for this layout id to this type.
    return (DlgSystemKhonsSearchItemBinding)bind(component, view, R.layout.dlg_system_khons_search_item);
  }
}
