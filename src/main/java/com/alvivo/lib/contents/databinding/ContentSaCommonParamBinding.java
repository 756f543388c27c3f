/*
 * Data binding holder for the content_sa_common_param layout: one ConstraintLayout, seven numbered
 * LinearLayouts, and seven numbered pairs of name and value TextViews. Matching numbers tie a
 * layout to its name and value views only through naming; the class keeps no other link between
 * them. Every inflate overload resolves to ViewDataBinding.inflateInternal, and every bind
 * overload to ViewDataBinding.bind, with the same layout ID. The short forms supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass passes all twenty-two views to the
 * protected constructor.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentSaCommonParamBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout lySpCommonParam;

  /**
   * Seven LinearLayouts numbered 1 to 7; the field names keep the spelling Itme, which callers
   * must use as written.
   */
  @NonNull
  public final LinearLayout lySpCommonParamItme1;

  @NonNull
  public final LinearLayout lySpCommonParamItme2;

  @NonNull
  public final LinearLayout lySpCommonParamItme3;

  @NonNull
  public final LinearLayout lySpCommonParamItme4;

  @NonNull
  public final LinearLayout lySpCommonParamItme5;

  @NonNull
  public final LinearLayout lySpCommonParamItme6;

  @NonNull
  public final LinearLayout lySpCommonParamItme7;

  /**
   * Value views 1 to 7; their numbers match the name views and LinearLayouts with the same suffix.
   */
  @NonNull
  public final TextView tvSpCommonParamValue1;

  @NonNull
  public final TextView tvSpCommonParamValue2;

  @NonNull
  public final TextView tvSpCommonParamValue3;

  @NonNull
  public final TextView tvSpCommonParamValue4;

  @NonNull
  public final TextView tvSpCommonParamValue5;

  @NonNull
  public final TextView tvSpCommonParamValue6;

  @NonNull
  public final TextView tvSpCommonParamValue7;

  /**
   * Name views 1 to 7, declared after all value views; constructor parameters follow this same
   * declaration order.
   */
  @NonNull
  public final TextView tvSpCommonParamValueName1;

  @NonNull
  public final TextView tvSpCommonParamValueName2;

  @NonNull
  public final TextView tvSpCommonParamValueName3;

  @NonNull
  public final TextView tvSpCommonParamValueName4;

  @NonNull
  public final TextView tvSpCommonParamValueName5;

  @NonNull
  public final TextView tvSpCommonParamValueName6;

  @NonNull
  public final TextView tvSpCommonParamValueName7;

  /**
   * A subclass passes the container, then layouts 1 to 7, then values 1 to 7, then names 1 to 7.
   * Types are shared within each group, so a shifted argument compiles but puts a view in the
   * wrong field.
   */
  protected ContentSaCommonParamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout lySpCommonParam, LinearLayout lySpCommonParamItme1,
      LinearLayout lySpCommonParamItme2, LinearLayout lySpCommonParamItme3,
      LinearLayout lySpCommonParamItme4, LinearLayout lySpCommonParamItme5,
      LinearLayout lySpCommonParamItme6, LinearLayout lySpCommonParamItme7,
      TextView tvSpCommonParamValue1, TextView tvSpCommonParamValue2,
      TextView tvSpCommonParamValue3, TextView tvSpCommonParamValue4,
      TextView tvSpCommonParamValue5, TextView tvSpCommonParamValue6,
      TextView tvSpCommonParamValue7, TextView tvSpCommonParamValueName1,
      TextView tvSpCommonParamValueName2, TextView tvSpCommonParamValueName3,
      TextView tvSpCommonParamValueName4, TextView tvSpCommonParamValueName5,
      TextView tvSpCommonParamValueName6, TextView tvSpCommonParamValueName7) {
    // The root and _localFieldCount go to the base class unchanged; the fields are set once and
    // never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.lySpCommonParam = lySpCommonParam;
    this.lySpCommonParamItme1 = lySpCommonParamItme1;
    this.lySpCommonParamItme2 = lySpCommonParamItme2;
    this.lySpCommonParamItme3 = lySpCommonParamItme3;
    this.lySpCommonParamItme4 = lySpCommonParamItme4;
    this.lySpCommonParamItme5 = lySpCommonParamItme5;
    this.lySpCommonParamItme6 = lySpCommonParamItme6;
    this.lySpCommonParamItme7 = lySpCommonParamItme7;
    this.tvSpCommonParamValue1 = tvSpCommonParamValue1;
    this.tvSpCommonParamValue2 = tvSpCommonParamValue2;
    this.tvSpCommonParamValue3 = tvSpCommonParamValue3;
    this.tvSpCommonParamValue4 = tvSpCommonParamValue4;
    this.tvSpCommonParamValue5 = tvSpCommonParamValue5;
    this.tvSpCommonParamValue6 = tvSpCommonParamValue6;
    this.tvSpCommonParamValue7 = tvSpCommonParamValue7;
    this.tvSpCommonParamValueName1 = tvSpCommonParamValueName1;
    this.tvSpCommonParamValueName2 = tvSpCommonParamValueName2;
    this.tvSpCommonParamValueName3 = tvSpCommonParamValueName3;
    this.tvSpCommonParamValueName4 = tvSpCommonParamValueName4;
    this.tvSpCommonParamValueName5 = tvSpCommonParamValueName5;
    this.tvSpCommonParamValueName6 = tvSpCommonParamValueName6;
    this.tvSpCommonParamValueName7 = tvSpCommonParamValueName7;
  }

  @NonNull
  public static ContentSaCommonParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentSaCommonParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentSaCommonParamBinding>inflateInternal(inflater, R.layout.content_sa_common_param, null, false, component);
  }

  @NonNull
  public static ContentSaCommonParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps parent and attachToParent as given and adds only the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentSaCommonParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal receives the layout ID here, so every inflate overload produces a
    // content_sa_common_param view tree.
    return ViewDataBinding.<ContentSaCommonParamBinding>inflateInternal(inflater, R.layout.content_sa_common_param, parent, attachToParent, component);
  }

  public static ContentSaCommonParamBinding bind(@NonNull View view) {
    // Binds a view that already exists, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSaCommonParamBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout ID as inflate, so bind and inflate yield the same binding type for this
    // layout.
    return (ContentSaCommonParamBinding)bind(component, view, R.layout.content_sa_common_param);
  }
}
