/*
 * Binds the content_pci_scan_replay_bar layout, exposing the btnControl button, the seekBarControl
 * SeekBar and three text views: tvReplayStartTime, tvReplayEndTime and tvReplayTime. inflate
 * creates a new view tree and bind wraps an existing one; both go through ViewDataBinding and end
 * in the protected constructor, which stores each view once. Progress, labels and listeners are
 * left to the code that owns the binding.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentPciScanReplayBarBinding extends ViewDataBinding {
  @NonNull
  public final Button btnControl;

  @NonNull
  public final SeekBar seekBarControl;

  @NonNull
  public final TextView tvReplayEndTime;

  @NonNull
  public final TextView tvReplayStartTime;

  @NonNull
  public final TextView tvReplayTime;

  protected ContentPciScanReplayBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnControl, SeekBar seekBarControl, TextView tvReplayEndTime,
      TextView tvReplayStartTime, TextView tvReplayTime) {
    // The superclass takes the component, root and observed-field count first, and then the five
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnControl = btnControl;
    this.seekBarControl = seekBarControl;
    this.tvReplayEndTime = tvReplayEndTime;
    this.tvReplayStartTime = tvReplayStartTime;
    this.tvReplayTime = tvReplayTime;
  }

  @NonNull
  public static ContentPciScanReplayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set process-wide. attachToRoot
    // decides whether the bar is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanReplayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the replay bar resource for inflation and binding.
    return ViewDataBinding.<ContentPciScanReplayBarBinding>inflateInternal(inflater, R.layout.content_pci_scan_replay_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanReplayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanReplayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the bar detached, for the caller to place.
    return ViewDataBinding.<ContentPciScanReplayBarBinding>inflateInternal(inflater, R.layout.content_pci_scan_replay_bar, null, false, component);
  }

  public static ContentPciScanReplayBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanReplayBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library matches the view to this layout id before binding, and the cast narrows the
    // result.
    return (ContentPciScanReplayBarBinding)bind(component, view, R.layout.content_pci_scan_replay_bar);
  }
}
