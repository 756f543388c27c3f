/*
 * Binds the dlg_auto_sa_location layout. It holds the checkboxes cbDegree, cbDegreeDMS and
 * cbRadian, four text fields for latitude, longitude, code and station name, and lyCommonButton, a
 * nested binding for an included button layout from the lib.contents module. The concrete
 * DlgAutoSaLocationBindingImpl fills these fields from its mapped view array and keeps the nested
 * binding in step with this one. The factories inflate or bind using the same layout id, and fall
 * back to the default binding component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

@SuppressWarnings("unchecked")
public abstract class DlgAutoSaLocationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbDegree;

  @NonNull
  public final CheckBox cbDegreeDMS;

  @NonNull
  public final CheckBox cbRadian;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etStationName;

  /**
   * This is a binding, not a view: the included layout's own views are reached through it, and the
   * subclass registers it as a contained binding so that it is rebound together with this one.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * Four EditText arguments sit next to each other, so the subclass must pass them in exactly this
   * order, or latitude, longitude, code and station name end up in the wrong fields.
   */
  protected DlgAutoSaLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbDegree, CheckBox cbDegreeDMS, CheckBox cbRadian, EditText etCode,
      EditText etLatitude, EditText etLongitude, EditText etStationName,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDegree = cbDegree;
    this.cbDegreeDMS = cbDegreeDMS;
    this.cbRadian = cbRadian;
    this.etCode = etCode;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etStationName = etStationName;
    this.lyCommonButton = lyCommonButton;
  }

  /**
   * With attachToRoot true the inflated view is added to root; when it is false, root only
   * provides layout parameters.
   */
  @NonNull
  public static DlgAutoSaLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAutoSaLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaLocationBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_location, root, attachToRoot, component);
  }

  @NonNull
  public static DlgAutoSaLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the view is returned without a parent.
   */
  @NonNull
  @Deprecated
  public static DlgAutoSaLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaLocationBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_location, null, false, component);
  }

  /**
   * The view should be the root of a dlg_auto_sa_location tree; the generic result is cast to this
   * class.
   */
  public static DlgAutoSaLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAutoSaLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgAutoSaLocationBinding)bind(component, view, R.layout.dlg_auto_sa_location);
  }
}
