/*
 * Holds a feed author's name and icon URL, read from the JSON keys name and icon_url. equals and
 * hashCode both compare the two nullable fields, so equal authors hash alike.
 */
package com.milevex.cases.api.feed

import com.google.gson.annotations.SerializedName

class Author(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon_url")
    val iconUrl: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Author) return false

        if (name != other.name) return false
        if (iconUrl != other.iconUrl) return false

        return true
    }

    /**
     * Null fields count as 0, so an author with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Author(name=$name, iconUrl=$iconUrl)"
    }
}
