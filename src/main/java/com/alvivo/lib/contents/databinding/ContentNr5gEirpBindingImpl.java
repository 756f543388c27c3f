/*
 * Builds the concrete binding for content_nr5g_eirp. A static table of included layouts and
 * id-bearing views lets mapBindings place the inflated tree into a 20-slot array, and the
 * constructor reads fixed slots from it to fill the public fields. The six panel bindings are
 * registered as contained bindings, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass the same call on to all of them; setVariable stores nothing. Panel
 * change notices set bits in mDirtyFlags under the instance lock, and executeBindings reads and
 * clears those bits before running each panel's pending bindings.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class ContentNr5gEirpBindingImpl extends ContentNr5gEirpBinding {

  /**
   * Lists which array slots hold included layouts, keyed by the slot of their parent view; for
   * example, parent slot 3 holds four includes placed in slots 7 through 10.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to array slots, so mapBindings can store each view it finds by id at a known
   * index.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 20 is the total slot count and must match the count passed to mapBindings in the public
    // constructor, or reads such as bindings[19] fall outside the array.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // Slot 1 is the parent of the result table include, which lands in slot 11.
    sIncludes.setIncludes(1, 
        new String[] {"content_nr5g_eirp_result_table"},
        new int[] {11},
        new int[] {R.layout.content_nr5g_eirp_result_table});
    sIncludes.setIncludes(2, 
        new String[] {"content_nr5g_eirp_beam_graph"},
        new int[] {6},
        new int[] {R.layout.content_nr5g_eirp_beam_graph});
    // Slot 3 parents four includes in order: spectrum at 7, quick at 8, map at 9, pattern at 10.
    sIncludes.setIncludes(3, 
        new String[] {"content_nr5g_eirp_spectrum", "content_nr5g_eirp_quick", "content_nr5g_eirp_map", "content_nr5g_eirp_pattern"},
        new int[] {7, 8, 9, 10},
        new int[] {R.layout.content_nr5g_eirp_spectrum, R.layout.content_nr5g_eirp_quick, R.layout.content_nr5g_eirp_map, R.layout.content_nr5g_eirp_pattern});
    sViewsWithIds = new SparseIntArray();
    // marker_table lands in slot 5, and the constructor then wraps it with
    // MarkerTableLayoutBinding.bind.
    sViewsWithIds.put(R.id.marker_table, 5);
    sViewsWithIds.put(R.id.svParent, 12);
    sViewsWithIds.put(R.id.lyContent, 13);
    sViewsWithIds.put(R.id.tvDuplex, 14);
    sViewsWithIds.put(R.id.rgViewType, 15);
    sViewsWithIds.put(R.id.rbSpectrum, 16);
    sViewsWithIds.put(R.id.rbPattern, 17);
    sViewsWithIds.put(R.id.rbMap, 18);
    sViewsWithIds.put(R.id.rbQuick, 19);
  }
  /**
   * Views in slots 0 to 4 have no public field; they are kept here so the constructor can reset
   * their tags, and slots 1, 2 and 3 are the include parents listed in sIncludes.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  /**
   * Taken from slot 4 and may be null, because the constructor binds it only when that slot holds
   * a view.
   */
  @Nullable
  private final com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;
  @NonNull
  private final android.widget.FrameLayout mboundView2;
  @NonNull
  private final android.widget.FrameLayout mboundView3;

  /**
   * mapBindings walks root once and returns the 20-slot array; the private constructor takes that
   * array so it exists before super is called, since a super call must come first.
   */
  public ContentNr5gEirpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ContentNr5gEirpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 6 as the local field count, one per panel, matching field ids 0 to 5 in
    // onFieldChange; the arguments follow the base constructor's order rather than slot order, so
    // map comes from slot 9 and pattern from slot 10.
    super(bindingComponent, root, 6
        , (com.alvivo.lib.contents.databinding.ContentNr5gEirpBeamGraphBinding) bindings[6]
        , (com.alvivo.lib.contents.databinding.ContentNr5gEirpMapBinding) bindings[9]
        , (com.alvivo.lib.contents.databinding.ContentNr5gEirpPatternBinding) bindings[10]
        , (com.alvivo.lib.contents.databinding.ContentNr5gEirpQuickBinding) bindings[8]
        , (com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding) bindings[11]
        , (com.alvivo.lib.contents.databinding.ContentNr5gEirpSpectrumBinding) bindings[7]
        , (android.widget.LinearLayout) bindings[13]
        , bindings[5] != null ? com.alvivo.lib.contents.databinding.MarkerTableLayoutBinding.bind((View) bindings[5]) : null
        , (android.widget.RadioButton) bindings[18]
        , (android.widget.RadioButton) bindings[17]
        , (android.widget.RadioButton) bindings[19]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.RadioGroup) bindings[15]
        , (androidx.core.widget.NestedScrollView) bindings[12]
        , (android.widget.TextView) bindings[14]
        );
    // Registering each panel as contained makes its rebind requests go through this binding
    // instead of being scheduled on their own.
    setContainedBinding(this.contentNr5gEirpBeamGraph);
    setContainedBinding(this.contentNr5gEirpMap);
    setContainedBinding(this.contentNr5gEirpPattern);
    setContainedBinding(this.contentNr5gEirpQuick);
    setContainedBinding(this.contentNr5gEirpResultTable);
    setContainedBinding(this.contentNr5gEirpSpectrum);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    // Resets the tag on the view after mapping so the view's tag is null afterwards.
    this.mboundView1.setTag(null);
    // Binds the indicators layout only when slot 4 holds a view; otherwise the field stays null.
    this.mboundView0 = bindings[4] != null ? com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding.bind((View) bindings[4]) : null;
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can find it from that view later.
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass, so panels bind even before any
    // change notice arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is flag 6, which names no panel; it marks the whole binding dirty so
        // hasPendingBindings reports true until executeBindings clears it.
        mDirtyFlags = 0x40L;
    }
    // Each panel is invalidated as well, since its own pending work is not covered by this
    // binding's flags.
    contentNr5gEirpBeamGraph.invalidateAll();
    contentNr5gEirpSpectrum.invalidateAll();
    contentNr5gEirpQuick.invalidateAll();
    contentNr5gEirpMap.invalidateAll();
    contentNr5gEirpPattern.invalidateAll();
    contentNr5gEirpResultTable.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (contentNr5gEirpBeamGraph.hasPendingBindings()) {
        return true;
    }
    if (contentNr5gEirpSpectrum.hasPendingBindings()) {
        return true;
    }
    if (contentNr5gEirpQuick.hasPendingBindings()) {
        return true;
    }
    if (contentNr5gEirpMap.hasPendingBindings()) {
        return true;
    }
    if (contentNr5gEirpPattern.hasPendingBindings()) {
        return true;
    }
    if (contentNr5gEirpResultTable.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as accepted and stores nothing, because nothing in this binding
    // reads a variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Hands the same owner to all six panels, so none of them keeps an older owner after a change
    // here.
    super.setLifecycleOwner(lifecycleOwner);
    contentNr5gEirpBeamGraph.setLifecycleOwner(lifecycleOwner);
    contentNr5gEirpSpectrum.setLifecycleOwner(lifecycleOwner);
    contentNr5gEirpQuick.setLifecycleOwner(lifecycleOwner);
    contentNr5gEirpMap.setLifecycleOwner(lifecycleOwner);
    contentNr5gEirpPattern.setLifecycleOwner(lifecycleOwner);
    contentNr5gEirpResultTable.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId follows the registration order 0 beam graph, 1 map, 2 spectrum, 3 quick, 4
    // result table, 5 pattern; any other id returns false, which asks for no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeContentNr5gEirpBeamGraph((com.alvivo.lib.contents.databinding.ContentNr5gEirpBeamGraphBinding) object, fieldId);
      case 1 :
        return onChangeContentNr5gEirpMap((com.alvivo.lib.contents.databinding.ContentNr5gEirpMapBinding) object, fieldId);
      case 2 :
        return onChangeContentNr5gEirpSpectrum((com.alvivo.lib.contents.databinding.ContentNr5gEirpSpectrumBinding) object, fieldId);
      case 3 :
        return onChangeContentNr5gEirpQuick((com.alvivo.lib.contents.databinding.ContentNr5gEirpQuickBinding) object, fieldId);
      case 4 :
        return onChangeContentNr5gEirpResultTable((com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding) object, fieldId);
      case 5 :
        return onChangeContentNr5gEirpPattern((com.alvivo.lib.contents.databinding.ContentNr5gEirpPatternBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a BR._all notice marks the panel dirty (bit 0x1) and returns true to request a rebind;
   * any specific field id returns false, and the five handlers below follow the same pattern with
   * bits 0x2 to 0x20.
   */
  private boolean onChangeContentNr5gEirpBeamGraph(com.alvivo.lib.contents.databinding.ContentNr5gEirpBeamGraphBinding ContentNr5gEirpBeamGraph, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContentNr5gEirpMap(com.alvivo.lib.contents.databinding.ContentNr5gEirpMapBinding ContentNr5gEirpMap, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContentNr5gEirpSpectrum(com.alvivo.lib.contents.databinding.ContentNr5gEirpSpectrumBinding ContentNr5gEirpSpectrum, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContentNr5gEirpQuick(com.alvivo.lib.contents.databinding.ContentNr5gEirpQuickBinding ContentNr5gEirpQuick, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContentNr5gEirpResultTable(com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding ContentNr5gEirpResultTable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContentNr5gEirpPattern(com.alvivo.lib.contents.databinding.ContentNr5gEirpPatternBinding ContentNr5gEirpPattern, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Copies and clears the flags in one locked step, so a change that arrives during the pass sets
   * fresh bits for the next pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Panels run in a fixed order: beam graph, spectrum, quick, map, pattern, then result table.
    executeBindingsOn(contentNr5gEirpBeamGraph);
    executeBindingsOn(contentNr5gEirpSpectrum);
    executeBindingsOn(contentNr5gEirpQuick);
    executeBindingsOn(contentNr5gEirpMap);
    executeBindingsOn(contentNr5gEirpPattern);
    executeBindingsOn(contentNr5gEirpResultTable);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contentNr5gEirpBeamGraph
      flag 1 (0x2L): contentNr5gEirpMap
      flag 2 (0x4L): contentNr5gEirpSpectrum
      flag 3 (0x8L): contentNr5gEirpQuick
      flag 4 (0x10L): contentNr5gEirpResultTable
      flag 5 (0x20L): contentNr5gEirpPattern
      flag 6 (0x40L): null
    flag mapping end*/
}
