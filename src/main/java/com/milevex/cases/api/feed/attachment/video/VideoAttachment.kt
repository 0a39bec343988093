/*
 * Attachment subtype for videos that requires every implementation to expose a nullable thumbnail.
 */
package com.milevex.cases.api.feed.attachment.video

import com.milevex.cases.api.feed.attachment.Attachment

interface VideoAttachment : Attachment {
    val thumbnail: String?
}
