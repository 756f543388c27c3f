/*
 * Exposes typed fields for the result-input dialog and static factories that inflate or wrap its
 * layout. The dialog has three pass/fail radio groups, each with its two buttons and a text field,
 * plus a fourth text field and the included common button row. The inflate and bind overloads
 * route through the default data binding component to ViewDataBinding. That produces a concrete
 * subclass, which fills these fields through the protected constructor. No variable setters are
 * declared here, so callers read and change view state directly through the fields.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

public abstract class DlgEumResultInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFreq;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etNetworkConstruction;

  @NonNull
  public final EditText etSignificant;

  /**
   * Holds a binding object rather than a View; the row's root and child views are reached through
   * it.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final RadioButton rbFreqFail;

  @NonNull
  public final RadioButton rbFreqPass;

  @NonNull
  public final RadioButton rbLocationFail;

  @NonNull
  public final RadioButton rbLocationPass;

  @NonNull
  public final RadioButton rbNetworkConstructionFail;

  @NonNull
  public final RadioButton rbNetworkConstructionPass;

  @NonNull
  public final RadioGroup rgFreq;

  @NonNull
  public final RadioGroup rgLocation;

  @NonNull
  public final RadioGroup rgNetworkConstruction;

  /**
   * Arguments must arrive in this exact order; the subclass passes its slots in the same sequence,
   * so adding or reordering a view means changing both signatures together.
   */
  protected DlgEumResultInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFreq, EditText etLocation, EditText etNetworkConstruction, EditText etSignificant,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, RadioButton rbFreqFail,
      RadioButton rbFreqPass, RadioButton rbLocationFail, RadioButton rbLocationPass,
      RadioButton rbNetworkConstructionFail, RadioButton rbNetworkConstructionPass,
      RadioGroup rgFreq, RadioGroup rgLocation, RadioGroup rgNetworkConstruction) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFreq = etFreq;
    this.etLocation = etLocation;
    this.etNetworkConstruction = etNetworkConstruction;
    this.etSignificant = etSignificant;
    this.lyCommonButton = lyCommonButton;
    this.rbFreqFail = rbFreqFail;
    this.rbFreqPass = rbFreqPass;
    this.rbLocationFail = rbLocationFail;
    this.rbLocationPass = rbLocationPass;
    this.rbNetworkConstructionFail = rbNetworkConstructionFail;
    this.rbNetworkConstructionPass = rbNetworkConstructionPass;
    this.rgFreq = rgFreq;
    this.rgLocation = rgLocation;
    this.rgNetworkConstruction = rgNetworkConstruction;
  }

  @NonNull
  public static DlgEumResultInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumResultInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<DlgEumResultInputBinding>inflateInternal(inflater, R.layout.dlg_eum_result_input, null, false, component);
  }

  @NonNull
  public static DlgEumResultInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumResultInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the layout is added to root during inflation.
    return ViewDataBinding.<DlgEumResultInputBinding>inflateInternal(inflater, R.layout.dlg_eum_result_input, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumResultInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumResultInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of dlg_eum_result_input for this cast to match.
    return (DlgEumResultInputBinding)bind(component, view, R.layout.dlg_eum_result_input);
  }
}
