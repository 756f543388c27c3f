package com.alvivo;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Android's own TabHost.TabSpec, with TabHostShadow. Registered in robolectric.properties. */
@Implements(TabHost.TabSpec.class)
public class TabSpecShadow {
}
