/*
 * Binds the views of the content_nr5g_dl_ul_multiview layout to typed final fields, so callers
 * reach each view through a field instead of repeated id lookups. The inflate overloads inflate
 * that layout and pass its root to bind. bind can also be called directly on a root that was
 * inflated elsewhere. bind looks up every required id under the root in a fixed order, wraps two
 * included sub-layouts in their own binding classes, and passes everything to the private
 * constructor, which only stores the references. If any lookup returns null, bind stops at that id
 * and throws a NullPointerException naming it, so a binding that bind returns never holds a null
 * field.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

/**
 * ViewBinding for {@code content_nr5g_dl_ul_multiview.xml}.
 */
public final class ContentNr5gDlUlMultiviewBinding implements ViewBinding {
    /**
     * Holds the exact view object that was passed to bind, cast to LinearLayout. It stays private
     * and is exposed only through getRoot, so callers cannot swap it for another view after
     * binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under the id btnExit. The binding only holds the reference and attaches no listener,
     * so any click handling has to be set up by whoever owns this binding.
     */
    @NonNull public final Button btnExit;
    /**
     * Holds the binding object that ContentSaCommonParamBinding.bind returned for the view with id
     * content_common_param_layout, not a View. The views inside that included layout are reached
     * through this object's own fields, and this class does not keep the found view itself.
     */
    @NonNull public final ContentSaCommonParamBinding contentCommonParamLayout;
    /**
     * Paired with ulBorder further down. The dl and ul groups have the same shape: a border
     * LinearLayout, name/value TextViews for channel power and PSD, and a GraphContainer. Code
     * that updates one side can usually mirror the other field by field.
     */
    @NonNull public final LinearLayout dlBorder;
    /**
     * Each Name field has a matching Value field, as in dlChannelPower, dlPsd, ulChannelPower,
     * ulPsd and the five multiViewPvt pairs. The binding writes no text into either view, so which
     * one shows a label and which a reading is decided by the layout and by the callers.
     */
    @NonNull public final TextView dlChannelPowerName;
    @NonNull public final TextView dlChannelPowerValue;
    @NonNull public final TextView dlPsdName;
    @NonNull public final TextView dlPsdValue;
    /**
     * One of five GraphContainer fields, along with nr5gSignal, powerVsTime, pvtDetailGraph and
     * ulSpectrumGraph. Each is stored exactly as findChildViewById returned it. Because the
     * assignment in bind checks the type, a layout that declares another view class under this id
     * makes bind fail with ClassCastException instead of the NullPointerException used for absent
     * ids.
     */
    @NonNull public final GraphContainer dlSpectrumGraph;
    /**
     * ly140SymbolFrame and ly280SymbolFrame are two separate LinearLayouts, and both are non-null
     * in every bound instance. Code choosing between them never needs a null check, only whatever
     * visibility or content change it applies.
     */
    @NonNull public final LinearLayout ly140SymbolFrame;
    @NonNull public final LinearLayout ly280SymbolFrame;
    @NonNull public final LinearLayout lyDlValue;
    /**
     * Each field name mirrors its id, including the mixed PVT and Pvt casing, so lyPVTDetailFrame
     * and lyPvtDetailGraph refer to different ids. Renaming an id in the layout changes the id
     * constant that bind reads, and the matching lookup line has to change with it.
     */
    @NonNull public final LinearLayout lyPVTDetailFrame;
    @NonNull public final LinearLayout lyPVTDetailSymbolInfo;
    @NonNull public final LinearLayout lyPVTDetailTitle;
    @NonNull public final LinearLayout lyPvtBorder;
    /**
     * This is a LinearLayout and is a separate field from pvtDetailGraph, which is the
     * GraphContainer. The two names differ only by the ly prefix and casing, so check the type
     * before using one in place of the other.
     */
    @NonNull public final LinearLayout lyPvtDetailGraph;
    /**
     * Only groups 5 and 6 of the lySymbolGroup series are bound here. Other numbers in that series
     * have no field in this class, and any view under such an id would have to be looked up by
     * hand.
     */
    @NonNull public final LinearLayout lySymbolGroup5;
    @NonNull public final LinearLayout lySymbolGroup6;
    @NonNull public final LinearLayout lyUlChannelPower;
    /**
     * lyUlDlGraph is a plain LinearLayout container. It is looked up like the others and must
     * exist, or bind throws before any field is set.
     */
    @NonNull public final LinearLayout lyUlDlGraph;
    @NonNull public final LinearLayout lyUlPsd;
    @NonNull public final LinearLayout lyUlValue;
    /**
     * Holds the binding object that MarkerTableLayoutBinding.bind returned for the view with id
     * marker_table. It follows the same pattern as contentCommonParamLayout: the views of the
     * included layout are reached through this object, not through this class.
     */
    @NonNull public final MarkerTableLayoutBinding markerTable;
    /**
     * The multiViewPvt fields form five Name/Value pairs, for Pci, Rsrp, Rsrq, Rssi and Sinr,
     * listed alphabetically. Their ids use underscores, for example multi_view_pvt_pci_name, while
     * the field names are camel case.
     */
    @NonNull public final TextView multiViewPvtPciName;
    @NonNull public final TextView multiViewPvtPciValue;
    @NonNull public final TextView multiViewPvtRsrpName;
    @NonNull public final TextView multiViewPvtRsrpValue;
    @NonNull public final TextView multiViewPvtRsrqName;
    @NonNull public final TextView multiViewPvtRsrqValue;
    @NonNull public final TextView multiViewPvtRssiName;
    @NonNull public final TextView multiViewPvtRssiValue;
    @NonNull public final TextView multiViewPvtSinrName;
    @NonNull public final TextView multiViewPvtSinrValue;
    @NonNull public final GraphContainer nr5gSignal;
    @NonNull public final GraphContainer powerVsTime;
    @NonNull public final GraphContainer pvtDetailGraph;
    /**
     * tvFrame0 to tvFrame9 are ten separate fields rather than an array. Their ids carry an
     * underscore, such as tvFrame_0, which the field names drop. Code that loops over them has to
     * list the fields itself.
     */
    @NonNull public final TextView tvFrame0;
    @NonNull public final TextView tvFrame1;
    @NonNull public final TextView tvFrame2;
    @NonNull public final TextView tvFrame3;
    @NonNull public final TextView tvFrame4;
    @NonNull public final TextView tvFrame5;
    @NonNull public final TextView tvFrame6;
    @NonNull public final TextView tvFrame7;
    @NonNull public final TextView tvFrame8;
    @NonNull public final TextView tvFrame9;
    /**
     * tvFrameBridge0 to tvFrameBridge9 are ten fields using the same indexes 0 to 9 as tvFrame.
     * The index in a field name matches the index in its id, so tvFrameBridge_3 feeds
     * tvFrameBridge3.
     */
    @NonNull public final TextView tvFrameBridge0;
    @NonNull public final TextView tvFrameBridge1;
    @NonNull public final TextView tvFrameBridge2;
    @NonNull public final TextView tvFrameBridge3;
    @NonNull public final TextView tvFrameBridge4;
    @NonNull public final TextView tvFrameBridge5;
    @NonNull public final TextView tvFrameBridge6;
    @NonNull public final TextView tvFrameBridge7;
    @NonNull public final TextView tvFrameBridge8;
    @NonNull public final TextView tvFrameBridge9;
    /**
     * tvNextSlot and tvPrevSlot are single TextViews with no index. Their ids keep the same
     * spelling as the fields.
     */
    @NonNull public final TextView tvNextSlot;
    /**
     * tvNextSymbol covers indexes 0 to 6, seven fields in all. tvPrevSymbol below covers indexes 7
     * to 13, so the two sets share no index.
     */
    @NonNull public final TextView tvNextSymbol0;
    @NonNull public final TextView tvNextSymbol1;
    @NonNull public final TextView tvNextSymbol2;
    @NonNull public final TextView tvNextSymbol3;
    @NonNull public final TextView tvNextSymbol4;
    @NonNull public final TextView tvNextSymbol5;
    @NonNull public final TextView tvNextSymbol6;
    @NonNull public final TextView tvPrevSlot;
    /**
     * Fields are listed in string order, so tvPrevSymbol10 to 13 come before tvPrevSymbol7 to 9
     * because the character 1 sorts before 7. The constructor parameters and the lookups in bind
     * use this same order.
     */
    @NonNull public final TextView tvPrevSymbol10;
    @NonNull public final TextView tvPrevSymbol11;
    @NonNull public final TextView tvPrevSymbol12;
    @NonNull public final TextView tvPrevSymbol13;
    @NonNull public final TextView tvPrevSymbol7;
    @NonNull public final TextView tvPrevSymbol8;
    @NonNull public final TextView tvPrevSymbol9;
    /**
     * tvSelSlot0 and tvSelSlot1 are the only two slot views in the Sel set. Their ids are
     * tvSelSlot_0 and tvSelSlot_1.
     */
    @NonNull public final TextView tvSelSlot0;
    @NonNull public final TextView tvSelSlot1;
    /**
     * tvSelSymbol0 to tvSelSymbol27 are twenty-eight fields in string order: 0, 1, 10 to 19, 2, 20
     * to 27, then 3 to 9. Code that needs them by numeric index has to build its own ordered list,
     * because the declaration order does not follow the numbers.
     */
    @NonNull public final TextView tvSelSymbol0;
    @NonNull public final TextView tvSelSymbol1;
    @NonNull public final TextView tvSelSymbol10;
    @NonNull public final TextView tvSelSymbol11;
    @NonNull public final TextView tvSelSymbol12;
    @NonNull public final TextView tvSelSymbol13;
    @NonNull public final TextView tvSelSymbol14;
    @NonNull public final TextView tvSelSymbol15;
    @NonNull public final TextView tvSelSymbol16;
    @NonNull public final TextView tvSelSymbol17;
    @NonNull public final TextView tvSelSymbol18;
    @NonNull public final TextView tvSelSymbol19;
    @NonNull public final TextView tvSelSymbol2;
    @NonNull public final TextView tvSelSymbol20;
    @NonNull public final TextView tvSelSymbol21;
    @NonNull public final TextView tvSelSymbol22;
    @NonNull public final TextView tvSelSymbol23;
    @NonNull public final TextView tvSelSymbol24;
    @NonNull public final TextView tvSelSymbol25;
    @NonNull public final TextView tvSelSymbol26;
    @NonNull public final TextView tvSelSymbol27;
    @NonNull public final TextView tvSelSymbol3;
    @NonNull public final TextView tvSelSymbol4;
    @NonNull public final TextView tvSelSymbol5;
    @NonNull public final TextView tvSelSymbol6;
    @NonNull public final TextView tvSelSymbol7;
    @NonNull public final TextView tvSelSymbol8;
    @NonNull public final TextView tvSelSymbol9;
    /**
     * tvTimeOffset is a single TextView looked up like the rest. The binding sets no text on it.
     */
    @NonNull public final TextView tvTimeOffset;
    /**
     * The ul group mirrors the dl group declared near the top: border, channel power name and
     * value, PSD name and value, and a spectrum GraphContainer. The two groups are stored
     * independently and share no view.
     */
    @NonNull public final LinearLayout ulBorder;
    @NonNull public final TextView ulChannelPowerName;
    @NonNull public final TextView ulChannelPowerValue;
    @NonNull public final TextView ulPsdName;
    @NonNull public final TextView ulPsdValue;
    /**
     * This is the last field in the list. Its lookup is also the last one bind performs, so once
     * it passes, every required view has been found.
     */
    @NonNull public final GraphContainer ulSpectrumGraph;

    /**
     * The constructor is private, and its only caller is the return statement at the end of bind,
     * so every instance is built from references that bind has already checked for null. Arguments
     * are positional and most share the type TextView. Swapping two of them, or adding a view out
     * of order, still compiles but binds a field to the wrong view. Keep this parameter list, the
     * field list and the call in bind in the same order.
     */
    private ContentNr5gDlUlMultiviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
                                            @NonNull ContentSaCommonParamBinding contentCommonParamLayout,
                                            @NonNull LinearLayout dlBorder, @NonNull TextView dlChannelPowerName,
                                            @NonNull TextView dlChannelPowerValue, @NonNull TextView dlPsdName,
                                            @NonNull TextView dlPsdValue, @NonNull GraphContainer dlSpectrumGraph,
                                            @NonNull LinearLayout ly140SymbolFrame, @NonNull LinearLayout ly280SymbolFrame,
                                            @NonNull LinearLayout lyDlValue, @NonNull LinearLayout lyPVTDetailFrame,
                                            @NonNull LinearLayout lyPVTDetailSymbolInfo, @NonNull LinearLayout lyPVTDetailTitle,
                                            @NonNull LinearLayout lyPvtBorder, @NonNull LinearLayout lyPvtDetailGraph,
                                            @NonNull LinearLayout lySymbolGroup5, @NonNull LinearLayout lySymbolGroup6,
                                            @NonNull LinearLayout lyUlChannelPower, @NonNull LinearLayout lyUlDlGraph,
                                            @NonNull LinearLayout lyUlPsd, @NonNull LinearLayout lyUlValue,
                                            @NonNull MarkerTableLayoutBinding markerTable,
                                            @NonNull TextView multiViewPvtPciName, @NonNull TextView multiViewPvtPciValue,
                                            @NonNull TextView multiViewPvtRsrpName, @NonNull TextView multiViewPvtRsrpValue,
                                            @NonNull TextView multiViewPvtRsrqName, @NonNull TextView multiViewPvtRsrqValue,
                                            @NonNull TextView multiViewPvtRssiName, @NonNull TextView multiViewPvtRssiValue,
                                            @NonNull TextView multiViewPvtSinrName, @NonNull TextView multiViewPvtSinrValue,
                                            @NonNull GraphContainer nr5gSignal, @NonNull GraphContainer powerVsTime,
                                            @NonNull GraphContainer pvtDetailGraph, @NonNull TextView tvFrame0,
                                            @NonNull TextView tvFrame1, @NonNull TextView tvFrame2,
                                            @NonNull TextView tvFrame3, @NonNull TextView tvFrame4,
                                            @NonNull TextView tvFrame5, @NonNull TextView tvFrame6,
                                            @NonNull TextView tvFrame7, @NonNull TextView tvFrame8,
                                            @NonNull TextView tvFrame9, @NonNull TextView tvFrameBridge0,
                                            @NonNull TextView tvFrameBridge1, @NonNull TextView tvFrameBridge2,
                                            @NonNull TextView tvFrameBridge3, @NonNull TextView tvFrameBridge4,
                                            @NonNull TextView tvFrameBridge5, @NonNull TextView tvFrameBridge6,
                                            @NonNull TextView tvFrameBridge7, @NonNull TextView tvFrameBridge8,
                                            @NonNull TextView tvFrameBridge9, @NonNull TextView tvNextSlot,
                                            @NonNull TextView tvNextSymbol0, @NonNull TextView tvNextSymbol1,
                                            @NonNull TextView tvNextSymbol2, @NonNull TextView tvNextSymbol3,
                                            @NonNull TextView tvNextSymbol4, @NonNull TextView tvNextSymbol5,
                                            @NonNull TextView tvNextSymbol6, @NonNull TextView tvPrevSlot,
                                            @NonNull TextView tvPrevSymbol10, @NonNull TextView tvPrevSymbol11,
                                            @NonNull TextView tvPrevSymbol12, @NonNull TextView tvPrevSymbol13,
                                            @NonNull TextView tvPrevSymbol7, @NonNull TextView tvPrevSymbol8,
                                            @NonNull TextView tvPrevSymbol9, @NonNull TextView tvSelSlot0,
                                            @NonNull TextView tvSelSlot1, @NonNull TextView tvSelSymbol0,
                                            @NonNull TextView tvSelSymbol1, @NonNull TextView tvSelSymbol10,
                                            @NonNull TextView tvSelSymbol11, @NonNull TextView tvSelSymbol12,
                                            @NonNull TextView tvSelSymbol13, @NonNull TextView tvSelSymbol14,
                                            @NonNull TextView tvSelSymbol15, @NonNull TextView tvSelSymbol16,
                                            @NonNull TextView tvSelSymbol17, @NonNull TextView tvSelSymbol18,
                                            @NonNull TextView tvSelSymbol19, @NonNull TextView tvSelSymbol2,
                                            @NonNull TextView tvSelSymbol20, @NonNull TextView tvSelSymbol21,
                                            @NonNull TextView tvSelSymbol22, @NonNull TextView tvSelSymbol23,
                                            @NonNull TextView tvSelSymbol24, @NonNull TextView tvSelSymbol25,
                                            @NonNull TextView tvSelSymbol26, @NonNull TextView tvSelSymbol27,
                                            @NonNull TextView tvSelSymbol3, @NonNull TextView tvSelSymbol4,
                                            @NonNull TextView tvSelSymbol5, @NonNull TextView tvSelSymbol6,
                                            @NonNull TextView tvSelSymbol7, @NonNull TextView tvSelSymbol8,
                                            @NonNull TextView tvSelSymbol9, @NonNull TextView tvTimeOffset,
                                            @NonNull LinearLayout ulBorder, @NonNull TextView ulChannelPowerName,
                                            @NonNull TextView ulChannelPowerValue, @NonNull TextView ulPsdName,
                                            @NonNull TextView ulPsdValue, @NonNull GraphContainer ulSpectrumGraph) {
        // The constructor only assigns references and makes no checks of its own. Non-null fields
        // rely on bind having rejected nulls first, because the @NonNull annotations are not
        // checked at run time.
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.contentCommonParamLayout = contentCommonParamLayout;
        this.dlBorder = dlBorder;
        this.dlChannelPowerName = dlChannelPowerName;
        this.dlChannelPowerValue = dlChannelPowerValue;
        this.dlPsdName = dlPsdName;
        this.dlPsdValue = dlPsdValue;
        this.dlSpectrumGraph = dlSpectrumGraph;
        this.ly140SymbolFrame = ly140SymbolFrame;
        this.ly280SymbolFrame = ly280SymbolFrame;
        this.lyDlValue = lyDlValue;
        this.lyPVTDetailFrame = lyPVTDetailFrame;
        this.lyPVTDetailSymbolInfo = lyPVTDetailSymbolInfo;
        this.lyPVTDetailTitle = lyPVTDetailTitle;
        this.lyPvtBorder = lyPvtBorder;
        this.lyPvtDetailGraph = lyPvtDetailGraph;
        this.lySymbolGroup5 = lySymbolGroup5;
        this.lySymbolGroup6 = lySymbolGroup6;
        this.lyUlChannelPower = lyUlChannelPower;
        this.lyUlDlGraph = lyUlDlGraph;
        this.lyUlPsd = lyUlPsd;
        this.lyUlValue = lyUlValue;
        this.markerTable = markerTable;
        this.multiViewPvtPciName = multiViewPvtPciName;
        this.multiViewPvtPciValue = multiViewPvtPciValue;
        this.multiViewPvtRsrpName = multiViewPvtRsrpName;
        this.multiViewPvtRsrpValue = multiViewPvtRsrpValue;
        this.multiViewPvtRsrqName = multiViewPvtRsrqName;
        this.multiViewPvtRsrqValue = multiViewPvtRsrqValue;
        this.multiViewPvtRssiName = multiViewPvtRssiName;
        this.multiViewPvtRssiValue = multiViewPvtRssiValue;
        this.multiViewPvtSinrName = multiViewPvtSinrName;
        this.multiViewPvtSinrValue = multiViewPvtSinrValue;
        this.nr5gSignal = nr5gSignal;
        this.powerVsTime = powerVsTime;
        this.pvtDetailGraph = pvtDetailGraph;
        this.tvFrame0 = tvFrame0;
        this.tvFrame1 = tvFrame1;
        this.tvFrame2 = tvFrame2;
        this.tvFrame3 = tvFrame3;
        this.tvFrame4 = tvFrame4;
        this.tvFrame5 = tvFrame5;
        this.tvFrame6 = tvFrame6;
        this.tvFrame7 = tvFrame7;
        this.tvFrame8 = tvFrame8;
        this.tvFrame9 = tvFrame9;
        this.tvFrameBridge0 = tvFrameBridge0;
        this.tvFrameBridge1 = tvFrameBridge1;
        this.tvFrameBridge2 = tvFrameBridge2;
        this.tvFrameBridge3 = tvFrameBridge3;
        this.tvFrameBridge4 = tvFrameBridge4;
        this.tvFrameBridge5 = tvFrameBridge5;
        this.tvFrameBridge6 = tvFrameBridge6;
        this.tvFrameBridge7 = tvFrameBridge7;
        this.tvFrameBridge8 = tvFrameBridge8;
        this.tvFrameBridge9 = tvFrameBridge9;
        this.tvNextSlot = tvNextSlot;
        this.tvNextSymbol0 = tvNextSymbol0;
        this.tvNextSymbol1 = tvNextSymbol1;
        this.tvNextSymbol2 = tvNextSymbol2;
        this.tvNextSymbol3 = tvNextSymbol3;
        this.tvNextSymbol4 = tvNextSymbol4;
        this.tvNextSymbol5 = tvNextSymbol5;
        this.tvNextSymbol6 = tvNextSymbol6;
        this.tvPrevSlot = tvPrevSlot;
        this.tvPrevSymbol10 = tvPrevSymbol10;
        this.tvPrevSymbol11 = tvPrevSymbol11;
        this.tvPrevSymbol12 = tvPrevSymbol12;
        this.tvPrevSymbol13 = tvPrevSymbol13;
        this.tvPrevSymbol7 = tvPrevSymbol7;
        this.tvPrevSymbol8 = tvPrevSymbol8;
        this.tvPrevSymbol9 = tvPrevSymbol9;
        this.tvSelSlot0 = tvSelSlot0;
        this.tvSelSlot1 = tvSelSlot1;
        this.tvSelSymbol0 = tvSelSymbol0;
        this.tvSelSymbol1 = tvSelSymbol1;
        this.tvSelSymbol10 = tvSelSymbol10;
        this.tvSelSymbol11 = tvSelSymbol11;
        this.tvSelSymbol12 = tvSelSymbol12;
        this.tvSelSymbol13 = tvSelSymbol13;
        this.tvSelSymbol14 = tvSelSymbol14;
        this.tvSelSymbol15 = tvSelSymbol15;
        this.tvSelSymbol16 = tvSelSymbol16;
        this.tvSelSymbol17 = tvSelSymbol17;
        this.tvSelSymbol18 = tvSelSymbol18;
        this.tvSelSymbol19 = tvSelSymbol19;
        this.tvSelSymbol2 = tvSelSymbol2;
        this.tvSelSymbol20 = tvSelSymbol20;
        this.tvSelSymbol21 = tvSelSymbol21;
        this.tvSelSymbol22 = tvSelSymbol22;
        this.tvSelSymbol23 = tvSelSymbol23;
        this.tvSelSymbol24 = tvSelSymbol24;
        this.tvSelSymbol25 = tvSelSymbol25;
        this.tvSelSymbol26 = tvSelSymbol26;
        this.tvSelSymbol27 = tvSelSymbol27;
        this.tvSelSymbol3 = tvSelSymbol3;
        this.tvSelSymbol4 = tvSelSymbol4;
        this.tvSelSymbol5 = tvSelSymbol5;
        this.tvSelSymbol6 = tvSelSymbol6;
        this.tvSelSymbol7 = tvSelSymbol7;
        this.tvSelSymbol8 = tvSelSymbol8;
        this.tvSelSymbol9 = tvSelSymbol9;
        this.tvTimeOffset = tvTimeOffset;
        this.ulBorder = ulBorder;
        this.ulChannelPowerName = ulChannelPowerName;
        this.ulChannelPowerValue = ulChannelPowerValue;
        this.ulPsdName = ulPsdName;
        this.ulPsdValue = ulPsdValue;
        this.ulSpectrumGraph = ulSpectrumGraph;
    }

    /**
     * This overrides the View-returning getRoot of ViewBinding with a narrower LinearLayout return
     * type, so callers get LinearLayout methods without a cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same object that was handed to bind, not a copy. Changes made through it
        // affect the live view tree.
        return rootView;
    }

    /**
     * This overload produces a root with no parent and no layout params taken from a container.
     * The caller must place getRoot somewhere itself before the views are shown.
     */
    @NonNull
    public static ContentNr5gDlUlMultiviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false means the addView branch in the three-argument overload is never
        // taken. A null parent is therefore allowed on this path.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With parent set and attachToParent
     * false, parent is used only to size the root, and the root is not added to it.
     */
    @NonNull
    public static ContentNr5gDlUlMultiviewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Always inflates with attachToRoot false. With true, LayoutInflater.inflate would return
        // parent instead of the layout root, and bind would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.content_nr5g_dl_ul_multiview, parent, false);
        // Adds the root as the last child of parent. If attachToParent is true while parent is
        // null, this line throws NullPointerException before bind runs.
        if (attachToParent) parent.addView(root);
        // bind runs after the root has been attached. If a required view is absent and bind
        // throws, the half-used root stays in parent, and the caller has to remove it if the
        // failure is caught.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout and a LinearLayout. Each id is searched for in the
     * views beneath it with ViewBindings.findChildViewById. A root of another class passes every
     * lookup and then fails at the cast in the final return with ClassCastException.
     */
    @NonNull
    public static ContentNr5gDlUlMultiviewBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that it is still in scope at the throw. It
        // always holds the id of the most recent lookup, which is the one that came back null.
        int id;
        // Each break missingId jumps to the code after this block. Since the block ends with a
        // return, the throw below can be reached only through a break, never by running off the
        // end.
        missingId: {
        // Lookups run in a fixed order and stop at the first null, so only the first absent id is
        // reported. For example, if both btnExit and ul_psd_value were absent, the message names
        // only btnExit.
        id = R.id.btnExit;
        Button btnExit = ViewBindings.findChildViewById(rootView, id);
        if (btnExit == null) break missingId;

        // This id points to an included layout. It is fetched as a plain View because only its own
        // binding class knows the views inside it.
        id = R.id.content_common_param_layout;
        View contentCommonParamLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentCommonParamLayout == null) break missingId;
        // The included view is checked for null before ContentSaCommonParamBinding.bind receives
        // it. The object returned here, not the view, is what the contentCommonParamLayout field
        // stores.
        ContentSaCommonParamBinding contentCommonParamBinding = ContentSaCommonParamBinding.bind(contentCommonParamLayout);

        id = R.id.dl_border;
        LinearLayout dlBorder = ViewBindings.findChildViewById(rootView, id);
        if (dlBorder == null) break missingId;

        id = R.id.dl_channel_power_name;
        TextView dlChannelPowerName = ViewBindings.findChildViewById(rootView, id);
        if (dlChannelPowerName == null) break missingId;

        id = R.id.dl_channel_power_value;
        TextView dlChannelPowerValue = ViewBindings.findChildViewById(rootView, id);
        if (dlChannelPowerValue == null) break missingId;

        id = R.id.dl_psd_name;
        TextView dlPsdName = ViewBindings.findChildViewById(rootView, id);
        if (dlPsdName == null) break missingId;

        id = R.id.dl_psd_value;
        TextView dlPsdValue = ViewBindings.findChildViewById(rootView, id);
        if (dlPsdValue == null) break missingId;

        // findChildViewById is generic, so this assignment checks the result against
        // GraphContainer. A view of another type under this id would raise ClassCastException here
        // rather than a null result.
        id = R.id.dl_spectrum_graph;
        GraphContainer dlSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
        if (dlSpectrumGraph == null) break missingId;

        // The ly140SymbolFrame and ly280SymbolFrame ids keep their camel case, unlike the snake
        // case dl and ul ids around them. The id constant has to match the layout's spelling
        // exactly.
        id = R.id.ly140SymbolFrame;
        LinearLayout ly140SymbolFrame = ViewBindings.findChildViewById(rootView, id);
        if (ly140SymbolFrame == null) break missingId;

        id = R.id.ly280SymbolFrame;
        LinearLayout ly280SymbolFrame = ViewBindings.findChildViewById(rootView, id);
        if (ly280SymbolFrame == null) break missingId;

        id = R.id.ly_dl_value;
        LinearLayout lyDlValue = ViewBindings.findChildViewById(rootView, id);
        if (lyDlValue == null) break missingId;

        id = R.id.lyPVTDetailFrame;
        LinearLayout lyPVTDetailFrame = ViewBindings.findChildViewById(rootView, id);
        if (lyPVTDetailFrame == null) break missingId;

        id = R.id.lyPVTDetailSymbolInfo;
        LinearLayout lyPVTDetailSymbolInfo = ViewBindings.findChildViewById(rootView, id);
        if (lyPVTDetailSymbolInfo == null) break missingId;

        id = R.id.lyPVTDetailTitle;
        LinearLayout lyPVTDetailTitle = ViewBindings.findChildViewById(rootView, id);
        if (lyPVTDetailTitle == null) break missingId;

        id = R.id.lyPvtBorder;
        LinearLayout lyPvtBorder = ViewBindings.findChildViewById(rootView, id);
        if (lyPvtBorder == null) break missingId;

        id = R.id.lyPvtDetailGraph;
        LinearLayout lyPvtDetailGraph = ViewBindings.findChildViewById(rootView, id);
        if (lyPvtDetailGraph == null) break missingId;

        id = R.id.lySymbolGroup5;
        LinearLayout lySymbolGroup5 = ViewBindings.findChildViewById(rootView, id);
        if (lySymbolGroup5 == null) break missingId;

        id = R.id.lySymbolGroup6;
        LinearLayout lySymbolGroup6 = ViewBindings.findChildViewById(rootView, id);
        if (lySymbolGroup6 == null) break missingId;

        id = R.id.ly_ul_channel_power;
        LinearLayout lyUlChannelPower = ViewBindings.findChildViewById(rootView, id);
        if (lyUlChannelPower == null) break missingId;

        id = R.id.lyUlDlGraph;
        LinearLayout lyUlDlGraph = ViewBindings.findChildViewById(rootView, id);
        if (lyUlDlGraph == null) break missingId;

        id = R.id.ly_ul_psd;
        LinearLayout lyUlPsd = ViewBindings.findChildViewById(rootView, id);
        if (lyUlPsd == null) break missingId;

        id = R.id.ly_ul_value;
        LinearLayout lyUlValue = ViewBindings.findChildViewById(rootView, id);
        if (lyUlValue == null) break missingId;

        // marker_table is the second included layout and follows the same steps as
        // content_common_param_layout: a View lookup, a null check, then that class's bind.
        id = R.id.marker_table;
        View markerTable = ViewBindings.findChildViewById(rootView, id);
        if (markerTable == null) break missingId;
        // Only the MarkerTableLayoutBinding returned here is passed on to the constructor. The
        // markerTable view itself is kept only inside that object, if at all.
        MarkerTableLayoutBinding markerTableBinding = MarkerTableLayoutBinding.bind(markerTable);

        id = R.id.multi_view_pvt_pci_name;
        TextView multiViewPvtPciName = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtPciName == null) break missingId;

        id = R.id.multi_view_pvt_pci_value;
        TextView multiViewPvtPciValue = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtPciValue == null) break missingId;

        id = R.id.multi_view_pvt_rsrp_name;
        TextView multiViewPvtRsrpName = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtRsrpName == null) break missingId;

        id = R.id.multi_view_pvt_rsrp_value;
        TextView multiViewPvtRsrpValue = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtRsrpValue == null) break missingId;

        id = R.id.multi_view_pvt_rsrq_name;
        TextView multiViewPvtRsrqName = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtRsrqName == null) break missingId;

        id = R.id.multi_view_pvt_rsrq_value;
        TextView multiViewPvtRsrqValue = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtRsrqValue == null) break missingId;

        id = R.id.multi_view_pvt_rssi_name;
        TextView multiViewPvtRssiName = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtRssiName == null) break missingId;

        id = R.id.multi_view_pvt_rssi_value;
        TextView multiViewPvtRssiValue = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtRssiValue == null) break missingId;

        id = R.id.multi_view_pvt_sinr_name;
        TextView multiViewPvtSinrName = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtSinrName == null) break missingId;

        id = R.id.multi_view_pvt_sinr_value;
        TextView multiViewPvtSinrValue = ViewBindings.findChildViewById(rootView, id);
        if (multiViewPvtSinrValue == null) break missingId;

        id = R.id.nr5g_signal;
        GraphContainer nr5gSignal = ViewBindings.findChildViewById(rootView, id);
        if (nr5gSignal == null) break missingId;

        id = R.id.power_vs_time;
        GraphContainer powerVsTime = ViewBindings.findChildViewById(rootView, id);
        if (powerVsTime == null) break missingId;

        id = R.id.pvtDetailGraph;
        GraphContainer pvtDetailGraph = ViewBindings.findChildViewById(rootView, id);
        if (pvtDetailGraph == null) break missingId;

        // From here on, ids use an underscore before the index, such as tvFrame_0, while the local
        // variables and fields drop it. Adding an index means adding both the layout id and a
        // lookup with the underscore form.
        id = R.id.tvFrame_0;
        TextView tvFrame0 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame0 == null) break missingId;

        id = R.id.tvFrame_1;
        TextView tvFrame1 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame1 == null) break missingId;

        id = R.id.tvFrame_2;
        TextView tvFrame2 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame2 == null) break missingId;

        id = R.id.tvFrame_3;
        TextView tvFrame3 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame3 == null) break missingId;

        id = R.id.tvFrame_4;
        TextView tvFrame4 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame4 == null) break missingId;

        id = R.id.tvFrame_5;
        TextView tvFrame5 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame5 == null) break missingId;

        id = R.id.tvFrame_6;
        TextView tvFrame6 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame6 == null) break missingId;

        id = R.id.tvFrame_7;
        TextView tvFrame7 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame7 == null) break missingId;

        id = R.id.tvFrame_8;
        TextView tvFrame8 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame8 == null) break missingId;

        id = R.id.tvFrame_9;
        TextView tvFrame9 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrame9 == null) break missingId;

        id = R.id.tvFrameBridge_0;
        TextView tvFrameBridge0 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge0 == null) break missingId;

        id = R.id.tvFrameBridge_1;
        TextView tvFrameBridge1 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge1 == null) break missingId;

        id = R.id.tvFrameBridge_2;
        TextView tvFrameBridge2 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge2 == null) break missingId;

        id = R.id.tvFrameBridge_3;
        TextView tvFrameBridge3 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge3 == null) break missingId;

        id = R.id.tvFrameBridge_4;
        TextView tvFrameBridge4 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge4 == null) break missingId;

        id = R.id.tvFrameBridge_5;
        TextView tvFrameBridge5 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge5 == null) break missingId;

        id = R.id.tvFrameBridge_6;
        TextView tvFrameBridge6 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge6 == null) break missingId;

        id = R.id.tvFrameBridge_7;
        TextView tvFrameBridge7 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge7 == null) break missingId;

        id = R.id.tvFrameBridge_8;
        TextView tvFrameBridge8 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge8 == null) break missingId;

        id = R.id.tvFrameBridge_9;
        TextView tvFrameBridge9 = ViewBindings.findChildViewById(rootView, id);
        if (tvFrameBridge9 == null) break missingId;

        id = R.id.tvNextSlot;
        TextView tvNextSlot = ViewBindings.findChildViewById(rootView, id);
        if (tvNextSlot == null) break missingId;

        id = R.id.tvNextSymbol_0;
        TextView tvNextSymbol0 = ViewBindings.findChildViewById(rootView, id);
        if (tvNextSymbol0 == null) break missingId;

        id = R.id.tvNextSymbol_1;
        TextView tvNextSymbol1 = ViewBindings.findChildViewById(rootView, id);
        if (tvNextSymbol1 == null) break missingId;

        id = R.id.tvNextSymbol_2;
        TextView tvNextSymbol2 = ViewBindings.findChildViewById(rootView, id);
        if (tvNextSymbol2 == null) break missingId;

        id = R.id.tvNextSymbol_3;
        TextView tvNextSymbol3 = ViewBindings.findChildViewById(rootView, id);
        if (tvNextSymbol3 == null) break missingId;

        id = R.id.tvNextSymbol_4;
        TextView tvNextSymbol4 = ViewBindings.findChildViewById(rootView, id);
        if (tvNextSymbol4 == null) break missingId;

        id = R.id.tvNextSymbol_5;
        TextView tvNextSymbol5 = ViewBindings.findChildViewById(rootView, id);
        if (tvNextSymbol5 == null) break missingId;

        id = R.id.tvNextSymbol_6;
        TextView tvNextSymbol6 = ViewBindings.findChildViewById(rootView, id);
        if (tvNextSymbol6 == null) break missingId;

        id = R.id.tvPrevSlot;
        TextView tvPrevSlot = ViewBindings.findChildViewById(rootView, id);
        if (tvPrevSlot == null) break missingId;

        // The order 10, 11, 12, 13, then 7, 8, 9 matches the field order. If tvPrevSymbol_7 and
        // tvPrevSymbol_12 were both absent, the exception would name tvPrevSymbol_12, because it
        // is checked first.
        id = R.id.tvPrevSymbol_10;
        TextView tvPrevSymbol10 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrevSymbol10 == null) break missingId;

        id = R.id.tvPrevSymbol_11;
        TextView tvPrevSymbol11 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrevSymbol11 == null) break missingId;

        id = R.id.tvPrevSymbol_12;
        TextView tvPrevSymbol12 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrevSymbol12 == null) break missingId;

        id = R.id.tvPrevSymbol_13;
        TextView tvPrevSymbol13 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrevSymbol13 == null) break missingId;

        id = R.id.tvPrevSymbol_7;
        TextView tvPrevSymbol7 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrevSymbol7 == null) break missingId;

        id = R.id.tvPrevSymbol_8;
        TextView tvPrevSymbol8 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrevSymbol8 == null) break missingId;

        id = R.id.tvPrevSymbol_9;
        TextView tvPrevSymbol9 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrevSymbol9 == null) break missingId;

        id = R.id.tvSelSlot_0;
        TextView tvSelSlot0 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSlot0 == null) break missingId;

        id = R.id.tvSelSlot_1;
        TextView tvSelSlot1 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSlot1 == null) break missingId;

        id = R.id.tvSelSymbol_0;
        TextView tvSelSymbol0 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol0 == null) break missingId;

        id = R.id.tvSelSymbol_1;
        TextView tvSelSymbol1 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol1 == null) break missingId;

        // tvSelSymbol_10 to tvSelSymbol_19 are checked before tvSelSymbol_2. When several Sel
        // symbols are absent, the reported one is the first in this string order, not the lowest
        // number.
        id = R.id.tvSelSymbol_10;
        TextView tvSelSymbol10 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol10 == null) break missingId;

        id = R.id.tvSelSymbol_11;
        TextView tvSelSymbol11 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol11 == null) break missingId;

        id = R.id.tvSelSymbol_12;
        TextView tvSelSymbol12 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol12 == null) break missingId;

        id = R.id.tvSelSymbol_13;
        TextView tvSelSymbol13 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol13 == null) break missingId;

        id = R.id.tvSelSymbol_14;
        TextView tvSelSymbol14 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol14 == null) break missingId;

        id = R.id.tvSelSymbol_15;
        TextView tvSelSymbol15 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol15 == null) break missingId;

        id = R.id.tvSelSymbol_16;
        TextView tvSelSymbol16 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol16 == null) break missingId;

        id = R.id.tvSelSymbol_17;
        TextView tvSelSymbol17 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol17 == null) break missingId;

        id = R.id.tvSelSymbol_18;
        TextView tvSelSymbol18 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol18 == null) break missingId;

        id = R.id.tvSelSymbol_19;
        TextView tvSelSymbol19 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol19 == null) break missingId;

        id = R.id.tvSelSymbol_2;
        TextView tvSelSymbol2 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol2 == null) break missingId;

        id = R.id.tvSelSymbol_20;
        TextView tvSelSymbol20 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol20 == null) break missingId;

        id = R.id.tvSelSymbol_21;
        TextView tvSelSymbol21 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol21 == null) break missingId;

        id = R.id.tvSelSymbol_22;
        TextView tvSelSymbol22 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol22 == null) break missingId;

        id = R.id.tvSelSymbol_23;
        TextView tvSelSymbol23 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol23 == null) break missingId;

        id = R.id.tvSelSymbol_24;
        TextView tvSelSymbol24 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol24 == null) break missingId;

        id = R.id.tvSelSymbol_25;
        TextView tvSelSymbol25 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol25 == null) break missingId;

        id = R.id.tvSelSymbol_26;
        TextView tvSelSymbol26 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol26 == null) break missingId;

        id = R.id.tvSelSymbol_27;
        TextView tvSelSymbol27 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol27 == null) break missingId;

        id = R.id.tvSelSymbol_3;
        TextView tvSelSymbol3 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol3 == null) break missingId;

        id = R.id.tvSelSymbol_4;
        TextView tvSelSymbol4 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol4 == null) break missingId;

        id = R.id.tvSelSymbol_5;
        TextView tvSelSymbol5 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol5 == null) break missingId;

        id = R.id.tvSelSymbol_6;
        TextView tvSelSymbol6 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol6 == null) break missingId;

        id = R.id.tvSelSymbol_7;
        TextView tvSelSymbol7 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol7 == null) break missingId;

        id = R.id.tvSelSymbol_8;
        TextView tvSelSymbol8 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol8 == null) break missingId;

        id = R.id.tvSelSymbol_9;
        TextView tvSelSymbol9 = ViewBindings.findChildViewById(rootView, id);
        if (tvSelSymbol9 == null) break missingId;

        id = R.id.tvTimeOffset;
        TextView tvTimeOffset = ViewBindings.findChildViewById(rootView, id);
        if (tvTimeOffset == null) break missingId;

        id = R.id.ul_border;
        LinearLayout ulBorder = ViewBindings.findChildViewById(rootView, id);
        if (ulBorder == null) break missingId;

        id = R.id.ul_channel_power_name;
        TextView ulChannelPowerName = ViewBindings.findChildViewById(rootView, id);
        if (ulChannelPowerName == null) break missingId;

        id = R.id.ul_channel_power_value;
        TextView ulChannelPowerValue = ViewBindings.findChildViewById(rootView, id);
        if (ulChannelPowerValue == null) break missingId;

        id = R.id.ul_psd_name;
        TextView ulPsdName = ViewBindings.findChildViewById(rootView, id);
        if (ulPsdName == null) break missingId;

        id = R.id.ul_psd_value;
        TextView ulPsdValue = ViewBindings.findChildViewById(rootView, id);
        if (ulPsdValue == null) break missingId;

        // This is the last lookup. Getting past its null check means every required view and both
        // included bindings were found.
        id = R.id.ul_spectrum_graph;
        GraphContainer ulSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
        if (ulSpectrumGraph == null) break missingId;

        // The cast to LinearLayout is the only type check on rootView itself. The argument list
        // must line up position by position with the constructor parameters, and mismatched
        // TextView arguments compile without any warning.
        return new ContentNr5gDlUlMultiviewBinding((LinearLayout) rootView, btnExit,
                contentCommonParamBinding, dlBorder, dlChannelPowerName, dlChannelPowerValue,
                dlPsdName, dlPsdValue, dlSpectrumGraph, ly140SymbolFrame, ly280SymbolFrame,
                lyDlValue, lyPVTDetailFrame, lyPVTDetailSymbolInfo, lyPVTDetailTitle, lyPvtBorder,
                lyPvtDetailGraph, lySymbolGroup5, lySymbolGroup6, lyUlChannelPower, lyUlDlGraph,
                lyUlPsd, lyUlValue, markerTableBinding, multiViewPvtPciName, multiViewPvtPciValue,
                multiViewPvtRsrpName, multiViewPvtRsrpValue, multiViewPvtRsrqName, multiViewPvtRsrqValue,
                multiViewPvtRssiName, multiViewPvtRssiValue, multiViewPvtSinrName, multiViewPvtSinrValue,
                nr5gSignal, powerVsTime, pvtDetailGraph, tvFrame0, tvFrame1, tvFrame2, tvFrame3,
                tvFrame4, tvFrame5, tvFrame6, tvFrame7, tvFrame8, tvFrame9, tvFrameBridge0,
                tvFrameBridge1, tvFrameBridge2, tvFrameBridge3, tvFrameBridge4, tvFrameBridge5,
                tvFrameBridge6, tvFrameBridge7, tvFrameBridge8, tvFrameBridge9, tvNextSlot,
                tvNextSymbol0, tvNextSymbol1, tvNextSymbol2, tvNextSymbol3, tvNextSymbol4,
                tvNextSymbol5, tvNextSymbol6, tvPrevSlot, tvPrevSymbol10, tvPrevSymbol11, tvPrevSymbol12,
                tvPrevSymbol13, tvPrevSymbol7, tvPrevSymbol8, tvPrevSymbol9, tvSelSlot0, tvSelSlot1,
                tvSelSymbol0, tvSelSymbol1, tvSelSymbol10, tvSelSymbol11, tvSelSymbol12, tvSelSymbol13,
                tvSelSymbol14, tvSelSymbol15, tvSelSymbol16, tvSelSymbol17, tvSelSymbol18, tvSelSymbol19,
                tvSelSymbol2, tvSelSymbol20, tvSelSymbol21, tvSelSymbol22, tvSelSymbol23, tvSelSymbol24,
                tvSelSymbol25, tvSelSymbol26, tvSelSymbol27, tvSelSymbol3, tvSelSymbol4, tvSelSymbol5,
                tvSelSymbol6, tvSelSymbol7, tvSelSymbol8, tvSelSymbol9, tvTimeOffset, ulBorder,
                ulChannelPowerName, ulChannelPowerValue, ulPsdName, ulPsdValue, ulSpectrumGraph);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // package:type/entry name, so an absent dl_psd_value yields a name ending in
        // id/dl_psd_value.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException rather than a custom exception, so a
        // caller that wants to recover from an incomplete layout has to catch NullPointerException
        // around inflate or bind. The message is the fixed prefix joined with the resource name by
        // concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
