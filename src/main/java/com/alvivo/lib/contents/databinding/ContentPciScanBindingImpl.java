/*
 * Binds a layout that holds seven included child bindings (setting, graph, summary, detail, map,
 * replay result table, replay bar), four LinearLayouts, a FrameLayout, three radio buttons and a
 * CustomSyncRecyclerView. The static tables tell mapBindings where each include and each id-found
 * view lands in a 17-slot array, and the constructor hands those slots to the base class. One long
 * of dirty bits is shared across the methods: bits 0 to 6 mark a child that reported a
 * whole-object change, and bit 7 marks a full invalidation. invalidateAll, setLifecycleOwner and
 * executeBindings pass through to all seven children, and hasPendingBindings checks them in turn.
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.lib.contents.BR;

public class ContentPciScanBindingImpl extends ContentPciScanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 17 to match the slot count given to mapBindings in the public constructor, so
        // every slot index used here and in sViewsWithIds (highest 16) fits.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The first argument is the slot of the parent view that holds the include: the
        // LinearLayout in slot 1 contains the replay bar layout, whose binding is stored in slot
        // 12 and reaches the base constructor as the replay bar binding.
        sIncludes.setIncludes(1, 
                new String[] {"content_pci_scan_replay_bar"},
                new int[] {12},
                new int[] {com.alvivo.lib.contents.R.layout.content_pci_scan_replay_bar});
        sIncludes.setIncludes(2, 
                new String[] {"content_pci_scan_replay_result_table"},
                new int[] {11},
                new int[] {com.alvivo.lib.contents.R.layout.content_pci_scan_replay_result_table});
        // One parent can hold several includes: slot 3 holds the setting layout (slot 6) and the
        // graph layout (slot 10). The three arrays must keep the same length and matching order.
        sIncludes.setIncludes(3, 
                new String[] {"content_pci_scan_setting", "content_pci_scan_graph"},
                new int[] {6, 10},
                new int[] {com.alvivo.lib.contents.R.layout.content_pci_scan_setting,
                com.alvivo.lib.contents.R.layout.content_pci_scan_graph});
        // Slot 4 is the FrameLayout passed first to the base constructor, and it hosts the
        // summary, detail and map layouts in slots 7, 8 and 9.
        sIncludes.setIncludes(4, 
                new String[] {"content_pci_scan_summary", "content_pci_scan_detail", "content_pci_scan_map"},
                new int[] {7, 8, 9},
                new int[] {com.alvivo.lib.contents.R.layout.content_pci_scan_summary,
                com.alvivo.lib.contents.R.layout.content_pci_scan_detail,
                com.alvivo.lib.contents.R.layout.content_pci_scan_map});
        // Views found by their android:id rather than through the include table get slots 13 to
        // 16: the three radio buttons and the recycler view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvivo.lib.contents.R.id.rBtnSummary, 13);
        sViewsWithIds.put(com.alvivo.lib.contents.R.id.rBtnDetail, 14);
        sViewsWithIds.put(com.alvivo.lib.contents.R.id.rBtnMap, 15);
        sViewsWithIds.put(com.alvivo.lib.contents.R.id.rvNrPciFreqNum, 16);
    }
    /**
     * Binding for the common indicators layout taken from slot 5; null when mapping left that slot
     * empty.
     */
    @Nullable
    private final com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ContentPciScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * 7 is the local field count, one for each id 0 to 6 handled in onFieldChange. Slots are
     * passed in the order of the base constructor's parameters rather than in slot order, so slot
     * 13 (rBtnSummary) comes after 14 and 15.
     */
    private ContentPciScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[4]
            , (com.alvivo.lib.contents.databinding.ContentPciScanDetailBinding) bindings[8]
            , (com.alvivo.lib.contents.databinding.ContentPciScanGraphBinding) bindings[10]
            , (com.alvivo.lib.contents.databinding.ContentPciScanMapBinding) bindings[9]
            , (com.alvivo.lib.contents.databinding.ContentPciScanReplayBarBinding) bindings[12]
            , (com.alvivo.lib.contents.databinding.ContentPciScanReplayResultTableBinding) bindings[11]
            , (com.alvivo.lib.contents.databinding.ContentPciScanSettingBinding) bindings[6]
            , (com.alvivo.lib.contents.databinding.ContentPciScanSummaryBinding) bindings[7]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[13]
            , (com.alvivo.lib.contents.pci_scan.CustomSyncRecyclerView) bindings[16]
            );
        // The tag served only to locate the view during mapBindings, so it is reset once the view
        // is held in a field, as is done for slots 0 to 3 below.
        this.fLyContentMeas.setTag(null);
        // Registers each included binding as contained by this one, so a rebind that a child
        // requests is routed through this binding.
        setContainedBinding(this.lyContentDetail);
        setContainedBinding(this.lyContentGraph);
        setContainedBinding(this.lyContentMap);
        setContainedBinding(this.lyContentReplayBar);
        setContainedBinding(this.lyContentReplayResultTable);
        setContainedBinding(this.lyContentSetting);
        setContainedBinding(this.lyContentSummary);
        // Slot 5 is optional: the indicators binding is created with bind only when a view was
        // mapped there, and otherwise the field stays null.
        this.mboundView0 = bindings[5] != null ? com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 (0x80) lies above the seven child bits 0x1 to 0x40. Plain assignment
                // replaces any pending child bits because a full pass covers them.
                mDirtyFlags = 0x80L;
        }
        lyContentSetting.invalidateAll();
        lyContentSummary.invalidateAll();
        lyContentDetail.invalidateAll();
        lyContentMap.invalidateAll();
        lyContentGraph.invalidateAll();
        lyContentReplayResultTable.invalidateAll();
        lyContentReplayBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the same lock the writers use. The children are then asked
            // in a fixed order, and the first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyContentSetting.hasPendingBindings()) {
            return true;
        }
        if (lyContentSummary.hasPendingBindings()) {
            return true;
        }
        if (lyContentDetail.hasPendingBindings()) {
            return true;
        }
        if (lyContentMap.hasPendingBindings()) {
            return true;
        }
        if (lyContentGraph.hasPendingBindings()) {
            return true;
        }
        if (lyContentReplayResultTable.hasPendingBindings()) {
            return true;
        }
        if (lyContentReplayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the method returns true for every variableId and value, including
        // null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner goes to all seven children, so the whole tree of bindings shares one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        lyContentSetting.setLifecycleOwner(lifecycleOwner);
        lyContentSummary.setLifecycleOwner(lifecycleOwner);
        lyContentDetail.setLifecycleOwner(lifecycleOwner);
        lyContentMap.setLifecycleOwner(lifecycleOwner);
        lyContentGraph.setLifecycleOwner(lifecycleOwner);
        lyContentReplayResultTable.setLifecycleOwner(lifecycleOwner);
        lyContentReplayBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to children as 0 setting, 1 summary, 2 detail, 3 replay bar, 4 graph, 5
        // replay result table, 6 map, which differs from the order used elsewhere. Each id selects
        // the dirty bit 1 << id, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLyContentSetting((com.alvivo.lib.contents.databinding.ContentPciScanSettingBinding) object, fieldId);
            case 1 :
                return onChangeLyContentSummary((com.alvivo.lib.contents.databinding.ContentPciScanSummaryBinding) object, fieldId);
            case 2 :
                return onChangeLyContentDetail((com.alvivo.lib.contents.databinding.ContentPciScanDetailBinding) object, fieldId);
            case 3 :
                return onChangeLyContentReplayBar((com.alvivo.lib.contents.databinding.ContentPciScanReplayBarBinding) object, fieldId);
            case 4 :
                return onChangeLyContentGraph((com.alvivo.lib.contents.databinding.ContentPciScanGraphBinding) object, fieldId);
            case 5 :
                return onChangeLyContentReplayResultTable((com.alvivo.lib.contents.databinding.ContentPciScanReplayResultTableBinding) object, fieldId);
            case 6 :
                return onChangeLyContentMap((com.alvivo.lib.contents.databinding.ContentPciScanMapBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyContentSetting(com.alvivo.lib.contents.databinding.ContentPciScanSettingBinding LyContentSetting, int fieldId) {
        // Only a whole-object change (BR._all) of the child sets its bit and returns true. Any
        // other field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentSummary(com.alvivo.lib.contents.databinding.ContentPciScanSummaryBinding LyContentSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentDetail(com.alvivo.lib.contents.databinding.ContentPciScanDetailBinding LyContentDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentReplayBar(com.alvivo.lib.contents.databinding.ContentPciScanReplayBarBinding LyContentReplayBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentGraph(com.alvivo.lib.contents.databinding.ContentPciScanGraphBinding LyContentGraph, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentReplayResultTable(com.alvivo.lib.contents.databinding.ContentPciScanReplayResultTableBinding LyContentReplayResultTable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentMap(com.alvivo.lib.contents.databinding.ContentPciScanMapBinding LyContentMap, int fieldId) {
        // Example: the map child reports BR._all, onFieldChange receives localFieldId 6, this
        // handler ORs in 0x40, and hasPendingBindings then returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a change reported while the
            // children run sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children run on every pass in this fixed order, whatever bits the snapshot held.
        executeBindingsOn(lyContentSetting);
        executeBindingsOn(lyContentSummary);
        executeBindingsOn(lyContentDetail);
        executeBindingsOn(lyContentMap);
        executeBindingsOn(lyContentGraph);
        executeBindingsOn(lyContentReplayResultTable);
        executeBindingsOn(lyContentReplayBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyContentSetting
        flag 1 (0x2L): lyContentSummary
        flag 2 (0x4L): lyContentDetail
        flag 3 (0x8L): lyContentReplayBar
        flag 4 (0x10L): lyContentGraph
        flag 5 (0x20L): lyContentReplayResultTable
        flag 6 (0x40L): lyContentMap
        flag 7 (0x80L): null
    flag mapping end*/
}
