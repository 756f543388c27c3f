/*
 * Holds one conformance test scenario: station, carrier, location and tester details marked with
 * Gson's @Expose, plus an ordered list of measurement result objects built for the scenario's tech
 * type. The constructor builds that list through init. setScenarioParameter then fills the details
 * from the shared Store_F, from KCATestService and from any completed constellation result in the
 * list. Callers read or replace result entries by index through the accessors. jsonGeneratorInit
 * rebuilds the list from techTypeName with every entry inactive, and clone copies the scenario
 * with its own copies of the result entries.
 */
package com.alvivo.csa_v1.service.conformance_test

import com.google.common.collect.Lists
import com.google.gson.JsonArray
import com.google.gson.annotations.Expose
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_CDP
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import com.alvivo.csa_v1.util.GeocodingService
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.map.google.R
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.liblicense.License
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/** 적합성 평가 결과 관련한 모든 정보를 담고 있는 클래스입니다. */
class ConformanceTestScenario constructor(techType: TechType, seRangeCount: Int) : Cloneable {

    // The measurement result list is built before the property defaults below are assigned.
    init {
        // Kotlin runs initializers in declaration order, so this call sets techType, techTypeName,
        // nationalType and measResults first. The property initializers below then assign
        // techTypeName and nationalType again from the constructor parameter, which gives the same
        // title. techType and measResults have no initializer and keep what init set.
        init(techType, seRangeCount)
    }

    /** Measurement Result Data.*/
    @Expose
    lateinit var measResultJsonArray: JsonArray

    /**
     * The entry order is fixed by init: CP, OBW, ACLR and SEM at indices 0 to 3, then one SE entry
     * per range, then any tech-specific entries. For example, LTE with seRangeCount 3 gives SE at
     * indices 4 to 6 and LTE_CONST at index 7, for 8 entries. The index accessors below rely on
     * this layout.
     */
    private lateinit var measResults: MutableList<CTMeasResultVO_Abs>

    /** Scenario Name.*/
    @Expose var scenarioName: String = defaultStr
    /**
     * Unlike most fields, this one starts as an empty string rather than defaultStr.
     */
    @Expose var port: String = ""
    /** Mobile Carrier(이동통신사).*/
    @Expose var mobileCarrier: String = "N/A"
    /** 허가번호.*/
    @Expose var permissionNum: String = defaultStr
    /** 국사명(호출부호).*/
    @Expose var callName: String = defaultStr
    /**
     * In a property initializer, techType names the constructor parameter, not the lateinit
     * property, so this reads the value passed in.
     */
    @Expose var nationalType: String? = techType.toTitle()
    /** 식별 부호(무선국 수).*/
    @Expose var deviceCount: String = defaultStr
    /** 장비 번호(무선설비 수).*/
    @Expose var deviceNum: String = defaultStr
    /** Vendor.*/
    @Expose var vendor: String = defaultStr
    /** 적합등록번호.*/
    @Expose var conformityEvaluationNum: String = defaultStr

    /** 무선국명.*/
    @Expose var stationName: String = defaultStr
    /** 기지국 제조번호.*/
    @Expose var stationSerialNum: String = defaultStr
    /** 무선 방식.*/
    @Expose var radioFormat: String = defaultStr

    /** 송신 주파수.*/
    @Expose var freqTransTx: String = defaultStr
    /** 수신 주파수.*/
    @Expose var freqRecvRx: String = defaultStr

    /** 전력출력.*/
    @Expose var outputPower: Float = 48.0f
    /** 안테나 설치장소.*/
    @Expose var antennaMountTablePlace: String = defaultStr
    /** 안테나 설치방법.*/
    @Expose var antennaMountTableForm: String = defaultStr
    /** 기지국 안테나 구분.*/
    @Expose var antennaType2: String = defaultStr
    /** 전파형식 부가기호.*/
    @Expose var antennaFlag: String = defaultStr
    /** 안테나 이득.*/
    @Expose var antennaGain: String = defaultStr
    /** 수직범위 각도.*/
    @Expose var antennaAngle: String = defaultStr
    /** 전원선로 종류 및 길이.*/
    @Expose var supplyLineTypeLength: String = defaultStr
    /** 모자 전화설비 구분.*/
    @Expose var powerSupplyFacilitiesMain: String = defaultStr
    /** 자석 전화설비 구분.*/
    @Expose var powerSupplyFacilitiesSub: String = defaultStr
    /** 기지국 안전시설(피뢰설비 등).*/
    @Expose var safetyFacilities: String = defaultStr
    /** 안테나 보호장치.*/
    @Expose var protectiveDevice: String = defaultStr
    /** mobileID */
    @Expose var mobileID: String = defaultStr
    /** 전파형식 성능.*/
    @Expose var radioFormatPerformance: String = defaultStr

    /** Tx 주파수.*/
    @Expose var txFreq: String = defaultStr
    /** 무선국 종류(무선설비 형식).*/
    @Expose var stationType: String = defaultStr
    /** 안테나 종류.*/
    @Expose var antennaType: String = defaultStr
    /** 전파 주사장치 또는 조정장치.*/
    @Expose var builder: String = defaultStr

    /** Tech. Type. LTE, NR5G..*/
    lateinit var techType: TechType
    /** Tech. Type Name. LTE, NR5G..*/
    @Expose var techTypeName: String? = techType.toTitle()
    /** RF Port.*/
    @Expose var rfPort: String = defaultStr
    /** Band.*/
    @Expose var bandNumber: Int = 10
    /**
     * NR SSB Frequency(Hz).
     * @Description 무선설비 특성(SSB 주파수)
     */
    @Expose var ssbFreq: Long = invalidValue.toLong()
    /**
     * Sub Carrier Spacing(Hz).
     * @Description 무선설비 특성(Numerology)
     */
    @Expose var scs: Int = invalidValue
    /** Center Frequency(Hz).*/
    @Expose var centerFreq: Long = 0
    /** Channel Bandwidth.*/
    @Expose var channelBW: Int = 0
    /**
     * NMS PCI.
     * @Description 무선설비 특성(PCI)
     */
    @Expose var pciNMS: String = defaultStr
    /**
     * NMS Group ID.
     * @Description 무선설비 특성(Group ID)
     */
    @Expose var groupIDNMS: String = defaultStr
    /**
     * NMS Sector ID.
     * @Description 무선설비 특성(Sector ID)
     */
    @Expose var sectorIDNMS: String = defaultStr
    /**
     * Measurement PCI.
     * @Description 무선설비 특성(PCI)
     */
    @Expose var pciMeasure: Int = invalidValue
    /**
     * Measurement Group ID.
     * @Description 무선설비 특성(Group ID)
     */
    @Expose var groupIDMeasure: Int = 0
    /**
     * Measurement Sector ID.
     * @Description 무선설비 특성(Sector ID)
     */
    @Expose var sectorIDMeasure: Int = 0
    /** Application 시간.*/
    @Expose var date: String = defaultStr
    /** 위도.*/
    @Expose var latitude: Double = 0.0
    /** 경도.*/
    @Expose var longitude: Double = 0.0
    /** 고도.*/
    @Expose var altitude: Double = 0.0
    /** 오프셋.*/
    @Expose var offset: Float = 0.0f
    /** Tester Name(시험자 이름).*/
    @Expose var testerName: String = defaultStr
    /** Tester Belong(시험자 소속).*/
    @Expose var testerBelong: String = defaultStr
    /** Tester Phone Number(시험자 연락처).*/
    @Expose var testerPhoneNumber: String = defaultStr
    /** Address(주소).*/
    @Expose var address: String = defaultStr
    /** Tester Equip. Model(측정기 모델명).*/
    @Expose var instrumentModel: String = defaultStr
    /** Tester Equip. S/N(측정기 제조번호).*/
    @Expose var instrumentSN: String = defaultStr
    /** Location Info.*/
    @Expose var locationInfo: Int = 0
    /** TDD, FDD.*/
    @Expose var duplexIdx: Int = 1
    /** Output Power Unit Type.*/
    @Expose var outputPowerUnitType: Int = 0
    /** Khons ID.*/
    @Expose var khonsID: String = ""

    /** Setup Class Name.*/
    @Expose var setupClassName: String = ""
    /** Category CID.*/
    @Expose var categoryCid: Int = 0
    /**  SetupClass의 결과 시트 이름.*/
    @Expose var sheetName: String = ""
    /**  LTE세부분류: FDD LTE or TDD LTE.*/
    @Expose var service: String = ""
    /**  Output(LTE세부분류): Power Rating.*/
    @Expose var output: String = ""
    /**  Mimo(LTE세부분류).*/
    @Expose var mimo: String = ""

    /**
     * Replaces measResults with a new list instead of clearing the old one, so a list obtained
     * earlier from getMeasResult no longer reflects the scenario. jsonGeneratorInit calls this
     * again after construction.
     */
    fun init(techType: TechType, seRangeCount: Int) {
        this.techType = techType

        techTypeName = techType.toTitle()
        nationalType = techType.toTitle()

        measResults = ArrayList()
        // Every branch adds the same four entries, followed by the SE entries. With seRangeCount 0
        // or less, `0 until seRangeCount` is empty and no SE entry is added. Only LTE and NR add a
        // constellation result, which setScenarioParameter later reads for PCI and IDs. WCDMA adds
        // two extra entries, CDP then MA.
        when (techType) {
            TechType.LTE_SETUP -> {
                measResults.add(CTMeasResultVO_CP(techType))
                measResults.add(CTMeasResultVO_OBW(techType))
                measResults.add(CTMeasResultVO_ACLR(techType))
                measResults.add(CTMeasResultVO_SEM(techType))
                for (i in 0 until seRangeCount)
                    measResults.add(CTMeasResultVO_SE(techType, i))
                measResults.add(CTMeasResultVO_LTE_CONST())
            }
            TechType.NR5G_SETUP -> {
                measResults.add(CTMeasResultVO_CP(techType))
                measResults.add(CTMeasResultVO_OBW(techType))
                measResults.add(CTMeasResultVO_ACLR(techType))
                measResults.add(CTMeasResultVO_SEM(techType))
                for (i in 0 until seRangeCount)
                    measResults.add(CTMeasResultVO_SE(techType, i))
                measResults.add(CTMeasResultVO_NR_CONST())
            }
            TechType.WCDMA_SETUP -> {
                measResults.add(CTMeasResultVO_CP(techType))
                measResults.add(CTMeasResultVO_OBW(techType))
                measResults.add(CTMeasResultVO_ACLR(techType))
                measResults.add(CTMeasResultVO_SEM(techType))
                for (i in 0 until seRangeCount)
                    measResults.add(CTMeasResultVO_SE(techType, i))
                measResults.add(CTMeasResultVO_WCDMA_CDP())
                measResults.add(CTMeasResultVO_WCDMA_MA())
            }
            else -> {
                measResults.add(CTMeasResultVO_CP(techType))
                measResults.add(CTMeasResultVO_OBW(techType))
                measResults.add(CTMeasResultVO_ACLR(techType))
                measResults.add(CTMeasResultVO_SEM(techType))
                for (i in 0 until seRangeCount)
                    measResults.add(CTMeasResultVO_SE(techType, i))
            }
        }
    }

    /**
     * Fills the scenario details in a fixed order. Test-parameter values come first, then values
     * read from dataStore, then the saved parameter map, which can replace some of the earlier
     * values. Carrier and vendor come from the band preset, and the address comes from geocoding
     * when that feature is enabled.
     */
    fun setScenarioParameter(dataStore: Store_F) {
        if(KCATestService.isProcessing()) {
            var testParamIdx = ConformanceTestService.getCurrentScenarioIdx()
            var curTestParam = KCATestService.getTestParameter(testParamIdx)
            permissionNum = curTestParam.accessNumber
            // With more than one test parameter, the scenario index is appended 1-based. For
            // example, ruOutPort "A" at index 1 of a 3-item list gives "A-2". With a single
            // parameter, the port stays as "A".
            deviceNum = if(1 < KCATestService.getTestParameterListSize()){
                "${curTestParam.ruOutPort}-${testParamIdx+1}"
            }else{
                curTestParam.ruOutPort
            }
            radioFormat = curTestParam.radioWaveForm
        }
        val techTypeStr = TechType.GetTechString(techType)
        val measType = dataStore.GetData("MEAS_TYPE") as MeasurementType

        val cf: Long
        // An SP_SE measurement takes the centre frequency from the ":CF:PREV" key. All other
        // measurement types use ":CF".
        if (measType == MeasurementType.SP_SE)
            cf = NumbersUtil.convertType(Long::class.java, dataStore.GetData("$techTypeStr:CF:PREV"))
        else
            cf = NumbersUtil.convertType(Long::class.java, dataStore.GetData("$techTypeStr:CF"))

        // outputPower takes the configured output-power limit, which replaces the 48.0 default.
        val outputPowerLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData("$techTypeStr:LIMIT:OUTPUT_POWER"))
        outputPower = outputPowerLimit
        outputPowerUnitType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))


        centerFreq = cf

        val channel_bw = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techTypeStr:STD_PROFILE"))
        channelBW = channel_bw

        // LTE always uses 15 kHz subcarrier spacing, stored in Hz as 15000. NR takes scs from its
        // constellation result below. Other tech types keep the value scs already holds.
        if (techType == TechType.LTE_SETUP)
            scs = 15 * 1000


        // Only a constellation result flagged isMeasComplete copies PCI, group and sector.
        // Otherwise pciMeasure keeps invalidValue, and groupIDMeasure and sectorIDMeasure keep 0.
        for(measResVO in measResults){
            if(measResVO is CTMeasResultVO_LTE_CONST){
                val lteConst = measResVO

                if(lteConst.isMeasComplete) {
                    pciMeasure = lteConst.pci
                    groupIDMeasure = lteConst.groupID
                    sectorIDMeasure = lteConst.sectorID
                }
            }else if(measResVO  is CTMeasResultVO_NR_CONST){
                val nrConst = measResVO

                if(nrConst.isMeasComplete) {
                    pciMeasure = nrConst.pci
                    groupIDMeasure = nrConst.groupID
                    sectorIDMeasure = nrConst.sectorID
                    ssbFreq = nrConst.ssbFreq
                    scs = nrConst.subCarrierSpacing
                }
            }
        }

        // The pattern gives a 19-character local timestamp in the JVM's default time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val formattedDateTime = formatter.format(Date(System.currentTimeMillis()))
        date = formattedDateTime

        // The stored list must hold at least three values, in the order latitude, longitude,
        // altitude. With fewer values, the index reads throw IndexOutOfBoundsException.
        val gpsDatas = dataStore.GetData("GPS:DATA") as List<Double>
        latitude = gpsDatas[0]
        longitude = gpsDatas[1]
        altitude = gpsDatas[2]

        val offsetData: Float? = NumbersUtil.convertType(Float::class.java, dataStore.GetData("$techTypeStr:OFFSET"))

        // The `!!` throws NullPointerException if the conversion yields null.
        offset = offsetData!!

        // For a key missing from the map, `toString()` on the null lookup yields the text "null",
        // which is then stored in the field. Values from this map replace those set earlier,
        // except deviceNum, which keeps the test-parameter value while KCATestService is
        // processing.
        if (dataStore.IsStoredData("CONFORMANCE_TEST:LATEST_PARAM_MAP")) {
            val latestParamMap = dataStore.GetData("CONFORMANCE_TEST:LATEST_PARAM_MAP") as MutableMap<String, String>
            permissionNum = latestParamMap["PERMISSION_NUM"].toString()
            callName = latestParamMap["CALL_NAME"].toString()
            deviceCount = latestParamMap["DEVICE_COUNT"].toString()
            if(!KCATestService.isProcessing()) {
                deviceNum = latestParamMap["DEVICE_NUM"].toString()
            }
            conformityEvaluationNum = latestParamMap["CONFORMITY_EVALUATION_NUM"].toString()
            stationName = latestParamMap["STATION_NAME"].toString()
            stationSerialNum = latestParamMap["STATION_SERIAL_NUM"].toString()
            radioFormat = latestParamMap["RADIO_FORMAT"].toString()
            builder = latestParamMap["BUILDER"].toString()
            testerName = latestParamMap["TESTER"].toString()
            testerBelong = latestParamMap["TESTER_BELONG"].toString()
            testerPhoneNumber = latestParamMap["TESTER_PHONE_NUMBER"].toString()
        }

        // When no preset is stored, the default list [0, ""] is used. Index 1 is the preset name,
        // so an empty name reaches the else branch and mobileCarrier stays "N/A".
        val bandPresetLoadItem: List<*> = dataStore.GetData("SYS:BAND_PRESET:PRE_LOAD_ITEM", Lists.newArrayList(0, "")) as List<*>
        val preSettingName = bandPresetLoadItem[1] as String

        // Named presets map directly to one of the three carrier constants and leave vendor
        // unchanged. The "SYS:QUICK_SETTING" entry looks up a stored quick-setting index to pick
        // both the carrier and the vendor.
        when (preSettingName) {
            "LTE1800_KT_10",
            "LTE2100_KT_15",
            "LTE900_KT_10",
            "LTE1800_KT_20",
            "WCDMA_KT",
            "5GNR_KT_100" -> {
                this.mobileCarrier = ConformanceTestConst.mobileCarrierKT
            }
            "LTE2100_LGU_20",
            "LTE2600_LGU_20",
            "LTE800_LGU_10",
            "5GNR_LGU_100" -> {
                this.mobileCarrier = ConformanceTestConst.mobileCarrierLGU
            }
            "LTE1800_SKT_20",
            "LTE2100_SKT_15",
            "LTE2600_SKT_20",
            "LTE2600_SKT_10",
            "LTE800_SKT_10",
            "5GNR_SKT_100",
            "WCDMA_SKT" -> {
                this.mobileCarrier = ConformanceTestConst.mobileCarrierSKT
            }
            "SYS:QUICK_SETTING" -> {
                // The default is -1 when no quick setting is stored. That index matches no branch,
                // so mobileCarrier and vendor keep their current values.
                val qucikSettingIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:QUICK_SETTING", -1))

                when (qucikSettingIndex) {
                    ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.toIndex() -> {
                        mobileCarrier = ConformanceTestConst.mobileCarrierKT
                        // A quick setting sets vendor from vendorItems by index. Each vendor uses
                        // the same index under every carrier: 1, 2, 3 or 4.
                        vendor = ConformanceTestConst.vendorItems[2]
                    }
                    ParameterDefineSettingCSA.E_QuickSetting.KT_ERICSSON.toIndex() -> {
                        mobileCarrier = ConformanceTestConst.mobileCarrierKT
                        vendor = ConformanceTestConst.vendorItems[3]
                    }
                    ParameterDefineSettingCSA.E_QuickSetting.KT_NOKIA.toIndex() -> {
                        mobileCarrier = ConformanceTestConst.mobileCarrierKT
                        vendor = ConformanceTestConst.vendorItems[4]
                    }

                    ParameterDefineSettingCSA.E_QuickSetting.LGU_HUAWEI.toIndex() -> {
                        mobileCarrier = ConformanceTestConst.mobileCarrierLGU
                        vendor = ConformanceTestConst.vendorItems[1]
                    }
                    ParameterDefineSettingCSA.E_QuickSetting.LGU_ERICSSON.toIndex() -> {
                        mobileCarrier = ConformanceTestConst.mobileCarrierLGU
                        vendor = ConformanceTestConst.vendorItems[3]
                    }
                    ParameterDefineSettingCSA.E_QuickSetting.LGU_NOKIA.toIndex() -> {
                        mobileCarrier = ConformanceTestConst.mobileCarrierLGU
                        vendor = ConformanceTestConst.vendorItems[4]
                    }
                    ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.toIndex() ->{
                        mobileCarrier = ConformanceTestConst.mobileCarrierLGU
                        vendor = ConformanceTestConst.vendorItems[2]
                    }

                    ParameterDefineSettingCSA.E_QuickSetting.SKT_NOKIA.toIndex() -> {
                        mobileCarrier = ConformanceTestConst.mobileCarrierSKT
                        vendor = ConformanceTestConst.vendorItems[4]
                    }
                    ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.toIndex() -> {
                        mobileCarrier = ConformanceTestConst.mobileCarrierSKT
                        vendor = ConformanceTestConst.vendorItems[2]
                    }
                    ParameterDefineSettingCSA.E_QuickSetting.SKT_ERICSSON.toIndex() -> {
                        mobileCarrier = ConformanceTestConst.mobileCarrierSKT
                        vendor = ConformanceTestConst.vendorItems[3]
                    }
                }
            }
            else -> {
            }
        }

        // When no band number is stored, 10 is used, which matches the property's default.
        bandNumber = NumbersUtil.convertType(Int::class.java,
                dataStore.GetData("$techTypeStr:BAND_NUMBER",10))

        // The duplex index is read only for LTE and NR. Other tech types keep the default of 1.
        when (techType) {
            TechType.LTE_SETUP,
            TechType.NR5G_SETUP -> {
                duplexIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techTypeStr:MEAS_DUPLEX"))
            }
            else -> {

            }
        }

        instrumentModel = License.productModelSimpleName
        // The instrument serial number is the stored Wi-Fi AP SSID. The `as String` cast throws if
        // that entry is absent or is not a string.
        instrumentSN = dataStore.GetData("WIFI:AP:SSID") as String

        // Runs only when the feature flag is on. The callback stores the returned address, then
        // requests a view update tagged "CONFORMANCE_TEST_RESULT_UPDATE" so the result screen can
        // show it.
        if(FeatureCSA.DEBUG_GOOGLE_API_GEOCODING_USED) {
            val geoAPIKey = AppController_CSA.mActivity.getString(R.string.ixa_2x_google_maps_api)
            GeocodingService.getAddressFromLatLng(
                latitude,
                longitude,
                geoAPIKey
            ) { recvAddress ->
                address = recvAddress
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                    "CONFORMANCE_TEST_RESULT_UPDATE",
                    true, true
                )
            }
        }
    }

    /**
     * Returns the live list itself, typed as a read-only List. Later setMeasResultVO calls
     * therefore show through it until init replaces the list.
     */
    fun getMeasResult(): List<CTMeasResultVO_Abs> { return measResults }
    fun getMeasResultVOSize(): Int { return measResults.size }
    fun getMeasResultVO(idx: Int): CTMeasResultVO_Abs { return measResults[idx] }
    /**
     * Replaces the entry at an index from the layout set by init. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun setMeasResultVO(idx: Int, vo: CTMeasResultVO_Abs) { measResults[idx] = vo }

    /**
     * Reads and writes the active flag directly on the entry stored at that index.
     */
    fun getMeasActive(idx: Int): Boolean { return measResults[idx].isMeasActive }
    fun setMeasActive(idx: Int, isActive: Boolean) { measResults[idx].isMeasActive = isActive }

    fun jsonGeneratorInit(seRangeCount: Int) {
        println("[Conf.Test] jsonGeneratorInit techName : ${techTypeName}")
        println("[Conf.Test] jsonGeneratorInit info : ${TechType.getTechTypeByTitle(techTypeName)} / ${seRangeCount}")
        // getTechTypeByTitle maps the stored title back to a TechType. init then rebuilds a fresh
        // list and replaces any existing entries.
        init(TechType.getTechTypeByTitle(techTypeName), seRangeCount)

        // After rebuilding, every entry starts inactive, so the caller must switch on the ones it
        // needs through setMeasActive.
        for(measResultVO in measResults) {
            measResultVO.isMeasActive = false
        }
    }

    /**
     * As a side effect, records the current scenario index as the retest index before copying.
     */
    public override fun clone(): ConformanceTestScenario {
        ConformanceTestService.setRetestIndex(ConformanceTestService.getCurrentScenarioIdx())
        // super.clone copies every field by reference. The next lines replace the two mutable
        // members so the copy does not share them with the original.
        val clone = super.clone() as ConformanceTestScenario
        // The copy starts with an empty result array rather than sharing the original's JsonArray.
        clone.measResultJsonArray = JsonArray()
        val tempResultVOList: MutableList<CTMeasResultVO_Abs> = ArrayList()
        // Each entry is copied with its own clone. Changes to the copy's results, such as
        // setMeasActive, therefore leave the original's entries unchanged.
        for(measResult in measResults) {
            tempResultVOList.add(measResult.clone())
        }
        clone.measResults = tempResultVOList
        return clone
    }

    /**
     * defaultStr is the "N/A" placeholder used by most text fields. invalidValue, -999999, marks
     * numeric fields not yet measured, such as ssbFreq, scs and pciMeasure.
     */
    companion object {
        val defaultStr = "N/A"
        val invalidValue = -999999
        val invalidValueFloatType = -999999f
    }
}
