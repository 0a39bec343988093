/*
 * Loads feed pages from the repository and converts each API feed into a bindable Feed through
 * fillFeed. It also handles likes, video opening and the play button. A like is applied to the
 * item first, then the server's reply or the stored API feed overwrites it. The comparator built
 * here is passed to the adapter and controls row identity, change detection and order.
 */
package com.milevex.cases.mvp.feeds

import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.api.feed.Feed as ApiFeed
import com.milevex.cases.api.feed.attachment.ImageAttachment
import com.milevex.cases.api.feed.attachment.TextAttachment
import com.milevex.cases.api.feed.attachment.video.VideoAttachment
import com.milevex.cases.api.feed.attachment.video.YoutubeVideoAttachment
import com.milevex.cases.di.scopes.FeedsPresenterScope
import com.milevex.cases.mvp.base.paginate.ItemComparator
import com.milevex.cases.mvp.base.paginate.PaginatePresenter
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.reps.feeds.FeedsRepository
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import javax.inject.Inject

@FeedsPresenterScope
class FeedsPresenter @Inject constructor(private val feedsRepo: FeedsRepository,
                                         private val router: FeedsRouter,
                                         private val appRouter: NavigationRouter)
  : PaginatePresenter<FeedsView, Feed>() {

  /**
   * Pages hold 15 items, and the next page is requested 3 items before the end of the list.
   */
  override fun getPageSize(): Int = 15

  override fun getPrefetchDistance(): Int = 3

  override fun fetchPage(offset: Int, limit: Int): Single<List<Feed>> =
      feedsRepo.fetchPage(limit, offset).map { it.map { convert(it) } }

  fun getItemComparator(): ItemComparator<Feed> =
      object : ItemComparator<Feed> {

        override fun areItemsTheSame(item1: Feed, item2: Feed): Boolean =
            item1.feed.id == item2.feed.id

        override fun areContentsTheSame(oldItem: Feed, newItem: Feed): Boolean =
            oldItem.feed == newItem.feed

        override fun compareItems(o1: Feed, o2: Feed): Int =
            -compareValues(o1.feed.publishedAt, o2.feed.publishedAt)
      }

  fun toggleSelected(feed: Feed) {
    // The selection setter already changes likeCount here, so the view updates before the request
    // finishes.
    feed.selected = !feed.selected

    // Selecting calls likeFeed and deselecting calls dislikeFeed. Either result overwrites
    // every field through fillFeed.
    val obs = if (feed.selected) feedsRepo.likeFeed(feed.feed.id)
        else feedsRepo.dislikeFeed(feed.feed.id)

    obs.applySchedulers()
        .subscribe({ api ->
              fillFeed(feed, api)
            },
            { e ->
              viewState.showError(e)
              // On failure the last stored API feed is applied again, which restores the selection
              // and count from before the toggle.
              fillFeed(feed, feed.feed)
            })
        .addTo(disposables)
  }

  fun openVideo(feed: Feed) {
    // Only the first YouTube attachment is used. With none, nothing happens.
    val firstYoutubeAttachment =
        feed.feed.attachments.orEmpty().firstOrNull { a -> a is YoutubeVideoAttachment } as? YoutubeVideoAttachment

    firstYoutubeAttachment?.let {
      router.navigateToScreen(FeedsRouter.Screen.YOUTUBE, firstYoutubeAttachment.youtubeId)
    }
  }

  fun onPlayClicked() {
    appRouter.navigateTo(NavigationRouter.Screen.PLAY)
  }

  companion object {

    private fun convert(source: ApiFeed): Feed {
      return fillFeed(Feed(), source)
    }

    private fun fillFeed(destination: Feed, source: ApiFeed): Feed {
      // selected is assigned before likeCount, so the server's likedCount overwrites the
      // adjustment the selected setter made. A missing publishedAt keeps the current date, which
      // for a new Feed is its creation time.
      destination.feed = source
      destination.authorName = source.author?.name
      destination.createdAt = source.publishedAt ?: destination.createdAt
      destination.selected = source.isUserPostLike
      destination.likeCount = source.likedCount
      destination.text = source.extractText()
      destination.hasVideo = source.hasVideo()
      destination.imageUrl = source.extractImageUrl()
      return destination
    }

    fun ApiFeed.extractImageUrl(): String? {
      val imageAttachment = attachments.orEmpty().firstOrNull { a ->
        a is ImageAttachment
      } as? ImageAttachment

      // Only the first ImageAttachment is checked. If its url is null, the code falls back to the
      // first video thumbnail.
      if (imageAttachment?.url != null) return imageAttachment.url!!

      val videoAttachment = attachments.orEmpty().firstOrNull { a ->
        a is VideoAttachment
      } as? VideoAttachment
      return videoAttachment?.thumbnail
    }

    fun ApiFeed.extractText(): String? {
      val textAttachment = attachments.orEmpty().firstOrNull { a ->
        a is TextAttachment
      } as? TextAttachment
      return textAttachment?.text
    }

    fun ApiFeed.hasVideo(): Boolean {
      // Any VideoAttachment counts, YouTube or not.
      return attachments.orEmpty().any { a -> a is VideoAttachment }
    }
  }
}
