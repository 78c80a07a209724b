/*
 * Switches an EditText between plain and masked password display and sets the matching eye icon.
 */
package com.netease.yunxin.kit.login.utils

import android.graphics.Typeface
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import com.netease.yunxin.kit.login.R

object WidgetUtils {

    fun pwShowSwitch(
        show: Boolean,
        editText: EditText?,
        icon: ImageView
    ) {
        // The cursor position is read before the transformation method changes, because that
        // change can move the cursor; it is put back afterwards.
        val pos = editText?.selectionStart
        if (show) {
            editText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            editText?.typeface = Typeface.DEFAULT
            icon.setImageResource(R.mipmap.icon_open_eye)
        } else {
            editText?.transformationMethod = PasswordTransformationMethod.getInstance()
            editText?.typeface = Typeface.DEFAULT
            icon.setImageResource(R.mipmap.icon_close_eye)
        }
        // When editText is null, pos is also null, so nothing is restored.
        pos?.let { editText?.setSelection(pos) }
    }
}
