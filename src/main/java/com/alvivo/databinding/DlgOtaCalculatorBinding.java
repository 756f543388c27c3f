/*
 * Declares the typed view fields of a data binding for the dlg_ota_calculator layout: seventeen
 * buttons and two text views, set once by the protected constructor that a concrete subclass
 * calls. Instances come from ViewDataBinding's inflateInternal and bind, which take a binding
 * component. The overloads without one fetch DataBindingUtil's default component and forward it to
 * the deprecated forms, which do the work. Because the class is abstract, nothing here constructs
 * it directly; inflate and bind return library results typed or cast to it.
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

public abstract class DlgOtaCalculatorBinding extends ViewDataBinding {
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
  public final Button btnTxAngGain2;

  @NonNull
  public final Button btnTxAntGain;

  @NonNull
  public final TextView fsplTv;

  @NonNull
  public final TextView offsetTv;

  /**
   * Receives views that the caller has already resolved; _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding, and only the nineteen views are stored here.
   */
  protected DlgOtaCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAntHorizonTilt1, Button btnAntHorizonTilt2, Button btnAntVertTilt1,
      Button btnAntVertTilt2, Button btnCableLoss1, Button btnCableLoss2,
      Button btnDistanceToAntenna, Button btnDistanceToAntenna2, Button btnExit, Button btnFreq,
      Button btnOffsetApply, Button btnRxAngle1, Button btnRxAngle2, Button btnRxAntGain1,
      Button btnRxAntGain2, Button btnTxAngGain2, Button btnTxAntGain, TextView fsplTv,
      TextView offsetTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAntHorizonTilt1 = btnAntHorizonTilt1;
    this.btnAntHorizonTilt2 = btnAntHorizonTilt2;
    this.btnAntVertTilt1 = btnAntVertTilt1;
    this.btnAntVertTilt2 = btnAntVertTilt2;
    this.btnCableLoss1 = btnCableLoss1;
    this.btnCableLoss2 = btnCableLoss2;
    this.btnDistanceToAntenna = btnDistanceToAntenna;
    this.btnDistanceToAntenna2 = btnDistanceToAntenna2;
    this.btnExit = btnExit;
    this.btnFreq = btnFreq;
    this.btnOffsetApply = btnOffsetApply;
    this.btnRxAngle1 = btnRxAngle1;
    this.btnRxAngle2 = btnRxAngle2;
    this.btnRxAntGain1 = btnRxAntGain1;
    this.btnRxAntGain2 = btnRxAntGain2;
    this.btnTxAngGain2 = btnTxAngGain2;
    this.btnTxAntGain = btnTxAntGain;
    this.fsplTv = fsplTv;
    this.offsetTv = offsetTv;
  }

  @NonNull
  public static DlgOtaCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the deprecated four-argument
    // form, so both give the same result for the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgOtaCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding holders, attachToRoot is passed to the library unchanged, and the
    // library decides whether the inflated root is added to root.
    return ViewDataBinding.<DlgOtaCalculatorBinding>inflateInternal(inflater, R.layout.dlg_ota_calculator, root, attachToRoot, component);
  }

  @NonNull
  public static DlgOtaCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgOtaCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the root of the returned
    // binding.
    return ViewDataBinding.<DlgOtaCalculatorBinding>inflateInternal(inflater, R.layout.dlg_ota_calculator, null, false, component);
  }

  public static DlgOtaCalculatorBinding bind(@NonNull View view) {
    // Binds a view that was inflated from dlg_ota_calculator, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgOtaCalculatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout's id and returns a ViewDataBinding, which is cast down to
    // this type.
    return (DlgOtaCalculatorBinding)bind(component, view, R.layout.dlg_ota_calculator);
  }
}
