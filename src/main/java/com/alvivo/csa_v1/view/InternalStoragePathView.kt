/*
 * Shows a horizontal breadcrumb bar for a folder in internal storage and reports which level the
 * user taps. setInternalStoragePathView strips a recognised storage root from the path, stores
 * each remaining folder name in childs and fills lyPath with an "Internal" root entry followed by
 * one entry per name, highlighting the deepest one. Each entry's click handler rebuilds a path
 * under "/sdcard" from childs and passes it to the action given to setPathClickListener; while no
 * action is set, taps do nothing.
 */
package com.alvivo.csa_v1.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.ViewInternalStoragePathBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.util.Device
import java.io.File
import rx.functions.Action1

class InternalStoragePathView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Root of every path handed to the click action, whichever root spelling the input path used.
     */
    private val parent : String = "/sdcard"
    /**
     * Folder names of the current path in order from the root; click handlers read it at click
     * time to rebuild their path, so it must stay in step with the entries in lyPath.
     */
    private val childs = ArrayList<String>()
    private var paddingValue = 15f
    private val mobilePhoneTextSize = 10f
    private var pathClickAction: Action1<String>? = null

    /**
     * Inflates the layout and attaches it to this view; lyPath receives the entries and scrollView
     * is scrolled after each rebuild.
     */
    private val binding: ViewInternalStoragePathBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_internal_storage_path,
            this,
            true,
        )

    init {
        paddingValue = paddingValue * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO
    }

    fun initParam() {
        childs.clear()
    }

    /**
     * A path that doesn't exist returns before lyPath and childs are cleared, so the previous
     * entries stay on screen and still work. A path outside the recognised roots clears the bar
     * and childs and adds nothing.
     */
    fun setInternalStoragePathView(path: String) {
        val file = File(path)
        if (!file.exists()) {
            return
        }

        initParam()

        // A file is shown by its containing folder; if that parent is null the let block is
        // skipped and lyPath keeps its old entries.
        var directoryPath: String? = if (file.isFile) {
            file.parent
        } else {
            file.path
        }

        Log.d(TAG, "directoryPath $directoryPath")

        directoryPath?.let { dirPath ->
            try {
                binding.lyPath.removeAllViews()

                // Each root spelling, with or without a leading slash, is stripped so only the
                // part below internal storage remains, e.g. "/storage/emulated/0/Download/a"
                // becomes "/Download/a".
                val convertString = when {
                    dirPath.startsWith("sdcard") -> {
                        dirPath.removePrefix("sdcard")
                    }

                    dirPath.startsWith("/sdcard") -> {
                        dirPath.removePrefix("/sdcard")
                    }

                    dirPath.startsWith("storage/emulated/0") -> {
                        dirPath.removePrefix("storage/emulated/0")
                    }

                    dirPath.startsWith("/storage/emulated/0") -> {
                        dirPath.removePrefix("/storage/emulated/0")
                    }

                    else -> {
                        return@let
                    }
                }

                // Drops the slash left after the prefix, e.g. "/Download/a" becomes "Download/a";
                // a result of length 0 or 1 (the root itself, or "/") is kept and later splits
                // into empty names only.
                val parserString = if( 1 <  convertString.length) {
                    convertString.substring(1)
                } else {
                    convertString
                }

                val dirs = parserString.split("/")

                // The root entry counts as current only when every split name is empty, e.g. ""
                // splits to [""].
                var isCurrentRootDir = true

                dirs.forEach {
                    if (it.isNotEmpty()) {
                        isCurrentRootDir = false
                    }
                }

                binding.lyPath.addView(getParentPathView(isCurrentRootDir))

                // Empty names are skipped and only the last split name is marked current, so for
                // ["Download", "a"] the "a" entry is highlighted.
                dirs.forEachIndexed { index, s ->
                    if (0 != s.length) {
                        childs.add(s)
                        binding.lyPath.addView(getChildPathView(s, index, index == dirs.size - 1))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even after return@let or an exception; the delay lets the new entries be
                // laid out before scrolling so the deepest folder is in view. Handler() binds to
                // the calling thread's Looper, so this method must run on a thread that has one,
                // normally the main thread.
                Handler().postDelayed({ binding.scrollView.fullScroll(View.FOCUS_RIGHT) }, 100)
            }
        }
    }

    fun setPathClickListener(selAction: Action1<String>) {
        this.pathClickAction = selAction
    }

    /**
     * Builds the root entry: an icon plus an "Internal" label that sends parent to the click
     * action, drawn cyan and bold when isCurrentDir is true and white otherwise.
     */
    private fun getParentPathView(isCurrentDir: Boolean): LinearLayout {
        /* child layout 생성 */
        val layout = LinearLayout(context)
        val lParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.layoutParams = lParams
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.orientation = LinearLayout.HORIZONTAL

        /* Imageview 생성 */
        val imageView = ImageView(context)
        val imageViewLayoutParam = ViewGroup.LayoutParams(
            context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_20dp).toInt(),
            context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_20dp).toInt()
        )
        imageView.layoutParams = imageViewLayoutParam
        imageView.setBackgroundResource(R.drawable.ic_path_parent)

        /* TextView 생성 */
        val textView = TextView(context)
        val textViewLayoutParam = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        textView.layoutParams = textViewLayoutParam
        textView.setPadding(
            context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_7dp).toInt(),
            0,
            context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_7dp).toInt(),
            0
        )
        textView.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
        textView.text = "Internal"

        // The 10sp size applies only when Device.isTabletDevice returns false; tablets keep the
        // default size.
        if (!Device.isTabletDevice(AppController_CSA.mActivity)) {
            textView.textSize = mobilePhoneTextSize
        }

        textView.setOnClickListener {
            Log.d(TAG, "selected path " + parent)
            pathClickAction?.call(parent)
        }

        if (isCurrentDir) {
            textView.setTextColor(Color.CYAN)
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        } else {
            textView.setTextColor(Color.parseColor("#FFFFFF"))
        }

        layout.addView(imageView)
        layout.addView(textView)
        return layout
    }

    /**
     * index is the entry's position in the split list and, in the click handler, the last position
     * read from childs.
     */
    private fun getChildPathView(childPath: String, index: Int, isCurrentDir: Boolean): LinearLayout {
        /* child layout 생성 */
        val layout = LinearLayout(context)
        val lParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.layoutParams = lParams
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.orientation = LinearLayout.HORIZONTAL

        /* Imageview 생성 */
        val imageView = ImageView(context)
        val imageViewLayoutParam = ViewGroup.LayoutParams(
            context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_12dp).toInt(),
            context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_10dp).toInt()
        )
        imageView.layoutParams = imageViewLayoutParam
        imageView.setBackgroundResource(R.drawable.ic_path_child)

        /* TextView 생성 */
        val textView = TextView(context)
        val textViewLayoutParam = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        textView.layoutParams = textViewLayoutParam
        textView.setPadding(
            context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_7dp).toInt(),
            0,
            context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_7dp).toInt(),
            0
        )
        textView.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
        textView.text = childPath

        if (!Device.isTabletDevice(AppController_CSA.mActivity)) {
            textView.textSize = mobilePhoneTextSize
        }

        /* parent 경로 뒤에 선택한 항목까지의 하위 경로를 이어 붙임 */
        textView.setOnClickListener {
            var pathString = parent

            // Appends childs[0] through childs[index] to parent, e.g. index 1 with childs
            // ["Download", "a"] gives "/sdcard/Download/a".
            for (i in 0..index) {
                pathString += "/" + childs[i]
            }

            Log.d(TAG, "selected path " + pathString)
            pathClickAction?.call(pathString)
        }

        if (isCurrentDir) {
            textView.setTextColor(Color.CYAN)
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        } else {
            textView.setTextColor(Color.parseColor("#FFFFFF"))
        }

        layout.addView(imageView)
        layout.addView(textView)
        return layout
    }

    companion object {
        private const val TAG = "InternalStoragePathView"
    }
}
