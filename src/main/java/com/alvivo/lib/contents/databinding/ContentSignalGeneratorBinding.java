/*
 * Declares typed view fields for the signal generator layout under data binding: an animated
 * image, modulation and RF switches, and text views for amplitude, frequency, its unit, waveform
 * and waveform extension. The class is abstract. Every inflate and bind overload routes through
 * ViewDataBinding with this layout id, so the library builds the concrete subclass for the layout,
 * and that subclass fills these fields through the protected constructor.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentSignalGeneratorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAnimate;

  @NonNull
  public final Switch swMod;

  @NonNull
  public final Switch swRF;

  @NonNull
  public final TextView tvAmplitude;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvFrequencyUnit;

  @NonNull
  public final TextView tvWaveform;

  @NonNull
  public final TextView tvWaveformExtension;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected ContentSignalGeneratorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAnimate, Switch swMod, Switch swRF, TextView tvAmplitude, TextView tvFrequency,
      TextView tvFrequencyUnit, TextView tvWaveform, TextView tvWaveformExtension) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAnimate = imgAnimate;
    this.swMod = swMod;
    this.swRF = swRF;
    this.tvAmplitude = tvAmplitude;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyUnit = tvFrequencyUnit;
    this.tvWaveform = tvWaveform;
    this.tvWaveformExtension = tvWaveformExtension;
  }

  @NonNull
  public static ContentSignalGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads supply DataBindingUtil's default component, so any binding
    // adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSignalGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentSignalGeneratorBinding>inflateInternal(inflater, R.layout.content_signal_generator, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSignalGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSignalGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ContentSignalGeneratorBinding>inflateInternal(inflater, R.layout.content_signal_generator, null, false, component);
  }

  @NonNull
  public static ContentSignalGeneratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSignalGeneratorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding registered for this layout id on an
    // already inflated view. The cast narrows its general return type.
    return (ContentSignalGeneratorBinding)bind(component, view, R.layout.content_signal_generator);
  }
}
