package com.alvivo.csa_v1.service.conformance_test

import com.alvivo.lib.event_processor.action_based.Store_F

enum class ConformanceTestService : Store_F.IView_F {
    INSTANCE
    ;

    /**
     * Each range covers start up to but not including stop, so a frequency matches at most one
     * entry. Example: 1e9 falls in R2, not R1.
     */
    enum class SERangeDefine (val startFreq : Long, val stopFreq : Long)
    {
        R1(30e6.toLong(), 1e9.toLong()),
        R2(1e9.toLong(), 3360e6.toLong()),
        /**
         * R2 ends at 3360e6 and R3 starts at 3740e6, so a centre frequency between them, such as
         * 3500e6, matches no range.
         */
        R3(3740e6.toLong(), 20e9.toLong());

        /**
         * The lower bound is inclusive and the upper bound exclusive. Example:
         * R1.checkCenterFreq(30e6) is true, but R1.checkCenterFreq(1e9) is false.
         */
        fun checkCenterFreq(cf : Long) : Boolean
        {
            return (cf < stopFreq) && (startFreq <= cf)
        }
    }

    // Looks up the default reference power for the band manufacture type, frequency range and input level.
    private fun getRefPowerByInputLv(bandManufactureType : BandManufactureTypes, rangeType : SERangeDefine, inputLv : Int) : Int
    {
        // This stays 0 for any type not handled below, so callers get 0 rather than an exception
        // for an unlisted combination.
        var defaultRefPowerValue = 0
        when (bandManufactureType) {
            BandManufactureTypes.LGU ->
                when (rangeType) {
                    SERangeDefine.R1 -> {
                        // Levels outside the table are clamped. Any level at or above the upper
                        // cutoff returns one value, and any level at or below the lower cutoff
                        // returns another. Only the levels in between are looked up one by one.
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -70
                        } else if (inputLv <= 10) {
                            -93
                        } else {
                            // The if/else-if above already handles every level outside 11..14, so
                            // this else branch is never reached. Kotlin requires it because a when
                            // on an Int used as a value must be exhaustive.
                            when (inputLv) {
                                11 -> -91
                                12 -> -83
                                13 -> -77
                                14 -> -73
                                else -> {
                                    0
                                }
                            }
                        }
                    }

                    SERangeDefine.R2 -> {
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -47
                        } else if (inputLv <= -12) {
                            -85
                        } else {
                            // This table covers every level from -11 to 14, which is exactly the
                            // gap left by the two cutoffs. Example: LGU, R2, level 0 gives -75,
                            // and level 20 is clamped to -47.
                            when (inputLv) {
                            -11 -> -84
                            -10 -> -84
                            -9 -> -82
                            -8 -> -82
                            -7 -> -82
                            -6 -> -80
                            -5 -> -80
                            -4 -> -80
                            -3 -> -78
                            -2 -> -78
                            -1 -> -76
                            0 -> -75
                            1 -> -75
                            2 -> -73
                            3 -> -73
                            4 -> -71
                            5 -> -71
                            6 -> -69
                            7 -> -69
                            8 -> -67
                            9 -> -65
                            10 -> -63
                            11 -> -62
                            12 -> -61
                            13 -> -59
                            14 -> -53
                            else -> 0
                            }
                        }
                    }

                    SERangeDefine.R3 -> {
                        // For LGU, R3 the upper cutoff is 14, not 15 as elsewhere, so level 14
                        // already returns the clamped value. If the cutoff changes, the table must
                        // still cover every level between the two cutoffs.
                        defaultRefPowerValue = if (14 <= inputLv) {
                            -57
                        } else if (inputLv <= -5) {
                            -82
                        } else {
                            when (inputLv) {
                            -4 -> -77
                            -3 -> -75
                            -2 -> -75
                            -1 -> -73
                            0 -> -73
                            1 -> -71
                            2 -> -71
                            3 -> -69
                            4 -> -67
                            5 -> -67
                            6 -> -65
                            7 -> -65
                            8 -> -65
                            9 -> -66
                            10 -> -66
                            11 -> -61
                            12 -> -61
                            13 -> -59
                            else -> 0
                            }
                        }
                    }
                }

            BandManufactureTypes.KT ->
                when (rangeType) {
                    SERangeDefine.R1 -> {
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -69
                        } else if (inputLv <= 10) {
                            -93
                        } else {
                            when (inputLv) {
                                11 -> -91
                                12 -> -84
                                13 -> -77
                                14 -> -73
                                else -> 0
                            }
                        }
                    }
                    SERangeDefine.R2 ->{
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -62
                        } else if (inputLv <= -12) {
                            -85
                        } else {
                            when (inputLv) {
                            -11 -> -83
                            -10 -> -83
                            -9 -> -83
                            -8 -> -83
                            -7 -> -81
                            -6 -> -81
                            -5 -> -79
                            -4 -> -79
                            -3 -> -77
                            -2 -> -77
                            -1 -> -77
                            0 -> -76
                            1 -> -74
                            2 -> -74
                            3 -> -72
                            4 -> -72
                            5 -> -70
                            6 -> -70
                            7 -> -69
                            8 -> -69
                            9 -> -67
                            10 -> -67
                            11 -> -66
                            12 -> -64
                            13 -> -64
                            14 -> -64
                            else -> 0
                            }
                        }
                    }

                    SERangeDefine.R3 -> {
                        // For KT, R3 the lower cutoff is -6, so the table starts at -5. The lower
                        // cutoff differs for each operator and range, so check each branch on its
                        // own.
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -64
                        } else if (inputLv <= -6) {
                            -84
                        } else {
                            when (inputLv) {
                            -5 -> -81
                            -4 -> -81
                            -3 -> -81
                            -2 -> -79
                            -1 -> -79
                            0 -> -78
                            1 -> -78
                            2 -> -76
                            3 -> -76
                            4 -> -74
                            5 -> -74
                            6 -> -72
                            7 -> -72
                            8 -> -72
                            9 -> -70
                            10 -> -70
                            11 -> -68
                            12 -> -68
                            13 -> -66
                            14 -> -66
                            else -> 0
                            }
                        }
                    }
                }

            BandManufactureTypes.SKT ->
                when (rangeType) {
                    SERangeDefine.R1 -> {
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -67
                        } else if (inputLv <= 10) {
                            -93
                        } else {
                            when (inputLv) {
                                11 -> -90
                                12 -> -81
                                13 -> -75
                                14 -> -71
                                else -> 0
                            }
                        }
                    }
                    SERangeDefine.R2 ->{
                        // For SKT, R2 the lower cutoff is -14, lower than the -12 used by LGU and
                        // KT for R2, so this table starts at -13.
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -63
                        } else if (inputLv <= -14) {
                            -85
                        } else {
                            when (inputLv) {
                                -13 -> -81
                                -12 -> -81
                                -11 -> -81
                                -10 -> -81
                                -9 -> -81
                                -8 -> -81
                                -7 -> -81
                                -6 -> -79
                                -5 -> -79
                                -4 -> -79
                                -3 -> -77
                                -2 -> -77
                                -1 -> -77
                                0 -> -75
                                1 -> -74
                                2 -> -73
                                3 -> -71
                                4 -> -71
                                5 -> -71
                                6 -> -71
                                7 -> -69
                                8 -> -68
                                9 -> -68
                                10 -> -67
                                11 -> -66
                                12 -> -65
                                13 -> -63
                                14 -> -63
                                else -> 0
                            }
                        }
                    }

                    SERangeDefine.R3 -> {
                        // For SKT, R3 the lower cutoff is -8, so the table covers -7 to 14.
                        // Example: level -8 gives -84, and level -7 gives -81.
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -50
                        } else if (inputLv <= -8) {
                            -84
                        } else {
                            when (inputLv) {
                            -7 -> -81
                            -6 -> -81
                            -5 -> -81
                            -4 -> -80
                            -3 -> -80
                            -2 -> -78
                            -1 -> -78
                            0 -> -76
                            1 -> -76
                            2 -> -75
                            3 -> -73
                            4 -> -73
                            5 -> -73
                            6 -> -71
                            7 -> -71
                            8 -> -69
                            9 -> -69
                            10 -> -66
                            11 -> -66
                            12 -> -63
                            13 -> -61
                            14 -> -54
                            else -> 0
                            }
                        }
                    }
                }
        }
        // The result is 0 only when the band manufacture type matched no branch. Every listed type
        // and range yields a non-zero value for any input level.
        return defaultRefPowerValue
    }
}
