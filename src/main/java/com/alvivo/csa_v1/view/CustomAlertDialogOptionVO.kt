/*
 * Holds one custom alert dialog's title, message, button labels and optional RxJava callbacks for
 * buttons, showing and dismissing.
 */
package com.alvivo.csa_v1.view

import rx.functions.Action1

/**
 * Labels and actions default to null, so callers set only those they need.
 */
data class CustomAlertDialogOptionVO (
        val isOneButton: Boolean,
        val title: String,
        val msg: String,
        val btnOkName: String? = null,
        val btnCancelName: String? = null,
        val btnOkAction: Action1<Void>? = null,
        val btnCancelAction: Action1<Void>? = null,
        val dlgShowAction: Action1<Void>? = null,
        val dlgDismissAction: Action1<Void>? = null
)
