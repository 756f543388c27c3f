/*
 * Exposes the views of the content_private5g_impl_manager layout as public final fields: three
 * buttons, eight InputTextView inputs and a RecyclerView. The static inflate and bind methods pass
 * the layout ID to the data binding base class, which creates the concrete binding. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). The protected
 * constructor is how that concrete class hands over the views, in the fixed parameter order shown.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.util.layout.InputTextView;

public abstract class ContentPrivate5gImplManagerBinding extends ViewDataBinding {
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
  public final RecyclerView rvTasks;

  /**
   * Parameter order matters: ContentPrivate5gImplManagerBindingImpl passes its mapped views by
   * position. Reordering or adding a parameter here must be matched there, or views of the same
   * type would silently swap fields.
   */
  protected ContentPrivate5gImplManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirmAssignedTasks, Button btnDownloadDB, Button btnLogin,
      InputTextView etAssignedTasksFileName, InputTextView etDivision, InputTextView etName,
      InputTextView etPerformance, InputTextView etRate, InputTextView etStationCount,
      InputTextView etTeam, InputTextView etWeek, RecyclerView rvTasks) {
    // _localFieldCount goes straight to the base class; the Impl passes 0, matching its
    // onFieldChange that reacts to no field.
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
    this.rvTasks = rvTasks;
  }

  @NonNull
  public static ContentPrivate5gImplManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gImplManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<ContentPrivate5gImplManagerBinding>inflateInternal(inflater, R.layout.content_private5g_impl_manager, null, false, component);
  }

  @NonNull
  public static ContentPrivate5gImplManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gImplManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ContentPrivate5gImplManagerBinding>inflateInternal(inflater, R.layout.content_private5g_impl_manager, parent, attachToParent, component);
  }

  public static ContentPrivate5gImplManagerBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPrivate5gImplManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentPrivate5gImplManagerBinding)bind(component, view, R.layout.content_private5g_impl_manager);
  }
}
