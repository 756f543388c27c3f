/*
 * Abstract holder for the seven views of the dlg_system_voice_action layout: exit and OK buttons,
 * three text fields and two spinners. A concrete subclass resolves the views and passes them to
 * the protected constructor. Every static inflate or bind overload ends in ViewDataBinding with
 * this layout's resource ID. When the caller gives no component, DataBindingUtil's default is
 * used.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemVoiceActionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etResultSentence;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final Spinner spnKeyList;

  @NonNull
  public final Spinner spnValueList;

  /**
   * The parameter order defines how the subclass must supply views; the field count goes to the
   * base class unchanged.
   */
  protected DlgSystemVoiceActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnOk, EditText etKey, EditText etResultSentence,
      EditText etValue, Spinner spnKeyList, Spinner spnValueList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnOk = btnOk;
    this.etKey = etKey;
    this.etResultSentence = etResultSentence;
    this.etValue = etValue;
    this.spnKeyList = spnKeyList;
    this.spnValueList = spnValueList;
  }

  @NonNull
  public static DlgSystemVoiceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemVoiceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot passes through to inflation, so true adds the view to root.
    return ViewDataBinding.<DlgSystemVoiceActionBinding>inflateInternal(inflater, R.layout.dlg_system_voice_action, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemVoiceActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemVoiceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root is detached.
    return ViewDataBinding.<DlgSystemVoiceActionBinding>inflateInternal(inflater, R.layout.dlg_system_voice_action, null, false, component);
  }

  @NonNull
  public static DlgSystemVoiceActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemVoiceActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's result for this layout ID to this type.
    return (DlgSystemVoiceActionBinding)bind(component, view, R.layout.dlg_system_voice_action);
  }
}
