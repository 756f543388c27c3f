/*
 * Declares the view fields of the test-result dialog and the static entry points that inflate or
 * attach its layout. Each inflate or bind overload ends in inflateInternal or bind with the
 * dlg_eum_result resource. They differ only in parent, attach flag and binding component, and
 * those without a component pass DataBindingUtil.getDefaultComponent(). The constructor only
 * stores the 30 objects a subclass hands over. They arrive in the alphabetical order of its
 * parameters, so the subclass must supply them in exactly that order.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgEumResultBinding extends ViewDataBinding {
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnDone;
    @NonNull
    public final Button btnExit;
    @NonNull
    public final Button btnPCIEdit;
    @NonNull
    public final Button btnReportCreate;
    @NonNull
    public final Button btnRetest;
    @NonNull
    public final Button btnScenarioAdd;
    @NonNull
    public final InternalStoragePathView internalStoragePathView;
    @NonNull
    public final LinearLayout lyContainer;
    @NonNull
    public final LinearLayout lyContent;
    /**
     * Four of these fields are bindings of included layouts rather than views; the views inside
     * them are reached through those bindings' own fields.
     */
    @NonNull
    public final DlgEumOutdoorResultBinding lyOutdoor;
    @NonNull
    public final DlgEumServiceUsageAreaIndoorResultBinding lyServiceUsageAreaIndoor;
    @NonNull
    public final DlgEumServiceUsageAreaOutdoorResultBinding lyServiceUsageAreaOutdoor;
    @NonNull
    public final DlgEumStationResultBinding lyStation;
    @NonNull
    public final RadioGroup rgTab;
    @NonNull
    public final ScrollView scrView;
    @NonNull
    public final HorizontalScrollView scrViewTab;
    @NonNull
    public final TextView tvAssignedBand;
    @NonNull
    public final TextView tvAssignedDate;
    @NonNull
    public final TextView tvAuthNumber;
    @NonNull
    public final TextView tvCallName;
    @NonNull
    public final TextView tvCenterFreq;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvPermissionNumber;
    @NonNull
    public final TextView tvSpreadType;
    @NonNull
    public final TextView tvStationID;
    @NonNull
    public final TextView tvTestDevice;
    @NonNull
    public final TextView tvVendor;
    /**
     * _localFieldCount is passed to ViewDataBinding to size its table of observed fields; the
     * concrete subclass picks the count.
     */
    protected DlgEumResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnComplete, Button btnDelete, Button btnDone, Button btnExit, Button btnPCIEdit,
        Button btnReportCreate, Button btnRetest, Button btnScenarioAdd,
        InternalStoragePathView internalStoragePathView, LinearLayout lyContainer,
        LinearLayout lyContent, DlgEumOutdoorResultBinding lyOutdoor,
        DlgEumServiceUsageAreaIndoorResultBinding lyServiceUsageAreaIndoor,
        DlgEumServiceUsageAreaOutdoorResultBinding lyServiceUsageAreaOutdoor,
        DlgEumStationResultBinding lyStation, RadioGroup rgTab, ScrollView scrView,
        HorizontalScrollView scrViewTab, TextView tvAssignedBand, TextView tvAssignedDate,
        TextView tvAuthNumber, TextView tvCallName, TextView tvCenterFreq, TextView tvDate,
        TextView tvLocation, TextView tvPermissionNumber, TextView tvSpreadType,
        TextView tvStationID, TextView tvTestDevice, TextView tvVendor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComplete = btnComplete;
        this.btnDelete = btnDelete;
        this.btnDone = btnDone;
        this.btnExit = btnExit;
        this.btnPCIEdit = btnPCIEdit;
        this.btnReportCreate = btnReportCreate;
        this.btnRetest = btnRetest;
        this.btnScenarioAdd = btnScenarioAdd;
        this.internalStoragePathView = internalStoragePathView;
        this.lyContainer = lyContainer;
        this.lyContent = lyContent;
        this.lyOutdoor = lyOutdoor;
        this.lyServiceUsageAreaIndoor = lyServiceUsageAreaIndoor;
        this.lyServiceUsageAreaOutdoor = lyServiceUsageAreaOutdoor;
        this.lyStation = lyStation;
        this.rgTab = rgTab;
        this.scrView = scrView;
        this.scrViewTab = scrViewTab;
        this.tvAssignedBand = tvAssignedBand;
        this.tvAssignedDate = tvAssignedDate;
        this.tvAuthNumber = tvAuthNumber;
        this.tvCallName = tvCallName;
        this.tvCenterFreq = tvCenterFreq;
        this.tvDate = tvDate;
        this.tvLocation = tvLocation;
        this.tvPermissionNumber = tvPermissionNumber;
        this.tvSpreadType = tvSpreadType;
        this.tvStationID = tvStationID;
        this.tvTestDevice = tvTestDevice;
        this.tvVendor = tvVendor;
    }
    @NonNull
    public static DlgEumResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil holds as the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DlgEumResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, LayoutInflater uses the root only for
        // layout parameters and returns the dialog view unattached.
        return ViewDataBinding.<DlgEumResultBinding>inflateInternal(inflater, R.layout.dlg_eum_result, root, attachToRoot, component);
    }
    @NonNull
    public static DlgEumResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DlgEumResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view gets no container layout parameters and is returned
        // detached.
        return ViewDataBinding.<DlgEumResultBinding>inflateInternal(inflater, R.layout.dlg_eum_result, null, false, component);
    }
    public static DlgEumResultBinding bind(@NonNull View view) {
        // Attaches a binding to a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgEumResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view is the root of dlg_eum_result, since the inherited bind
        // looks the binding up by that layout id.
        return (DlgEumResultBinding)bind(component, view, R.layout.dlg_eum_result);
    }
}
