/*
 * A text attachment holding its type tag and text body, filled from the JSON keys type and text.
 */
package com.milevex.cases.api.feed.attachment

import com.google.gson.annotations.SerializedName

class TextAttachment : Attachment {

    @SerializedName("type")
    var type: AttachmentType? = null
        private set

    @SerializedName("text")
    var text: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextAttachment) return false

        if (type != other.type) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Mixes type and then text with multiplier 31, with null counting as 0, matching the fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextAttachment(type=$type, text=$text)"
    }
}
