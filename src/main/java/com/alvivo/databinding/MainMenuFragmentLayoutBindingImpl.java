/*
 * Concrete binding for main_menu_fragment_layout. The public constructor walks the view tree once
 * with mapBindings, collecting views into a 23-slot array placed by the id-to-slot map, then the
 * private constructor casts each slot into the parent class's fields. Rebinding is tracked in
 * mDirtyFlags under the instance lock: invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings takes and clears the flags. No variables or observed fields are
 * held, so a rebind pass updates no views.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class MainMenuFragmentLayoutBindingImpl extends MainMenuFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered, so the include at slot 2 is wrapped by
        // SubMenuLayoutBinding.bind in the constructor instead.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; every slot must stay below 23, the
        // size passed to mapBindings. For example, rvMenu lands in slot 20 and is cast to
        // RecyclerView from there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.function_menu_container_left, 2);
        sViewsWithIds.put(R.id.menu_title_layout, 3);
        sViewsWithIds.put(R.id.tvMenuTitle, 4);
        sViewsWithIds.put(R.id.imgAnimate, 5);
        sViewsWithIds.put(R.id.scrollXcanTestIndicator, 6);
        sViewsWithIds.put(R.id.tvXcanManualTestIndicator1, 7);
        sViewsWithIds.put(R.id.tvXcanManualTestIndicator2, 8);
        sViewsWithIds.put(R.id.tvXcanManualTestIndicator3, 9);
        sViewsWithIds.put(R.id.tvXcanManualTestIndicator4, 10);
        sViewsWithIds.put(R.id.tvXcanManualTestIndicator5, 11);
        sViewsWithIds.put(R.id.tvXcanManualTestIndicator6, 12);
        sViewsWithIds.put(R.id.tvXcanManualTestIndicator7, 13);
        sViewsWithIds.put(R.id.tvXcanManualTestIndicator8, 14);
        sViewsWithIds.put(R.id.lySubIcon, 15);
        sViewsWithIds.put(R.id.imgSubIcon, 16);
        sViewsWithIds.put(R.id.menu_back, 17);
        sViewsWithIds.put(R.id.img_menu_back, 18);
        sViewsWithIds.put(R.id.function_menu_container_vertical_line_left, 19);
        sViewsWithIds.put(R.id.rvMenu, 20);
        sViewsWithIds.put(R.id.ly_menu_scroll_hint_top, 21);
        sViewsWithIds.put(R.id.ly_menu_scroll_hint_bottom, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public MainMenuFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 covers slots 0 to 22, one more than the highest index in the map. Slots 0 and 1 have
        // no map entry and hold the two LinearLayouts kept below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MainMenuFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, matching onFieldChange always returning false. When
        // slot 2 is empty, the sub menu field is set to null.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? SubMenuLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view tags once the slots are filled.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to root, so a later lookup of the binding from the root view finds
        // it.
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit covers the whole layout, since there are no variables to
                // track one by one.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every variableId and stores nothing; this class has no variable
            // fields.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock, so a flag set after this swap survives for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
