/*
 * Binds one result row: it finds a title text view and three value text views below the row's root
 * and keeps them together with that root, which must be a LinearLayout.
 * ContentEmfResultItemBinding calls bind on each of its five row views, and inflate builds a
 * standalone row and passes it through the same bind.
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

public final class ContentEmfResultItemValueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value01;

    @NonNull
    public final TextView value02;

    @NonNull
    public final TextView value03;

    private ContentEmfResultItemValueBinding(@NonNull LinearLayout rootView,
            @NonNull TextView title, @NonNull TextView value01, @NonNull TextView value02,
            @NonNull TextView value03) {
        this.rootView = rootView;
        this.title = title;
        this.value01 = value01;
        this.value02 = value02;
        this.value03 = value03;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentEmfResultItemValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentEmfResultItemValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The view is attached afterwards, and
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.content_emf_result_item_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentEmfResultItemValueBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order starting with title, so when several views are absent the
        // exception names the first of them. For example, if value_01 and value_03 are both
        // missing, it names value_01.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value_01;
            TextView value01 = ViewBindings.findChildViewById(rootView, id);
            if (value01 == null) {
                break missingId;
            }

            id = R.id.value_02;
            TextView value02 = ViewBindings.findChildViewById(rootView, id);
            if (value02 == null) {
                break missingId;
            }

            id = R.id.value_03;
            TextView value03 = ViewBindings.findChildViewById(rootView, id);
            if (value03 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout, even
            // when all four text views were found.
            return new ContentEmfResultItemValueBinding((LinearLayout) rootView, title, value01,
                    value02, value03);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
