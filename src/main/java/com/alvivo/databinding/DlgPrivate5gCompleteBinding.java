/*
 * Wraps the dlg_private5g_complete layout and gives typed access to a file-name text field, a
 * storage-path view and the binding of an included button layout. Every static inflate and bind
 * overload resolves to ViewDataBinding with this single layout id. Overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent. Subclasses locate the three parts and hand
 * them to the protected constructor, which keeps them in final fields.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdType2Binding;

public abstract class DlgPrivate5gCompleteBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFileName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * This is a nested binding, not a view; the buttons of the included layout are reached through
   * its own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdType2Binding lyCommonButton;

  /**
   * Only stores the arguments after the base constructor runs; _localFieldCount sets how many
   * observed fields the base class tracks.
   */
  protected DlgPrivate5gCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFileName, InternalStoragePathView internalStoragePathView,
      CommonDlgDefaultButtonLayoutCmdType2Binding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgPrivate5gCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic inflateInternal return this type directly, so no
    // cast is written.
    return ViewDataBinding.<DlgPrivate5gCompleteBinding>inflateInternal(inflater, R.layout.dlg_private5g_complete, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false give a detached tree without parent layout parameters.
    return ViewDataBinding.<DlgPrivate5gCompleteBinding>inflateInternal(inflater, R.layout.dlg_private5g_complete, null, false, component);
  }

  public static DlgPrivate5gCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general result of the static ViewDataBinding.bind; view should be the
    // root of this layout.
    return (DlgPrivate5gCompleteBinding)bind(component, view, R.layout.dlg_private5g_complete);
  }
}
