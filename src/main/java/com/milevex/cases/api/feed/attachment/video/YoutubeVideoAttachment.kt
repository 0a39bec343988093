/*
 * A video attachment deserialized from the JSON keys id, type, provider and thumbnail, where the
 * id key lands in youtubeId. All four fields take part in equals, hashCode and toString.
 */
package com.milevex.cases.api.feed.attachment.video

import com.milevex.cases.api.feed.attachment.AttachmentType
import com.google.gson.annotations.SerializedName

class YoutubeVideoAttachment : VideoAttachment {

    @SerializedName("id")
    var youtubeId: String? = null
        private set

    @SerializedName("type")
    var type: AttachmentType? = null
        private set

    @SerializedName("provider")
    var provider: VideoProvider? = null
        private set

    /**
     * Overrides the interface property. It has no setter, so only reflection-based deserialization
     * can change its initial null.
     */
    @SerializedName("thumbnail")
    override val thumbnail: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YoutubeVideoAttachment) return false

        if (youtubeId != other.youtubeId) return false
        if (type != other.type) return false
        if (provider != other.provider) return false
        if (thumbnail != other.thumbnail) return false

        return true
    }

    /**
     * Fields fold in declaration order with multiplier 31 and null as 0, so an instance with all
     * fields null gives 0.
     */
    override fun hashCode(): Int {
        var result = youtubeId?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "YoutubeVideoAttachment(youtubeId=$youtubeId, type=$type, provider=$provider, " +
                "thumbnail=$thumbnail)"
    }
}
