/*
 * Declares the typed view fields of the quick menu dialog, one ImageButton and eleven TextViews,
 * and the static factories that create a binding for R.layout.dlg_quick_menu. Each public factory
 * without a component argument fills in DataBindingUtil's default component and delegates to its
 * deprecated Object-typed twin. That twin calls ViewDataBinding.inflateInternal or bind with the
 * layout id. The library then builds the matching implementation class, whose constructor supplies
 * the views to this class's constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * The class is abstract, so instances come only from the factories below through a subclass; the
 * fields are final and assigned once in the constructor.
 */
public abstract class DlgQuickMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgBtnQuickMenu;

  @NonNull
  public final TextView tvAppShortCut;

  @NonNull
  public final TextView tvFullScreen;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvIxaGuide;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMeasFileList;

  @NonNull
  public final TextView tvMyFiles;

  @NonNull
  public final TextView tvOtaCalculate;

  @NonNull
  public final TextView tvScreenLock;

  @NonNull
  public final TextView tvSupportCustomer;

  @NonNull
  public final TextView tvXcanGuide;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the quick menu
   * implementation passes 0.
   */
  protected DlgQuickMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imgBtnQuickMenu, TextView tvAppShortCut, TextView tvFullScreen, TextView tvGallery,
      TextView tvIxaGuide, TextView tvLogin, TextView tvMeasFileList, TextView tvMyFiles,
      TextView tvOtaCalculate, TextView tvScreenLock, TextView tvSupportCustomer,
      TextView tvXcanGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnQuickMenu = imgBtnQuickMenu;
    this.tvAppShortCut = tvAppShortCut;
    this.tvFullScreen = tvFullScreen;
    this.tvGallery = tvGallery;
    this.tvIxaGuide = tvIxaGuide;
    this.tvLogin = tvLogin;
    this.tvMeasFileList = tvMeasFileList;
    this.tvMyFiles = tvMyFiles;
    this.tvOtaCalculate = tvOtaCalculate;
    this.tvScreenLock = tvScreenLock;
    this.tvSupportCustomer = tvSupportCustomer;
    this.tvXcanGuide = tvXcanGuide;
  }

  @NonNull
  public static DlgQuickMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Filling in the default component keeps callers off the deprecated overload while reaching
    // the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgQuickMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root when attachToRoot is true, and
    // returns the binding created for that layout id.
    return ViewDataBinding.<DlgQuickMenuBinding>inflateInternal(inflater, R.layout.dlg_quick_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DlgQuickMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgQuickMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a detached view tree, as with the single-argument
    // inflate.
    return ViewDataBinding.<DlgQuickMenuBinding>inflateInternal(inflater, R.layout.dlg_quick_menu, null, false, component);
  }

  public static DlgQuickMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgQuickMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // This is ViewDataBinding's static bind, which takes the component first. The cast relies on
    // dlg_quick_menu being bound to a subclass of this type.
    return (DlgQuickMenuBinding)bind(component, view, R.layout.dlg_quick_menu);
  }
}
