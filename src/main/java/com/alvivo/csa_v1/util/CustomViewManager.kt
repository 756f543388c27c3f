/*
 * Keeps at most one custom view per runtime class inside the activity's function_layout container,
 * replacing an older instance when a new one of the same class arrives. The shared list, the
 * layout and, for Store_F.IView_F views, the data store registration are updated together on each
 * add or remove. Exceptions are printed and not rethrown.
 */
package com.alvivo.csa_v1.util

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.Store_F

object CustomViewManager {
    /**
     * Entries are matched by simple class name, so two different classes with the same simple name
     * replace each other.
     */
    private val customViews = ArrayList<View>()

    fun addCustomView(activity: Activity, view: View) {
        try {
            val name = view.javaClass.simpleName
            val alreadyAddedView = getSameCustomView(name)

            // The old instance is unregistered from the data store before it is dropped from the
            // list and the layout.
            if (alreadyAddedView != null) {
                if(alreadyAddedView is Store_F.IView_F) {
                    AppController_CSA.GetDataStore().unRegisterView(alreadyAddedView)
                }

                customViews.remove(alreadyAddedView)
                val layout = activity.findViewById(R.id.function_layout) as RelativeLayout
                layout.removeView(alreadyAddedView)
            }

            // The removal above leaves no entry with this name, so the new view is added here.
            if (getSameCustomView(name) == null) {
                customViews.add(view)

                val layout = activity.findViewById(R.id.function_layout) as RelativeLayout
                layout.addView(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * name must be a simple class name, e.g. "MapView" for a view of that class; an unknown name
     * does nothing.
     */
    fun removeCustomView(activity: Activity, name: String) {
        try {
            val view = getSameCustomView(name)

            if(view != null) {
                if(view is Store_F.IView_F) {
                    AppController_CSA.GetDataStore().unRegisterView(view)
                }

                customViews.remove(view)

                val layout = activity.findViewById(R.id.function_layout) as RelativeLayout
                layout.removeView(view)

            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Linear scan returning the first match, or null when none matches.
     */
    private fun getSameCustomView(name: String): View? {
        for(view in customViews) {
            if(view.javaClass.simpleName == name) {
                return view
            }
        }

        return null
    }

}
