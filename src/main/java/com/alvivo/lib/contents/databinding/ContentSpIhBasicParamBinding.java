/*
 * Declares typed references for a basic parameter panel under data binding. It holds seven
 * numbered item LinearLayouts, each matched by index to a name TextView and a value TextView, plus
 * offset, span and sweep time LinearLayouts with matching TextViews. The class is abstract:
 * ViewDataBinding's inflateInternal and bind locate the concrete subclass for this layout id, and
 * that subclass passes the found views to the protected constructor. All fields are final, so the
 * references are fixed once the binding exists.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentSpIhBasicParamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lySpCommonParam;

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

  @NonNull
  public final LinearLayout lySpIhOffset;

  @NonNull
  public final LinearLayout lySpIhSpan;

  @NonNull
  public final LinearLayout lySpIhSweepTime;

  /**
   * Value views 1 to 7 share their index with the item layouts and the name views, so item n's
   * label is tvSpCommonParamValueNameN and its value is tvSpCommonParamValueN.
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
   * Offset, span and sweep time each pair a LinearLayout field with a TextView field of the same
   * suffix.
   */
  @NonNull
  public final TextView tvSpIhOffset;

  @NonNull
  public final TextView tvSpIhSpan;

  @NonNull
  public final TextView tvSpIhSweepTime;

  /**
   * Arguments are matched by position only. The concrete subclass must pass views in exactly this
   * order, and swapping two arguments of the same type, such as two LinearLayouts or two value
   * TextViews, would still compile but bind the wrong views.
   */
  protected ContentSpIhBasicParamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lySpCommonParam, LinearLayout lySpCommonParamItme1,
      LinearLayout lySpCommonParamItme2, LinearLayout lySpCommonParamItme3,
      LinearLayout lySpCommonParamItme4, LinearLayout lySpCommonParamItme5,
      LinearLayout lySpCommonParamItme6, LinearLayout lySpCommonParamItme7,
      LinearLayout lySpIhOffset, LinearLayout lySpIhSpan, LinearLayout lySpIhSweepTime,
      TextView tvSpCommonParamValue1, TextView tvSpCommonParamValue2,
      TextView tvSpCommonParamValue3, TextView tvSpCommonParamValue4,
      TextView tvSpCommonParamValue5, TextView tvSpCommonParamValue6,
      TextView tvSpCommonParamValue7, TextView tvSpCommonParamValueName1,
      TextView tvSpCommonParamValueName2, TextView tvSpCommonParamValueName3,
      TextView tvSpCommonParamValueName4, TextView tvSpCommonParamValueName5,
      TextView tvSpCommonParamValueName6, TextView tvSpCommonParamValueName7, TextView tvSpIhOffset,
      TextView tvSpIhSpan, TextView tvSpIhSweepTime) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.lySpCommonParam = lySpCommonParam;
    this.lySpCommonParamItme1 = lySpCommonParamItme1;
    this.lySpCommonParamItme2 = lySpCommonParamItme2;
    this.lySpCommonParamItme3 = lySpCommonParamItme3;
    this.lySpCommonParamItme4 = lySpCommonParamItme4;
    this.lySpCommonParamItme5 = lySpCommonParamItme5;
    this.lySpCommonParamItme6 = lySpCommonParamItme6;
    this.lySpCommonParamItme7 = lySpCommonParamItme7;
    this.lySpIhOffset = lySpIhOffset;
    this.lySpIhSpan = lySpIhSpan;
    this.lySpIhSweepTime = lySpIhSweepTime;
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
    this.tvSpIhOffset = tvSpIhOffset;
    this.tvSpIhSpan = tvSpIhSpan;
    this.tvSpIhSweepTime = tvSpIhSweepTime;
  }

  @NonNull
  public static ContentSpIhBasicParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the same one the other non-deprecated overloads
    // use, so binding adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSpIhBasicParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater build layout params from it. attachToRoot decides whether the
    // inflated tree is also added to root.
    return ViewDataBinding.<ContentSpIhBasicParamBinding>inflateInternal(inflater, R.layout.content_sp_ih_basic_param, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSpIhBasicParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSpIhBasicParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no layout params from a container, so the caller sets
    // them when adding it.
    return ViewDataBinding.<ContentSpIhBasicParamBinding>inflateInternal(inflater, R.layout.content_sp_ih_basic_param, null, false, component);
  }

  @NonNull
  public static ContentSpIhBasicParamBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSpIhBasicParamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding registered for content_sp_ih_basic_param against
    // the given view. The cast narrows its general return type to this class.
    return (ContentSpIhBasicParamBinding)bind(component, view, R.layout.content_sp_ih_basic_param);
  }
}
