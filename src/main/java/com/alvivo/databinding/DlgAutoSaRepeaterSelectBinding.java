/*
 * Binds the dlg_auto_sa_repeater_select layout: lyRepeaterSelect, a LinearLayout,
 * rvRepeaterSelect, a RecyclerView, and lyCommonButton, the binding of an included button layout
 * from lib.contents. A generated subclass supplies these three references to the protected
 * constructor. The static factories either inflate the layout or bind to an already inflated view,
 * all with the same layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

@SuppressWarnings("unchecked")
public abstract class DlgAutoSaRepeaterSelectBinding extends ViewDataBinding {
  /**
   * Holds the nested binding of the included layout rather than a view; its buttons are reached
   * through it.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final LinearLayout lyRepeaterSelect;

  @NonNull
  public final RecyclerView rvRepeaterSelect;

  /**
   * The views are stored exactly as the subclass passes them, with no checks.
   */
  protected DlgAutoSaRepeaterSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      LinearLayout lyRepeaterSelect, RecyclerView rvRepeaterSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.lyRepeaterSelect = lyRepeaterSelect;
    this.rvRepeaterSelect = rvRepeaterSelect;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and the view is not added
   * to it.
   */
  @NonNull
  public static DlgAutoSaRepeaterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAutoSaRepeaterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaRepeaterSelectBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_repeater_select, root, attachToRoot, component);
  }

  @NonNull
  public static DlgAutoSaRepeaterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with false returns a detached view that has no layout parameters from a parent.
   */
  @NonNull
  @Deprecated
  public static DlgAutoSaRepeaterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaRepeaterSelectBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_repeater_select, null, false, component);
  }

  /**
   * Expects the root of a dlg_auto_sa_repeater_select tree, because the generic result is cast to
   * this class.
   */
  public static DlgAutoSaRepeaterSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAutoSaRepeaterSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgAutoSaRepeaterSelectBinding)bind(component, view, R.layout.dlg_auto_sa_repeater_select);
  }
}
