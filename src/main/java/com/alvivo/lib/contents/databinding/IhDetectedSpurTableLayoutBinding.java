/*
 * Gives typed access to the views of the ih_detected_spur_table_layout resource, whose root is a
 * TableLayout. Callers either inflate the layout, which hands the new root to bind, or call bind
 * on a view tree they already have. bind resolves a LinearLayout, a TextView and one child view
 * that it wraps in a nested IhDetectedSpurItemBinding. It throws if any required ID is absent, so
 * a returned instance holds all three.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

/**
 * Automatically generated binding class for layout ih_detected_spur_table_layout.
 */
public final class IhDetectedSpurTableLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts the root it is given to
   * TableLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final LinearLayout ihDetectedSpurLayout;

  @NonNull
  public final IhDetectedSpurItemBinding ihDetectedSpurTableTitle;

  @NonNull
  public final TextView title;

  private IhDetectedSpurTableLayoutBinding(@NonNull TableLayout rootView,
      @NonNull LinearLayout ihDetectedSpurLayout,
      @NonNull IhDetectedSpurItemBinding ihDetectedSpurTableTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.ihDetectedSpurLayout = ihDetectedSpurLayout;
    this.ihDetectedSpurTableTitle = ihDetectedSpurTableTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhDetectedSpurTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhDetectedSpurTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs, while parent still supplies layout params. Attaching is then done by hand,
    // so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.ih_detected_spur_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhDetectedSpurTableLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ih_detected_spur_layout;
      LinearLayout ihDetectedSpurLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ihDetectedSpurLayout == null) {
        break missingId;
      }

      id = R.id.ih_detected_spur_table_title;
      View ihDetectedSpurTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (ihDetectedSpurTableTitle == null) {
        break missingId;
      }
      // The nested binding is built from the found child view, not from rootView.
      IhDetectedSpurItemBinding binding_ihDetectedSpurTableTitle = IhDetectedSpurItemBinding.bind(ihDetectedSpurTableTitle);

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IhDetectedSpurTableLayoutBinding((TableLayout) rootView, ihDetectedSpurLayout,
          binding_ihDetectedSpurTableTitle, title);
    }
    // id still holds the last ID tried, so the message names the first missing view. For example,
    // if only title is absent, the two earlier lookups succeed and the resource name of R.id.title
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
