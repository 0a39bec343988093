/*
 * Holds one feed post in a bindable form: it keeps the API feed and copies its fields into
 * observable properties. Each setter fires change events for its own property id, so bound views
 * refresh when the presenter writes to them.
 */
package com.milevex.cases.mvp.feeds

import com.milevex.cases.api.feed.Feed as ApiFeed
import java.util.Date

class Feed : android.databinding.BaseObservable() {

    lateinit var feed: ApiFeed
        set

    /**
     * Changing the selection moves likeCount with it: false to true adds one and true to false
     * takes one away, so 4 becomes 5. Setting the same value again leaves the count unchanged.
     * Both the selection id and the count id are notified.
     */
    var selected: Boolean = false
        set(value) {
            if (!field && value) {
                likeCount++
            }

            if (field && !value) {
                likeCount--
            }

            field = value
            notifyPropertyChanged(15)
            notifyPropertyChanged(16)
        }

    /**
     * Notifies two ids, one of which is also raised by the selection setter, so text derived from
     * the count stays current.
     */
    var likeCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(16)
            notifyPropertyChanged(17)
        }

    val likeCountText: String
        get() = likeCount.toString()

    var authorName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }

    var createdAt: Date = Date()
        set(value) {
            field = value
            notifyPropertyChanged(27)
        }

    var imageUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(33)
        }

    var text: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(32)
        }

    var hasVideo: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(38)
        }
}
