/*
 * Binds the common_dlg_title_layout_info_type layout, exposing its exit button and a title string
 * property. The title is set through setDlgTitle, which a subclass implements to store the value
 * and schedule a rebind, and it is read back through getDlgTitle. Inflation and binding go through
 * ViewDataBinding with this layout id and, unless given, DataBindingUtil's default component.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class CommonDlgTitleLayoutInfoTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  /**
   * Holds the last title handed to setDlgTitle. It is protected so the subclass can write it and
   * read it when pushing the title to the screen.
   */
  @Bindable
  protected String mDlgTitle;

  protected CommonDlgTitleLayoutInfoTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
  }

  /**
   * Left abstract so the implementation can mark the title dirty and request a rebind, not just
   * store the value.
   */
  public abstract void setDlgTitle(@Nullable String dlgTitle);

  @Nullable
  public String getDlgTitle() {
    // Returns the stored value, or null before any setDlgTitle call. It does not read the
    // displayed text, so it can differ until pending bindings run.
    return mDlgTitle;
  }

  @NonNull
  public static CommonDlgTitleLayoutInfoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgTitleLayoutInfoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only gives layout parameters.
    return ViewDataBinding.<CommonDlgTitleLayoutInfoTypeBinding>inflateInternal(inflater, R.layout.common_dlg_title_layout_info_type, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDlgTitleLayoutInfoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDlgTitleLayoutInfoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDlgTitleLayoutInfoTypeBinding>inflateInternal(inflater, R.layout.common_dlg_title_layout_info_type, null, false, component);
  }

  public static CommonDlgTitleLayoutInfoTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDlgTitleLayoutInfoTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires a view inflated from this layout.
    return (CommonDlgTitleLayoutInfoTypeBinding)bind(component, view, R.layout.common_dlg_title_layout_info_type);
  }
}
