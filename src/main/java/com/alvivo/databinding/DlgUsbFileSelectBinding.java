/*
 * Binds the views of the dlg_usb_file_select layout to typed fields: a LinearLayout root holding a
 * ListView, a LinearLayout and a TextView. The inflate methods inflate the layout and hand its
 * root to bind. bind resolves the three children by id and throws if any is missing, so every
 * field of a built instance is non-null.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgUsbFileSelectBinding implements ViewBinding {

    public static DlgUsbFileSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DlgUsbFileSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root comes back for bind, not the parent; the
        // optional attach happens afterwards.
        View root = inflater.inflate(R.layout.dlg_usb_file_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private DlgUsbFileSelectBinding(@NonNull LinearLayout rootView,
                                    @NonNull ListView entryList,
                                    @NonNull LinearLayout noItem,
                                    @NonNull TextView tvTitle


    ) {
        this.rootView = rootView;
        this.entryList = entryList;
        this.noItem = noItem;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks entry_list, then no_item, then tvTitle. If both entry_list and tvTitle are absent,
     * the message names entry_list, because that is the first lookup to fail.
     */
    public static DlgUsbFileSelectBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;

        missingId: {
            id = R.id.entry_list;
            ListView entryList = ViewBindings.findChildViewById(rootView, id);
            if (entryList == null) {
                break missingId;
            }

            id = R.id.no_item;
            LinearLayout noItem = ViewBindings.findChildViewById(rootView, id);
            if (noItem == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is some other view type.
            return new DlgUsbFileSelectBinding((LinearLayout) rootView,
                    entryList,
                    noItem,
                    tvTitle
            );
        }
        // Only a break reaches this line, so id is the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    private final LinearLayout rootView;

    public final ListView entryList;
    public final LinearLayout noItem;
    public final TextView tvTitle;
}
