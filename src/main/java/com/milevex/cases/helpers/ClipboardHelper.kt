/*
 * Reads and writes the system's primary clipboard through the application context. A
 * SecurityException during a write is turned into CantCopyToClipBoard, which ErrorParserImpl maps
 * to a "copy manually" message.
 */
package com.milevex.cases.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.annotation.StringRes
import com.milevex.cases.di.scopes.ForApp
import com.milevex.cases.exceptions.CantCopyToClipBoard
import javax.inject.Inject

/**
 * Helper для работы с буфером обмена.
 */
class ClipboardHelper @Inject constructor(@ForApp private val context: Context) {
    /**
     * Looked up once, when the helper is constructed. The cast assumes this context provides the
     * clipboard service.
     */
    private val clipboardManager: ClipboardManager
            = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copyText(text: String, @StringRes labelRes: Int) {
        // Resolves the label resource to text first. The label becomes the clip's description, not
        // part of the copied content.
        return copyToClipboard(text, context.getString(labelRes))
    }

    /**
     * Копирует текст [text] в буфер обмена, [label] - используется как заголовок
     */
    private fun copyToClipboard(text: String, label: String) {
        try {
            clipboardManager.primaryClip = ClipData.newPlainText(label, text)
        } catch (e: SecurityException) {
            throw CantCopyToClipBoard(e)
        }
    }

    fun getText(): String? {
        // Reads only the first item of the clip. Returns null when there is no clip or the item
        // has no text.
        return clipboardManager.primaryClip?.getItemAt(0)?.text?.toString()
    }

}
