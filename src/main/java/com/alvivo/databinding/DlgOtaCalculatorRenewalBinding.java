/*
 * Declares the view references for the renewed OTA calculator dialog and the static factories that
 * inflate or bind the dlg_ota_calculator_renewal layout. The views are exposed as final public
 * fields, set once by the protected constructor that a subclass calls. They are buttons, two
 * CommonDialogSpinner instances, text views, LinearLayout containers, and a RadioGroup with three
 * RadioButton fields. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal, or ViewDataBinding.bind for a view that already exists.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

public abstract class DlgOtaCalculatorRenewalBinding extends ViewDataBinding {
  /**
   * Every field is final and marked NonNull, so callers can keep the reference after inflate or
   * bind returns instead of looking the view up again.
   */
  @NonNull
  public final Button btnAntHorizonTilt1;

  @NonNull
  public final Button btnAntHorizonTilt2;

  @NonNull
  public final Button btnAntVertTilt1;

  @NonNull
  public final Button btnAntVertTilt2;

  @NonNull
  public final Button btnCableLoss1;

  @NonNull
  public final Button btnCableLoss2;

  @NonNull
  public final Button btnDistanceToAntenna;

  @NonNull
  public final Button btnDistanceToAntenna2;

  @NonNull
  public final Button btnDualPolarization;

  @NonNull
  public final Button btnEIRP;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnFreq;

  @NonNull
  public final Button btnOffsetApply;

  @NonNull
  public final Button btnRxAngle1;

  @NonNull
  public final Button btnRxAngle2;

  @NonNull
  public final Button btnRxAntGain1;

  @NonNull
  public final Button btnRxAntGain2;

  @NonNull
  public final Button btnSSBCount;

  @NonNull
  public final Button btnSSBOffset;

  @NonNull
  public final Button btnSaveNLoad;

  @NonNull
  public final Button btnTRP;

  @NonNull
  public final Button btnTxAntGain;

  @NonNull
  public final Button btnTxAntGain2;

  /**
   * These fields are typed as the library's CommonDialogSpinner, so any spinner behaviour comes
   * from that class rather than from a platform widget.
   */
  @NonNull
  public final CommonDialogSpinner dSpnSignType;

  @NonNull
  public final CommonDialogSpinner dSpnVendor;

  @NonNull
  public final TextView fsplTv;

  /**
   * The containers are exposed as LinearLayout, so callers can change their visibility or children
   * without a cast.
   */
  @NonNull
  public final LinearLayout lyRxAngle1;

  @NonNull
  public final LinearLayout lyRxAngle2;

  @NonNull
  public final LinearLayout lySSBOffset;

  @NonNull
  public final LinearLayout lyTilt;

  @NonNull
  public final LinearLayout lyTxAngGain2;

  @NonNull
  public final LinearLayout lyTxAntHorizonTilt2;

  @NonNull
  public final LinearLayout lyTxAntVertTilt2;

  @NonNull
  public final LinearLayout lyTxDualPolarization;

  @NonNull
  public final LinearLayout lyTxEIRP;

  @NonNull
  public final LinearLayout lyTxFreq;

  @NonNull
  public final LinearLayout lyTxSSBCount;

  @NonNull
  public final LinearLayout lyTxSignType;

  @NonNull
  public final LinearLayout lyTxTRP;

  @NonNull
  public final LinearLayout lyTxVendor;

  @NonNull
  public final TextView offsetTv;

  /**
   * The three radio buttons and rgOTA are separate fields. This class keeps no checked state of
   * its own, so selection has to be read from the widgets.
   */
  @NonNull
  public final RadioButton rbFR135G;

  @NonNull
  public final RadioButton rbFR1Private;

  @NonNull
  public final RadioButton rbFR228G;

  @NonNull
  public final RadioGroup rgOTA;

  /**
   * Parameters are in ASCII order of the view ids. That is why btnSSBCount and btnSSBOffset come
   * before btnSaveNLoad, since uppercase letters sort before lowercase. Most parameters are
   * Button, so a subclass that passes two of them in swapped order still compiles but binds the
   * wrong button. Position, not type, is what keeps the fields right.
   */
  protected DlgOtaCalculatorRenewalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAntHorizonTilt1, Button btnAntHorizonTilt2,
      Button btnAntVertTilt1, Button btnAntVertTilt2, Button btnCableLoss1, Button btnCableLoss2,
      Button btnDistanceToAntenna, Button btnDistanceToAntenna2, Button btnDualPolarization,
      Button btnEIRP, Button btnExit, Button btnFreq, Button btnOffsetApply, Button btnRxAngle1,
      Button btnRxAngle2, Button btnRxAntGain1, Button btnRxAntGain2, Button btnSSBCount,
      Button btnSSBOffset, Button btnSaveNLoad, Button btnTRP, Button btnTxAntGain,
      Button btnTxAntGain2, CommonDialogSpinner dSpnSignType, CommonDialogSpinner dSpnVendor,
      TextView fsplTv, LinearLayout lyRxAngle1, LinearLayout lyRxAngle2, LinearLayout lySSBOffset,
      LinearLayout lyTilt, LinearLayout lyTxAngGain2, LinearLayout lyTxAntHorizonTilt2,
      LinearLayout lyTxAntVertTilt2, LinearLayout lyTxDualPolarization, LinearLayout lyTxEIRP,
      LinearLayout lyTxFreq, LinearLayout lyTxSSBCount, LinearLayout lyTxSignType,
      LinearLayout lyTxTRP, LinearLayout lyTxVendor, TextView offsetTv, RadioButton rbFR135G,
      RadioButton rbFR1Private, RadioButton rbFR228G, RadioGroup rgOTA) {
    // _localFieldCount goes to ViewDataBinding unchanged, where it sizes the tracking of observed
    // fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAntHorizonTilt1 = btnAntHorizonTilt1;
    this.btnAntHorizonTilt2 = btnAntHorizonTilt2;
    this.btnAntVertTilt1 = btnAntVertTilt1;
    this.btnAntVertTilt2 = btnAntVertTilt2;
    this.btnCableLoss1 = btnCableLoss1;
    this.btnCableLoss2 = btnCableLoss2;
    this.btnDistanceToAntenna = btnDistanceToAntenna;
    this.btnDistanceToAntenna2 = btnDistanceToAntenna2;
    this.btnDualPolarization = btnDualPolarization;
    this.btnEIRP = btnEIRP;
    this.btnExit = btnExit;
    this.btnFreq = btnFreq;
    this.btnOffsetApply = btnOffsetApply;
    this.btnRxAngle1 = btnRxAngle1;
    this.btnRxAngle2 = btnRxAngle2;
    this.btnRxAntGain1 = btnRxAntGain1;
    this.btnRxAntGain2 = btnRxAntGain2;
    this.btnSSBCount = btnSSBCount;
    this.btnSSBOffset = btnSSBOffset;
    this.btnSaveNLoad = btnSaveNLoad;
    this.btnTRP = btnTRP;
    this.btnTxAntGain = btnTxAntGain;
    this.btnTxAntGain2 = btnTxAntGain2;
    this.dSpnSignType = dSpnSignType;
    this.dSpnVendor = dSpnVendor;
    this.fsplTv = fsplTv;
    this.lyRxAngle1 = lyRxAngle1;
    this.lyRxAngle2 = lyRxAngle2;
    this.lySSBOffset = lySSBOffset;
    this.lyTilt = lyTilt;
    this.lyTxAngGain2 = lyTxAngGain2;
    this.lyTxAntHorizonTilt2 = lyTxAntHorizonTilt2;
    this.lyTxAntVertTilt2 = lyTxAntVertTilt2;
    this.lyTxDualPolarization = lyTxDualPolarization;
    this.lyTxEIRP = lyTxEIRP;
    this.lyTxFreq = lyTxFreq;
    this.lyTxSSBCount = lyTxSSBCount;
    this.lyTxSignType = lyTxSignType;
    this.lyTxTRP = lyTxTRP;
    this.lyTxVendor = lyTxVendor;
    this.offsetTv = offsetTv;
    this.rbFR135G = rbFR135G;
    this.rbFR1Private = rbFR1Private;
    this.rbFR228G = rbFR228G;
    this.rgOTA = rgOTA;
  }

  /**
   * With attachToRoot false the parent supplies only layout params; with true the inflated tree is
   * also added to it.
   */
  @NonNull
  public static DlgOtaCalculatorRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgOtaCalculatorRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the renewal layout id, and the result is cast to this
    // abstract type.
    return ViewDataBinding.<DlgOtaCalculatorRenewalBinding>inflateInternal(inflater, R.layout.dlg_ota_calculator_renewal, root, attachToRoot, component);
  }

  /**
   * The new tree is returned with no parent, and the top view's XML layout attributes are not
   * applied until the caller adds it somewhere.
   */
  @NonNull
  public static DlgOtaCalculatorRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgOtaCalculatorRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means nothing is attached during inflation.
    return ViewDataBinding.<DlgOtaCalculatorRenewalBinding>inflateInternal(inflater, R.layout.dlg_ota_calculator_renewal, null, false, component);
  }

  /**
   * Use this for a view already inflated from the renewal layout. It fills in the default
   * component.
   */
  public static DlgOtaCalculatorRenewalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgOtaCalculatorRenewalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind pick the binding class for this layout. The cast
    // narrows its general return type.
    return (DlgOtaCalculatorRenewalBinding)bind(component, view, R.layout.dlg_ota_calculator_renewal);
  }
}
