/*
 * Maps the JSON type strings video, image and text to constants, each paired with the Attachment
 * class it names. UNKNOWN carries no serialized name.
 */
package com.milevex.cases.api.feed.attachment

import com.milevex.cases.api.feed.attachment.video.VideoAttachment
import com.google.gson.annotations.SerializedName

enum class AttachmentType(val relatedClass: Class<out Attachment>) {

    @SerializedName("video")
    VIDEO(VideoAttachment::class.java),

    @SerializedName("image")
    IMAGE(ImageAttachment::class.java),

    @SerializedName("text")
    TEXT(TextAttachment::class.java),

    UNKNOWN(UnknownAttachment::class.java)
}
