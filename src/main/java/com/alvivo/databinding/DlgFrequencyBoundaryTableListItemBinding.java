/*
 * Typed holder for the three views of dlg_frequency_boundary_table_list_item: a state CheckBox and
 * two TextViews. Each instance is created either by inflating the layout or by wrapping a view
 * tree that already exists. Both paths pass through ViewDataBinding before reaching the protected
 * constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgFrequencyBoundaryTableListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbState;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * A subclass passes the views in alphabetical name order, and the references are stored
   * unchecked.
   */
  protected DlgFrequencyBoundaryTableListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbState, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbState = cbState;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgFrequencyBoundaryTableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root must be non-null in this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // An explicit component is given, and a null root yields the top view without parent-based
    // layout parameters.
    return ViewDataBinding.<DlgFrequencyBoundaryTableListItemBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFrequencyBoundaryTableListItemBinding inflate(LayoutInflater inflater) {
    // The parentless form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableListItemBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned view
    // itself.
    return ViewDataBinding.<DlgFrequencyBoundaryTableListItemBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_list_item, null, false, component);
  }

  public static DlgFrequencyBoundaryTableListItemBinding bind(@NonNull View view) {
    // Wraps an existing view tree with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFrequencyBoundaryTableListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by this layout id, so the cast suits only views inflated from this
    // layout.
    return (DlgFrequencyBoundaryTableListItemBinding)bind(component, view, R.layout.dlg_frequency_boundary_table_list_item);
  }
}
