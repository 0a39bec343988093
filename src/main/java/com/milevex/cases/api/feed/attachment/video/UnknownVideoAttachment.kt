/*
 * Video attachment carrying no data, paired with VideoProvider.UNKNOWN; its thumbnail starts as
 * null.
 */
package com.milevex.cases.api.feed.attachment.video

class UnknownVideoAttachment : VideoAttachment {
    override val thumbnail: String? = null
}
