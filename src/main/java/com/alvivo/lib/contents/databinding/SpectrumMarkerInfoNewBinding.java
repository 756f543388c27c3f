/*
 * Gives typed access to the spectrum_marker_info_new layout: a LinearLayout root holding a
 * HorizontalScrollView and fifteen marker items, each wrapped in its own
 * ContentSpMarkerNewIndicatorItemsBinding rather than kept as a bare view. Both inflate overloads
 * build the tree and pass it to bind. bind finds the scroll view, then finds and immediately wraps
 * each marker. Only when all sixteen lookups succeed does it call the private constructor. Any
 * missing id ends bind with an exception naming that id, so a partial binding is never returned.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

/**
 * A view binding class for the spectrum_marker_info_new.xml layout file.
 */
public final class SpectrumMarkerInfoNewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it. The marker fields below hold nested
   * bindings, so a marker's inner views are reached through that binding's own fields rather than
   * through this class.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * The scrollMarkerIndicator view.
   */
  @NonNull
  public final HorizontalScrollView scrollMarkerIndicator;

  /**
   * The binding of the sp_new_indicator_marker_1 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker1;

  /**
   * The binding of the sp_new_indicator_marker_10 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker10;

  /**
   * The binding of the sp_new_indicator_marker_11 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker11;

  /**
   * The binding of the sp_new_indicator_marker_12 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker12;

  /**
   * The binding of the sp_new_indicator_marker_13 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker13;

  /**
   * The binding of the sp_new_indicator_marker_14 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker14;

  /**
   * The binding of the sp_new_indicator_marker_15 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker15;

  /**
   * The binding of the sp_new_indicator_marker_2 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker2;

  /**
   * The binding of the sp_new_indicator_marker_3 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker3;

  /**
   * The binding of the sp_new_indicator_marker_4 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker4;

  /**
   * The binding of the sp_new_indicator_marker_5 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker5;

  /**
   * The binding of the sp_new_indicator_marker_6 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker6;

  /**
   * The binding of the sp_new_indicator_marker_7 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker7;

  /**
   * The binding of the sp_new_indicator_marker_8 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker8;

  /**
   * The binding of the sp_new_indicator_marker_9 view.
   */
  @NonNull
  public final ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker9;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded. The fifteen marker
   * parameters share one type and follow the ids sorted as text (1, then 10 to 15, then 2 to 9). A
   * mismatch with the call in bind would still compile and would quietly attach a marker binding
   * to the wrong field.
   */
  private SpectrumMarkerInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView scrollMarkerIndicator,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker1,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker10,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker11,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker12,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker13,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker14,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker15,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker2,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker3,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker4,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker5,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker6,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker7,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker8,
      @NonNull ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker9) {
    this.rootView = rootView;
    this.scrollMarkerIndicator = scrollMarkerIndicator;
    this.spNewIndicatorMarker1 = spNewIndicatorMarker1;
    this.spNewIndicatorMarker10 = spNewIndicatorMarker10;
    this.spNewIndicatorMarker11 = spNewIndicatorMarker11;
    this.spNewIndicatorMarker12 = spNewIndicatorMarker12;
    this.spNewIndicatorMarker13 = spNewIndicatorMarker13;
    this.spNewIndicatorMarker14 = spNewIndicatorMarker14;
    this.spNewIndicatorMarker15 = spNewIndicatorMarker15;
    this.spNewIndicatorMarker2 = spNewIndicatorMarker2;
    this.spNewIndicatorMarker3 = spNewIndicatorMarker3;
    this.spNewIndicatorMarker4 = spNewIndicatorMarker4;
    this.spNewIndicatorMarker5 = spNewIndicatorMarker5;
    this.spNewIndicatorMarker6 = spNewIndicatorMarker6;
    this.spNewIndicatorMarker7 = spNewIndicatorMarker7;
    this.spNewIndicatorMarker8 = spNewIndicatorMarker8;
    this.spNewIndicatorMarker9 = spNewIndicatorMarker9;
  }

  /**
   * Returns the LinearLayout passed to bind. For inflate results this is the new
   * spectrum_marker_info_new tree, which stays detached unless attachToRoot was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is not attached and gets no parent-derived layout params.
   */
  @NonNull
  public static SpectrumMarkerInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToRoot is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static SpectrumMarkerInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent. parent is still passed so that layout params are generated from it.
    View root = inflater.inflate(R.layout.spectrum_marker_info_new, parent, false);
    // Attaching by hand after inflation means bind receives the same root whether or not
    // attachToRoot is set.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpectrumMarkerInfoNewBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so after a break it identifies the first view that
    // could not be found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the throw.
    missingId: {
      // The scroll view is checked first, so if it and any marker are both absent, the error names
      // scrollMarkerIndicator.
      id = R.id.scrollMarkerIndicator;
      HorizontalScrollView scrollMarkerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollMarkerIndicator == null) {
        break missingId;
      }

      // Each marker is first found as a plain View and checked for null. It is then wrapped by the
      // nested binding's bind before the next lookup runs.
      id = R.id.sp_new_indicator_marker_1;
      View spNewIndicatorMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker1 == null) {
        break missingId;
      }
      // Wrapping happens right after the find, so anything the nested bind throws surfaces before
      // later marker ids are checked.
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker1Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker1);

      // Markers are handled in text order of their ids, so marker 10 comes right after marker 1.
      // For example, if markers 2 and 12 were both missing, the sequence would reach 12 first and
      // report sp_new_indicator_marker_12.
      id = R.id.sp_new_indicator_marker_10;
      View spNewIndicatorMarker10 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker10 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker10Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker10);

      id = R.id.sp_new_indicator_marker_11;
      View spNewIndicatorMarker11 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker11 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker11Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker11);

      id = R.id.sp_new_indicator_marker_12;
      View spNewIndicatorMarker12 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker12 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker12Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker12);

      id = R.id.sp_new_indicator_marker_13;
      View spNewIndicatorMarker13 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker13 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker13Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker13);

      id = R.id.sp_new_indicator_marker_14;
      View spNewIndicatorMarker14 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker14 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker14Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker14);

      id = R.id.sp_new_indicator_marker_15;
      View spNewIndicatorMarker15 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker15 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker15Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker15);

      // Marker 2 follows marker 15 in this order; markers 2 to 9 repeat the same find, check and
      // wrap steps.
      id = R.id.sp_new_indicator_marker_2;
      View spNewIndicatorMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker2 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker2Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker2);

      id = R.id.sp_new_indicator_marker_3;
      View spNewIndicatorMarker3 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker3 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker3Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker3);

      id = R.id.sp_new_indicator_marker_4;
      View spNewIndicatorMarker4 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker4 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker4Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker4);

      id = R.id.sp_new_indicator_marker_5;
      View spNewIndicatorMarker5 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker5 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker5Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker5);

      id = R.id.sp_new_indicator_marker_6;
      View spNewIndicatorMarker6 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker6 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker6Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker6);

      id = R.id.sp_new_indicator_marker_7;
      View spNewIndicatorMarker7 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker7 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker7Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker7);

      id = R.id.sp_new_indicator_marker_8;
      View spNewIndicatorMarker8 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker8 == null) {
        break missingId;
      }
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker8Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker8);

      id = R.id.sp_new_indicator_marker_9;
      View spNewIndicatorMarker9 = ViewBindings.findChildViewById(rootView, id);
      if (spNewIndicatorMarker9 == null) {
        break missingId;
      }
      // Last of the sixteen lookups; past this point every local binding is non-null.
      ContentSpMarkerNewIndicatorItemsBinding spNewIndicatorMarker9Binding = ContentSpMarkerNewIndicatorItemsBinding.bind(spNewIndicatorMarker9);

      // Arguments follow the constructor's parameter order, which matches the lookup order. The
      // cast throws ClassCastException unless the root is a LinearLayout.
      return new SpectrumMarkerInfoNewBinding((LinearLayout) rootView, scrollMarkerIndicator,
          spNewIndicatorMarker1Binding, spNewIndicatorMarker10Binding,
          spNewIndicatorMarker11Binding, spNewIndicatorMarker12Binding,
          spNewIndicatorMarker13Binding, spNewIndicatorMarker14Binding,
          spNewIndicatorMarker15Binding, spNewIndicatorMarker2Binding,
          spNewIndicatorMarker3Binding, spNewIndicatorMarker4Binding, spNewIndicatorMarker5Binding,
          spNewIndicatorMarker6Binding, spNewIndicatorMarker7Binding, spNewIndicatorMarker8Binding,
          spNewIndicatorMarker9Binding);
    }
    // Runs only after a break, since a full pass returns above; it converts the id left in id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so a caller catching a different
    // exception type will not see this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
