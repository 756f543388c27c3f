/*
 * Holds typed references to three views of the content_nr5g_eirp_result_table layout: an image
 * view, a linear layout and the RecyclerView for the table rows. Its inflate and bind factories
 * follow the same chain as the other bindings here. The overloads without a component use
 * DataBindingUtil's default component and pass to ViewDataBinding's inflate or bind for this one
 * layout resource.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;

public abstract class ContentNr5gEirpResultTableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExpandReduce;

  @NonNull
  public final LinearLayout lyResultTitle;

  @NonNull
  public final RecyclerView rvEripResultTable;

  /**
   * The three views arrive here already located, so the fields stay final and non-null for the
   * life of the binding.
   */
  protected ContentNr5gEirpResultTableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivExpandReduce, LinearLayout lyResultTitle,
      RecyclerView rvEripResultTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpandReduce = ivExpandReduce;
    this.lyResultTitle = lyResultTitle;
    this.rvEripResultTable = rvEripResultTable;
  }

  @NonNull
  public static ContentNr5gEirpResultTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpResultTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentNr5gEirpResultTableBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_result_table, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNr5gEirpResultTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpResultTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the table root gets no parent layout parameters until the
    // caller adds it to a view group.
    return ViewDataBinding.<ContentNr5gEirpResultTableBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_result_table, null, false, component);
  }

  public static ContentNr5gEirpResultTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNr5gEirpResultTableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses an existing view tree of the table layout; nothing is inflated here.
    return (ContentNr5gEirpResultTableBinding)bind(component, view, R.layout.content_nr5g_eirp_result_table);
  }
}
