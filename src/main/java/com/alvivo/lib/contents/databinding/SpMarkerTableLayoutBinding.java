package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

/**
 * A view binding class for the sp_marker_table_layout.xml layout file.
 */
public final class SpMarkerTableLayoutBinding implements ViewBinding {
    /**
     * The root is typed as TableLayout. bind casts whatever view it gets to this type, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final TableLayout rootView;

    /**
     * The sp_marker_table_items_layout view.
     */
    @NonNull
    public final LinearLayout spMarkerTableItemsLayout;

    /**
     * The sp_marker_table_items_scroll_layout view.
     */
    @NonNull
    public final ScrollView spMarkerTableItemsScrollLayout;

    /**
     * The binding of the sp_marker_table_title view.
     */
    @NonNull
    public final SpMarkerTableItemBinding spMarkerTableTitle;

    /**
     * A private constructor to prevent direct instantiation of the view binding.
     *
     * @param rootView                        the root view of the layout
     * @param spMarkerTableItemsLayout         the view object of the sp_marker_table_items_layout view
     * @param spMarkerTableItemsScrollLayout   the view object of the sp_marker_table_items_scroll_layout view
     * @param spMarkerTableTitle               the binding of the sp_marker_table_title view
     */
    private SpMarkerTableLayoutBinding(@NonNull TableLayout rootView,
                                       @NonNull LinearLayout spMarkerTableItemsLayout,
                                       @NonNull ScrollView spMarkerTableItemsScrollLayout,
                                       @NonNull SpMarkerTableItemBinding spMarkerTableTitle) {
        this.rootView = rootView;
        this.spMarkerTableItemsLayout = spMarkerTableItemsLayout;
        this.spMarkerTableItemsScrollLayout = spMarkerTableItemsScrollLayout;
        this.spMarkerTableTitle = spMarkerTableTitle;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a new instance of the view binding class and inflate the layout.
     *
     * @param inflater the layout inflater
     * @return the new instance of the view binding class
     */
    @NonNull
    public static SpMarkerTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout_ attributes against,
        // so it drops them. Use the three-argument form when the size given in the XML matters.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of the view binding class and inflate the layout.
     *
     * @param inflater     the layout inflater
     * @param parent       the parent view of the layout
     * @param attachToRoot whether the inflated view should be attached to the parent view.
     * @return the new instance of the view binding class
     */
    @NonNull
    public static SpMarkerTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToRoot) {
        // This always inflates with attachToRoot false and adds the view itself. The parent still
        // supplies layout params, and the binding wraps the inflated root, not the parent. Passing
        // attachToRoot true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.sp_marker_table_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the root view of the layout to a new SpMarkerTableLayoutBinding instance.
     *
     * @param rootView the root view of the layout
     * @return the SpMarkerTableLayoutBinding instance that contains the root view
     */
    @NonNull
    public static SpMarkerTableLayoutBinding bind(@NonNull View rootView) {
        // id holds the last ID looked up. After a break it names the first missing view, and
        // lookups run in field order.
        int id;
        missingId:
        {
            id = R.id.sp_marker_table_items_layout;
            // findChildViewById searches only beneath rootView, so an ID placed on the root itself
            // is never matched.
            LinearLayout spMarkerTableItemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (spMarkerTableItemsLayout == null) {
                break missingId;
            }

            id = R.id.sp_marker_table_items_scroll_layout;
            ScrollView spMarkerTableItemsScrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (spMarkerTableItemsScrollLayout == null) {
                break missingId;
            }

            id = R.id.sp_marker_table_title;
            View spMarkerTableTitle = ViewBindings.findChildViewById(rootView, id);
            if (spMarkerTableTitle == null) {
                break missingId;
            }
            // The title is kept as a nested binding, not a plain View. Its view is handed to that
            // binding's own bind right after the null check.
            SpMarkerTableItemBinding spMarkerTableTitleBinding = SpMarkerTableItemBinding.bind(spMarkerTableTitle);

            return new SpMarkerTableLayoutBinding((TableLayout) rootView, spMarkerTableItemsLayout,
                    spMarkerTableItemsScrollLayout, spMarkerTableTitleBinding);
        }
        // This is reached only through a break, so id is always the ID that was not found. The
        // NullPointerException message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
