/*
 * Holds the frequency boundary controller dialog's three buttons and three text views. Static
 * factories either inflate from a LayoutInflater, with or without a parent, or bind to a view
 * already inflated from dlg_frequency_boundary_controller. Each overload ends in ViewDataBinding's
 * inflateInternal or bind with that layout id, and the shorter ones fill in DataBindingUtil's
 * default component. Fields are assigned once in the protected constructor, which subclasses call
 * with the views they found.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_frequency_boundary_controller. Its fields are the views the dialog code reads;
 * they are set once and are never null.
 */
public abstract class DlgFrequencyBoundaryControllerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCenterFreq;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvCenterFreqNSpan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in the order the subclass casts its bindings array. Swapping two of the same
   * type would mix up the fields without raising any error.
   */
  protected DlgFrequencyBoundaryControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCenterFreq, Button btnEdit, Button btnExit,
      TextView tvCenterFreqNSpan, TextView tvName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCenterFreq = btnCenterFreq;
    this.btnEdit = btnEdit;
    this.btnExit = btnExit;
    this.tvCenterFreqNSpan = tvCenterFreqNSpan;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgFrequencyBoundaryControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFrequencyBoundaryControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout parameters and the caller adds the view.
    return ViewDataBinding.<DlgFrequencyBoundaryControllerBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_controller, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFrequencyBoundaryControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFrequencyBoundaryControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<DlgFrequencyBoundaryControllerBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_controller, null, false, component);
  }

  public static DlgFrequencyBoundaryControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFrequencyBoundaryControllerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout inflated from dlg_frequency_boundary_controller.
    return (DlgFrequencyBoundaryControllerBinding)bind(component, view, R.layout.dlg_frequency_boundary_controller);
  }
}
