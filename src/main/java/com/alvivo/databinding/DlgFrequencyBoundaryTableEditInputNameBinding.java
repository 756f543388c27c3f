/*
 * Typed holder for the dlg_frequency_boundary_table_edit_input_name layout. It exposes a title
 * TextView, an EditText and the nested binding of an included button layout from another package.
 * Instances come from the static inflate or bind methods, which route through ViewDataBinding and
 * end in the concrete subclass, where the views are looked up and passed to the constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding;

public abstract class DlgFrequencyBoundaryTableEditInputNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTv;

  /**
   * This is not a view but the binding of the included layout; its own fields reach the button
   * views inside it.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass in this package passes 1 as the field count, because it observes lyCommonButton
   * as local field 0.
   */
  protected DlgFrequencyBoundaryTableEditInputNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editTv, CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTv = editTv;
    this.lyCommonButton = lyCommonButton;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgFrequencyBoundaryTableEditInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root must be non-null in this overload, unlike in the four-argument form it delegates to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableEditInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with an explicit component and an optional parent; the result is cast to this type
    // by inflateInternal.
    return ViewDataBinding.<DlgFrequencyBoundaryTableEditInputNameBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_edit_input_name, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFrequencyBoundaryTableEditInputNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableEditInputNameBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the top view detached from any parent, so the caller decides where to add it.
    return ViewDataBinding.<DlgFrequencyBoundaryTableEditInputNameBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_edit_input_name, null, false, component);
  }

  public static DlgFrequencyBoundaryTableEditInputNameBinding bind(@NonNull View view) {
    // Attaches to a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFrequencyBoundaryTableEditInputNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view tree was inflated from this same layout id.
    return (DlgFrequencyBoundaryTableEditInputNameBinding)bind(component, view, R.layout.dlg_frequency_boundary_table_edit_input_name);
  }
}
