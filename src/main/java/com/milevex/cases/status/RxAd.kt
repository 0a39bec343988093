/*
 * Keeps one host at a time, either an activity or a fragment, and looks up the activity from it on
 * each use, so a fragment that has lost its activity counts as having none. Attaching calls load,
 * which registers this object as the adapter's listener, initialises the SDK if needed and starts
 * a load only for a signed-in user. Adapter callbacks then flow into a PublishSubject, which
 * reaches current subscribers only. release drops the listener and the host; a close reloads at
 * once if an activity is still available.
 */
package com.milevex.cases.status

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.appodeal.ads.Appodeal
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.ads.AdEvent
import com.dravalin.share.api.ads.AdEvent.AdEventReason
import com.dravalin.share.api.analytics.AnalyticsEvent
import com.dravalin.share.api.analytics.Tracker
import com.milevex.ad_share.AdPlacement
import com.milevex.ad_share.adapter.ActivityAdAdapter
import com.milevex.ad_share.adapter.AdListener
import com.milevex.ad_share.ex.AdException
import com.milevex.ad_share.provider.AdInitiator
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.mvp.reps.user.UserStorage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Ad over one SDK adapter: loads once a host is attached, turns the adapter's callbacks into
 * AdEvents, tracks them, and tells the backend of every ad shown.
 */
class RxAd(
    private val placement: AdPlacement<out ActivityAdAdapter>,
    private val initiator: AdInitiator,
    private val userStorage: UserStorage,
    private val netApi: NetApi,
    private val tracker: Tracker
) : Ad, AdListener {

    /**
     * Read through the placement on every access, so this always reflects the placement's current
     * adapter.
     */
    private val adapter: ActivityAdAdapter get() = placement.adapter
    /**
     * Any ad type other than VIDEO, including OFFERWALL, selects the offerwall analytics events
     * throughout.
     */
    private val isVideo get() = placement.adType == VIDEO

    private val events = PublishSubject.create<AdEvent>()
    private var hostActivity: Activity? = null
    private var fragment: Fragment? = null
    // The SDK adapters can't answer isLoaded before their first load
    private var loadStarted = false

    /**
     * Events are pushed and never stored, so a subscriber only sees events emitted after it
     * subscribes.
     */
    override val eventSource: Observable<AdEvent> get() = events

    /**
     * The fragment's activity comes first; attachTo clears the other host anyway, so at most one
     * of the two fields is set.
     */
    override val activity: Activity? get() = fragment?.activity ?: hostActivity

    override val requestCode: Int get() = adapter.requestCode

    override fun getAdType(): Int = placement.adType

    override fun isLoaded(): Boolean = loadStarted && adapter.isLoaded

    /**
     * Ready means loaded and a host activity available right now; after release this is false.
     */
    override fun isReady(): Boolean = activity != null && isLoaded()

    override fun isLoading(): Boolean = loadStarted && adapter.isLoading

    override fun attachTo(activity: Activity) {
        fragment = null
        hostActivity = activity
        load(activity)
    }

    override fun attachTo(fragment: Fragment) {
        hostActivity = null
        this.fragment = fragment
        // A fragment without an activity is still kept as the host, but no load is attempted.
        load(fragment.activity ?: return)
    }

    private fun load(activity: Activity) {
        adapter.addListener(this)
        // The user id is handed over before any load. With no signed-in user, null is passed.
        adapter.setUserId(userStorage.user?.id?.toString())
        try {
            // Initialisation runs only while the initiator reports it is not initialised. The
            // success event is tracked only after init returns without throwing.
            if (!initiator.isInitialized) {
                initiator.init(activity, null)
                tracker.trackEvent(if (isVideo) AnalyticsEvent.videoInitOk else AnalyticsEvent.offerwallInitOk)
            }
            // Logged out, nothing is asked for: an adapter left without a user id stays loading
            if (!isLoaded() && !isLoading() && userStorage.user != null) {
                // On the first attach with a user, loadStarted is false, so isLoaded and isLoading
                // both read false and the load starts. A later attach while the adapter reports
                // loading or loaded skips this step.
                loadStarted = true
                adapter.load(activity)
            }
        } catch (e: Exception) {
            // Any exception from init or from load is tracked as an init failure and emitted as
            // INIT_ERROR; loadStarted keeps whatever value it had reached.
            tracker.trackEvent(if (isVideo) AnalyticsEvent.videoInitFail else AnalyticsEvent.offerwallInitFail)
            events.onNext(AdEvent(AdEventReason.INIT_ERROR, e))
        }
    }

    override fun show() {
        // The click is tracked before the host is checked, so it counts even when showing then
        // fails.
        tracker.trackEvent(if (isVideo) AnalyticsEvent.videoShowClick else AnalyticsEvent.offerwallShowClick)
        val host = fragment
        when {
            // A fragment host is used only while it has an activity. When only the activity host
            // is set it is used instead; with neither, the failure goes through onFailedToShow and
            // yields SHOW_ERROR.
            host?.activity != null -> adapter.show(host)
            hostActivity != null -> adapter.show(hostActivity)
            else -> onFailedToShow(AdException("No host to show the ad"))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is passed to the adapter unfiltered, whatever its request code.
        adapter.onActivityResult(requestCode, resultCode, data)
    }

    override fun release() {
        // loadStarted is left unchanged, so after release isLoaded and isLoading still ask the
        // adapter.
        adapter.removeListener(this)
        fragment = null
        hostActivity = null
    }

    override fun onLoaded() {
        events.onNext(AdEvent(AdEventReason.LOADED))
    }

    override fun onFailedToLoad(e: AdException) {
        events.onNext(AdEvent(AdEventReason.UNAVAILABLE, e))
    }

    override fun onShown() {
        tracker.trackEvent(if (isVideo) AnalyticsEvent.videoShow else AnalyticsEvent.offerwallShow)
        // The backend report runs on its own. Its outcome does not affect the SHOWN event, and
        // errors only reach the tracker.
        netApi.sendAdImpression(isVideo).subscribe({}, tracker::trackError)
        events.onNext(AdEvent(AdEventReason.SHOWN))
    }

    override fun onFailedToShow(e: AdException) {
        tracker.trackEvent(if (isVideo) AnalyticsEvent.videoShowFail else AnalyticsEvent.offerwallShowFail)
        events.onNext(AdEvent(AdEventReason.SHOW_ERROR, e))
    }

    override fun onClosed() {
        tracker.trackEvent(if (isVideo) AnalyticsEvent.videoClosed else AnalyticsEvent.offerwallClosed)
        events.onNext(AdEvent(AdEventReason.CLOSED))
        // A shown ad is used up: the next one is loaded at once
        activity?.let { load(it) }
    }

    companion object {
        /**
         * Ad types of the placements (the rewarded video one is Appodeal's own constant).
         */
        const val OFFERWALL = 0
        const val VIDEO = Appodeal.REWARDED_VIDEO
    }
}
