/*
 * Concrete binding for content_lte_dl_carrier_aggregation: it locates the layout's views once,
 * hands them to the superclass and tracks whether a rebind is pending. The public constructor has
 * mapBindings fill a 60-slot array using the id-to-slot table from the static block, and the
 * private constructor casts each slot to its field type. Slot 0 holds the root LinearLayout, and
 * slot 1 holds an optional view bound as ContentSpCommonIndicatorsBinding. No variables or
 * observable fields are bound, so the dirty flag is the only changing state: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentLteDlCarrierAggregationBindingImpl extends ContentLteDlCarrierAggregationBinding {
  /**
   * Null, so mapBindings treats no view as an included layout through this table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slots run from 2 to 59, leaving 0 and 1
   * for views found without this table. Each id needs a unique slot below 60, or it would
   * overwrite another view or fall outside the array.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ly_content_lte_ca, 2);
    sViewsWithIds.put(R.id.graphCarrierConst1, 3);
    sViewsWithIds.put(R.id.graphCarrierConst2, 4);
    sViewsWithIds.put(R.id.graphCarrierConst3, 5);
    sViewsWithIds.put(R.id.graphCarrierConst4, 6);
    sViewsWithIds.put(R.id.graphCarrierConstBeamUnit, 7);
    sViewsWithIds.put(R.id.graphCarrierConstBeam1, 8);
    sViewsWithIds.put(R.id.graphCarrierConstBeam2, 9);
    sViewsWithIds.put(R.id.graphCarrierConstBeam3, 10);
    sViewsWithIds.put(R.id.graphCarrierConstBeam4, 11);
    sViewsWithIds.put(R.id.cc1Tv, 12);
    sViewsWithIds.put(R.id.cc1Iv, 13);
    sViewsWithIds.put(R.id.cc2Tv, 14);
    sViewsWithIds.put(R.id.cc2Iv, 15);
    sViewsWithIds.put(R.id.cc3Tv, 16);
    sViewsWithIds.put(R.id.cc3Iv, 17);
    sViewsWithIds.put(R.id.cc4Tv, 18);
    sViewsWithIds.put(R.id.cc4Iv, 19);
    sViewsWithIds.put(R.id.lte_ca_freq1, 20);
    sViewsWithIds.put(R.id.lte_ca_freq2, 21);
    sViewsWithIds.put(R.id.lte_ca_freq3, 22);
    sViewsWithIds.put(R.id.lte_ca_freq4, 23);
    sViewsWithIds.put(R.id.lte_ca_bw1, 24);
    sViewsWithIds.put(R.id.lte_ca_bw2, 25);
    sViewsWithIds.put(R.id.lte_ca_bw3, 26);
    sViewsWithIds.put(R.id.lte_ca_bw4, 27);
    sViewsWithIds.put(R.id.lte_ca_pci1, 28);
    sViewsWithIds.put(R.id.lte_ca_pci2, 29);
    sViewsWithIds.put(R.id.lte_ca_pci3, 30);
    sViewsWithIds.put(R.id.lte_ca_pci4, 31);
    sViewsWithIds.put(R.id.lte_ca_rs_evm1, 32);
    sViewsWithIds.put(R.id.lte_ca_rs_evm2, 33);
    sViewsWithIds.put(R.id.lte_ca_rs_evm3, 34);
    sViewsWithIds.put(R.id.lte_ca_rs_evm4, 35);
    sViewsWithIds.put(R.id.lte_ca_rsrp1, 36);
    sViewsWithIds.put(R.id.lte_ca_rsrp2, 37);
    sViewsWithIds.put(R.id.lte_ca_rsrp3, 38);
    sViewsWithIds.put(R.id.lte_ca_rsrp4, 39);
    sViewsWithIds.put(R.id.lte_ca_rsrq1, 40);
    sViewsWithIds.put(R.id.lte_ca_rsrq2, 41);
    sViewsWithIds.put(R.id.lte_ca_rsrq3, 42);
    sViewsWithIds.put(R.id.lte_ca_rsrq4, 43);
    sViewsWithIds.put(R.id.lte_ca_sinr1, 44);
    sViewsWithIds.put(R.id.lte_ca_sinr2, 45);
    sViewsWithIds.put(R.id.lte_ca_sinr3, 46);
    sViewsWithIds.put(R.id.lte_ca_sinr4, 47);
    sViewsWithIds.put(R.id.lte_ca_freq_error1, 48);
    sViewsWithIds.put(R.id.lte_ca_freq_error2, 49);
    sViewsWithIds.put(R.id.lte_ca_freq_error3, 50);
    sViewsWithIds.put(R.id.lte_ca_freq_error4, 51);
    sViewsWithIds.put(R.id.lte_ca_time_offset1, 52);
    sViewsWithIds.put(R.id.lte_ca_time_offset2, 53);
    sViewsWithIds.put(R.id.lte_ca_time_offset3, 54);
    sViewsWithIds.put(R.id.lte_ca_time_offset4, 55);
    sViewsWithIds.put(R.id.lte_ca_antenna1, 56);
    sViewsWithIds.put(R.id.lte_ca_antenna2, 57);
    sViewsWithIds.put(R.id.lte_ca_antenna3, 58);
    sViewsWithIds.put(R.id.lte_ca_antenna4, 59);
  }

  // views
  @Nullable
  private final ContentSpCommonIndicatorsBinding mboundView0;
  /**
   * The view from slot 0; it is kept so that its tag can be cleared during construction.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView01;

  public ContentLteDlCarrierAggregationBindingImpl(
    @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
  ) {
    // 60 is the array length, one more than the highest slot, 59, in sViewsWithIds. Adding a
    // higher slot means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
  }

  private ContentLteDlCarrierAggregationBindingImpl(
    androidx.databinding.DataBindingComponent bindingComponent, View root,
    @NonNull Object[] bindings
  ) {
    // Arguments follow the superclass parameter order, not slot order. For example, cc1Iv comes
    // from slot 13 and cc1Tv from slot 12, and graphCarrierConstBeamUnit, listed after the four
    // beam graphs, comes from slot 7. A local field count of 0 means no observable fields are
    // watched.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (com.alvivo.lib.graph.GraphContainer) bindings[3]
        , (com.alvivo.lib.graph.GraphContainer) bindings[4]
        , (com.alvivo.lib.graph.GraphContainer) bindings[5]
        , (com.alvivo.lib.graph.GraphContainer) bindings[6]
        , (com.alvivo.lib.graph.GraphContainer) bindings[8]
        , (com.alvivo.lib.graph.GraphContainer) bindings[9]
        , (com.alvivo.lib.graph.GraphContainer) bindings[10]
        , (com.alvivo.lib.graph.GraphContainer) bindings[11]
        , (com.alvivo.lib.graph.GraphContainer) bindings[7]
        , (android.widget.TextView) bindings[56]
        , (android.widget.TextView) bindings[57]
        , (android.widget.TextView) bindings[58]
        , (android.widget.TextView) bindings[59]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[53]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[55]
        , (android.widget.LinearLayout) bindings[2]
        );
    // Slot 1 is not in sViewsWithIds. If mapBindings leaves it null, this field stays null and no
    // nested binding is created.
    this.mboundView0 = bindings[1] != null ? ContentSpCommonIndicatorsBinding.bind((android.view.View) bindings[1]) : null;
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag on the slot 0 view. setRootTag then records this binding on root, so later
    // lookups on that view find this binding.
    this.mboundView01.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true, and bit 0 is the only bit this class
        // sets after construction.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it now, so the flag stays set until that pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock as the writers, because Java does not guarantee that a plain long
    // is read atomically.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, meaning no change, because with a local field count of 0 no observable is
    // registered to call this.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step, so an invalidateAll that arrives during the
    // pass sets them again for a later pass. No view is updated with the value read.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
