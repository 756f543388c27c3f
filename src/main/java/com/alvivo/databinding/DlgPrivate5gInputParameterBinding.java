/*
 * Wraps the dlg_private5g_input_parameter layout and exposes a config button, three dialog
 * spinners, the binding of an included alert-type button layout and five text views. The text
 * views are centre frequency plus value and label pairs for offset and SSB frequency. Every static
 * inflate and bind overload resolves to ViewDataBinding with this single layout id. Overloads
 * lacking a component use DataBindingUtil.getDefaultComponent. Subclasses locate the ten parts and
 * pass them to the protected constructor, which stores them in final fields.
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
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

public abstract class DlgPrivate5gInputParameterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfig;

  @NonNull
  public final CommonDialogSpinner dSpnBW;

  @NonNull
  public final CommonDialogSpinner dSpnTimeInterval;

  /**
   * The field name is spelled as declared; the layout's view id is what connects it.
   */
  @NonNull
  public final CommonDialogSpinner dSpnTxPreiodicity;

  /**
   * This is a nested binding, not a view; the alert buttons are reached through its own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvCenterFreq;

  @NonNull
  public final TextView tvOffset;

  @NonNull
  public final TextView tvOffsetName;

  @NonNull
  public final TextView tvSSBFreq;

  @NonNull
  public final TextView tvSSBFreqName;

  /**
   * Parameters follow the alphabetical order of the field names. Three CommonDialogSpinner
   * arguments and five TextView arguments each share a type, so a swap, such as tvOffset with
   * tvOffsetName, compiles silently but binds the wrong widget.
   */
  protected DlgPrivate5gInputParameterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfig, CommonDialogSpinner dSpnBW,
      CommonDialogSpinner dSpnTimeInterval, CommonDialogSpinner dSpnTxPreiodicity,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, TextView tvCenterFreq,
      TextView tvOffset, TextView tvOffsetName, TextView tvSSBFreq, TextView tvSSBFreqName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfig = btnConfig;
    this.dSpnBW = dSpnBW;
    this.dSpnTimeInterval = dSpnTimeInterval;
    this.dSpnTxPreiodicity = dSpnTxPreiodicity;
    this.lyCommonButton = lyCommonButton;
    this.tvCenterFreq = tvCenterFreq;
    this.tvOffset = tvOffset;
    this.tvOffsetName = tvOffsetName;
    this.tvSSBFreq = tvSSBFreq;
    this.tvSSBFreqName = tvSSBFreqName;
  }

  @NonNull
  public static DlgPrivate5gInputParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null until one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gInputParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dlg_private5g_input_parameter, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gInputParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gInputParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dlg_private5g_input_parameter, null, false, component);
  }

  public static DlgPrivate5gInputParameterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gInputParameterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general result of the static ViewDataBinding.bind; view should be the root of
    // this layout.
    return (DlgPrivate5gInputParameterBinding)bind(component, view, R.layout.dlg_private5g_input_parameter);
  }
}
