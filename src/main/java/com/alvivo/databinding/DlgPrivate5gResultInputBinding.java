/*
 * Exposes typed references to the views of the result-input dialog. These are three radio groups,
 * each with its pass and fail buttons and a text field, one further free-text field, and the
 * shared button row embedded from a library layout as its own binding. Callers get an instance
 * through inflate or bind, which resolve R.layout.dlg_private5g_result_input through
 * DataBindingUtil, with the default component when none is given, and then read or wire the fields
 * directly. No state is kept beyond these final references; the rebinding logic lives in
 * DlgPrivate5gResultInputBindingImpl.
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

public abstract class DlgPrivate5gResultInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFreq;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etNetworkConstruction;

  @NonNull
  public final EditText etSignificant;

  /**
   * This is a nested binding, not a View, so its buttons are reached through its own fields. The
   * concrete subclass forwards invalidation, the lifecycle owner and pending-binding checks to it.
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
   * Parameters arrive in alphabetical field order, and views of the same type are not told apart.
   * A caller that swapped rbFreqFail and rbFreqPass would wire the wrong buttons without any
   * error.
   */
  protected DlgPrivate5gResultInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etFreq, EditText etLocation, EditText etNetworkConstruction,
      EditText etSignificant, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      RadioButton rbFreqFail, RadioButton rbFreqPass, RadioButton rbLocationFail,
      RadioButton rbLocationPass, RadioButton rbNetworkConstructionFail,
      RadioButton rbNetworkConstructionPass, RadioGroup rgFreq, RadioGroup rgLocation,
      RadioGroup rgNetworkConstruction) {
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
  public static DlgPrivate5gResultInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gResultInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands inflation and binding creation to the library, which picks the concrete binding class
    // for this layout id.
    return ViewDataBinding.<DlgPrivate5gResultInputBinding>inflateInternal(inflater, R.layout.dlg_private5g_result_input, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gResultInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gResultInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the overload with a parent, but never attaches and has no container to take
    // layout parameters from.
    return ViewDataBinding.<DlgPrivate5gResultInputBinding>inflateInternal(inflater, R.layout.dlg_private5g_result_input, null, false, component);
  }

  public static DlgPrivate5gResultInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gResultInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's binding for an existing root view of this layout to this type.
    return (DlgPrivate5gResultInputBinding)bind(component, view, R.layout.dlg_private5g_result_input);
  }
}
