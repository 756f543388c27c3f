/*
 * Exposes the marker controller dialog's buttons, its marker name TextView and two embedded
 * list-view bindings as typed fields. It also provides static inflate and bind entry points for
 * R.layout.dlg_common_marker_controller. Each entry point goes through ViewDataBinding, which
 * creates the concrete subclass; that subclass finds the views and the included bindings and
 * passes them to the protected constructor. Overloads without a component use DataBindingUtil's
 * default component and forward to the overloads that take one.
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
 * Binding for dlg_common_marker_controller. Its fields are the views the dialog code reads; they
 * are set once and are never null.
 */
public abstract class DlgCommonMarkerControllerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelta;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNextPeak;

  @NonNull
  public final Button btnPeak;

  @NonNull
  public final Button btnPrevPeak;

  /**
   * This is the binding of an included list-view layout rather than a View.
   */
  @NonNull
  public final DlgCommonMarkerControllerListViewBinding lyDeltaRelativeToMarker;

  /**
   * Has the same binding type as lyDeltaRelativeToMarker, because both come from the same included
   * layout; the two are told apart only by their ids.
   */
  @NonNull
  public final DlgCommonMarkerControllerListViewBinding lyMarkerSelector;

  @NonNull
  public final TextView tvMarkerName;

  /**
   * Only a subclass calls this, once every view and included binding has been found; the included
   * bindings are why the subclass may pass a nonzero _localFieldCount.
   */
  protected DlgCommonMarkerControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelta, Button btnExit, Button btnNextPeak, Button btnPeak,
      Button btnPrevPeak, DlgCommonMarkerControllerListViewBinding lyDeltaRelativeToMarker,
      DlgCommonMarkerControllerListViewBinding lyMarkerSelector, TextView tvMarkerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelta = btnDelta;
    this.btnExit = btnExit;
    this.btnNextPeak = btnNextPeak;
    this.btnPeak = btnPeak;
    this.btnPrevPeak = btnPrevPeak;
    this.lyDeltaRelativeToMarker = lyDeltaRelativeToMarker;
    this.lyMarkerSelector = lyMarkerSelector;
    this.tvMarkerName = tvMarkerName;
  }

  @NonNull
  public static DlgCommonMarkerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgCommonMarkerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root; if it is false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<DlgCommonMarkerControllerBinding>inflateInternal(inflater, R.layout.dlg_common_marker_controller, root, attachToRoot, component);
  }

  @NonNull
  public static DlgCommonMarkerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgCommonMarkerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // into a container.
    return ViewDataBinding.<DlgCommonMarkerControllerBinding>inflateInternal(inflater, R.layout.dlg_common_marker_controller, null, false, component);
  }

  public static DlgCommonMarkerControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgCommonMarkerControllerBinding bind(@NonNull View view, @Nullable Object component) {
    // bind picks the binding class from the layout id, so the view must have been inflated from
    // dlg_common_marker_controller for this cast to hold.
    return (DlgCommonMarkerControllerBinding)bind(component, view, R.layout.dlg_common_marker_controller);
  }
}
