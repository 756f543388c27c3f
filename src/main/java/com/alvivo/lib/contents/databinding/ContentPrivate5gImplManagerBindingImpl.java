/*
 * Concrete binding for the content_private5g_impl_manager layout. The public constructor lets
 * mapBindings walk the view tree into a 14-slot array. The private constructor casts each slot
 * into the parent's fields, binds slot 1 as an included indicators layout, and then calls
 * invalidateAll to schedule a first rebind. The layout binds no variables, so the dirty flag is
 * the only state, read and cleared under synchronized(this).
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentPrivate5gImplManagerBindingImpl extends ContentPrivate5gImplManagerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array. Slots 0 and 1 have no entry here, since
   * the constructor reads them as the root LinearLayout and the included layout.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnLogin, 2);
    sViewsWithIds.put(R.id.etDivision, 3);
    sViewsWithIds.put(R.id.etTeam, 4);
    sViewsWithIds.put(R.id.etName, 5);
    sViewsWithIds.put(R.id.etWeek, 6);
    sViewsWithIds.put(R.id.etRate, 7);
    sViewsWithIds.put(R.id.etPerformance, 8);
    sViewsWithIds.put(R.id.etStationCount, 9);
    sViewsWithIds.put(R.id.et_assigned_tasks_file_name, 10);
    sViewsWithIds.put(R.id.btnConfirmAssignedTasks, 11);
    sViewsWithIds.put(R.id.btnDownloadDB, 12);
    sViewsWithIds.put(R.id.rvTasks, 13);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding mboundView1;

  public ContentPrivate5gImplManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ContentPrivate5gImplManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[2]
        , (com.alvivo.lib.util.layout.InputTextView) bindings[10]
        , (com.alvivo.lib.util.layout.InputTextView) bindings[3]
        , (com.alvivo.lib.util.layout.InputTextView) bindings[5]
        , (com.alvivo.lib.util.layout.InputTextView) bindings[8]
        , (com.alvivo.lib.util.layout.InputTextView) bindings[7]
        , (com.alvivo.lib.util.layout.InputTextView) bindings[9]
        , (com.alvivo.lib.util.layout.InputTextView) bindings[4]
        , (com.alvivo.lib.util.layout.InputTextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        );
    // Slot 1 may be null, in which case mboundView1 stays null; otherwise its view is wrapped by
    // ContentSpCommonIndicatorsBinding.bind.
    this.mboundView1 = bindings[1] != null ? com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding.bind((android.view.View) bindings[1]) : null;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so later lookups of the root's binding find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable ID and ignores the value, since nothing in this layout reads
    // variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Only clears the pending flag so hasPendingBindings turns false; there are no expressions to
    // evaluate.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
