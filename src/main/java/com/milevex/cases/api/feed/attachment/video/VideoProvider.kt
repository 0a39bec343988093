/*
 * Pairs each video provider constant with its VideoAttachment implementation class.
 */
package com.milevex.cases.api.feed.attachment.video

enum class VideoProvider(val relatedClass: Class<out VideoAttachment>) {
    YOUTUBE(YoutubeVideoAttachment::class.java),
    UNKNOWN(UnknownVideoAttachment::class.java)
}
