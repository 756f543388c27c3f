/*
 * Declares the 31 non-null view references that a data-binding object exposes for the
 * dlg_system_gps_info layout: an exit button, an image, a LinearLayout, a switch, six radio
 * buttons and twenty-one text views. The class is abstract; DlgSystemGpsInfoBindingImpl takes each
 * view out of an array filled from the inflated tree and passes them all to the protected
 * constructor. Callers get an instance through the static inflate overloads, which inflate the
 * layout and bind it in one step, or through bind, which wraps a view that is already inflated.
 * The overloads without a component argument use DataBindingUtil's default component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemGpsInfoBinding extends ViewDataBinding {
    /**
     * Comes from slot 2 of the implementation's binding array, which sViewsWithIds ties to
     * R.id.btnExit.
     */
    @NonNull
    public final Button btnExit;

    @NonNull
    public final ImageView imgExtGpsStatus;

    /**
     * The only LinearLayout field; it comes from slot 22, while the root LinearLayout in slot 0 is
     * kept privately by the implementation.
     */
    @NonNull
    public final LinearLayout lyGateState;

    /**
     * The three clock and three gate radio buttons are filled from slots 19 to 21 and 29 to 31.
     * The fields follow alphabetical order, not slot order, so rbClockExt takes slot 20 and
     * rbClockInt takes slot 19.
     */
    @NonNull
    public final RadioButton rbClockExt;

    @NonNull
    public final RadioButton rbClockGps;

    @NonNull
    public final RadioButton rbClockInt;

    @NonNull
    public final RadioButton rbGateExt;

    @NonNull
    public final RadioButton rbGateGps;

    @NonNull
    public final RadioButton rbGateInt;

    @NonNull
    public final Switch swtGateState;

    @NonNull
    public final TextView tvAltitude;

    @NonNull
    public final TextView tvDiscipliningActivity;

    @NonNull
    public final TextView tvDiscipliningMode;

    @NonNull
    public final TextView tvExtGpsStatus;

    @NonNull
    public final TextView tvExtGpsTime;

    @NonNull
    public final TextView tvGateExt;

    @NonNull
    public final TextView tvGateExtEx;

    @NonNull
    public final TextView tvGateGps;

    @NonNull
    public final TextView tvGateGpsEx;

    @NonNull
    public final TextView tvGateStateName;

    @NonNull
    public final TextView tvHoldoverDuration;

    @NonNull
    public final TextView tvLatitude;

    @NonNull
    public final TextView tvLongitude;

    @NonNull
    public final TextView tvMinorAlarms;

    @NonNull
    public final TextView tvProvider;

    @NonNull
    public final TextView tvReceiverMode;

    @NonNull
    public final TextView tvRefClockExternal;

    @NonNull
    public final TextView tvRefClockGPS;

    @NonNull
    public final TextView tvRefClockInternal;

    @NonNull
    public final TextView tvSelfSurveyProgress;

    /**
     * Filled from slot 1, the first id mapped after the root in slot 0.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the views by position in the same order as the fields; 21 parameters are TextViews, so
     * swapping two of them still compiles and silently binds the wrong view. _localFieldCount goes
     * to ViewDataBinding unchanged, and the implementation passes 0.
     */
    protected DlgSystemGpsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Button btnExit,
                                      ImageView imgExtGpsStatus,
                                      LinearLayout lyGateState,
                                      RadioButton rbClockExt,
                                      RadioButton rbClockGps,
                                      RadioButton rbClockInt,
                                      RadioButton rbGateExt,
                                      RadioButton rbGateGps,
                                      RadioButton rbGateInt,
                                      Switch swtGateState,
                                      TextView tvAltitude,
                                      TextView tvDiscipliningActivity,
                                      TextView tvDiscipliningMode,
                                      TextView tvExtGpsStatus,
                                      TextView tvExtGpsTime,
                                      TextView tvGateExt,
                                      TextView tvGateExtEx,
                                      TextView tvGateGps,
                                      TextView tvGateGpsEx,
                                      TextView tvGateStateName,
                                      TextView tvHoldoverDuration,
                                      TextView tvLatitude,
                                      TextView tvLongitude,
                                      TextView tvMinorAlarms,
                                      TextView tvProvider,
                                      TextView tvReceiverMode,
                                      TextView tvRefClockExternal,
                                      TextView tvRefClockGPS,
                                      TextView tvRefClockInternal,
                                      TextView tvSelfSurveyProgress,
                                      TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExit = btnExit;
        this.imgExtGpsStatus = imgExtGpsStatus;
        this.lyGateState = lyGateState;
        this.rbClockExt = rbClockExt;
        this.rbClockGps = rbClockGps;
        this.rbClockInt = rbClockInt;
        this.rbGateExt = rbGateExt;
        this.rbGateGps = rbGateGps;
        this.rbGateInt = rbGateInt;
        this.swtGateState = swtGateState;
        this.tvAltitude = tvAltitude;
        this.tvDiscipliningActivity = tvDiscipliningActivity;
        this.tvDiscipliningMode = tvDiscipliningMode;
        this.tvExtGpsStatus = tvExtGpsStatus;
        this.tvExtGpsTime = tvExtGpsTime;
        this.tvGateExt = tvGateExt;
        this.tvGateExtEx = tvGateExtEx;
        this.tvGateGps = tvGateGps;
        this.tvGateGpsEx = tvGateGpsEx;
        this.tvGateStateName = tvGateStateName;
        this.tvHoldoverDuration = tvHoldoverDuration;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvMinorAlarms = tvMinorAlarms;
        this.tvProvider = tvProvider;
        this.tvReceiverMode = tvReceiverMode;
        this.tvRefClockExternal = tvRefClockExternal;
        this.tvRefClockGPS = tvRefClockGPS;
        this.tvRefClockInternal = tvRefClockInternal;
        this.tvSelfSurveyProgress = tvSelfSurveyProgress;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates dlg_system_gps_info with the default component; root supplies layout parameters and
     * receives the view only when attachToRoot is true.
     */
    @NonNull
    public static DlgSystemGpsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DlgSystemGpsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds the result, returning it typed to this
        // class.
        return ViewDataBinding.<DlgSystemGpsInfoBinding>inflateInternal(inflater, R.layout.dlg_system_gps_info, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller places the returned root view
     * itself.
     */
    @NonNull
    public static DlgSystemGpsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DlgSystemGpsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DlgSystemGpsInfoBinding>inflateInternal(inflater, R.layout.dlg_system_gps_info, null, false, component);
    }


    /**
     * Wraps a view already inflated from dlg_system_gps_info, using the default component.
     */
    public static DlgSystemGpsInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DlgSystemGpsInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding created for this layout id being a
        // DlgSystemGpsInfoBinding, as DlgSystemGpsInfoBindingImpl is; the protected static bind in
        // ViewDataBinding does the lookup.
        return (DlgSystemGpsInfoBinding)bind(component, view, R.layout.dlg_system_gps_info);
    }
}
