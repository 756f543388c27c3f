/*
 * Stateless lookup tables and small formulas that turn a technology type (NR, LTE/SA, WCDMA), an
 * NR band code, a profile index, a subcarrier spacing, a standard type, an output power and a
 * centre frequency into hertz settings and on/off flags for channel power, occupied bandwidth,
 * ACLR and SEM. Most getters are when-tables that fall back to a default (0, 1000 or true) for
 * combinations they do not list, so callers get a number instead of an error. Bandwidth is derived
 * in getIBW from the resource-block tables getMaxRBInLTE and getMaxRBInNR and reused by the ACLR
 * and SEM carrier and offset getters, while OBW, ACLR and SEM carrier RBW/VBW delegate to the CP
 * tables. SEM offsets are chained: the stop getter either calls the start getter for the next
 * index or repeats the start formula with the index shifted by one. The is...Check methods decide
 * which profile, spacing and standard combinations are offered, and no method keeps state between
 * calls.
 */
package com.alvivo.csa_v1

import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.util.NumbersUtil

/**
 * Holds no fields, so each method depends only on its arguments plus whatever
 * ParameterDefineSettingCSA.getHzUnitByProfile and
 * ParameterDefineLimit.StandardType.getStandardTypeByIdx return.
 */
object ParameterDefineByProfileTable {
    // Standard Profile 對應到 Frequency Range
    interface IStandardProfileBand {
        companion object {
            /**
             * -1 matches neither FR1 nor FR2_1, so isProfileEnableCheck leaves its result true for
             * it while the other band-dependent methods treat it as non-FR1.
             */
            const val None = -1
            const val FR1 = 0
            const val FR2_1 = 1
        }
    }

    /**
     * Returns centerFreq unchanged; no offset is applied to the IBW centre.
     */
    fun getIBWFrequency(centerFreq: Long) : Long {
        return centerFreq
    }


    // ======================================================
    // ========================== IBW =======================
    // ======================================================
    fun getOBUE(techType: TechType, profileBandInNR: Int, profileIdx: Int) : Long {
        // Returns a fixed per-profile value in hertz rather than a formula: NR in FR1 gives
        // 10_000_000 for every listed profile except profile 14, which gives 40_000_000; outside
        // FR1 the four listed profiles give 1_500_000_000; LTE and SA listed profiles give
        // 10_000_000 and WCDMA gives 12_500_000 for any profile. Unlisted profiles and other
        // technologies leave ans at 0.
        var ans = 0L
         when(techType) {
             TechType.NR5G_SETUP -> {
                 if (profileBandInNR==IStandardProfileBand.FR1) {
                     when(profileIdx) {
                         2 -> { ans = 10000000L } // 5M / 15K
                         3 -> { ans = 10000000L } // 10M / 15K
                         4 -> { ans = 10000000L } // 15M / 15K
                         5 -> { ans = 10000000L } // 20M / 15K
                         6 -> { ans = 10000000L } // 25M / 15K
                         7 -> { ans = 10000000L } // 30M / 15K
                         8 -> { ans = 10000000L } // 40M / 15K
                         9 -> { ans = 10000000L } // 50M / 15K
                         10 -> { ans = 10000000L } // 60M / 30K
                         11 -> { ans = 10000000L } // 70M / 30K
                         12 -> { ans = 10000000L } // 80M / 30K
                         13 -> { ans = 10000000L } // 90M / 30K
                         14 -> { ans = 40000000L } // 100M / 30K
                         17 -> { ans = 10000000L } // 15M / 60K
                         18 -> { ans = 10000000L } // 20M / 60K
                     }
                 } else {
                     // Reached for any band code other than FR1, including None; only profiles 9,
                     // 14, 16 and 19 have an entry.
                     when(profileIdx) {
                         9 -> { ans = 1500000000L } // 50M / 60K
                         14 -> { ans = 1500000000L } // 100M / 60K
                         16 -> { ans = 1500000000L } // 200M / 60K
                         19 -> { ans = 1500000000L } // 400M / 120K
                     }
                 }
             }
             // SA is grouped with LTE here and in every other technology switch of this object, so
             // the two always get identical values.
             TechType.SA_SETUP, TechType.LTE_SETUP -> {
                 when(profileIdx) {
                      -2 -> { ans = 10000000L } // 10M / 15K
                      0  -> { ans = 10000000L } // 1.4M / 30K
                      1  -> { ans = 10000000L } // 3M / 30K
                      2  -> { ans = 10000000L } // 5M / 30K
                      3  -> { ans = 10000000L } // 10M / 30K
                      4  -> { ans = 10000000L } // 15M / 30K
                      5  -> { ans = 10000000L } // 20M / 30K
                 }
             }
             // WCDMA ignores profileBandInNR and profileIdx entirely.
             TechType.WCDMA_SETUP -> { ans = 12500000L }
             else -> {}
         }
        return ans
        }
    /**
     * Computes the occupied bandwidth in hertz from a resource-block count. NR returns 0 whenever
     * getMaxRBInNR has no entry for the profile and spacing, an unlisted LTE profile still yields
     * 15_000 because of the +1, and technologies other than NR, LTE, SA and WCDMA give 0. It is
     * the single source for the ACLR carrier and offset IBW and the SEM carrier IBW.
     */
    fun getIBW(techType: TechType, profileBandInNR: Int, profileIdx: Int, scsInNR: Long) : Long {
        var ans = 0L
        when(techType) {
            TechType.NR5G_SETUP -> { // NR Bandwidth = Max_RB * 12 * SCS
                // scsInNR both selects the RB entry and scales the result. Example: FR1, profile
                // 14, 30_000 Hz gives 273 RB, so 273 * 12 * 30_000 = 98_280_000 Hz; 15_000 Hz has
                // no entry for profile 14, giving 0 RB and 0 Hz.
                val maxRb = getMaxRBInNR(profileBandInNR, profileIdx, scsInNR)
                ans = maxRb * 12L * scsInNR
            }
            TechType.SA_SETUP, TechType.LTE_SETUP -> { // LTE Bandwidth = (Max_RB * 12 + 1) * 15kHz
                // LTE and SA ignore profileBandInNR and scsInNR and use a fixed 15 kHz; the +1
                // adds one extra subcarrier width to the 12-per-RB count. Example: profile 5 gives
                // 100 RB, (1200 + 1) * 15_000 = 18_015_000 Hz; profile 0 gives 6 RB, 73 * 15_000 =
                // 1_095_000 Hz.
                val maxRb = getMaxRBInLTE(profileIdx)
                val scs = 15000L
                ans = (maxRb * 12 + 1) * scs
            }
            TechType.WCDMA_SETUP -> { // WCDMA Bandwidth = 3.84M
                // Fixed 3_840_000 Hz for every WCDMA profile and band.
                ans = 3840000L
            }
            else -> {}
        }

        return ans
    }


    // ======================================================
    // ========================== CP ========================
    // ======================================================
    fun getSpanInCP(profileIdx: Int) : Long {
        // Span is 1.5 times the profile's hertz unit. Multiplying by 1.5 produces a floating
        // value, which NumbersUtil.convertType is asked to turn into a Long before the Number cast
        // and toLong; for example a unit of 20_000_000 gives 30_000_000.
        return (NumbersUtil.convertType(Long::class.java, ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx) * 1.5) as Number).toLong()
    }

    /**
     * RBW table for channel power, reused unchanged for OBW, ACLR and the SEM carrier. NR uses 100
     * kHz for every profile; LTE and SA use 100 kHz for profiles -2 and 3 to 5 and 30 kHz for
     * profiles 0 to 2; WCDMA uses 30 kHz. Unlisted LTE profiles and other technologies return 0.
     */
    fun getRBWInCP(techType: TechType, profileIdx: Int) : Long {
        var ans = 0L
        when(techType) {
            TechType.NR5G_SETUP -> { ans = 100000L }// 100K
            TechType.SA_SETUP, TechType.LTE_SETUP -> {
                when(profileIdx) {
                    -2 -> { ans = 100000L } // 10M / 15K
                    3 -> { ans = 100000L } // 10M / 30K
                    4 -> { ans = 100000L } // 15M / 30K
                    5 -> { ans = 100000L } // 20M / 30K
                    0 -> { ans = 30000L } // 1.4M / 30K
                    1 -> { ans = 30000L } // 3M / 30K
                    2 -> { ans = 30000L } // 5M / 30K
                }
            }
            TechType.WCDMA_SETUP -> { ans = 30000L }// 30K
            else -> {}
        }

        return ans
    }

    /**
     * Same case split as getRBWInCP, but LTE profiles 0 to 2 and WCDMA get 300 kHz, ten times
     * their RBW, while the 100 kHz cases keep VBW equal to RBW. Unlisted cases return 0, and the
     * result also feeds getVBWInOBW and getVBWInACLR.
     */
    fun getVBWInCP(techType: TechType, profileIdx: Int) : Long {
        var ans = 0L
        when(techType) {
            TechType.NR5G_SETUP -> { ans = 100000L }// 100K
            TechType.SA_SETUP, TechType.LTE_SETUP -> {
                when(profileIdx) {
                    -2 -> { ans = 100000L } // 10M / 15K
                    3 -> { ans = 100000L } // 10M / 30K
                    4 -> { ans = 100000L } // 15M / 30K
                    5 -> { ans = 100000L } // 20M / 30K
                    0 -> { ans = 300000L } // 1.4M / 30K
                    1 -> { ans = 300000L } // 3M / 30K
                    2 -> { ans = 300000L } // 5M / 30K
                }
            }
            TechType.WCDMA_SETUP -> { ans = 300000L }// 300K
            else -> {}
        }

        return ans
    }

    // ======================================================
    // ========================== OccupiedBW ================
    // ======================================================
    // Span是B BW 的兩倍
    fun getSpanInOBW(profileIdx: Int) : Long {
        // Example: a hertz unit of 10_000_000 gives a 20_000_000 span; the factor is an integer,
        // so no rounding step is needed here unlike getSpanInCP.
        return ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx) * 2
    }

    // RBW 與 VBW 與 CP 相同para設定
    fun getRBWInOBW(techType: TechType, profileIdx: Int) : Long {
        // Delegates to the CP table, so editing getRBWInCP changes OBW, ACLR and SEM carrier RBW
        // together.
        return getRBWInCP(techType, profileIdx)
    }

    /**
     * Same delegation for VBW; change getVBWInCP to change this value.
     */
    fun getVBWInOBW(techType: TechType, profileIdx: Int) : Long {
        return getVBWInCP(techType, profileIdx)
    }


    // ======================================================
    // ========================== ACLR ======================
    // ======================================================
    fun getSpanInACLR(profileIdx: Int, activeSpacingList: List<Long>) : Long {
        // Span covers the carrier plus the farthest active adjacent spacing on both sides: twice
        // the largest spacing plus the profile's hertz unit.
        var spacing = 0L

        // Linear max search starting from 0, so an empty list yields just the hertz unit and
        // negative spacings never win. Example: spacings [5_000_000, 10_000_000] with a unit of
        // 10_000_000 give 2 * 10_000_000 + 10_000_000 = 30_000_000.
        for (s in activeSpacingList) {
            if (spacing < s) {
                spacing = s
            }
        }
        return (spacing * 2) + ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx)
    }

    /**
     * Reuses the CP RBW table unchanged.
     */
    fun getRBWInACLR(techType: TechType, profileIdx: Int) : Long {
        return getRBWInCP(techType, profileIdx)
    }

    /**
     * Reuses the CP VBW table unchanged.
     */
    fun getVBWInACLR(techType: TechType, profileIdx: Int) : Long {
        return getVBWInCP(techType, profileIdx)
    }

    // ==== CH

    fun getCarrierSpacingInACLR() : Long {
        // Carrier spacing for ACLR is a constant 0 whatever the configuration.
        return 0L
    }

    /**
     * Exactly getIBW with the same four arguments, so NR profiles or spacings missing from
     * getMaxRBInNR give 0 here too.
     */
    fun getCarrierIBWInACLR(techType: TechType, profileBandInNR: Int, profileIdx: Int, scsInNR: Long) : Long {
        return getIBW(techType, profileBandInNR, profileIdx, scsInNR)
    }

    // ==== ADJ
    fun getOffsetStateInACLR(techType: TechType, offsetIdx: Int, profileBandInNR: Int) : Int {
        // Returns 1 for enabled and 0 for disabled. Offset 0 is on for every technology, offset 1
        // is on unless the technology is NR with a band code other than FR1 (None included),
        // offset 2 is off, and any other index stays 0.
        var enable = 0
        when(offsetIdx) {
            0 -> {
                enable = 1
            }// Always Enable
            1 -> {
                // NR: enabled only in FR1
                if (techType==TechType.NR5G_SETUP) {
                    enable = if (profileBandInNR==IStandardProfileBand.FR1) 1 else 0
                } else {
                    enable = 1
                }
            }
            2 -> { enable = 0 }// Always disable
        }
        return enable
    }

    /**
     * Offset n sits at (n + 1) times the profile's hertz unit: with a unit of 20_000_000, offset 0
     * is 20_000_000, offset 1 is 40_000_000 and offset 2 is 60_000_000. offsetIdx is used as
     * given.
     */
    fun getOffsetSpacingInACLR(offsetIdx: Int, profileIdx: Int) : Long {
        val temp = ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx)

        return temp * (offsetIdx+1)
    }

    /**
     * The adjacent channel is given the same bandwidth as the carrier, since both come from getIBW
     * with identical arguments.
     */
    fun getOffsetIBWInACLR(techType: TechType, profileBandInNR: Int, profileIdx: Int, scs: Long) : Long {
        return getIBW(techType, profileBandInNR, profileIdx, scs)
    }

    /**
     * Constant 1 for every ACLR offset, whereas getOffsetSideInSEM returns 2.
     */
    fun getOffsetSideInACLR() : Int {
        return 1
    }


    // ======================================================
    // ========================== SEM =======================
    // ======================================================

    // ==== Common Setting
    fun getSpanInSEM(carrierSpan: Long, activeOffsetStopFreqList: List<Long>) : Long {
        // SEM span is carrierSpan plus twice the largest active stop frequency, covering that stop
        // on each side of the carrier; an empty list gives carrierSpan alone. Example: carrierSpan
        // 20_000_000 and stops [10_050_000, 15_050_000] give 20_000_000 + 30_100_000 = 50_100_000.
        var maxStopFreq = 0L

        for (s in activeOffsetStopFreqList) {
            if (maxStopFreq < s) {
                maxStopFreq = s
            }
        }
        return carrierSpan + (maxStopFreq * 2)
    }

    // ==== CH
    fun getCarrierSpanInSEM(profileIdx: Int) : Long {
        // Carrier span for SEM is the profile's hertz unit itself, with none of the 1.5 or 2
        // scaling used for CP and OBW.
        return ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx)
    }

    /**
     * Same getIBW result as the ACLR carrier and offset IBW.
     */
    fun getCarrierIBWInSEM(techType: TechType, profileBandInNR: Int, profileIdx: Int, scs: Long) : Long {
        return getIBW(techType, profileBandInNR, profileIdx, scs)
    }

    /**
     * Goes through getRBWInACLR, which in turn is getRBWInCP.
     */
    fun getCarrierRBWInSEM(techType: TechType, profileIdx: Int) : Long {
        return getRBWInACLR(techType, profileIdx)
    }

    /**
     * Returns the carrier RBW value, so SEM carrier VBW equals carrier RBW for every technology
     * and profile and follows any edit to getRBWInCP.
     */
    fun getCarrierVBWInSEM(techType: TechType, profileIdx: Int) : Long {
        return getCarrierRBWInSEM(techType, profileIdx)
    }

    /**
     * Always the TYPE_TOTAL_POWER value of ParameterDefineSettingCSA.E_SEMMeasType, independent of
     * any input.
     */
    fun getCarrierMeasTypeInSEM() : Int {
        return ParameterDefineSettingCSA.E_SEMMeasType.TYPE_TOTAL_POWER.value
    }


    // ==== ADJ
    fun getOffsetStateInSEM(offsetIdx: Int, techType: TechType, profileBandInNR: Int, profileIdx: Int, standardTypeIdx: Int, outputPower: Float) : Int {
        // Returns 1 or 0 for SEM offset indices 0 to 5. Offsets 0 and 1 are on for NR, LTE and SA
        // and offsets 3 to 5 are off for them; WCDMA keeps 0 to 3 on. Other technologies and
        // indices outside 0 to 5 give 0.
        var enable = 0
        // The index is resolved once; every branch below compares this value, and any type not
        // named in a branch falls to that branch's else.
        val standardType = ParameterDefineLimit.StandardType.getStandardTypeByIdx(standardTypeIdx)

        when(techType) {
            TechType.NR5G_SETUP -> {
                when (offsetIdx) {
                    0, 1 -> { enable = 1 } // Always enable
                    2 -> {
                        // NR offset 2: in FR1, RRA turns it on, 3GPP A and B only for profile 14,
                        // any other type off; outside FR1 it is off for all types.
                        if (profileBandInNR == IStandardProfileBand.FR1) {
                            when (standardType) {
                                ParameterDefineLimit.StandardType.RRA -> {
                                    enable = 1
                                }
                                ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                    enable = if (profileIdx == 14) 1 else 0
                                }
                                else -> { enable = 0 }
                            }
                        } else {
                            enable = 0
                        }
                    }
                    3, 4, 5 -> { enable = 0 }
                }
            }
            TechType.SA_SETUP, TechType.LTE_SETUP -> {
                when(offsetIdx) {
                    0, 1 -> { enable = 1 } // Always enable
                    // LTE/SA offset 2 is on only for 3GPP A or B with profile 0 or 1; RRA and
                    // every other profile leave it off.
                    2 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                enable = 0
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                when (profileIdx) {
                                    -2, 2, 3, 4, 5 -> { enable = 0 }
                                    0, 1 -> { enable = 1 }
                                    else -> { enable = 0 }
                                }
                            }
                            else -> { enable = 0 }
                        }
                    }
                    3, 4, 5 -> { enable = 0 }
                }
            }
            TechType.WCDMA_SETUP -> {
                when(offsetIdx) {
                    0, 1, 2, 3 -> { enable = 1 }
                    // WCDMA offset 4 depends on outputPower for 3GPP A and B: 43.0 or above
                    // disables it, below enables it. Example: 40.0 gives 1, 43.0 gives 0. RRA
                    // keeps it off.
                    4 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                enable = 0
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                enable = if (outputPower >= 43.0f) 0 else 1
                            }
                            else -> { enable = 0 }
                        }
                    }
                    5 -> {
                        enable = 0
                    }
                }
            }
            else -> { enable = 0 }
        }

        return enable
    }

    /**
     * Start frequency in hertz of SEM offset offsetIdx. startFreq begins at 1000 and keeps it for
     * unhandled technologies or indices; several unmatched profile or standard-type branches also
     * yield 1000, while the LTE/SA offset 2 to 5 branches give 0 for an unmatched standard type.
     * centerFreq only matters for LTE/SA offset 2 with profiles 0 and 1. getOffsetStopFreqInSEM
     * calls this with offsetIdx + 1.
     */
    fun getOffsetStartFreqInSEM(offsetIdx: Int, techType: TechType, profileBandInNR: Int, profileIdx: Int, standardTypeIdx: Int, outputPower: Float, centerFreq: Long) : Long {
        var startFreq = 1000L
        val standardType = ParameterDefineLimit.StandardType.getStandardTypeByIdx(standardTypeIdx)

        when(techType) {
            TechType.NR5G_SETUP -> {
                when (offsetIdx) {
                    0 -> {
                        // NR offset 0 start: 50_000 in FR1, 500_000 for any other band code.
                        startFreq = if (profileBandInNR == IStandardProfileBand.FR1) 50_000L else 500_000L
                    }
                    1 -> {
                        startFreq = if (profileBandInNR == IStandardProfileBand.FR1) 5_050_000L
                        else {
                            // Outside FR1 the offset 1 start depends only on profile; an unlisted
                            // profile yields 1000.
                            when (profileIdx) {
                                9 -> 5_500_000L // 50M / 60K
                                14 -> 10_500_000L //100M / 60K
                                16 -> 20_500_000L // 200M / 60K
                                19 -> 40_500_000L // 400M / 120K
                                else -> 1000L
                            }
                        }
                    }
                    2 -> {
                        startFreq = if (profileBandInNR == IStandardProfileBand.FR1) 10_050_000L
                        else {
                            // Outside FR1, RRA adds the profile's hertz unit to 1_500_000_000,
                            // while 3GPP A and B use 1_500_000_000 alone, so only the RRA start
                            // moves with the profile.
                            when (standardType) {
                                ParameterDefineLimit.StandardType.RRA -> {
                                    // relative to the channel bandwidth
                                    1_500_000_000L + ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx)
                                }
                                ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                    // 定值
                                    1_500_000_000L + 0L
                                }
                                else -> 1000L
                            }
                        }
                    }
                    3, 4, 5 -> {
                        // diffNum is 0, 1, 2 for offsets 3, 4, 5, and each later offset starts
                        // 5_000_000 further out. Example FR1, 3GPP, profile 14: starts 40_000_000,
                        // 45_000_000, 50_000_000; any other profile: 15_050_000, 20_050_000,
                        // 25_050_000. RRA with a unit of 100_000_000 gives 140_000_000 + diffNum *
                        // 5_000_000.
                        val diffNum = offsetIdx-3
                        startFreq = if (profileBandInNR == IStandardProfileBand.FR1) {
                            when (standardType) {
                                ParameterDefineLimit.StandardType.RRA -> {
                                    // relative to the channel bandwidth
                                    40_000_000L + ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx) + (diffNum*5_000_000L)
                                }
                                ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                    // 定值
                                    (if (profileIdx == 14) {
                                        40_000_000L
                                    } else {
                                        5_050_000L + 10_000_000L
                                    }) + (5_000_000L * diffNum)
                                }
                                else -> 1000L
                            }
                        } else {
                            // Outside FR1 the RRA base is 1_505_000_000 plus the hertz unit and
                            // 3GPP A and B use 1_505_000_000, both stepping 5_000_000 per offset.
                            when (standardType) {
                                ParameterDefineLimit.StandardType.RRA -> {
                                    // relative to the channel bandwidth
                                    (1_505_000_000L + ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx)) + (diffNum*5_000_000L)
                                }
                                ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                    // 定值
                                    1_505_000_000L + (5_000_000L * diffNum)
                                }
                                else -> 1000L
                            }
                        }
                    }
                }
            }
            TechType.SA_SETUP, TechType.LTE_SETUP -> {
                when(offsetIdx) {
                    // LTE/SA offset 0 starts at 50_000 for every profile and standard type.
                    0 -> {
                        startFreq = 50_000L
                    }
                    1 -> {
                        // Offset 1 starts at 5_050_000 for RRA; 3GPP A and B use the per-profile
                        // table, where only profile 0 (1_450_000) and profile 1 (3_050_000)
                        // differ. For an unmatched standard type the else value is not assigned,
                        // leaving startFreq at its initial 1000.
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                startFreq = 5_050_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                startFreq = when (profileIdx) {
                                    -2 -> { 5_050_000L } // 10M / 15K
                                    0 -> { 1_450_000L } // 1.4M / 30K
                                    1 -> { 3_050_000L } // 3M / 30K
                                    2 -> { 5_050_000L } // 5M / 30K
                                    3 -> { 5_050_000L } // 10M / 30K
                                    4 -> { 5_050_000L } // 15M / 30K
                                    5 -> { 5_050_000L } // 20M / 30K
                                    else -> 1000L
                                }
                            }
                            else -> { 1000L }
                        }

                    }
                    2 -> {
                        startFreq = when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                10_050_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                when (profileIdx) {
                                    -2 -> { 10_050_000L } // 10M / 15K
                                    // Profile 0 picks a start from outputPower and centerFreq.
                                    // Above 38.0 a centre below 1_000_000_000 gives 2_850_000,
                                    // otherwise 3_300_000; at 38.0 or less, power above 20.0 gives
                                    // 2_850_000 and 20.0 or less gives 3_300_000. Example: 40.0 at
                                    // 2_000_000_000 gives 3_300_000; 25.0 gives 2_850_000 at any
                                    // centre.
                                    0 -> {
                                        if (outputPower > 38.0f) {
                                            if (centerFreq < 1_000_000_000L) 2_850_000L // 1.4M / 30K
                                            else 3_300_000L
                                        } else {
                                            if (outputPower > 20.0f && outputPower <= 38.0f) 2_850_000L
                                            else 3_300_000L // 1.4M / 30K
                                        }
                                    }
                                    // Profile 1 uses the same decision tree with 6_050_000 and
                                    // 6_500_000.
                                    1 -> {
                                        if (outputPower > 38.0f) {
                                            if (centerFreq < 1_000_000_000L) 6_050_000L // 3M / 30K
                                            else 6_500_000L
                                        } else {
                                            if (outputPower > 20.0f && outputPower <= 38.0f) 6_050_000L
                                            else 6_500_000L // 3M / 30K
                                        }
                                    }
                                    2 -> { 10_050_000L } // 5M / 30K
                                    3 -> { 10_050_000L } // 10M / 30K
                                    4 -> { 10_050_000L } // 15M / 30K
                                    5 -> { 10_050_000L } // 20M / 30K
                                    else -> 1000L
                                }
                            }
                            else -> { 0L } // Undefine
                        }
                    }
                    3, 4, 5 -> {
                        // diffNum is 0 to 2 for offsets 3 to 5. RRA starts at 15_050_000 + diffNum
                        // * 5_000_000; 3GPP A and B do the same except profiles 0 and 1, which
                        // start 5_000_000 lower at 10_050_000. Example: 3GPP, profile 1, offset 4
                        // gives 15_050_000.
                        val diffNum = offsetIdx-3
                        startFreq = when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                // + 5_000_000L*diffNum
                                15_050_000L + (5_000_000L * diffNum)
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                when (profileIdx) {
                                    -2 -> { 15_050_000L + (5_000_000L * diffNum) } // 10M / 15K
                                    0, 1 -> { 10_050_000L + (5_000_000L * diffNum) } // 1.4M / 30K
                                    2 -> { 15_050_000L + (5_000_000L * diffNum) } // 5M / 30K
                                    3 -> { 15_050_000L + (5_000_000L * diffNum) } // 10M / 30K
                                    4 -> { 15_050_000L + (5_000_000L * diffNum) } // 15M / 30K
                                    5 -> { 15_050_000L + (5_000_000L * diffNum) } // 20M / 30K
                                    else -> 1000L
                                }
                            }
                            else -> { 0L } // Undefine
                        }
                    }
                }
            }
            TechType.WCDMA_SETUP -> {
                // WCDMA starts depend only on offset and standard type, not on profile or band.
                // For offsets 0 to 2, 3GPP A and B sit 15_000 above RRA (0, 200_000, 1_000_000
                // versus 15_000, 215_000, 1_015_000); offset 3 is 1_500_000 for 3GPP against
                // 5_000_000 for RRA.
                when(offsetIdx) {
                    0 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                startFreq = 0L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                startFreq = 15_000L
                            }
                            else -> { startFreq = 1000L }
                        }
                    }
                    1 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                startFreq = 200_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                startFreq = 215_000L
                            }
                            else -> { startFreq = 1000L }
                        }
                    }
                    2 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                startFreq = 1_000_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                startFreq = 1_015_000L
                            }
                            else -> { startFreq = 1000L }
                        }
                    }
                    3 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                startFreq = 5_000_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                startFreq = 1_500_000L
                            }
                            else -> { startFreq = 1000L }
                        }
                    }
                    // Offsets 4 and 5 under 3GPP A and B switch on outputPower: 43.0 or above uses
                    // the RRA starts 10_000_000 and 15_000_000, below uses 5_550_000 and
                    // 10_550_000.
                    4 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                startFreq = 10_000_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                startFreq = if (outputPower >= 43.0f) 10_000_000L else 5_550_000L
                            }
                            else -> { startFreq = 1000L }
                        }
                    }
                    5 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                startFreq = 15_000_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                startFreq = if (outputPower >= 43.0f) 15_000_000L else 10_550_000L
                            }
                            else -> { startFreq = 1000L }
                        }
                    }
                }
            }
            else -> {}
        }
        return startFreq
    }

    /**
     * Stop frequency of SEM offset offsetIdx, built so one offset's stop follows the next offset's
     * start rule: offset 0 (and WCDMA 0 to 2) calls getOffsetStartFreqInSEM with offsetIdx + 1,
     * and the NR and LTE 2-to-5 branches repeat the start formulas with diffNum = offsetIdx - 2
     * instead of offsetIdx - 3. Unhandled technologies and indices return 1000.
     */
    fun getOffsetStopFreqInSEM(offsetIdx: Int, techType: TechType, profileBandInNR: Int, profileIdx: Int, standardTypeIdx: Int, outputPower: Float, centerFreq: Long) : Long{
        var stopFreq = 1000L
        val standardType = ParameterDefineLimit.StandardType.getStandardTypeByIdx(standardTypeIdx)

        when(techType) {
            TechType.NR5G_SETUP -> {
                when(offsetIdx) {
                    0 -> {
                        // NR offset 0 stops where offset 1 starts; every argument passes through
                        // unchanged except the index. Example FR1: the stop is 5_050_000.
                        stopFreq = getOffsetStartFreqInSEM(
                            offsetIdx = offsetIdx+1,
                            techType = techType,
                            profileBandInNR = profileBandInNR,
                            profileIdx = profileIdx,
                            standardTypeIdx = standardTypeIdx,
                            outputPower = outputPower,
                            centerFreq = centerFreq)
                    }
                    1 -> {
                        // NR offset 1 stop: 10_050_000 in FR1, equal to offset 2's FR1 start;
                        // outside FR1 it is the same standard-dependent 1_500_000_000-based value
                        // offset 2 starts at.
                        stopFreq = if (profileBandInNR == IStandardProfileBand.FR1) 10_050_000L
                        else {
                            when (standardType) {
                                ParameterDefineLimit.StandardType.RRA -> {
                                    // relative to the channel bandwidth
                                    1_500_000_000L + ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx)
                                }
                                ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                    // 定值
                                    1_500_000_000L + 0L
                                }
                                else -> 1000L
                            }
                        }
                    }
                    2, 3, 4, 5-> {
                        // With diffNum = offsetIdx - 2, offset 2 stops at offset 3's start and
                        // offset 5 stops 5_000_000 past its own start. Example FR1, 3GPP, profile
                        // other than 14: offset 2 stops at 15_050_000 and offset 5 at 30_050_000.
                        val diffNum = offsetIdx-2
                        stopFreq = if (profileBandInNR == IStandardProfileBand.FR1) {
                            when (standardType) {
                                ParameterDefineLimit.StandardType.RRA -> {
                                    // relative to the channel bandwidth
                                    40_000_000L + ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx) + (diffNum*5_000_000L)
                                }
                                ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                    // 定值
                                    (if (profileIdx == 14) {
                                        40_000_000L
                                    } else {
                                        5_050_000L + 10_000_000L
                                    }) + (5_000_000L * diffNum)
                                }
                                else -> 1000L
                            }
                        } else {
                            when (standardType) {
                                ParameterDefineLimit.StandardType.RRA -> {
                                    // relative to the channel bandwidth
                                    (1_505_000_000L + ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx)) + (diffNum*5_000_000L)
                                }
                                ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                    // 定值
                                    1_505_000_000L + (5_000_000L * diffNum)
                                }
                                else -> 1000L
                            }
                        }
                    }
                }
            }
            TechType.SA_SETUP, TechType.LTE_SETUP -> {
                when(offsetIdx) {
                    0 -> {
                        // LTE/SA offset 0 stops at offset 1's start, including that call's
                        // profile-specific and default results.
                        stopFreq = getOffsetStartFreqInSEM(
                            offsetIdx = offsetIdx+1,
                            techType = techType,
                            profileBandInNR = profileBandInNR,
                            profileIdx = profileIdx,
                            standardTypeIdx = standardTypeIdx,
                            outputPower = outputPower,
                            centerFreq = centerFreq)
                    }
                    1 -> {
                        // Offset 1 stops at 10_050_000 for RRA and most 3GPP profiles; profile 0
                        // stops at 2_850_000 and profile 1 at 6_050_000, fixed values that ignore
                        // outputPower and centerFreq. An unmatched standard type leaves stopFreq
                        // at 1000.
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                stopFreq = 10_050_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                stopFreq = when (profileIdx) {
                                    -2 -> { 10_050_000L } // 10M / 15K
                                    0 -> { 2_850_000L } // 1.4M / 30K
                                    1 -> { 6_050_000L } // 3M / 30K
                                    2 -> { 10_050_000L } // 5M / 30K
                                    3 -> { 10_050_000L } // 10M / 30K
                                    4 -> { 10_050_000L } // 15M / 30K
                                    5 -> { 10_050_000L } // 20M / 30K
                                    else -> 1000L
                                }
                            }
                            else -> { 1000L }
                        }

                    }
                    2, 3, 4, 5 -> {
                        // Offset 2 stops at offset 3's start and each later offset ends 5_000_000
                        // further out. Example RRA: offsets 2 to 5 stop at 15_050_000, 20_050_000,
                        // 25_050_000 and 30_050_000.
                        val diffNum = offsetIdx-2
                        stopFreq = when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                // + 5_000_000L*diffNum
                                15_050_000L + (5_000_000L * diffNum)
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                when (profileIdx) {
                                    -2 -> { 15_050_000L + (5_000_000L * diffNum) } // 10M / 15K
                                    0, 1 -> { 10_050_000L + (5_000_000L * diffNum) } // 1.4M / 30K
                                    2 -> { 15_050_000L + (5_000_000L * diffNum) } // 5M / 30K
                                    3 -> { 15_050_000L + (5_000_000L * diffNum) } // 10M / 30K
                                    4 -> { 15_050_000L + (5_000_000L * diffNum) } // 15M / 30K
                                    5 -> { 15_050_000L + (5_000_000L * diffNum) } // 20M / 30K
                                    else -> 1000L
                                }
                            }
                            else -> { 0L } // Undefine
                        }
                    }
                }
            }
            TechType.WCDMA_SETUP -> {
                when(offsetIdx) {
                    0, 1, 2 -> {
                        // WCDMA offsets 0 to 2 each stop where the next starts. Example RRA:
                        // offset 0 stops at 200_000 and offset 2 at 5_000_000.
                        stopFreq = getOffsetStartFreqInSEM(
                            offsetIdx = offsetIdx+1,
                            techType = techType,
                            profileBandInNR = profileBandInNR,
                            profileIdx = profileIdx,
                            standardTypeIdx = standardTypeIdx,
                            outputPower = outputPower,
                            centerFreq = centerFreq)
                    }
                    3 -> {
                        // Offsets 3 to 5 carry their own stops; under 3GPP A and B, power of 43.0
                        // or above uses the RRA stops 10_000_000, 15_000_000 and 20_000_000, below
                        // it 5_500_000, 10_550_000 and 15_550_000.
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                stopFreq = 10_000_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                stopFreq = if (outputPower >= 43.0f) 10_000_000L else 5_500_000L
                            }
                            else -> { stopFreq = 1000L }
                        }
                    }
                    4 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                stopFreq = 15_000_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                stopFreq = if (outputPower >= 43.0f) 15_000_000L else 10_550_000L
                            }
                            else -> { stopFreq = 1000L }
                        }
                    }
                    5 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                stopFreq = 20_000_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                stopFreq = if (outputPower >= 43.0f) 20_000_000L else 15_550_000L
                            }
                            else -> { stopFreq = 1000L }
                        }
                    }
                }
            }
            else -> {}
        }
        return stopFreq
    }

    /**
     * Constant 2 for every SEM offset, versus 1 in getOffsetSideInACLR.
     */
    fun getOffsetSideInSEM() : Int {
        return 2
    }

    /**
     * Per-offset SEM RBW, 0 when the technology, standard type or index is not covered. NR outside
     * FR1 returns 1_000_000 for every offset index; in FR1 offsets 0 and 1 use 100_000, and 2 to 5
     * depend on standard type, outputPower and, for profile 14, centerFreq.
     */
    fun getOffsetRBWInSEM(offsetIdx: Int, techType: TechType, profileBandInNR: Int, profileIdx: Int, standardTypeIdx: Int, outputPower: Float, centerFreq: Long) : Long{
        var rbw = 0L
        val standardType = ParameterDefineLimit.StandardType.getStandardTypeByIdx(standardTypeIdx)

        when(techType) {
            TechType.NR5G_SETUP -> {
                if (profileBandInNR == IStandardProfileBand.FR1) {
                    when (offsetIdx) {
                        0, 1 -> {
                            rbw = 100_000L
                        }
                        2, 3, 4, 5 -> {
                            when (standardType) {
                                ParameterDefineLimit.StandardType.RRA -> {
                                    // RRA moves to 1_000_000 only when outputPower exceeds 38.0;
                                    // exactly 38.0 stays at 100_000.
                                    rbw =  if (outputPower >  38.0f) 1_000_000L else 100_000L
                                }
                                ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                    rbw =  when (profileIdx) {
                                        // Profile 14 above 38.0 uses 100_000 below a 1_000_000_000
                                        // centre and 1_000_000 from there up; other profiles, and
                                        // profile 14 at 38.0 or less, get 100_000.
                                        14 -> {
                                            if (outputPower > 38.0f) {
                                                if (centerFreq < 1_000_000_000L) 100_000L
                                                else 1_000_000L
                                            } else {
                                                100_000L
                                            } // 100M / 30K
                                        }
                                        else -> { 100_000L } // Others
                                    }
                                }
                                else -> { rbw = 0L }
                            }
                        }
                    }
                } else {
                    rbw = 1_000_000L
                }
            }
            TechType.SA_SETUP, TechType.LTE_SETUP -> {
                when(offsetIdx) {
                    0, 1 -> {
                        rbw = 100_000L
                    }
                    2, 3, 4, 5 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                rbw =  100_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                rbw =  when (profileIdx) {
                                    -2 -> { 100_000L } // 10M / 15K
                                    // Same power and centre split as the LTE offset 2 start: above
                                    // 38.0 a centre below 1_000_000_000 gives 100_000, otherwise
                                    // 1_000_000; at 38.0 or less, power above 20.0 gives 100_000
                                    // and 20.0 or less gives 1_000_000. Example: power 10.0 gives
                                    // 1_000_000.
                                    0, 1 -> { // 1.4M / 30K and 3M / 30K
                                        if (outputPower > 38.0f) {
                                            if (centerFreq < 1_000_000_000L) 100_000L
                                            else 1_000_000L
                                        } else {
                                            if (outputPower > 20.0f && outputPower <= 38.0f) 100_000L
                                            else 1_000_000L
                                        }
                                    }
                                    2 -> { 100_000L } // 5M / 30K
                                    3 -> { 100_000L } // 10M / 30K
                                    4 -> { 100_000L } // 15M / 30K
                                    5 -> { 100_000L } // 20M / 30K
                                    else -> 0L
                                }
                            }
                            else -> { rbw = 0L }
                        }
                    }
                }
            }
            TechType.WCDMA_SETUP -> {
                // WCDMA: offsets 0 and 1 use 30_000, offset 2 uses 1_000_000 for RRA but 30_000
                // for 3GPP A and B, and offsets 3 to 5 use 1_000_000.
                when(offsetIdx) {
                    0, 1 -> {
                        rbw = 30_000L
                    }
                    2 -> {
                        when (standardType) {
                            ParameterDefineLimit.StandardType.RRA -> {
                                rbw =  1_000_000L
                            }
                            ParameterDefineLimit.StandardType._3GPP_A, ParameterDefineLimit.StandardType._3GPP_B -> {
                                rbw =  30_000L
                            }
                            else -> { rbw = 0L }
                        }
                    }
                    3, 4, 5 -> {
                        rbw =  1_000_000L
                    }
                }
            }
            else -> {
                rbw = 0L
            }
        }
        return rbw
    }

    /**
     * A single VBW of 1000 for every SEM offset, with no per-offset table.
     */
    fun getOffsetVBWInSEM() : Long {
        return 1_000L
    }

    // ======================================================
    // ========================== Other =====================
    // ======================================================

    fun getSSBOffset() : Int {
        // Constant 0 in all cases.
        return 0
    }


    // ======================================================
    // ========================= In Function ================
    // ======================================================


    // ======================================================
    // ========================== LTE =======================
    // ======================================================

    fun getMaxRBInLTE(profileIdx: Int) : Int {
        // Resource-block count per LTE profile, consumed by getIBW. An unlisted profile gives 0
        // RB, which getIBW turns into (0 + 1) * 15_000 = 15_000 rather than 0.
        return when(profileIdx) {
            -2 -> { 50 } // 10M / 15K
            0 -> { 6 } // 1.4M / 30K
            1 -> { 15 } // 3M / 30K
            2 -> { 25 } // 5M / 30K
            3 -> { 50 } // 10M / 30K
            4 -> { 75 } // 15M / 30K
            5 -> { 100 } // 20M / 30K
            else -> 0
        }
    }
    // ======================================================
    // ========================== NR ========================
    // ======================================================

    fun getMaxRBInNR(profileBandInNR: Int, profileIdx: Int, scs: Long) : Int {
        // Max RB for an NR band, profile and spacing: profileIdx picks the row and an exact scs
        // match picks the column, and any miss leaves 0, which makes getIBW return 0. Example: FR1
        // profile 5 gives 106, 51 or 24 for 15_000, 30_000 or 60_000.
        var ans = 0
        // Band codes other than FR1, None included, use the rows in the else branch.
        if(profileBandInNR==IStandardProfileBand.FR1) {
            when(profileIdx) {
                2 -> { // 5M / 15K ,Or, 25M / 15K
                    // Profile 2 has no 60_000 entry, in line with isNRSCSEnableCheck refusing
                    // 60_000 for profile 2.
                    when(scs) {
                        15_000L -> { ans = 25}
                        30_000L -> { ans = 11}
                    }
                }
                3 -> { // 10M / 15K ,Or, 50M / 30K
                    when(scs) {
                        15_000L -> { ans = 52}
                        30_000L -> { ans = 24}
                        60_000L -> { ans = 11}
                    }
                }
                4 -> { // 15M / 15K ,Or, 75M / 30K
                    when(scs) {
                        15_000L -> { ans = 79}
                        30_000L -> { ans = 38}
                        60_000L -> { ans = 18}
                    }
                }
                5 -> { // 20M / 15K ,Or, 100M / 30K
                    when(scs) {
                        15_000L -> { ans = 106}
                        30_000L -> { ans = 51}
                        60_000L -> { ans = 24}
                    }
                }
                6 -> { // 25M / 15K ,Or, 125M / 30K
                    when(scs) {
                        15_000L -> { ans = 133}
                        30_000L -> { ans = 65}
                        60_000L -> { ans = 31}
                    }
                }
                7 -> { // 30M / 15K ,Or, 150M / 30K
                    when(scs) {
                        15_000L -> { ans = 160}
                        30_000L -> { ans = 78}
                        60_000L -> { ans = 38}
                    }
                }
                8 -> { // 40M / 15K ,Or, 200M / 30K
                    when(scs) {
                        15_000L -> { ans = 216}
                        30_000L -> { ans = 106}
                        60_000L -> { ans = 51}
                    }
                }
                9 -> { // 50M / 15K ,Or, 250M / 30K
                    when(scs) {
                        15_000L -> { ans = 270}
                        30_000L -> { ans = 133}
                        60_000L -> { ans = 65}
                    }
                }
                // Profiles 10 to 14 have no 15_000 column, and isNRSCSEnableCheck likewise refuses
                // 15 kHz for them.
                10 -> { // 60M / 30K
                    when(scs) {
                        30_000L -> { ans = 162}
                        60_000L -> { ans = 79}
                    }
                }
                11 -> { // 70M / 30K
                    when(scs) {
                        30_000L -> { ans = 189}
                        60_000L -> { ans = 93}
                    }
                }
                12 -> { // 80M / 30K
                    when(scs) {
                        30_000L -> { ans = 217}
                        60_000L -> { ans = 107}
                    }
                }
                13 -> { // 90M / 30K
                    when(scs) {
                        30_000L -> { ans = 245}
                        60_000L -> { ans = 121}
                    }
                }
                14 -> { // 100M / 30K
                    when(scs) {
                        30_000L -> { ans = 273}
                        60_000L -> { ans = 135}
                    }
                }
                17 -> { // 15M / 60K
                    when(scs) {
                        15_000L -> { ans = 188}
                        30_000L -> { ans = 92}
                        60_000L -> { ans = 44}
                    }
                }
                18 -> { // 20M / 60K
                    when(scs) {
                        15_000L -> { ans = 242}
                        30_000L -> { ans = 119}
                        60_000L -> { ans = 58}
                    }
                }
            }
        } else {
            // Outside FR1 only 60_000 and 120_000 columns exist; profile 19 has only 120_000, and
            // isNRSCSEnableCheck likewise refuses 60_000 for it.
            when(profileIdx) {
                9 -> { // 50M / 60K
                    when(scs) {
                        60_000L -> { ans = 66}
                        120_000L -> { ans = 32}
                    }
                }
                14 -> { // 100M / 60K
                    when(scs) {
                        60_000L -> { ans = 132}
                        120_000L -> { ans = 66}
                    }
                }
                16 -> { // 200M / 60K
                    when(scs) {
                        60_000L -> { ans = 264}
                        120_000L -> { ans = 132}
                    }
                }
                19 -> { // 400M / 120K
                    when(scs) {
                        120_000L -> { ans = 264}
                    }
                }
            }
        }

        return ans
    }

    // =======================================
    // ================= Enable ==============
    // =======================================
    fun isProfileEnableCheck(profileBand: Int, profileIdx: Int) : Boolean{
        // Whether a profile index is offered in a band: FR1 allows 2 to 14, 17 and 18, and FR2_1
        // allows 9, 14, 16 and 19. isEnable starts true and is only overwritten inside those two
        // branches, so None or any other band code returns true for every profile.
        var isEnable = true
        when(profileBand) {
            IStandardProfileBand.FR1 -> { // FR1
                when(profileIdx) {
                    2 -> isEnable = true // 5M / 15K ,Or, 25M / 15K
                    3 -> isEnable = true // 10M / 15K ,Or, 50M / 30K
                    4 -> isEnable = true // 15M / 15K ,Or, 75M / 30K
                    5 -> isEnable = true // 20M / 15K ,Or, 100M / 30K
                    6 -> isEnable = true // 25M / 15K ,Or, 125M / 30K
                    7 -> isEnable = true // 30M / 15K ,Or, 150M / 30K
                    8 -> isEnable = true // 40M / 15K ,Or, 200M / 30K
                    9 -> isEnable = true // 50M / 15K ,Or, 250M / 30K
                    10 -> isEnable = true // 60M / 30K
                    11 -> isEnable = true // 70M / 30K
                    12 -> isEnable = true // 80M / 30K
                    13 -> isEnable = true // 90M / 30K
                    14 -> isEnable = true // 100M / 30K
                    17 -> isEnable = true // 15M / 60K
                    18 -> isEnable = true // 20M / 60K
                    else -> isEnable = false
            }
            }
            IStandardProfileBand.FR2_1 -> { // FR2
                when(profileIdx) {
                    9 -> isEnable = true // 50M / 60K
                    14 -> isEnable = true // 100M / 60K
                    16 -> isEnable = true // 200M / 60K
                    19 -> isEnable = true // 400M / 120K
                    else -> isEnable = false
                }
            }
        }
        return isEnable
    }

    /**
     * Whether a spacing may be chosen for a band and profile. In FR1, 15_000 is allowed for
     * profiles 2 to 9, 17 and 18, 30_000 for any profile, and 60_000 for any profile except 2;
     * outside FR1 only 60_000 for profiles 9, 14 and 16 and 120_000 for any profile. Any other
     * spacing is refused. Example: FR1 profile 12 with 15_000 gives false, with 30_000 true.
     */
    fun isNRSCSEnableCheck(scs: Long, profileBandInNR: Int, profileIdx: Int) : Boolean{
        var isEnable = true

        when(profileBandInNR) {
            IStandardProfileBand.FR1 -> { // FR1
                when(scs) {
                    15_000L -> { // 15K
                        when(profileIdx) {
                            2 -> isEnable = true // 5M / 15K ,Or, 25M / 15K
                            3 -> isEnable = true // 10M / 15K ,Or, 50M / 30K
                            4 -> isEnable = true // 15M / 15K ,Or, 75M / 30K
                            5 -> isEnable = true // 20M / 15K ,Or, 100M / 30K
                            6 -> isEnable = true // 25M / 15K ,Or, 125M / 30K
                            7 -> isEnable = true // 30M / 15K ,Or, 150M / 30K
                            8 -> isEnable = true // 40M / 15K ,Or, 200M / 30K
                            9 -> isEnable = true // 50M / 15K ,Or, 250M / 30K
                            17 -> isEnable = true // 15M / 60K
                            18 -> isEnable = true // 20M / 60K
                            else -> isEnable = false
                        }
                    }
                    30_000L -> { // 30K
                        isEnable = true
                    }
                    60_000L -> { // 60K
                        when(profileIdx) {
                            2 -> isEnable = false // 5M / 15K ,Or, 25M / 15K
                            else -> isEnable = true
                        }
                    }
                    else -> isEnable = false
                }
            }
            else -> { // FR2
                when(scs) {
                    15_000L -> { // 15K
                        isEnable = false
                    }
                    30_000L -> { // 30K
                        isEnable = false
                    }
                    60_000L -> {
                        when(profileIdx) {
                            9 -> isEnable = true // 50M / 60K
                            14 -> isEnable = true // 100M / 60K
                            16 -> isEnable = true // 200M / 60K
                            19 -> isEnable = false // 400M / 120K
                            else -> isEnable = false
                        }
                    }
                    120_000L -> { // 120K
                        isEnable = true
                    }
                    else -> isEnable = false
                }
            }
        }
        return isEnable
    }

    /**
     * Whether a standard type may be used with an NR band and profile; Manual passes for
     * everything through the early return. In FR1, profiles 2, 6, 17 and 18 accept only 3GPP A and
     * B, the other listed profiles accept every type, and unlisted profiles accept none.
     */
    fun isNRStandardEnableCheck(standardTypeIdx: Int, profileBandInNR: Int, profileIdx: Int) : Boolean{
        var isEnable = true
        val standardType = ParameterDefineLimit.StandardType.getStandardTypeByIdx(standardTypeIdx)

        // User Define 都可以使用
        if (standardType == ParameterDefineLimit.StandardType.Manual) return true

        when(profileBandInNR) {
            IStandardProfileBand.FR1 -> { // FR1
                when(profileIdx) {
                    2 -> { // 5M / 15K ,Or, 25M / 15K
                        when (standardType) {
                            ParameterDefineLimit.StandardType._3GPP_A -> isEnable = true
                            ParameterDefineLimit.StandardType._3GPP_B -> isEnable = true
                            ParameterDefineLimit.StandardType.RRA -> isEnable = false
                            ParameterDefineLimit.StandardType.Manual -> isEnable = false
                            else -> isEnable = false
                        }
                    }
                    3 -> isEnable = true // 10M / 15K ,Or, 50M / 30K
                    4 -> isEnable = true // 15M / 15K ,Or, 75M / 30K
                    5 -> isEnable = true // 20M / 15K ,Or, 100M / 30K
                    6 -> { // 25M / 15K ,Or, 125M / 30K
                        when (standardType) {
                            ParameterDefineLimit.StandardType._3GPP_A -> isEnable = true
                            ParameterDefineLimit.StandardType._3GPP_B -> isEnable = true
                            ParameterDefineLimit.StandardType.RRA -> isEnable = false
                            ParameterDefineLimit.StandardType.Manual -> isEnable = false
                            else -> isEnable = false
                        }
                    }
                    7 -> isEnable = true // 30M / 15K ,Or, 150M / 30K
                    8 -> isEnable = true // 40M / 15K ,Or, 200M / 30K
                    9 -> isEnable = true // 50M / 15K ,Or, 250M / 30K
                    10 -> isEnable = true // 60M / 30K
                    11 -> isEnable = true // 70M / 30K
                    12 -> isEnable = true // 80M / 30K
                    13 -> isEnable = true // 90M / 30K
                    14 -> isEnable = true // 100M / 30K
                    17 -> { // 15M / 60K
                        when (standardType) {
                            ParameterDefineLimit.StandardType._3GPP_A -> isEnable = true
                            ParameterDefineLimit.StandardType._3GPP_B -> isEnable = true
                            ParameterDefineLimit.StandardType.RRA -> isEnable = false
                            ParameterDefineLimit.StandardType.Manual -> isEnable = false
                            else -> isEnable = false
                        }
                    }
                    18 -> { // 20M / 60K
                        when (standardType) {
                            ParameterDefineLimit.StandardType._3GPP_A -> isEnable = true
                            ParameterDefineLimit.StandardType._3GPP_B -> isEnable = true
                            ParameterDefineLimit.StandardType.RRA -> isEnable = false
                            ParameterDefineLimit.StandardType.Manual -> isEnable = false
                            else -> isEnable = false
                        }
                    }
                    else -> isEnable = false
                }
            }
            else -> { // FR2
                // Outside FR1, 3GPP B is refused for every profile; for the remaining types
                // profile 9 accepts only 3GPP A, profiles 14, 16 and 19 accept any, and other
                // profiles none. Example: RRA with profile 9 gives false, with profile 14 true.
                when(standardType) {
                    ParameterDefineLimit.StandardType.Manual -> isEnable = true
                    ParameterDefineLimit.StandardType._3GPP_B -> isEnable = false
                    else -> {
                        when(profileIdx) {
                            9 -> { // 50M / 60K
                                when (standardType) {
                                    ParameterDefineLimit.StandardType._3GPP_A -> isEnable = true
                                    ParameterDefineLimit.StandardType._3GPP_B -> isEnable = false
                                    ParameterDefineLimit.StandardType.RRA -> isEnable = false
                                    ParameterDefineLimit.StandardType.Manual -> isEnable = true
                                    else -> isEnable = false
                                }
                            }
                            14 -> isEnable = true // 100M / 60K
                            16 -> isEnable = true // 200M / 60K
                            19 -> isEnable = true // 400M / 120K
                            else -> isEnable = false
                        }
                    }
                }
            }
        }
        return isEnable
    }

    /**
     * LTE counterpart of the NR standard check: Manual passes at once, profiles 0 and 1 accept
     * only 3GPP A and B, profiles -2 and 2 to 5 accept every type, and other profiles none.
     */
    fun isLTEStandardEnableCheck(standardTypeIdx: Int, profileIdx: Int) : Boolean{
        var isEnable = true
        val standardType = ParameterDefineLimit.StandardType.getStandardTypeByIdx(standardTypeIdx)

        // User Define 都可以使用
        if (standardType == ParameterDefineLimit.StandardType.Manual) return true

        when(profileIdx) {
            -2 -> isEnable = true // 10M / 15K
            0 -> { // 1.4M / 30K
                when (standardType) {
                    ParameterDefineLimit.StandardType._3GPP_A -> isEnable = true
                    ParameterDefineLimit.StandardType._3GPP_B -> isEnable = true
                    ParameterDefineLimit.StandardType.RRA -> isEnable = false
                    ParameterDefineLimit.StandardType.Manual -> isEnable = false
                    else -> isEnable = false
                }
            }
            1 -> { // 3M / 30K
                when (standardType) {
                    ParameterDefineLimit.StandardType._3GPP_A -> isEnable = true
                    ParameterDefineLimit.StandardType._3GPP_B -> isEnable = true
                    ParameterDefineLimit.StandardType.RRA -> isEnable = false
                    ParameterDefineLimit.StandardType.Manual -> isEnable = false
                    else -> isEnable = false
                }
            }
            2 -> isEnable = true // 5M / 30K
            3 -> isEnable = true // 10M / 30K
            4 -> isEnable = true // 15M / 30K
            5 -> isEnable = true // 20M / 30K
            else -> isEnable = false
        }
        return isEnable
    }

    /**
     * Only RRA restricts NR profiles here; every other standard type, Manual included, returns
     * true for any profile. The centre-frequency range test is inclusive at both ends.
     */
    fun isNRProfileEnableCheck(standardTypeIdx: Int, profileIdx: Int, centerFreq: Long) : Boolean{
        var isEnable = true
        val standardType = ParameterDefineLimit.StandardType.getStandardTypeByIdx(standardTypeIdx)

        when(standardType) {
            ParameterDefineLimit.StandardType.RRA -> {
                // 4.72～4.82Ghz uses its own profile table
                if (centerFreq in 4_720_000_000..4_820_000_000) {
                    // The in-range and out-of-range tables differ only at profile 4, which RRA
                    // refuses from 4_720_000_000 to 4_820_000_000 and allows elsewhere; profiles
                    // 2, 6, 17, 18 and unlisted ones are refused in both. Example: profile 4 at
                    // 4_800_000_000 gives false, at 3_500_000_000 true.
                    when (profileIdx) {
                        2 -> isEnable = false // 5M / 15K ,Or, 25M / 15K
                        3 -> isEnable = true // 10M / 15K ,Or, 50M / 30K
                        4 -> isEnable = false // 15M / 15K ,Or, 75M / 30K
                        5 -> isEnable = true // 20M / 15K ,Or, 100M / 30K
                        6 -> isEnable = false // 25M / 15K ,Or, 125M / 30K
                        7 -> isEnable = true // 30M / 15K ,Or, 150M / 30K
                        8 -> isEnable = true // 40M / 15K ,Or, 200M / 30K
                        9 -> isEnable = true // 50M / 15K ,Or, 250M / 30K
                        10 -> isEnable = true // 60M / 30K
                        11 -> isEnable = true // 70M / 30K
                        12 -> isEnable = true // 80M / 30K
                        13 -> isEnable = true // 90M / 30K
                        14 -> isEnable = true // 100M / 30K
                        17 -> isEnable = false // 15M / 60K
                        18 -> isEnable = false // 20M / 60K
                        else -> isEnable = false
                    }
                } else {
                    when (profileIdx) {
                        2 -> isEnable = false // 5M / 15K ,Or, 25M / 15K
                        3 -> isEnable = true // 10M / 15K ,Or, 50M / 30K
                        4 -> isEnable = true // 15M / 15K ,Or, 75M / 30K
                        5 -> isEnable = true // 20M / 15K ,Or, 100M / 30K
                        6 -> isEnable = false // 25M / 15K ,Or, 125M / 30K
                        7 -> isEnable = true // 30M / 15K ,Or, 150M / 30K
                        8 -> isEnable = true // 40M / 15K ,Or, 200M / 30K
                        9 -> isEnable = true // 50M / 15K ,Or, 250M / 30K
                        10 -> isEnable = true // 60M / 30K
                        11 -> isEnable = true // 70M / 30K
                        12 -> isEnable = true // 80M / 30K
                        13 -> isEnable = true // 90M / 30K
                        14 -> isEnable = true // 100M / 30K
                        17 -> isEnable = false // 15M / 60K
                        18 -> isEnable = false // 20M / 60K
                        else -> isEnable = false
                    }
                }
            }
            else -> isEnable = true
        }

        return isEnable
    }
}
