/*
 * Wraps the preview_layout layout, whose root is a FrameLayout holding one CameraPreviewLayout,
 * and exposes that view as testCam. The inflate overloads inflate the layout detached, optionally
 * add it to the parent and call bind. bind finds test_cam by ID and throws if it is absent.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.lib.camerautils.CameraPreviewLayout;

public final class PreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraPreviewLayout testCam;

  private PreviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CameraPreviewLayout testCam) {
    this.rootView = rootView;
    this.testCam = testCam;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the FrameLayout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block and reports that view's ID.
    int id;
    missingId: {
      id = R.id.test_cam;
      CameraPreviewLayout testCam = ViewBindings.findChildViewById(rootView, id);
      if (testCam == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new PreviewLayoutBinding((FrameLayout) rootView, testCam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
