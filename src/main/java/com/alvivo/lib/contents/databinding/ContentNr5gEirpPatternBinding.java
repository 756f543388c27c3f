/*
 * Gives typed access to the pattern panel of content_nr5g_eirp_pattern: four buttons and a
 * GraphContainer that shows the pattern graph. The inflate overloads build the tree from that
 * layout resource, while bind wraps an existing view of it, and the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

abstract public class ContentNr5gEirpPatternBinding extends ViewDataBinding {
  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  /**
   * The graph lives in this GraphContainer, so drawing goes through that class rather than a plain
   * view.
   */
  @NonNull
  public final GraphContainer nr5gEirpPatternGraph;

  /**
   * Only stores the references; _localFieldCount is passed through to ViewDataBinding for its
   * observed-field tracking.
   */
  protected ContentNr5gEirpPatternBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btn1, Button btn2, Button btn3, Button btn4,
      GraphContainer nr5gEirpPatternGraph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.nr5gEirpPatternGraph = nr5gEirpPatternGraph;
  }

  /**
   * Inflates R.layout.content_nr5g_eirp_pattern and attaches it to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ContentNr5gEirpPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentNr5gEirpPatternBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_pattern, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNr5gEirpPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static ContentNr5gEirpPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentNr5gEirpPatternBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_pattern, null, false, component);
  }

  /**
   * Wraps an existing view of this layout with the default component instead of inflating.
   */
  public static ContentNr5gEirpPatternBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNr5gEirpPatternBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build; the cast narrows its base-type
    // result.
    return (ContentNr5gEirpPatternBinding)bind(component, view, R.layout.content_nr5g_eirp_pattern);
  }
}
