/*
 * Holds the editor dialog's text field, its title, and the binding of the included common button
 * layout. Static methods create it either by inflating from a LayoutInflater or by binding to a
 * view already inflated from dlg_file_manager_editor. Every overload ends in ViewDataBinding's
 * inflateInternal or bind with that layout id, and passes the default component when none is
 * given. Subclasses pass the views found in the layout to the protected constructor.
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
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_file_manager_editor. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgFileManagerEditorBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTv;

  /**
   * A nested binding, not a view; the included layout's own views are reached through it.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvTitle;

  protected DlgFileManagerEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTv, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      TextView tvTitle) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTv = editTv;
    this.lyCommonButton = lyCommonButton;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgFileManagerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFileManagerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgFileManagerEditorBinding>inflateInternal(inflater, R.layout.dlg_file_manager_editor, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFileManagerEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFileManagerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<DlgFileManagerEditorBinding>inflateInternal(inflater, R.layout.dlg_file_manager_editor, null, false, component);
  }

  public static DlgFileManagerEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFileManagerEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout inflated from dlg_file_manager_editor.
    return (DlgFileManagerEditorBinding)bind(component, view, R.layout.dlg_file_manager_editor);
  }
}
