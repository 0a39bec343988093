/*
 * An image attachment holding its type tag and URL, filled from the JSON keys type and url.
 */
package com.milevex.cases.api.feed.attachment

import com.google.gson.annotations.SerializedName

class ImageAttachment : Attachment {

    @SerializedName("type")
    var type: AttachmentType? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set

    /**
     * Two images are equal only when both type and url match, with nulls included; hashCode
     * combines the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageAttachment) return false

        if (type != other.type) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageAttachment(type=$type, url=$url)"
    }
}
