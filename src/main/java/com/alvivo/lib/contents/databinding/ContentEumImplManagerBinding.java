/*
 * Exposes the views of the content_eum_impl_manager layout: a login section, a set of
 * InputTextView rows, three buttons and a RecyclerView for tasks. Static inflate and bind
 * factories hand the fixed layout id to the ViewDataBinding helpers, which find the views and call
 * the protected constructor. The fields are final, so the view references stay fixed for the
 * binding's lifetime. The overloads without a component use DataBindingUtil's default component.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.util.layout.InputTextView;

/**
 * Abstract; the data binding library supplies the concrete class when inflate or bind is called.
 */
public abstract class ContentEumImplManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirmAssignedTasks;

  @NonNull
  public final Button btnDownloadDB;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final InputTextView etAssignedTasksFileName;

  @NonNull
  public final InputTextView etDivision;

  @NonNull
  public final InputTextView etName;

  @NonNull
  public final InputTextView etPerformance;

  @NonNull
  public final InputTextView etRate;

  @NonNull
  public final InputTextView etStationCount;

  @NonNull
  public final InputTextView etTeam;

  @NonNull
  public final InputTextView etWeek;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final RecyclerView rvTasks;

  /**
   * Subclasses must pass views in exactly this order; swapping two InputTextView arguments would
   * compile and silently wire the wrong fields.
   */
  protected ContentEumImplManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirmAssignedTasks, Button btnDownloadDB, Button btnLogin,
      InputTextView etAssignedTasksFileName, InputTextView etDivision, InputTextView etName,
      InputTextView etPerformance, InputTextView etRate, InputTextView etStationCount,
      InputTextView etTeam, InputTextView etWeek, LinearLayout layoutLogin,
      RecyclerView rvTasks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmAssignedTasks = btnConfirmAssignedTasks;
    this.btnDownloadDB = btnDownloadDB;
    this.btnLogin = btnLogin;
    this.etAssignedTasksFileName = etAssignedTasksFileName;
    this.etDivision = etDivision;
    this.etName = etName;
    this.etPerformance = etPerformance;
    this.etRate = etRate;
    this.etStationCount = etStationCount;
    this.etTeam = etTeam;
    this.etWeek = etWeek;
    this.layoutLogin = layoutLogin;
    this.rvTasks = rvTasks;
  }

  /**
   * With attachToRoot false, root may still be given so the new view gets correct layout
   * parameters.
   */
  @NonNull
  public static ContentEumImplManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; component may be null and goes straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ContentEumImplManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentEumImplManagerBinding>inflateInternal(inflater, R.layout.content_eum_impl_manager, root, attachToRoot, component);
  }

  /**
   * Equivalent to passing a null root and attachToRoot false through the component overload.
   */
  @NonNull
  public static ContentEumImplManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentEumImplManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentEumImplManagerBinding>inflateInternal(inflater, R.layout.content_eum_impl_manager, null, false, component);
  }

  /**
   * Use when the layout was inflated elsewhere and only the typed view fields are needed.
   */
  public static ContentEumImplManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentEumImplManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only because the base bind builds a binding for content_eum_impl_manager.
    return (ContentEumImplManagerBinding)bind(component, view, R.layout.content_eum_impl_manager);
  }
}
