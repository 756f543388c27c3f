/*
 * Exposes the views of dlg_private5g_location that callers read. These are a PCI spinner, four
 * EditTexts for address, altitude, latitude and longitude, a floor-plan image, two LinearLayouts,
 * a FrameLayout container, and the included common button layout. The included layout is held as
 * its own binding, not as a view. Every inflate and bind method passes
 * R.layout.dlg_private5g_location to the data binding library, which creates the implementation
 * and fills these fields.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

/**
 * Binding for dlg_private5g_location. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgPrivate5gLocationBinding extends ViewDataBinding {
  @NonNull
  public final CommonDialogSpinner dSpnPCI;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAltitude;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final ImageView ivFloorPlan;

  /**
   * A nested binding for the included button layout. Reach its views through this object rather
   * than through findViewById on the root.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * Held as a layout rather than a single input, so callers can act on the whole row at once, for
   * example by changing its visibility.
   */
  @NonNull
  public final LinearLayout lyDroneAltitude;

  @NonNull
  public final LinearLayout lyPCI;

  /**
   * A plain FrameLayout slot in the tree that other content can be placed into at run time.
   */
  @NonNull
  public final FrameLayout mapFragmentCotainer;

  /**
   * The subclass passes in the views and the include binding it mapped. They are stored once, and
   * the final fields keep them fixed.
   */
  protected DlgPrivate5gLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonDialogSpinner dSpnPCI, EditText etAddress, EditText etAltitude, EditText etLatitude,
      EditText etLongitude, ImageView ivFloorPlan,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, LinearLayout lyDroneAltitude,
      LinearLayout lyPCI, FrameLayout mapFragmentCotainer) {
    // _localFieldCount tells the base class how many observed fields to track. The subclass passes
    // 1 for the include.
    super(_bindingComponent, _root, _localFieldCount);
    this.dSpnPCI = dSpnPCI;
    this.etAddress = etAddress;
    this.etAltitude = etAltitude;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.ivFloorPlan = ivFloorPlan;
    this.lyCommonButton = lyCommonButton;
    this.lyDroneAltitude = lyDroneAltitude;
    this.lyPCI = lyPCI;
    this.mapFragmentCotainer = mapFragmentCotainer;
  }

  @NonNull
  public static DlgPrivate5gLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the component overload with the default component, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. With false, root only supplies layout parameters.
    return ViewDataBinding.<DlgPrivate5gLocationBinding>inflateInternal(inflater, R.layout.dlg_private5g_location, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false together give a detached tree.
    return ViewDataBinding.<DlgPrivate5gLocationBinding>inflateInternal(inflater, R.layout.dlg_private5g_location, null, false, component);
  }

  public static DlgPrivate5gLocationBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, this returns its binding, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view really is the root of dlg_private5g_location.
    return (DlgPrivate5gLocationBinding)bind(component, view, R.layout.dlg_private5g_location);
  }
}
