/*
 * Binds the views of the content_gsm_sub_system_info layout to typed fields so callers reach them
 * without looking up ids. A caller either calls inflate, which builds the layout and passes its
 * root to bind, or calls bind directly on a root it already has. bind finds the four text views by
 * id in a fixed order and fails on the first one missing. It then wraps them, together with the
 * root, in an immutable instance that getRoot exposes.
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

public final class ContentGsmSubSystemInfoBinding implements ViewBinding {
    /**
     * Same object as subInfoSystemInfoLayout; kept private and handed out only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gsmSubInfoSystemInfoBurstTypeValue;

    @NonNull
    public final TextView gsmSubInfoSystemInfoModeTypeValue;

    @NonNull
    public final TextView gsmSubInfoSystemInfoTcsValue;

    @NonNull
    public final TextView subInfoCellInformationTitle;

    /**
     * Not a child view: bind assigns the root itself here, so this field and getRoot return the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout subInfoSystemInfoLayout;

    /**
     * Private, so every instance comes from bind, which has already rejected any null view before
     * calling this.
     */
    private ContentGsmSubSystemInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView gsmSubInfoSystemInfoBurstTypeValue, @NonNull TextView gsmSubInfoSystemInfoModeTypeValue, @NonNull TextView gsmSubInfoSystemInfoTcsValue, @NonNull TextView subInfoCellInformationTitle, @NonNull LinearLayout subInfoSystemInfoLayout) {
        this.rootView = rootView;
        this.gsmSubInfoSystemInfoBurstTypeValue = gsmSubInfoSystemInfoBurstTypeValue;
        this.gsmSubInfoSystemInfoModeTypeValue = gsmSubInfoSystemInfoModeTypeValue;
        this.gsmSubInfoSystemInfoTcsValue = gsmSubInfoSystemInfoTcsValue;
        this.subInfoCellInformationTitle = subInfoCellInformationTitle;
        this.subInfoSystemInfoLayout = subInfoSystemInfoLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentGsmSubSystemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached layout: with no parent, the root's layout params from the XML are not
        // applied until someone adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentGsmSubSystemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, while
        // attaching is always done by the explicit addView below. If attachToParent is true,
        // parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.content_gsm_sub_system_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentGsmSubSystemInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup so that, when a lookup returns null and the block is
            // left, id still holds the id that was missing.
            id = R.id.gsm_sub_info_system_info_burst_type_value;
            TextView gsmSubInfoSystemInfoBurstTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (gsmSubInfoSystemInfoBurstTypeValue == null) {
                break missingId;
            }

            id = R.id.gsm_sub_info_system_info_mode_type_value;
            TextView gsmSubInfoSystemInfoModeTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (gsmSubInfoSystemInfoModeTypeValue == null) {
                break missingId;
            }

            id = R.id.gsm_sub_info_system_info_tcs_value;
            TextView gsmSubInfoSystemInfoTcsValue = ViewBindings.findChildViewById(rootView, id);
            if (gsmSubInfoSystemInfoTcsValue == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_title;
            TextView subInfoCellInformationTitle = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationTitle == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup, because findChildViewById searches
            // only below the root. If the root is not a ViewGroup, the very first lookup already
            // returned null, so the error names the burst type id instead of raising a cast error.
            LinearLayout subInfoSystemInfoLayout = (LinearLayout) rootView;

            return new ContentGsmSubSystemInfoBinding((LinearLayout) rootView, gsmSubInfoSystemInfoBurstTypeValue,
                    gsmSubInfoSystemInfoModeTypeValue, gsmSubInfoSystemInfoTcsValue, subInfoCellInformationTitle,
                    subInfoSystemInfoLayout);
        }
        // Reached only through a break. For example, if only the mode type view is absent, id
        // equals R.id.gsm_sub_info_system_info_mode_type_value, and the message ends with that
        // resource's name, such as "…:id/gsm_sub_info_system_info_mode_type_value".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
