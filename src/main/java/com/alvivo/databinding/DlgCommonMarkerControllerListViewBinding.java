/*
 * Declares the view fields of the marker list layout and the static entry points that build it.
 * The inflate overloads create the view tree from the layout resource, and bind wraps a view that
 * is already inflated. Both paths end in a subclass constructor that sets the sixteen fields once.
 * Overloads without a component argument pass the default component from DataBindingUtil, so the
 * deprecated forms are needed only to supply a different one.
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
 * Binding for dlg_common_marker_controller_list_view. Its fields are the views the dialog code
 * reads; they are set once and are never null.
 */
public abstract class DlgCommonMarkerControllerListViewBinding extends ViewDataBinding {
  /**
   * This is the first of fifteen marker buttons, btnMarker01 to btnMarker15, which the
   * implementation fills from slots 1 to 15 of its mapped array in that order.
   */
  @NonNull
  public final Button btnMarker01;

  @NonNull
  public final Button btnMarker02;

  @NonNull
  public final Button btnMarker03;

  @NonNull
  public final Button btnMarker04;

  @NonNull
  public final Button btnMarker05;

  @NonNull
  public final Button btnMarker06;

  @NonNull
  public final Button btnMarker07;

  @NonNull
  public final Button btnMarker08;

  @NonNull
  public final Button btnMarker09;

  @NonNull
  public final Button btnMarker10;

  @NonNull
  public final Button btnMarker11;

  @NonNull
  public final Button btnMarker12;

  @NonNull
  public final Button btnMarker13;

  @NonNull
  public final Button btnMarker14;

  @NonNull
  public final Button btnMarker15;

  /**
   * Filled from slot 16, after the fifteen buttons.
   */
  @NonNull
  public final TextView tvListTitle;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the marker list
   * implementation passes 0.
   */
  protected DlgCommonMarkerControllerListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnMarker01, Button btnMarker02, Button btnMarker03,
      Button btnMarker04, Button btnMarker05, Button btnMarker06, Button btnMarker07,
      Button btnMarker08, Button btnMarker09, Button btnMarker10, Button btnMarker11,
      Button btnMarker12, Button btnMarker13, Button btnMarker14, Button btnMarker15,
      TextView tvListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMarker01 = btnMarker01;
    this.btnMarker02 = btnMarker02;
    this.btnMarker03 = btnMarker03;
    this.btnMarker04 = btnMarker04;
    this.btnMarker05 = btnMarker05;
    this.btnMarker06 = btnMarker06;
    this.btnMarker07 = btnMarker07;
    this.btnMarker08 = btnMarker08;
    this.btnMarker09 = btnMarker09;
    this.btnMarker10 = btnMarker10;
    this.btnMarker11 = btnMarker11;
    this.btnMarker12 = btnMarker12;
    this.btnMarker13 = btnMarker13;
    this.btnMarker14 = btnMarker14;
    this.btnMarker15 = btnMarker15;
    this.tvListTitle = tvListTitle;
  }

  @NonNull
  public static DlgCommonMarkerControllerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and otherwise behaves like the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgCommonMarkerControllerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DlgCommonMarkerControllerListViewBinding>inflateInternal(inflater, R.layout.dlg_common_marker_controller_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static DlgCommonMarkerControllerListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgCommonMarkerControllerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the new tree is left unattached and its root layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<DlgCommonMarkerControllerListViewBinding>inflateInternal(inflater, R.layout.dlg_common_marker_controller_list_view, null, false, component);
  }

  public static DlgCommonMarkerControllerListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgCommonMarkerControllerListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout resource id selects which binding is made for view; the result is cast to this
    // type.
    return (DlgCommonMarkerControllerListViewBinding)bind(component, view, R.layout.dlg_common_marker_controller_list_view);
  }
}
