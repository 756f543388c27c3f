/*
 * Binds the constellation layout, a LinearLayout root holding a GraphContainer and a title
 * TextView. inflate loads the layout and passes it to bind, which looks both views up by ID, graph
 * first, and throws a NullPointerException naming the first one absent; otherwise it returns an
 * immutable holder of the root and both views.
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
import com.alvivo.lib.graph.GraphContainer;

public final class ContentGsmConstellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GraphContainer gsmConstellation;

  @NonNull
  public final TextView title;

  private ContentGsmConstellationBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer gsmConstellation, @NonNull TextView title) {
    this.rootView = rootView;
    this.gsmConstellation = gsmConstellation;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGsmConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGsmConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_gsm_constellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGsmConstellationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gsm_constellation;
      // GraphContainer comes from the graph library, so the view with this ID must be that class
      // or a subclass, else the implicit cast throws ClassCastException.
      GraphContainer gsmConstellation = ViewBindings.findChildViewById(rootView, id);
      if (gsmConstellation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentGsmConstellationBinding((LinearLayout) rootView, gsmConstellation, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
