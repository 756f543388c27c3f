/*
 * Binds the content_emf_result_item layout by looking up one text view, one linear layout and five
 * row views by ID, and wrapping each row view in a ContentEmfResultItemValueBinding. Both inflate
 * overloads end in bind, which also accepts an existing view tree. An instance exists only once
 * every view was found, so all fields can be read without null checks.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentEmfResultItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView resultId;

    @NonNull
    public final LinearLayout resultTable;

    @NonNull
    public final ContentEmfResultItemValueBinding row1;

    @NonNull
    public final ContentEmfResultItemValueBinding row2;

    @NonNull
    public final ContentEmfResultItemValueBinding row3;

    @NonNull
    public final ContentEmfResultItemValueBinding row4;

    @NonNull
    public final ContentEmfResultItemValueBinding row5;

    /**
     * Private, so bind is the only way to get an instance, and bind calls this only after every
     * lookup has succeeded.
     */
    private ContentEmfResultItemBinding(@NonNull LinearLayout rootView, @NonNull TextView resultId,
            @NonNull LinearLayout resultTable, @NonNull ContentEmfResultItemValueBinding row1,
            @NonNull ContentEmfResultItemValueBinding row2,
            @NonNull ContentEmfResultItemValueBinding row3,
            @NonNull ContentEmfResultItemValueBinding row4,
            @NonNull ContentEmfResultItemValueBinding row5) {
        this.rootView = rootView;
        this.resultId = resultId;
        this.resultTable = resultTable;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so no parent supplies
     * layout parameters for the root.
     */
    @NonNull
    public static ContentEmfResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentEmfResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while a non-null parent still
        // supplies layout parameters; attaching is done by hand below. parent must be non-null
        // when attachToParent is true, or addView is called on null.
        View root = inflater.inflate(R.layout.content_emf_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentEmfResultItemBinding bind(@NonNull View rootView) {
        // Each step sets this before its lookup, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.result_id;
            TextView resultId = ViewBindings.findChildViewById(rootView, id);
            if (resultId == null) {
                break missingId;
            }

            id = R.id.result_table;
            LinearLayout resultTable = ViewBindings.findChildViewById(rootView, id);
            if (resultTable == null) {
                break missingId;
            }

            id = R.id.row1;
            View row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }
            // The row binding's bind searches only inside that row, so the five rows can share the
            // same inner IDs. If a row lacks one of them, the nested bind throws with the inner ID
            // rather than R.id.row1.
            ContentEmfResultItemValueBinding binding_row1 = ContentEmfResultItemValueBinding.bind(row1);

            id = R.id.row2;
            View row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }
            ContentEmfResultItemValueBinding binding_row2 = ContentEmfResultItemValueBinding.bind(row2);

            id = R.id.row3;
            View row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }
            ContentEmfResultItemValueBinding binding_row3 = ContentEmfResultItemValueBinding.bind(row3);

            id = R.id.row4;
            View row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }
            ContentEmfResultItemValueBinding binding_row4 = ContentEmfResultItemValueBinding.bind(row4);

            id = R.id.row5;
            View row5 = ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }
            ContentEmfResultItemValueBinding binding_row5 = ContentEmfResultItemValueBinding.bind(row5);

            return new ContentEmfResultItemBinding((LinearLayout) rootView, resultId, resultTable,
                    binding_row1, binding_row2, binding_row3, binding_row4, binding_row5);
        }
        // Reached only through a break. For example, if result_table is absent, id still holds
        // R.id.result_table and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
