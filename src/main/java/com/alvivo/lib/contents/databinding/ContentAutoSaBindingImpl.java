/*
 * Binds a spectrum-analysis screen layout: two static tables map each view id and included layout
 * to a slot in a 37-entry array, mapBindings fills that array from the inflated tree, and the
 * constructor casts the slots into the superclass fields. Seven child bindings, one
 * common-parameter include and six table-row includes, are registered as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on to those seven
 * children in the same fixed order. A 64-bit mDirtyFlags, guarded by synchronizing on this,
 * records which row includes reported a change; onFieldChange sets those bits and executeBindings
 * clears them.
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class ContentAutoSaBindingImpl extends ContentAutoSaBinding {

    /**
     * Included-layout table read by mapBindings; it is filled once in the static block below and
     * shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot in the bindings array; it is filled once and shared like
     * sIncludes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 37 must equal the count passed to mapBindings in the public constructor,
        // because the slots run from 0 to 36.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // The view in slot 1 contains one include whose binding is stored in slot 5, which the
        // constructor keeps as mboundView11.
        sIncludes.setIncludes(1, 
            new String[] {"content_sa_common_param"},
            new int[] {5},
            new int[] {R.layout.content_sa_common_param});
        // The TableLayout in slot 2 contains six includes of the same row layout. Their bindings
        // go to slots 6 to 11 in the order given, and the constructor passes them to the
        // superclass in that order.
        sIncludes.setIncludes(2, 
            new String[] {"content_auto_sa_table_item", "content_auto_sa_table_item", "content_auto_sa_table_item", "content_auto_sa_table_item", "content_auto_sa_table_item", "content_auto_sa_table_item"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {R.layout.content_auto_sa_table_item, R.layout.content_auto_sa_table_item, R.layout.content_auto_sa_table_item, R.layout.content_auto_sa_table_item, R.layout.content_auto_sa_table_item, R.layout.content_auto_sa_table_item});
        // Slot 4 and slots 12 to 36 are filled by looking views up by these ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.marker_table, 4);
        sViewsWithIds.put(R.id.spectrum_graph, 12);
        sViewsWithIds.put(R.id.channel_power_value, 13);
        sViewsWithIds.put(R.id.psd_value, 14);
        sViewsWithIds.put(R.id.scvAutoSaTable, 15);
        sViewsWithIds.put(R.id.lyAutoSaTable, 16);
        sViewsWithIds.put(R.id.tvInputDevice, 17);
        sViewsWithIds.put(R.id.trLatitude, 18);
        sViewsWithIds.put(R.id.tvLatitude, 19);
        sViewsWithIds.put(R.id.trLongitude, 20);
        sViewsWithIds.put(R.id.tvLongitude, 21);
        sViewsWithIds.put(R.id.trCode, 22);
        sViewsWithIds.put(R.id.tvCode, 23);
        sViewsWithIds.put(R.id.trStationName, 24);
        sViewsWithIds.put(R.id.tvStationName, 25);
        sViewsWithIds.put(R.id.tvNetWork, 26);
        sViewsWithIds.put(R.id.tvAttenuation, 27);
        sViewsWithIds.put(R.id.tvCableLoss, 28);
        sViewsWithIds.put(R.id.resultTableMainTitle, 29);
        sViewsWithIds.put(R.id.resultTableSubTitle1, 30);
        sViewsWithIds.put(R.id.resultTableSubTitle2, 31);
        sViewsWithIds.put(R.id.resultTableSubTitle3, 32);
        sViewsWithIds.put(R.id.resultTableSubTitle4, 33);
        sViewsWithIds.put(R.id.resultTableSubTitle5, 34);
        sViewsWithIds.put(R.id.ly_gate_spectrum, 35);
        sViewsWithIds.put(R.id.gate_spectrum, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding mboundView11;
    @NonNull
    private final android.widget.TableLayout mboundView2;
    /**
     * Nullable because slot 3 may be empty. When present it is bound directly and not registered
     * as contained, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
     * never reach it.
     */
    @Nullable
    private final com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding mboundView0;

    /**
     * Public entry point: mapBindings walks root and fills a 37-slot array using the two static
     * tables, then the private constructor wires the results into fields.
     */
    public ContentAutoSaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ContentAutoSaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of locally observed fields, one per table-row include, matching
        // cases 0 to 5 in onFieldChange. Slot 4 is wrapped with MarkerTableLayoutBinding.bind only
        // when it is non-null, so an absent marker table passes null.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[13]
            , (com.alvivo.lib.graph.GraphContainer) bindings[36]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[35]
            , (bindings[4] != null) ? com.alvivo.lib.contents.databinding.MarkerTableLayoutBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[15]
            , (com.alvivo.lib.graph.GraphContainer) bindings[12]
            , (android.widget.TableRow) bindings[22]
            , (android.widget.TableRow) bindings[18]
            , (android.widget.TableRow) bindings[20]
            , (com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) bindings[6]
            , (com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) bindings[7]
            , (com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) bindings[8]
            , (com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) bindings[9]
            , (com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) bindings[10]
            , (com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) bindings[11]
            , (android.widget.TableRow) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (bindings[3] != null) ? com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding.bind((android.view.View) bindings[3]) : null;
        // The tags on these views are cleared once mapping has read them, so they do not linger on
        // the views.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding) bindings[5];
        // Registering the include as contained links it to this binding, so it is driven by this
        // binding's invalidate and execute passes.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.TableLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.saChannelPowerContent.setTag(null);
        setContainedBinding(this.trRowItem0);
        setContainedBinding(this.trRowItem1);
        setContainedBinding(this.trRowItem2);
        setContainedBinding(this.trRowItem3);
        setContainedBinding(this.trRowItem4);
        setContainedBinding(this.trRowItem5);
        // setRootTag stores this binding on root so it can be looked up again from the view.
        setRootTag(root);
        // Construction ends with every contained child invalidated and this binding marked dirty,
        // so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets exactly the 0x40 bit, which no row owns, and discards any row bits already set. A
        // non-zero value is enough for hasPendingBindings to report true. The children are
        // invalidated outside the lock, then requestRebind schedules the pass.
        synchronized(this) {
                mDirtyFlags = 0x40l;
        }
        mboundView11.invalidateAll();
        trRowItem0.invalidateAll();
        trRowItem1.invalidateAll();
        trRowItem2.invalidateAll();
        trRowItem3.invalidateAll();
        trRowItem4.invalidateAll();
        trRowItem5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as any source has work: this binding's own flags are checked first
        // under the lock, then the seven children in fixed order, stopping at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (trRowItem0.hasPendingBindings()) {
            return true;
        }
        if (trRowItem1.hasPendingBindings()) {
            return true;
        }
        if (trRowItem2.hasPendingBindings()) {
            return true;
        }
        if (trRowItem3.hasPendingBindings()) {
            return true;
        }
        if (trRowItem4.hasPendingBindings()) {
            return true;
        }
        if (trRowItem5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to the same seven children; mboundView0 and the marker table
        // binding do not receive it.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        trRowItem0.setLifecycleOwner(lifecycleOwner);
        trRowItem1.setLifecycleOwner(lifecycleOwner);
        trRowItem2.setLifecycleOwner(lifecycleOwner);
        trRowItem3.setLifecycleOwner(lifecycleOwner);
        trRowItem4.setLifecycleOwner(lifecycleOwner);
        trRowItem5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field index, and the indices do not follow row numbers: for example,
        // index 0 is trRowItem3 and index 2 is trRowItem0. An index outside 0 to 5 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTrRowItem3((com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) object, fieldId);
            case 1 :
                return onChangeTrRowItem5((com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) object, fieldId);
            case 2 :
                return onChangeTrRowItem0((com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) object, fieldId);
            case 3 :
                return onChangeTrRowItem2((com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) object, fieldId);
            case 4 :
                return onChangeTrRowItem4((com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) object, fieldId);
            case 5 :
                return onChangeTrRowItem1((com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler acts only on a whole-object change (BR._all): it sets the bit 1 << localFieldId
     * and returns true, and it ignores any other fieldId. Example: trRowItem2 arrives as
     * localFieldId 3, so 0x8 is set.
     */
    private boolean onChangeTrRowItem3(com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding TrRowItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrRowItem5(com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding TrRowItem5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrRowItem0(com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding TrRowItem0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrRowItem2(com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding TrRowItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrRowItem4(com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding TrRowItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrRowItem1(com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBinding TrRowItem1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change reported during the pass sets
        // fresh bits for the next pass. The children then run in the order common-parameter
        // include first, then rows 0 to 5.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView11);
        executeBindingsOn(trRowItem0);
        executeBindingsOn(trRowItem1);
        executeBindingsOn(trRowItem2);
        executeBindingsOn(trRowItem3);
        executeBindingsOn(trRowItem4);
        executeBindingsOn(trRowItem5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trRowItem3
        flag 1 (0x2L): trRowItem5
        flag 2 (0x4L): trRowItem0
        flag 3 (0x8L): trRowItem2
        flag 4 (0x10L): trRowItem4
        flag 5 (0x20L): trRowItem1
        flag 6 (0x40L): null
    flag mapping end*/
}
