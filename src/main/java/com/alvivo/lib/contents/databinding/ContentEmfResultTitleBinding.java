/*
 * Binds the content_emf_result_title layout: it finds four text views by ID below a LinearLayout
 * root and keeps them as fields alongside that root. inflate creates the layout and hands the new
 * view to bind, and bind can also be called directly on a view tree that already holds this
 * layout. Any absent view stops the binding with a NullPointerException naming its ID, so a
 * returned instance always has all four fields set.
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

public final class ContentEmfResultTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title1st;

    @NonNull
    public final TextView title2nd;

    @NonNull
    public final TextView title3rd;

    @NonNull
    public final TextView title4th;

    private ContentEmfResultTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView title1st, @NonNull TextView title2nd, @NonNull TextView title3rd,
            @NonNull TextView title4th) {
        this.rootView = rootView;
        this.title1st = title1st;
        this.title2nd = title2nd;
        this.title3rd = title3rd;
        this.title4th = title4th;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentEmfResultTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentEmfResultTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching by hand lets a given parent shape the layout
        // parameters without the inflater adding the view itself.
        View root = inflater.inflate(R.layout.content_emf_result_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentEmfResultTitleBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block skips the constructor call and falls through to the
        // error path below, with id still set to the last ID tried.
        missingId: {
            id = R.id.title_1st;
            TextView title1st = ViewBindings.findChildViewById(rootView, id);
            if (title1st == null) {
                break missingId;
            }

            id = R.id.title_2nd;
            TextView title2nd = ViewBindings.findChildViewById(rootView, id);
            if (title2nd == null) {
                break missingId;
            }

            id = R.id.title_3rd;
            TextView title3rd = ViewBindings.findChildViewById(rootView, id);
            if (title3rd == null) {
                break missingId;
            }

            id = R.id.title_4th;
            TextView title4th = ViewBindings.findChildViewById(rootView, id);
            if (title4th == null) {
                break missingId;
            }

            return new ContentEmfResultTitleBinding((LinearLayout) rootView, title1st, title2nd,
                    title3rd, title4th);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // message. It can itself throw if the ID does not resolve in the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
