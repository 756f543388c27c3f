package com.alvivo;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Android's own TabHost, as on a device. Robolectric's TabHost keeps tabs in a list and never puts their indicators in
 * the TabWidget, which the IH screen styles after addTab; this empty shadow (with TabSpecShadow) lets Android's code
 * run. Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {
}
