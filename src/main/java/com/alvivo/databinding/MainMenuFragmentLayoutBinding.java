/*
 * Declares the typed fields of the main_menu_fragment_layout binding on top of the data binding
 * library's ViewDataBinding; a subclass passes the views in through the protected constructor.
 * Each static inflate or bind hands the layout id to ViewDataBinding.inflateInternal or bind, and
 * the binding the library returns is cast to this type. The overloads without a component argument
 * use DataBindingUtil.getDefaultComponent(); those that take one are deprecated. The class holds
 * only view references, with no bound variables.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

public abstract class MainMenuFragmentLayoutBinding extends ViewDataBinding {

  /**
   * Nested binding for the included sub menu, built with SubMenuLayoutBinding rather than kept as
   * a raw view.
   */
  @NonNull
  public final SubMenuLayoutBinding functionMenuContainerLeft;

  @NonNull
  public final TextView functionMenuContainerVerticalLineLeft;

  @NonNull
  public final ImageView imgAnimate;

  @NonNull
  public final ImageView imgMenuBack;

  @NonNull
  public final ImageView imgSubIcon;

  @NonNull
  public final LinearLayout lyMenuScrollHintBottom;

  @NonNull
  public final LinearLayout lyMenuScrollHintTop;

  @NonNull
  public final LinearLayout lySubIcon;

  @NonNull
  public final LinearLayout menuBack;

  @NonNull
  public final LinearLayout menuTitleLayout;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final HorizontalScrollView scrollXcanTestIndicator;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * The eight numbered indicators are separate fields, so any code that treats them as a group
   * must name all eight.
   */
  @NonNull
  public final TextView tvXcanManualTestIndicator1;

  @NonNull
  public final TextView tvXcanManualTestIndicator2;

  @NonNull
  public final TextView tvXcanManualTestIndicator3;

  @NonNull
  public final TextView tvXcanManualTestIndicator4;

  @NonNull
  public final TextView tvXcanManualTestIndicator5;

  @NonNull
  public final TextView tvXcanManualTestIndicator6;

  @NonNull
  public final TextView tvXcanManualTestIndicator7;

  @NonNull
  public final TextView tvXcanManualTestIndicator8;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the superclass sizes
   * its listener storage from it.
   */
  protected MainMenuFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubMenuLayoutBinding functionMenuContainerLeft,
      TextView functionMenuContainerVerticalLineLeft, ImageView imgAnimate, ImageView imgMenuBack,
      ImageView imgSubIcon, LinearLayout lyMenuScrollHintBottom, LinearLayout lyMenuScrollHintTop,
      LinearLayout lySubIcon, LinearLayout menuBack, LinearLayout menuTitleLayout,
      RecyclerView rvMenu, HorizontalScrollView scrollXcanTestIndicator, TextView tvMenuTitle,
      TextView tvXcanManualTestIndicator1, TextView tvXcanManualTestIndicator2,
      TextView tvXcanManualTestIndicator3, TextView tvXcanManualTestIndicator4,
      TextView tvXcanManualTestIndicator5, TextView tvXcanManualTestIndicator6,
      TextView tvXcanManualTestIndicator7, TextView tvXcanManualTestIndicator8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.functionMenuContainerLeft = functionMenuContainerLeft;
    this.functionMenuContainerVerticalLineLeft = functionMenuContainerVerticalLineLeft;
    this.imgAnimate = imgAnimate;
    this.imgMenuBack = imgMenuBack;
    this.imgSubIcon = imgSubIcon;
    this.lyMenuScrollHintBottom = lyMenuScrollHintBottom;
    this.lyMenuScrollHintTop = lyMenuScrollHintTop;
    this.lySubIcon = lySubIcon;
    this.menuBack = menuBack;
    this.menuTitleLayout = menuTitleLayout;
    this.rvMenu = rvMenu;
    this.scrollXcanTestIndicator = scrollXcanTestIndicator;
    this.tvMenuTitle = tvMenuTitle;
    this.tvXcanManualTestIndicator1 = tvXcanManualTestIndicator1;
    this.tvXcanManualTestIndicator2 = tvXcanManualTestIndicator2;
    this.tvXcanManualTestIndicator3 = tvXcanManualTestIndicator3;
    this.tvXcanManualTestIndicator4 = tvXcanManualTestIndicator4;
    this.tvXcanManualTestIndicator5 = tvXcanManualTestIndicator5;
    this.tvXcanManualTestIndicator6 = tvXcanManualTestIndicator6;
    this.tvXcanManualTestIndicator7 = tvXcanManualTestIndicator7;
    this.tvXcanManualTestIndicator8 = tvXcanManualTestIndicator8;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the new view is added to it.
   */
  @NonNull
  public static MainMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit binding component, which the non-deprecated overloads replace with the
    // default one.
    return ViewDataBinding.<MainMenuFragmentLayoutBinding>inflateInternal(inflater, R.layout.main_menu_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MainMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view group.
    return ViewDataBinding.<MainMenuFragmentLayoutBinding>inflateInternal(inflater, R.layout.main_menu_fragment_layout, null, false, component);
  }

  @NonNull
  public static MainMenuFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from main_menu_fragment_layout.
    return (MainMenuFragmentLayoutBinding)bind(component, view, R.layout.main_menu_fragment_layout);
  }
}
