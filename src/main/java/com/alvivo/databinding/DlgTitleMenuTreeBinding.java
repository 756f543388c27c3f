/*
 * Binds the views of the dlg_title_menu_tree layout to typed fields. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up seven required children by resource id and builds
 * an instance only when all of them are found; otherwise it throws, so a constructed binding never
 * holds a null view. The layout's root must be a LinearLayout, because bind casts it.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgTitleMenuTreeBinding implements ViewBinding {

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static DlgTitleMenuTreeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DlgTitleMenuTreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // and bind needs that root; passing parent still lets the inflater build layout params for
        // it. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.dlg_title_menu_tree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private DlgTitleMenuTreeBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton dialogMenuTreeFunctionButton,
            @NonNull RecyclerView lvDlgTitleMenuMeas,
            @NonNull RecyclerView lvDlgTitleMenuTech,
            @NonNull LinearLayout lyMenutreeDialogBody,
            @NonNull LinearLayout lyMenutreeDialogTitle,
            @NonNull TextView tvDialogMenuTreeMeas,
            @NonNull TextView tvDialogMenuTreeTech

    ) {
        this.rootView = rootView;
        this.dialogMenuTreeFunctionButton = dialogMenuTreeFunctionButton;
        this.lvDlgTitleMenuMeas = lvDlgTitleMenuMeas;
        this.lvDlgTitleMenuTech = lvDlgTitleMenuTech;
        this.lyMenutreeDialogBody = lyMenutreeDialogBody;
        this.lyMenutreeDialogTitle = lyMenutreeDialogTitle;
        this.tvDialogMenuTreeMeas = tvDialogMenuTreeMeas;
        this.tvDialogMenuTreeTech = tvDialogMenuTreeTech;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups run in the order listed. The labeled block lets any null jump straight to the
     * throw, with id still holding the id that failed. For example, if both RecyclerViews are
     * found but ly_menutree_dialog_body is not, id ends as the body id and the message names it.
     */
    public static DlgTitleMenuTreeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;

        missingId: {
            id = R.id.dialog_menu_tree_function_button;
            // findChildViewById searches the views below rootView, so the root itself never
            // matches an id.
            ImageButton dialogMenuTreeFunctionButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogMenuTreeFunctionButton == null) {
                break missingId;
            }
            id = R.id.lv_dlg_title_menu_meas;
            RecyclerView lvDlgTitleMenuMeas = ViewBindings.findChildViewById(rootView, id);
            if (lvDlgTitleMenuMeas == null) {
                break missingId;
            }

            id = R.id.lv_dlg_title_menu_tech;
            RecyclerView lvDlgTitleMenuTech = ViewBindings.findChildViewById(rootView, id);
            if (lvDlgTitleMenuTech == null) {
                break missingId;
            }

            id = R.id.ly_menutree_dialog_body;
            LinearLayout lyMenutreeDialogBody = ViewBindings.findChildViewById(rootView, id);
            if (lyMenutreeDialogBody == null) {
                break missingId;
            }

            id = R.id.ly_menutree_dialog_title;
            LinearLayout lyMenutreeDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyMenutreeDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_dialog_menu_tree_meas;
            TextView tvDialogMenuTreeMeas = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMenuTreeMeas == null) {
                break missingId;
            }

            id = R.id.tv_dialog_menu_tree_tech;
            TextView tvDialogMenuTreeTech = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMenuTreeTech == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new DlgTitleMenuTreeBinding((LinearLayout) rootView,
                    dialogMenuTreeFunctionButton,
                    lvDlgTitleMenuMeas,
                    lvDlgTitleMenuTech,
                    lyMenutreeDialogBody,
                    lyMenutreeDialogTitle,
                    tvDialogMenuTreeMeas,
                    tvDialogMenuTreeTech
            );
        }
        // Only a break reaches this line. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * getRoot returns this field, which stays private, while callers read the child fields
     * directly.
     */
    private final LinearLayout rootView;
    public final ImageButton dialogMenuTreeFunctionButton;
    public final RecyclerView lvDlgTitleMenuMeas;
    public final RecyclerView lvDlgTitleMenuTech;

    public final LinearLayout lyMenutreeDialogBody;
    public final LinearLayout lyMenutreeDialogTitle;

    public final TextView tvDialogMenuTreeMeas;
    public final TextView tvDialogMenuTreeTech;

}
