/*
 * Concrete binding for the name-edit dialog. It locates six views, registers the included common
 * button binding as a child, and keeps dirty bits so rebinds reach that child. Construction maps
 * the views, clears their tags, registers the child and calls invalidateAll, which schedules the
 * first executeBindings pass. Later, a change reported by the child sets a bit, and
 * executeBindings clears the bits and runs the child's pending bindings.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class DlgXcanAutoTestResultNameEditBindingImpl extends DlgXcanAutoTestResultNameEditBinding {
  /**
   * Slot 2 of the six holds the included layout's binding. Its layout id comes from the
   * lib.contents R class, while the view ids come from com.alvivo.R.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // the common button layout is included into view 1 as binding 2
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, new String[] {"common_dlg_default_button_layout_cmd_type"}, new int[] {2}, new int[] {R.layout.common_dlg_default_button_layout_cmd_type});
    // Maps the three plain views to slots 3 to 5, matching the indices cast in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.alvivo.R.id.tvTitle, 3);
    sViewsWithIds.put(com.alvivo.R.id.btnExit, 4);
    sViewsWithIds.put(com.alvivo.R.id.dSpinner, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  /**
   * Bit 0x1 marks a change in the child binding and bit 0x2 a full invalidation. Starting at -1
   * sets every bit, so the binding counts as pending before the first pass.
   */
  private long mDirtyFlags = -1;

  public DlgXcanAutoTestResultNameEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a six-entry array from the inflated tree, and the private constructor
    // reads that array by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DlgXcanAutoTestResultNameEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: a single observed field, id 0, later taken by
    // lyCommonButton.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[4]
        , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[5]
        , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers the included binding as observed field 0, so its changes arrive in onFieldChange.
    setContainedBinding(lyCommonButton);
    // Tags the root with this binding, so a later bind on the same view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped because a full pass covers it. The
        // child is invalidated too, so it rebinds in the same pass.
        mDirtyFlags = 0x2L;
    }
    lyCommonButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout also counts.
    if (lyCommonButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing; it returns true for any id without changing state.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same lifecycle owner.
    lyCommonButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the included button binding, is observed; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding LyCommonButton, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and asks for a rebind by returning true.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock means a change that arrives during the pass sets the bits
    // again for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The pass's only work: running the included binding's pending bindings.
    executeBindingsOn(lyCommonButton);
  }
}
