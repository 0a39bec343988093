/*
 * Models one feed post that Gson fills through reflection, using the SerializedName keys to reach
 * the privately settable properties. Equality and hashing cover all six fields, including the
 * nested Author and the attachment list. Two posts therefore match only when their attachments
 * compare equal element by element.
 */
package com.milevex.cases.api.feed

import com.milevex.cases.api.feed.attachment.Attachment
import com.google.gson.annotations.SerializedName
import java.util.Date

class Feed {

    @SerializedName("author")
    var author: Author? = null
        private set

    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("published_at")
    var publishedAt: Date? = null
        private set

    @SerializedName("liked_count")
    var likedCount: Int = 0
        private set

    @SerializedName("user_post_like")
    var isUserPostLike: Boolean = false
        private set

    @SerializedName("attachments")
    var attachments: List<Attachment>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Feed) return false

        if (author != other.author) return false
        if (id != other.id) return false
        if (publishedAt != other.publishedAt) return false
        if (likedCount != other.likedCount) return false
        if (isUserPostLike != other.isUserPostLike) return false
        if (attachments != other.attachments) return false

        return true
    }

    /**
     * Each field is folded in with multiplier 31, nulls count as 0 and the like flag as 1 or 0, so
     * a Feed with all default values hashes to 0.
     */
    override fun hashCode(): Int {
        var result = author?.hashCode() ?: 0
        result = 31 * result + id
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + likedCount
        result = 31 * result + (if (isUserPostLike) 1 else 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Feed(author=$author, id=$id, publishedAt=$publishedAt, likedCount=$likedCount, " +
                "isUserPostLike=$isUserPostLike, attachments=$attachments)"
    }
}
