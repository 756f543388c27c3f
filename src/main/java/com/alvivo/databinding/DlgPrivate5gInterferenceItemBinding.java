/*
 * Exposes the views of dlg_private5g_interference_item that callers read: one TextView each for
 * the PCI, point and RSRP values. Callers get an instance either by inflating the layout or by
 * binding a view already inflated from it. Each factory method passes
 * R.layout.dlg_private5g_interference_item to the data binding library, which builds the concrete
 * implementation class.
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
 * Binding for dlg_private5g_interference_item. Its fields are the views the dialog code reads;
 * they are set once and are never null.
 */
public abstract class DlgPrivate5gInterferenceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPci;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRsrp;

  /**
   * The subclass supplies the views already found in the inflated tree. This constructor only
   * stores them, and the fields cannot be reassigned afterwards.
   */
  protected DlgPrivate5gInterferenceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvPci, TextView tvPoint, TextView tvRsrp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPci = tvPci;
    this.tvPoint = tvPoint;
    this.tvRsrp = tvRsrp;
  }

  @NonNull
  public static DlgPrivate5gInterferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, or null if none was set, and keeps the caller's parent and
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gInterferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new views are added to root. With false, root is used only for
    // layout parameters.
    return ViewDataBinding.<DlgPrivate5gInterferenceItemBinding>inflateInternal(inflater, R.layout.dlg_private5g_interference_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gInterferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gInterferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached tree.
    return ViewDataBinding.<DlgPrivate5gInterferenceItemBinding>inflateInternal(inflater, R.layout.dlg_private5g_interference_item, null, false, component);
  }

  public static DlgPrivate5gInterferenceItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gInterferenceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of dlg_private5g_interference_item.
    return (DlgPrivate5gInterferenceItemBinding)bind(component, view, R.layout.dlg_private5g_interference_item);
  }
}
