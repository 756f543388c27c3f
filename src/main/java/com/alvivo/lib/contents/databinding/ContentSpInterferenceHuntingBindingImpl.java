/*
 * Builds the concrete binding for the interference hunting screen by resolving all views of the
 * layout into one slot array and handing them to the abstract parent. It then keeps six nested
 * bindings, the five parameter rows and the basic parameter block, in step with itself. A single
 * long bit mask, mDirtyFlags, records which nested binding reported a full change, and bit 6 means
 * everything is invalid. Changes arrive through onFieldChange, which sets a bit; requestRebind
 * later leads to executeBindings, which clears the mask and lets each nested binding run its own
 * pending work. invalidateAll, hasPendingBindings and setLifecycleOwner fan out to the same six
 * children.
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class ContentSpInterferenceHuntingBindingImpl extends ContentSpInterferenceHuntingBinding {

    /**
     * Describes which slots are filled by included layouts; the count 26 matches the size of the
     * slot array built in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Slot 1, the parameter control container, includes the parameter item layout five times,
        // and those nested bindings land in slots 5 through 9.
        sIncludes.setIncludes(1, 
            new String[] {"content_sp_interference_hunting_parameter_item", "content_sp_interference_hunting_parameter_item", "content_sp_interference_hunting_parameter_item", "content_sp_interference_hunting_parameter_item", "content_sp_interference_hunting_parameter_item"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.content_sp_interference_hunting_parameter_item, R.layout.content_sp_interference_hunting_parameter_item, R.layout.content_sp_interference_hunting_parameter_item, R.layout.content_sp_interference_hunting_parameter_item, R.layout.content_sp_interference_hunting_parameter_item});
        // Slot 2 includes the basic parameter layout once, and its binding is stored in slot 10.
        sIncludes.setIncludes(2, 
            new String[] {"content_sp_ih_basic_param"},
            new int[] {10},
            new int[] {R.layout.content_sp_ih_basic_param});
        // Maps view ids to slot indexes so that views reached only by id end up at a known
        // position, e.g. the spectrum graph at 22 and the spectrogram at 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.marker_table, 4);
        sViewsWithIds.put(R.id.lyMapNQuickParameter, 11);
        sViewsWithIds.put(R.id.mapContainerIH, 12);
        sViewsWithIds.put(R.id.btnMapTracking, 13);
        sViewsWithIds.put(R.id.btnMapMarkerClear, 14);
        sViewsWithIds.put(R.id.btnMapCenter, 15);
        sViewsWithIds.put(R.id.btnZoomIn, 16);
        sViewsWithIds.put(R.id.tvZoomLevel, 17);
        sViewsWithIds.put(R.id.btnZoomOut, 18);
        sViewsWithIds.put(R.id.btnMapAddMarker, 19);
        sViewsWithIds.put(R.id.lyHideParameterControlView, 20);
        sViewsWithIds.put(R.id.rvQuickSetting, 21);
        sViewsWithIds.put(R.id.spectrum_graph, 22);
        sViewsWithIds.put(R.id.lySpectrogramSpectrum, 23);
        sViewsWithIds.put(R.id.spectrogram, 24);
        sViewsWithIds.put(R.id.lyExtendScreen, 25);
    }
    /**
     * Indicators binding taken from slot 3; it stays null when that slot holds no view.
     */
    @Nullable
    private final com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding mboundView0;
    /**
     * The container view in slot 2 that holds the basic parameter include.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Starts with every bit set, so the binding reads as dirty even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root hierarchy and fills a 26-slot array using the include and id
     * tables above, and the private constructor then unpacks that array.
     */
    public ContentSpInterferenceHuntingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ContentSpInterferenceHuntingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one for each nested binding that onFieldChange
        // observes. Slot order differs from the include order: Atten is slot 5, Amp 6, Rbw 7, Vbw
        // 8 and Trace 9. Slot 4 holds a view found by id, so the marker table binding is created
        // here from that view, or is null when the slot is empty.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) bindings[6]
            , (com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) bindings[7]
            , (com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) bindings[9]
            , (com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) bindings[8]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[12]
            , bindings[4] != null ? com.alvivo.lib.contents.databinding.MarkerTableLayoutBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[0]
            , (com.alvivo.lib.contents.databinding.ContentSpIhBasicParamBinding) bindings[10]
            , (com.alvivo.lib.graph.view.SpectrogramView) bindings[24]
            , (com.alvivo.lib.graph.GraphContainer) bindings[22]
            , (android.widget.TextView) bindings[17]
            );
        // Links each nested binding to this one as its container so that its rebinding is driven
        // from here.
        setContainedBinding(this.lyParameterAmp);
        setContainedBinding(this.lyParameterAtten);
        // Clears the tag left on the view for mapping once the view has been captured.
        this.lyParameterControlView.setTag(null);
        setContainedBinding(this.lyParameterRbw);
        setContainedBinding(this.lyParameterTrace);
        setContainedBinding(this.lyParameterVbw);
        this.mboundView0 = bindings[3] != null ? com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.siteMasterVswrContent.setTag(null);
        setContainedBinding(this.spIHBasicParameter);
        // Stores this binding on the root view so that a later bind call on the same root can find
        // it instead of building a new one.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the nested bindings run once
        // even if nothing changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 has no nested binding of its own; it makes the mask nonzero so that
                // hasPendingBindings and the next rebind see work.
                mDirtyFlags = 0x40L;
        }
        // Each child is invalidated as well, so its own state is rebuilt in the same pass.
        lyParameterAtten.invalidateAll();
        lyParameterAmp.invalidateAll();
        lyParameterRbw.invalidateAll();
        lyParameterVbw.invalidateAll();
        lyParameterTrace.invalidateAll();
        spIHBasicParameter.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own mask first, under the same lock that writers use, and then asks each
        // child in turn; the first child with pending work ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyParameterAtten.hasPendingBindings()) {
            return true;
        }
        if (lyParameterAmp.hasPendingBindings()) {
            return true;
        }
        if (lyParameterRbw.hasPendingBindings()) {
            return true;
        }
        if (lyParameterVbw.hasPendingBindings()) {
            return true;
        }
        if (lyParameterTrace.hasPendingBindings()) {
            return true;
        }
        if (spIHBasicParameter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value or touching the mask.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every nested binding so that they observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        lyParameterAtten.setLifecycleOwner(lifecycleOwner);
        lyParameterAmp.setLifecycleOwner(lifecycleOwner);
        lyParameterRbw.setLifecycleOwner(lifecycleOwner);
        lyParameterVbw.setLifecycleOwner(lifecycleOwner);
        lyParameterTrace.setLifecycleOwner(lifecycleOwner);
        spIHBasicParameter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the nested binding: 0 is Atten, 1 Amp, 2 Trace, 3 Rbw, 4 Vbw and 5
        // the basic block. Any other id returns false and sets nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLyParameterAtten((com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) object, fieldId);
            case 1 :
                return onChangeLyParameterAmp((com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) object, fieldId);
            case 2 :
                return onChangeLyParameterTrace((com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) object, fieldId);
            case 3 :
                return onChangeLyParameterRbw((com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) object, fieldId);
            case 4 :
                return onChangeLyParameterVbw((com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding) object, fieldId);
            case 5 :
                return onChangeSpIHBasicParameter((com.alvivo.lib.contents.databinding.ContentSpIhBasicParamBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyParameterAtten(com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding LyParameterAtten, int fieldId) {
        // Only a change of the whole child (BR._all) marks it dirty; a change to a single property
        // returns false and leaves the mask untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0; e.g. if Atten and then Rbw report, the mask goes from 0x1 to
                    // 0x9.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyParameterAmp(com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding LyParameterAmp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyParameterTrace(com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding LyParameterTrace, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyParameterRbw(com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding LyParameterRbw, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyParameterVbw(com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBinding LyParameterVbw, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpIHBasicParameter(com.alvivo.lib.contents.databinding.ContentSpIhBasicParamBinding SpIHBasicParameter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the mask in one locked step, so a change reported while the children
        // are executing sets a fresh bit that is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each nested binding runs its own pending bindings, in this fixed order.
        executeBindingsOn(lyParameterAtten);
        executeBindingsOn(lyParameterAmp);
        executeBindingsOn(lyParameterRbw);
        executeBindingsOn(lyParameterVbw);
        executeBindingsOn(lyParameterTrace);
        executeBindingsOn(spIHBasicParameter);
    }
    /* flag mapping
        flag 0 (0x1L): lyParameterAtten
        flag 1 (0x2L): lyParameterAmp
        flag 2 (0x4L): lyParameterTrace
        flag 3 (0x8L): lyParameterRbw
        flag 4 (0x10L): lyParameterVbw
        flag 5 (0x20L): spIHBasicParameter
        flag 6 (0x40L): null
    flag mapping end*/
}
