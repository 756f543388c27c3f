/*
 * Declares the typed view fields for the dlg_xcan_auto_test_result layout, plus the static entry
 * points that create a binding for it through the data binding runtime. Instances come from
 * inflateInternal, or from ViewDataBinding.bind with this layout id. The concrete subclass,
 * DlgXcanAutoTestResultBindingImpl, fills every field through the protected constructor. Four
 * fields hold nested bindings of an included marker cell layout rather than plain views. The
 * overloads without a component argument use DataBindingUtil's default component; the ones that
 * take a component are deprecated.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgXcanAutoTestResultBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDone;
    @NonNull
    public final Button btnExit;
    @NonNull
    public final Button btnReportCreate;
    @NonNull
    public final Button btnRetest;
    @NonNull
    public final Button btnScenarioAdd;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditText etMemo;
    @NonNull
    public final EditText etMobileCarrier;
    @NonNull
    public final EditText etProjectCode;
    @NonNull
    public final EditText etStationName;
    @NonNull
    public final InternalStoragePathView internalStoragePathView;
    @NonNull
    public final ImageView ivCapture;
    /**
     * This is a nested binding for one included marker cell, not a View; the cell's own views are
     * reached through its fields.
     */
    @NonNull
    public final DlgXcanAutoTestResultMarkerCellItemBinding lyMarkerInfo1;
    @NonNull
    public final DlgXcanAutoTestResultMarkerCellItemBinding lyMarkerInfo2;
    @NonNull
    public final DlgXcanAutoTestResultMarkerCellItemBinding lyMarkerInfo3;
    @NonNull
    public final DlgXcanAutoTestResultMarkerCellItemBinding lyMarkerInfo4;
    @NonNull
    public final RadioGroup rgTab;
    @NonNull
    public final HorizontalScrollView scrViewTab;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAltitude;
    @NonNull
    public final TextView tvBand;
    @NonNull
    public final TextView tvCable;
    @NonNull
    public final TextView tvElapsedTime;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvLatitude;
    @NonNull
    public final TextView tvLocationInfo;
    @NonNull
    public final TextView tvLongitude;
    @NonNull
    public final TextView tvMeasDevice;
    @NonNull
    public final TextView tvStartTime;

    protected DlgXcanAutoTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           Button btnDone, Button btnExit, Button btnReportCreate, Button btnRetest,
                                           Button btnScenarioAdd, LinearLayout container, EditText etMemo, EditText etMobileCarrier,
                                           EditText etProjectCode, EditText etStationName,
                                           InternalStoragePathView internalStoragePathView, ImageView ivCapture,
                                           DlgXcanAutoTestResultMarkerCellItemBinding lyMarkerInfo1,
                                           DlgXcanAutoTestResultMarkerCellItemBinding lyMarkerInfo2,
                                           DlgXcanAutoTestResultMarkerCellItemBinding lyMarkerInfo3,
                                           DlgXcanAutoTestResultMarkerCellItemBinding lyMarkerInfo4,
                                           RadioGroup rgTab, HorizontalScrollView scrViewTab, TextView tvAddress,
                                           TextView tvAltitude, TextView tvBand, TextView tvCable, TextView tvElapsedTime,
                                           TextView tvEndTime, TextView tvLatitude, TextView tvLocationInfo,
                                           TextView tvLongitude, TextView tvMeasDevice, TextView tvStartTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.btnExit = btnExit;
        this.btnReportCreate = btnReportCreate;
        this.btnRetest = btnRetest;
        this.btnScenarioAdd = btnScenarioAdd;
        this.container = container;
        this.etMemo = etMemo;
        this.etMobileCarrier = etMobileCarrier;
        this.etProjectCode = etProjectCode;
        this.etStationName = etStationName;
        this.internalStoragePathView = internalStoragePathView;
        this.ivCapture = ivCapture;
        this.lyMarkerInfo1 = lyMarkerInfo1;
        this.lyMarkerInfo2 = lyMarkerInfo2;
        this.lyMarkerInfo3 = lyMarkerInfo3;
        this.lyMarkerInfo4 = lyMarkerInfo4;
        this.rgTab = rgTab;
        this.scrViewTab = scrViewTab;
        this.tvAddress = tvAddress;
        this.tvAltitude = tvAltitude;
        this.tvBand = tvBand;
        this.tvCable = tvCable;
        this.tvElapsedTime = tvElapsedTime;
        this.tvEndTime = tvEndTime;
        this.tvLatitude = tvLatitude;
        this.tvLocationInfo = tvLocationInfo;
        this.tvLongitude = tvLongitude;
        this.tvMeasDevice = tvMeasDevice;
        this.tvStartTime = tvStartTime;
    }

    @NonNull
    public static DlgXcanAutoTestResultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component; when
        // attachToRoot is true the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DlgXcanAutoTestResultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflateInternal calls pass this layout id, which ties the returned binding to
        // dlg_xcan_auto_test_result. component is handed on unchanged and may be null.
        return ViewDataBinding.<DlgXcanAutoTestResultBinding>inflateInternal(inflater, R.layout.dlg_xcan_auto_test_result,
                root, attachToRoot, component);
    }

    @NonNull
    public static DlgXcanAutoTestResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DlgXcanAutoTestResultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // No parent is given, so the inflated tree is not attached and gets no layout params from
        // a container.
        return ViewDataBinding.<DlgXcanAutoTestResultBinding>inflateInternal(inflater, R.layout.dlg_xcan_auto_test_result,
                null, false, component);
    }

    public static DlgXcanAutoTestResultBinding bind(@NonNull View view) {
        // view should be the root of a tree inflated from this layout, since bind passes this
        // layout's id along with it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DlgXcanAutoTestResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a plain ViewDataBinding, hence the cast. The layout id tells
        // the runtime which layout the view is expected to come from.
        return (DlgXcanAutoTestResultBinding)bind(component, view, R.layout.dlg_xcan_auto_test_result);
    }
}
