/*
 * Maps the content_ih_param layout onto typed fields: a LinearLayout container and six numbered
 * value text views under a LinearLayout root. inflate builds the layout from resources and passes
 * its root to bind. bind looks up each view by id in declaration order and stops at the first one
 * missing, throwing an exception that names its resource. When all seven are present, the private
 * constructor stores them in final fields, and the instance keeps the root for getRoot.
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

public final class ContentIhParamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A descendant found by id, unlike rootView; bind checks it before any of the text views.
     */
    @NonNull
    public final LinearLayout lySpCommonParamFull;

    /**
     * The six value views share a naming scheme numbered 1 to 6; bind looks them up in that
     * numeric order, so a gap is always reported at the lowest missing number.
     */
    @NonNull
    public final TextView tvSpCommonParamValue1;

    @NonNull
    public final TextView tvSpCommonParamValue2;

    @NonNull
    public final TextView tvSpCommonParamValue3;

    @NonNull
    public final TextView tvSpCommonParamValue4;

    @NonNull
    public final TextView tvSpCommonParamValue5;

    @NonNull
    public final TextView tvSpCommonParamValue6;

    /**
     * Argument order must match the order bind passes them in; since all are views, swapping two
     * TextView arguments would still compile but fill the wrong fields.
     */
    private ContentIhParamBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lySpCommonParamFull,
            @NonNull TextView tvSpCommonParamValue1, @NonNull TextView tvSpCommonParamValue2,
            @NonNull TextView tvSpCommonParamValue3, @NonNull TextView tvSpCommonParamValue4,
            @NonNull TextView tvSpCommonParamValue5, @NonNull TextView tvSpCommonParamValue6) {
        this.rootView = rootView;
        this.lySpCommonParamFull = lySpCommonParamFull;
        this.tvSpCommonParamValue1 = tvSpCommonParamValue1;
        this.tvSpCommonParamValue2 = tvSpCommonParamValue2;
        this.tvSpCommonParamValue3 = tvSpCommonParamValue3;
        this.tvSpCommonParamValue4 = tvSpCommonParamValue4;
        this.tvSpCommonParamValue5 = tvSpCommonParamValue5;
        this.tvSpCommonParamValue6 = tvSpCommonParamValue6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentIhParamBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the result is unattached and carries
        // no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentIhParamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never delegated to the inflater: false is passed here and addView is called
        // below instead. As a result, the binding is created the same way whether or not it is
        // attached.
        View root = inflater.inflate(R.layout.content_ih_param, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentIhParamBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in a fixed sequence and share one id variable, so the exception names
            // the first missing view in this order, not every one that is missing.
            id = R.id.ly_sp_common_param_full;
            LinearLayout lySpCommonParamFull = ViewBindings.findChildViewById(rootView, id);
            if (lySpCommonParamFull == null) {
                break missingId;
            }

            id = R.id.tv_sp_common_param_value_1;
            TextView tvSpCommonParamValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpCommonParamValue1 == null) {
                break missingId;
            }

            id = R.id.tv_sp_common_param_value_2;
            TextView tvSpCommonParamValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpCommonParamValue2 == null) {
                break missingId;
            }

            id = R.id.tv_sp_common_param_value_3;
            TextView tvSpCommonParamValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpCommonParamValue3 == null) {
                break missingId;
            }

            id = R.id.tv_sp_common_param_value_4;
            TextView tvSpCommonParamValue4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpCommonParamValue4 == null) {
                break missingId;
            }

            id = R.id.tv_sp_common_param_value_5;
            TextView tvSpCommonParamValue5 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpCommonParamValue5 == null) {
                break missingId;
            }

            id = R.id.tv_sp_common_param_value_6;
            TextView tvSpCommonParamValue6 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpCommonParamValue6 == null) {
                break missingId;
            }

            // The root is cast at the end, after all seven lookups succeed. A root that is a
            // ViewGroup but not a LinearLayout therefore passes every lookup and then fails here
            // with a ClassCastException, not with the missing-id message.
            return new ContentIhParamBinding((LinearLayout) rootView, lySpCommonParamFull, tvSpCommonParamValue1,
                    tvSpCommonParamValue2, tvSpCommonParamValue3, tvSpCommonParamValue4, tvSpCommonParamValue5,
                    tvSpCommonParamValue6);
        }
        // Worked case: if views 1 and 2 are found but tv_sp_common_param_value_3 is not, the break
        // leaves id at that resource. getResourceName yields a name ending in
        // "id/tv_sp_common_param_value_3", and that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
