/*
 * Typed holder for the ten views of the dlg_frequency_boundary_table_edit_item layout: two
 * buttons, a LinearLayout and seven TextViews. A caller either inflates the layout afresh or binds
 * a view tree that already exists. Both routes pass through ViewDataBinding, which builds the
 * concrete binding and gives the views to the protected constructor. No variables or observable
 * fields are declared here, so the class only carries view references.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgFrequencyBoundaryTableEditItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final Button btnItemRemove;

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvBandWidth;

  @NonNull
  public final TextView tvBandWidthUnit;

  @NonNull
  public final TextView tvCenterFreq;

  @NonNull
  public final TextView tvCenterFreqUnit;

  @NonNull
  public final TextView tvDetectionExclusion;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final TextView tvNum;

  /**
   * Parameters come in alphabetical name order, not layout order, so a subclass must match each
   * located view to the right parameter. Every reference is stored without a null check.
   */
  protected DlgFrequencyBoundaryTableEditItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAddItem, Button btnItemRemove, LinearLayout lyItem,
      TextView tvBandWidth, TextView tvBandWidthUnit, TextView tvCenterFreq,
      TextView tvCenterFreqUnit, TextView tvDetectionExclusion, TextView tvFieldName,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddItem = btnAddItem;
    this.btnItemRemove = btnItemRemove;
    this.lyItem = lyItem;
    this.tvBandWidth = tvBandWidth;
    this.tvBandWidthUnit = tvBandWidthUnit;
    this.tvCenterFreq = tvCenterFreq;
    this.tvCenterFreqUnit = tvCenterFreqUnit;
    this.tvDetectionExclusion = tvDetectionExclusion;
    this.tvFieldName = tvFieldName;
    this.tvNum = tvNum;
  }

  @NonNull
  public static DlgFrequencyBoundaryTableEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component. A null root gives back the top view without layout parameters
    // derived from a parent.
    return ViewDataBinding.<DlgFrequencyBoundaryTableEditItemBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_edit_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFrequencyBoundaryTableEditItemBinding inflate(LayoutInflater inflater) {
    // The single-argument form has no parent and never attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableEditItemBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the row view is returned detached and has to be added by the
    // caller.
    return ViewDataBinding.<DlgFrequencyBoundaryTableEditItemBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_edit_item, null, false, component);
  }

  public static DlgFrequencyBoundaryTableEditItemBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated, so no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFrequencyBoundaryTableEditItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from this layout id, so the cast fits only a view tree of
    // this layout.
    return (DlgFrequencyBoundaryTableEditItemBinding)bind(component, view, R.layout.dlg_frequency_boundary_table_edit_item);
  }
}
