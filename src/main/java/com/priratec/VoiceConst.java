/*
 * Shared integer error codes: 0 is success and each other value names one failure.
 */
package com.priratec;

interface VoiceConst {

    int ERROR_CODE_SUCCESS = 0;
    int ERROR_CODE_NOT_FOUND_KEY = 1;
    int ERROR_CODE_NOT_FOUND_VALUE = 2;
    int ERROR_CODE_CURRENT_MODE_NOT_SUPPORT = 3;
    int ERROR_CODE_NOT_DEFINE = 4;
}
