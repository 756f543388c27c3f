/*
 * Drives an Android fragment screen that shows account details and assigned-task summaries,
 * updating its widgets from a shared data store. The fragment registers for several store keys.
 * reloadToTarget then receives each change, matches the action type by substring and posts view
 * updates to the UI thread. Account data unlocks the buttons and requests task loads. Task rows
 * become per-region completion bars through getLocations and a RecyclerView adapter, while
 * assigned-task rows fill the week, rate and count fields. The binding must be inflated in
 * onCreateView before initUI, setListener or any store callback touches views, and isCNS chooses
 * the login-area visibility and which dialog the download button opens.
 */
package com.alvivo.lib.contents.eum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentEumImplManagerBinding
import com.alvivo.lib.contents.databinding.EumLocationItemBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import java.time.LocalDate
import java.time.temporal.IsoFields
import java.util.Locale

/**
 * Implements Store_F.IView_F so the data store can call reloadToTarget whenever one of the
 * registered keys changes.
 */
class EUM_IMPL_MANAGER : BaseFragment(), Store_F.IView_F {

    override fun getLayoutID(): Int {
        return R.layout.content_eum_impl_manager
    }

    /**
     * Subscribes to the five keys this screen reacts to, and returns early when no store is
     * attached; onResume calls it again each time the fragment comes back.
     */
    override fun init_registerToDataStore() {
        super.init_registerToDataStore()

        if (dataStore == null) {
            return
        }

        dataStore!!.registerView(this, "EUM:ACCOUNT")
        dataStore!!.registerView(this, "EUM:TASKS")
        dataStore!!.registerView(this, "EUM:ASSIGNED:TASKS")
        dataStore!!.registerView(this, "EUM:MODE_TYPE")
        dataStore!!.registerView(this, "EUM:INIT_IMPL_MANAGER")
    }

    /**
     * Handles one store change and does nothing if the fragment has no activity or store. The
     * first branch whose key appears as a substring of action_f.type wins, so the order of the
     * checks decides which branch runs for a type that contains more than one key.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        if (fragmentActivity == null) {
            return
        }

        if (dataStore == null) {
            return
        }

        super.reloadToTarget(action_f, newDispData)

        val actionTypeStr = action_f.type

        /****************************************************************/
        if (actionTypeStr.contains("EUM:INIT_IMPL_MANAGER")) {

            // Resets every summary field and the login button to the logged-out look; afterwards
            // the request entry is removed from the store.
            fragmentActivity.runOnUiThread {
                binding.etDivision.setText("")
                binding.etTeam.setText("")
                binding.etName.setText("")
                binding.btnLogin.setText(fragmentActivity.resources.getString(R.string.eum_login))
                binding.btnConfirmAssignedTasks.isEnabled = false
                binding.etWeek.setText("")
                binding.etRate.setText("")
                binding.etPerformance.setText("")
                binding.etStationCount.setText("")
                binding.etAssignedTasksFileName.setText("")
            }

            dataStore.DestroyData("EUM:INIT_IMPL_MANAGER")

            /****************************************************************/
        } else if (actionTypeStr.contains("EUM:ACCOUNT")) {

            fragmentActivity.runOnUiThread {
                // The payload is cast to a String map; a key missing from it leaves that field's
                // previous text in place.
                val newDispDataMap = newDispData as HashMap<String, String>

                var strDataKey = "password"
                if (newDispDataMap.containsKey(strDataKey)) {
                }

                strDataKey = "division"
                if (newDispDataMap.containsKey(strDataKey)) {
                    binding.etDivision.setText(newDispDataMap[strDataKey])
                }

                strDataKey = "team"
                if (newDispDataMap.containsKey(strDataKey)) {
                    binding.etTeam.setText(newDispDataMap[strDataKey])
                }

                strDataKey = "name"
                if (newDispDataMap.containsKey(strDataKey)) {
                    binding.etName.setText(newDispDataMap[strDataKey])
                }

                strDataKey = "level"
                if (newDispDataMap.containsKey(strDataKey)) {
                }

                // Any account payload counts as logged in: the button switches to the logout
                // label, which the click listener later compares against, and both task loads are
                // requested.
                binding.btnLogin.setText(fragmentActivity.resources.getString(R.string.eum_logout))
                binding.btnConfirmAssignedTasks.isEnabled = true
                binding.btnDownloadDB.isEnabled = true

                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:TASKS:LOAD", true)
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:ASSIGNED:TASKS:LOAD", true)
            }

            /****************************************************************/
        } else if (actionTypeStr.contains("EUM:TASKS")) {
            // Task rows are ignored while no account is stored, and an empty list keeps the
            // current adapter.
            if (!dataStore.IsStoredData("EUM:ACCOUNT")) {
                return
            } else {
                // 시도별 위치정보만 추출한다.
                val tasks = newDispData as ArrayList<HashMap<String, String>>

                if (tasks.isEmpty()) {
                    return
                }

                val locations = getLocations(tasks)

                fragmentActivity.runOnUiThread {
                    // A new adapter replaces the old one rather than updating it, so the list
                    // always shows the latest grouping.
                    binding.rvTasks.adapter = LocationAdapter(locations)
                }
            }

            /****************************************************************/
        } else if (actionTypeStr.contains("EUM:ASSIGNED:TASKS")) {
            if (!dataStore.IsStoredData("EUM:ACCOUNT")) {
                return
            } else {
                val assignedTasks = newDispData as ArrayList<HashMap<String, String>>

                // 첫번째 인덱스를 읽어 정보를 추출한다.
                if (assignedTasks.isEmpty()) {
                    return
                }

                // The file name and plan week come from the first row only; the remaining rows
                // count only toward the totals.
                val fileName = assignedTasks[0]["파일명"]
                val week = assignedTasks[0]["계획주차"]

                // 달성률 계산
                var performance = 0
                // Counts rows whose status equals "완료" exactly; rows lacking that key count as not
                // done.
                for (taskInfo in assignedTasks) {
                    if (taskInfo["점검상태"] == "완료") {
                        performance++
                    }
                }
                val stationCount = assignedTasks.size
                // stationCount is at least 1 here because empty lists returned above. Example: 10
                // rows with 4 done gives 4 / 10 * 100 = 40.0, shown as "40.00%".
                val rate = (performance.toFloat() / stationCount) * 100

                fragmentActivity.runOnUiThread {
                    val today = LocalDate.now()
                    // The shown week is the plan week from the rows; only when it is missing does it
                    // come from today's ISO week-based year. Near New Year that year can differ from
                    // the calendar year.
                    val year = today.get(IsoFields.WEEK_BASED_YEAR)
                    val currentWeek = today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                    binding.etWeek.setText(week ?: "$year-$currentWeek")
                    binding.etRate.setText(String.format(Locale.getDefault(), "%.2f%%", rate))
                    binding.etPerformance.setText(String.format(Locale.getDefault(), "%d", performance))
                    binding.etStationCount.setText(String.format(Locale.getDefault(), "%d", stationCount))
                    // String templating turns a missing file name into the text "null".
                    binding.etAssignedTasksFileName.setText("$fileName")
                }

                // Requests a task reload so the region bars refresh together with the summary.
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:TASKS:LOAD", true)
            }

            /****************************************************************/
        } else if (actionTypeStr.contains("EUM:MODE_TYPE")) {
            // The mode is read back from the store rather than from newDispData; any value other
            // than "CNS", including null, shows the login area.
            val mode = dataStore.GetData("EUM:MODE_TYPE") as String?

            if (mode == "CNS") {
                isCNS = true

                fragmentActivity.runOnUiThread {
                    binding.layoutLogin.visibility = View.INVISIBLE
                }
            } else {
                isCNS = false

                fragmentActivity.runOnUiThread {
                    binding.layoutLogin.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun reload() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tells the base class that this fragment uses data binding.
        isUseBinding = true

        // 레이아웃을 자동 생성된 바인딩 클래스로 변경
        binding = DataBindingUtil.inflate(inflater, layoutID, container, false)
        // binding and mRootView are set before super.onCreateView, and initUI and setListener run
        // after it, because both read the lateinit binding, which throws if read before
        // assignment.
        mRootView = binding.root
        super.onCreateView(inflater, container, savedInstanceState)

        initUI()          // 위젯 초기화.
        setListener()       // 리스너 설정.

        return mRootView
    }

    override fun onResume() {
        super.onResume()

        if (dataStore == null) {
            return
        }

        // Re-registers and reapplies the mode and login state from the store, so the screen
        // matches changes made while it was paused.
        init_registerToDataStore()

        val mode = dataStore.GetData("EUM:MODE_TYPE") as String?
        isCNS = (mode == "CNS")

        fragmentActivity.runOnUiThread {
            if (isCNS) {
                binding.layoutLogin.visibility = View.INVISIBLE
            } else {
                binding.layoutLogin.visibility = View.VISIBLE
            }

            // 로그인 상태를 UI에 반영한다.
            if (dataStore != null && dataStore!!.IsStoredData("EUM:ACCOUNT")) {
                binding.btnLogin.setText(fragmentActivity.resources.getString(R.string.eum_logout))
                binding.btnConfirmAssignedTasks.isEnabled = true
                binding.btnDownloadDB.isEnabled = true
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:TASKS:LOAD", true)
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:ASSIGNED:TASKS:LOAD", true)
            } else {
                binding.btnLogin.setText(fragmentActivity.resources.getString(R.string.eum_login))
                binding.btnConfirmAssignedTasks.isEnabled = false
                binding.btnDownloadDB.isEnabled = false
            }
        }
    }

    override fun onStop() {
        super.onStop()

        if (dataStore != null) {
        }
    }

    // ****************************************************************
    // 내부 클래스 및 함수 부분
    // ****************************************************************
    lateinit private var binding: ContentEumImplManagerBinding

    /**
     * Set from the mode key or from an account named "CNS"; decides the login-area visibility and
     * which dialog the download button opens.
     */
    private var isCNS = false

    /**
     * Shows one row per region pair, holding the region name and then (total rows, completed
     * rows).
     */
    private inner class LocationAdapter(var tasks: List<Pair<String, Pair<Int, Int>>>) : RecyclerView.Adapter<LocationAdapterHolder>() {

        /**
         * Holds only the most recently inflated row binding; each holder keeps its own reference.
         */
        private lateinit var itemBinding: EumLocationItemBinding

        override fun onBindViewHolder(holder: LocationAdapterHolder, position: Int) {
            holder.updateHolder(tasks[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationAdapterHolder {
            val view = LayoutInflater.from(parent.context)

            itemBinding = EumLocationItemBinding.inflate(view, parent, false)
            return LocationAdapterHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return tasks.size
        }
    }

    private inner class LocationAdapterHolder(private val itemBinding: EumLocationItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Sizes a bar and label for one region. Example: list width 1000 with 3 of 4 done gives
         * graphWidth 700, a bar width of 525 and the label "75.0% (3/4)".
         */
        fun updateHolder(location: Pair<String, Pair<Int, Int>>) {
            val loc = location.first
            val totalCount = location.second.first.toFloat()
            val count = location.second.second.toFloat()
            // The bar spans at most 70% of the list width; totalCount is at least 1 because
            // getLocations starts every region at 1.
            val graphWidth = binding.rvTasks.width * 7.0f / 10.0f
            val lineWidth = graphWidth * count / totalCount
            val percent = count / totalCount * 100.0f

            val layoutParams = itemBinding.lyBarGraph.layoutParams
            layoutParams.width = lineWidth.toInt()
            itemBinding.lyBarGraph.layoutParams = layoutParams

            itemBinding.tvLocation.text = loc
            itemBinding.tvPercent.text = "${String.format("%.1f", percent)}% (${count.toInt()}/${totalCount.toInt()})"
        }
    }

    fun initUI() {
        // Lays the region list out vertically, then makes every summary field empty and read-only,
        // so only store callbacks and logout change their text.
        binding.rvTasks.layoutManager = LinearLayoutManager(fragmentActivity).also { it.orientation = LinearLayoutManager.VERTICAL }

        binding.etDivision.init(fragmentActivity, "")
        binding.etTeam.init(fragmentActivity, "")
        binding.etName.init(fragmentActivity, "")
        binding.etWeek.init(fragmentActivity, "")
        binding.etRate.init(fragmentActivity, "")
        binding.etPerformance.init(fragmentActivity, "")
        binding.etStationCount.init(fragmentActivity, "")
        binding.etAssignedTasksFileName.init(fragmentActivity, "")

        binding.etDivision.isEnabled = false
        binding.etTeam.isEnabled = false
        binding.etName.isEnabled = false
        binding.etWeek.isEnabled = false
        binding.etRate.isEnabled = false
        binding.etPerformance.isEnabled = false
        binding.etStationCount.isEnabled = false
        binding.etAssignedTasksFileName.isEnabled = false

        // An account whose name is "CNS" also switches to CNS mode and hides the login area;
        // onResume, which runs later, resets isCNS from the mode key alone.
        val account = dataStore?.GetData("EUM:ACCOUNT") as HashMap<String, String>?
        if (account != null) {
            if ("${account["name"]}" == "CNS") {
                isCNS = true
                binding.layoutLogin.visibility = View.INVISIBLE
            }
        }
    }

    fun setListener() {
        binding.btnLogin.setOnClickListener {
            // The button text doubles as the login state: the logout label means an account is
            // stored.
            if (binding.btnLogin.text.toString() == fragmentActivity.resources.getString(R.string.eum_logout)) {
                logout()
            } else {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:EUM:LOGIN:SHOW", true)
            }
        }

        binding.btnConfirmAssignedTasks.setOnClickListener {
            // 배정된 작업 확인 다이얼로그를 활성화시킨다.
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:EUM:ASSIGNED:TASK:SHOW", true)
        }

        binding.btnDownloadDB.setOnClickListener {
            // In CNS mode the local manager dialog opens with a null payload; otherwise the
            // manager dialog receives the payload 1.
            if (isCNS) {
                // CNS 모드: 로컬 배정 작업 관리 다이얼로그 호출
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:EUM:LOCAL:ASSIGNED:TASK:MANAGER:SHOW", null)
            } else {
                // 배정 작업 관리 다이얼로그 호출
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:EUM:ASSIGNED:TASK:MANAGER:SHOW", 1)
            }
        }
    }

    /**
     * Called from the login button listener; clears the account from the store, resets the screen
     * directly, then dispatches a null assigned-task parameter and a menu reload.
     */
    fun logout() {
        dataStore?.DestroyData("EUM:ACCOUNT")

        binding.etDivision.setText("")
        binding.etTeam.setText("")
        binding.etName.setText("")

        binding.etWeek.setText("")
        binding.etRate.setText("")
        binding.etPerformance.setText("")
        binding.etStationCount.setText("")
        binding.etAssignedTasksFileName.setText("")

        // An empty adapter clears the region bars.
        binding.rvTasks.adapter = LocationAdapter(listOf())

        binding.btnLogin.setText(fragmentActivity.resources.getString(R.string.eum_login))
        binding.btnConfirmAssignedTasks.isEnabled = false
        binding.btnDownloadDB.isEnabled = false
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:ASSIGNED:TASK", null)
        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
    }

    /**
     * Groups rows by their "설치장소_시도" value into (total, completed) pairs, skipping rows without
     * it. Example: rows A done, A not done and B done give A=(2,1) and B=(1,1).
     */
    private fun getLocations(tasks: ArrayList<HashMap<String, String>>): List<Pair<String, Pair<Int, Int>>> {
        val order = arrayOf(
            "서울특별시", "부산광역시", "대구광역시", "인천광역시", "광주광역시",
            "대전광역시", "울산광역시", "세종특별자치시", "경기도", "충청북도", "충청남도",
            "전라북도", "전라남도", "강원도", "경상북도", "경상남도", "제주특별자치도"
        )
        val location = linkedMapOf<String, Pair<Int, Int>>()
        for (task in tasks) {
            val loc = task["설치장소_시도"] ?: continue
            if (task["점검상태"] == "완료") {
                if (location.containsKey(loc)) {
                    location[loc]?.let {
                        val total = it.first
                        val count = it.second
                        location[loc] = Pair(total + 1, count + 1)
                    }
                } else {
                    location[loc] = Pair(1, 1)
                }
            } else {
                if (location.containsKey(loc)) {
                    location[loc]?.let {
                        val total = it.first
                        val count = it.second
                        location[loc] = Pair(total + 1, count)
                    }
                } else {
                    location[loc] = Pair(1, 0)
                }
            }
        }
        // The linked map keeps first-seen order up to here. Regions are then sorted by their
        // position in order; sortedBy is stable and names missing from the list get index -1, so
        // they come first in first-seen order.
        return location.toList().sortedBy { order.indexOf(it.first) }.toMap().toList()
    }
}
