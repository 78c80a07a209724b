/*
 * A two-button confirmation dialog. The callback gets true for the positive button, false for the
 * negative one and null when the dialog is cancelled. Clickable spans in the content work.
 */
package com.netease.yunxin.kit.login.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.netease.yunxin.kit.login.R

object ConfirmDialog {

    interface Callback {
        fun result(confirmed: Boolean?)
    }

    /** Builds the dialog; the caller shows it. */
    fun show(
        context: Context,
        title: String?,
        content: CharSequence?,
        negative: String?,
        positive: String?,
        cancelable: Boolean,
        cancelOnTouchOutside: Boolean,
        callback: Callback
    ): Dialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setNegativeButton(negative) { _, _ -> callback.result(false) }
            .setPositiveButton(positive) { _, _ -> callback.result(true) }
            .setOnCancelListener { callback.result(null) }
            .setCancelable(cancelable)
            .create()
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        dialog.setOnShowListener {
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod =
                LinkMovementMethod.getInstance()
        }
        return dialog
    }

    /** Shows the dialog with the kit's own buttons. */
    fun show(
        context: Context,
        title: String?,
        content: CharSequence?,
        cancelable: Boolean,
        cancelOnTouchOutside: Boolean,
        callback: Callback
    ): Dialog {
        val dialog = show(
            context,
            title,
            content,
            context.getString(R.string.logout_dialog_disagree),
            context.getString(R.string.logout_dialog_agree),
            cancelable,
            cancelOnTouchOutside,
            callback
        )
        dialog.show()
        return dialog
    }
}
