/*
 * Data binding holder for R.layout.dlg_common_edit_text_input: a title TextView, an EditText and a
 * nested button binding. The class is abstract and extends ViewDataBinding, so its factories
 * return what the library produces for that layout. The non-deprecated inflate and bind overloads
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take a component.
 * The button row is reached through lyCommonButton's own fields, not as views held directly here.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding;

public abstract class DlgCommonEditTextInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTv;

  /**
   * This field is a binding object, not a View. The buttons it wraps are reached through its own
   * fields, and its class comes from another package.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three views and the nested binding are supplied by the subclass; the first three arguments
   * are passed unchanged to ViewDataBinding.
   */
  protected DlgCommonEditTextInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editTv,
      CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTv = editTv;
    this.lyCommonButton = lyCommonButton;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgCommonEditTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static DlgCommonEditTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to it, and with
    // attachToRoot true it attaches the view to root during inflation.
    return ViewDataBinding.<DlgCommonEditTextInputBinding>inflateInternal(inflater, R.layout.dlg_common_edit_text_input, root, attachToRoot, component);
  }

  @NonNull
  public static DlgCommonEditTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DlgCommonEditTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with false returns the view detached, with no parent-derived layout
    // parameters.
    return ViewDataBinding.<DlgCommonEditTextInputBinding>inflateInternal(inflater, R.layout.dlg_common_edit_text_input, null, false, component);
  }

  public static DlgCommonEditTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DlgCommonEditTextInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the cast is needed. The view
    // should be the root of dlg_common_edit_text_input.
    return (DlgCommonEditTextInputBinding)bind(component, view, R.layout.dlg_common_edit_text_input);
  }
}
