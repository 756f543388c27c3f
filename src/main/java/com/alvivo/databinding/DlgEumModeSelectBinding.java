/*
 * Gives typed access to the views of the dlg_eum_mode_select layout: a radio group, two radio
 * buttons and the binding of an included button row. Every static inflate and bind overload ends
 * in ViewDataBinding with R.layout.dlg_eum_mode_select, and ViewDataBinding creates the concrete
 * binding for that layout id. The constructor fills each field once, so dialog code reads the
 * views from these fields instead of searching by id.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_eum_mode_select. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgEumModeSelectBinding extends ViewDataBinding {
  /**
   * Holds the binding object of the included button layout, not a view. The implementation
   * forwards invalidation, pending checks and lifecycle owner to it, so its buttons are reached
   * through this binding's own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final RadioButton rbCNS;

  @NonNull
  public final RadioButton rbKCA;

  /**
   * Holds the radio group; its checked-id state is where a selection made among its buttons can be
   * read.
   */
  @NonNull
  public final RadioGroup rgMode;

  /**
   * Only subclasses call this, passing views they have already located. _localFieldCount is the
   * number of observable slots the superclass reserves for change tracking.
   */
  protected DlgEumModeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, RadioButton rbCNS,
      RadioButton rbKCA, RadioGroup rgMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.rbCNS = rbCNS;
    this.rbKCA = rbKCA;
    this.rgMode = rgMode;
  }

  /**
   * Uses the app-wide default DataBindingComponent. If attachToRoot is true, the new root is added
   * to root; otherwise root only supplies the layout params.
   */
  @NonNull
  public static DlgEumModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding ViewDataBinding made for it,
    // passing component through.
    return ViewDataBinding.<DlgEumModeSelectBinding>inflateInternal(inflater, R.layout.dlg_eum_mode_select, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against a container
    // until the caller adds the view to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgEumModeSelectBinding>inflateInternal(inflater, R.layout.dlg_eum_mode_select, null, false, component);
  }

  /**
   * view should be the root of an inflated dlg_eum_mode_select layout.
   */
  public static DlgEumModeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumModeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general binding for the layout id, so the result is cast to
    // this type.
    return (DlgEumModeSelectBinding)bind(component, view, R.layout.dlg_eum_mode_select);
  }
}
