/*
 * Implements the title binding. Views are gathered into a three-slot array, the title is stored
 * and flagged dirty on set, and executeBindings later copies it into the title TextView. Dirty
 * bits in mDirtyFlags record what must be rewritten. Bit 0x1 means the title changed and bit 0x2
 * means a full refresh, and executeBindings takes and clears them under the lock before writing.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class CommonDlgTitleLayoutInfoTypeBindingImpl extends CommonDlgTitleLayoutInfoTypeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the exit button's id to slot 2 of the array that mapBindings fills. The root lands in
   * slot 0 and the title TextView in slot 1, which matches the casts in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnExit, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public CommonDlgTitleLayoutInfoTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 3 as the slot count because the layout binds three views, indexed 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CommonDlgTitleLayoutInfoTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the tags on bound views keeps the binding's markers from staying on them.
    // setRootTag then ties the root to this binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules a rebind, so the title TextView is written once even
    // before any title is set, with null at first.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-refresh bit. executeBindings tests the mask 0x3, so this bit alone is
        // enough to get the title written.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only dlg_title is accepted. Any other id returns false so the caller knows the variable does
    // not belong to this layout, and a non-String value throws ClassCastException.
    if (BR.dlg_title == variableId) {
      setDlgTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDlgTitle(@Nullable String DlgTitle) {
    this.mDlgTitle = DlgTitle;
    synchronized(this) {
      // The bit is set under the same lock that executeBindings uses to take and clear the flags,
      // so a set made during a rebind is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dlg_title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This binding has zero local observable fields, so there is no change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dlgTitle = mDlgTitle;
    // For example, after setDlgTitle the flags are 0x1, and 0x1 & 0x3 is non-zero, so setText
    // runs. With flags of 0 the TextView is left untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, dlgTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dlg_title
      flag 1 (0x2L): null
    flag mapping end*/
}
