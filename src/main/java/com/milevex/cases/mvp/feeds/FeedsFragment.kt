/*
 * Shows the paginated feed list and adds a floating play button whose click goes to the presenter.
 * The presenter and the Cicerone navigator are injected. The navigator is attached only between
 * onResume and onPause, so router commands apply only while the screen is in front. The button
 * runs endless rotation and scale animations. They start when the button is created and are
 * cancelled in onDestroyView.
 */
package com.milevex.cases.mvp.feeds

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.milevex.cases.di.scopes.FeedsPresenterScope
import com.milevex.cases.mvp.base.paginate.PaginateAdapter
import com.milevex.cases.mvp.base.paginate.PaginateFragment
import com.milevex.cases.mvp.base.paginate.PaginatePresenter
import com.milevex.cases.mvp.animation.ElasticTypeEvaluator
import com.cds.dotacases.R
import javax.inject.Inject

class FeedsFragment : PaginateFragment<Feed>(), FeedsView {

  @Inject
  override lateinit var presenter: FeedsPresenter

  @Inject lateinit var navigatorHolder: ru.terrakok.cicerone.NavigatorHolder
  @Inject lateinit var navigator: ru.terrakok.cicerone.Navigator

  // The play button's endless animations, which end with the view they move
  private var playButtonAnimator: Animator? = null

  fun providePresenter(): FeedsPresenter = presenter

  override val scope: Any = FeedsPresenterScope::class.java

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    // The base view must not be null and must be a ViewGroup, because the button is added to it
    // directly.
    val view = super.onCreateView(inflater, container, savedInstanceState)!!

    // add the play button to the root layout
    val toPlay = createPlayButton()
    toPlay.setOnClickListener { presenter.onPlayClicked() }
    (view as ViewGroup).addView(toPlay)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The animators repeat forever, so they have to be cancelled here or they would keep running
    // against the destroyed view.
    playButtonAnimator?.cancel()
    playButtonAnimator = null
  }

  override fun createAdapter(retryClickListener: () -> Unit): PaginateAdapter<Feed> =
      FeedsAdapter(presenter, retryClickListener)

  override fun bindEmptyView(inflater: LayoutInflater, parent: ViewGroup) {
    inflater.inflate(R.layout.fragment_feeds_empty_message, parent, true)
  }

  override fun onResume() {
    super.onResume()
    // Attaching in onResume and removing in onPause keeps commands from reaching a paused screen.
    navigatorHolder.setNavigator(navigator)
  }

  override fun onPause() {
    super.onPause()
    navigatorHolder.removeNavigator()
  }

  private fun createPlayButton(): Button {
    val button = Button(context)
    button.setBackgroundResource(R.drawable.feeds_to_play_btn)
    val width = resources.getDimensionPixelSize(R.dimen.feeds_to_play_btn_width)
    val height = resources.getDimensionPixelSize(R.dimen.feeds_to_play_btn_height)
    val layoutParams = FrameLayout.LayoutParams(width, height)
    layoutParams.gravity = Gravity.END or Gravity.BOTTOM

    // calculate the action bar height
    val tv = TypedValue()
    // If the theme does not resolve actionBarSize, the height falls back to 0 and only the plain
    // margin is applied.
    val actionBarHeight = if (context.theme.resolveAttribute(
            android.R.attr.actionBarSize, tv, true))
      TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics) else
        0

    val margin = resources.getDimensionPixelSize(R.dimen.feeds_to_play_btn_margin)
    // The bottom margin lifts the button by the action bar height, for example 16 + 56 = 72 px.
    layoutParams.bottomMargin = margin + actionBarHeight
    // marginEnd exists from API 17 on, so older versions use rightMargin instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      layoutParams.marginEnd = margin
    } else {
      layoutParams.rightMargin = margin
    }
    button.layoutParams = layoutParams

    // button rotation animation
    val rotationAnimation = ObjectAnimator.ofFloat(button, "rotation", -3f, 3f).apply {
      duration = 500
      repeatMode = ValueAnimator.REVERSE
      repeatCount = ValueAnimator.INFINITE
    }

    // The set is stored before start() so that onDestroyView can cancel it.
    AnimatorSet().also { playButtonAnimator = it }.apply {
      playTogether(rotationAnimation, createScaleAnimator(button, "scaleX"),
          createScaleAnimator(button, "scaleY"))
    }.start()

    return button
  }

  private fun createScaleAnimator(target: Any, propertyName: String): Animator {
    val duration: Long = 4500
    // Six values give keyframes at fractions 0, 0.2 … 1 of 4500 ms. The scale holds at 1 until
    // 2700 ms, reaches 1.1 at 3600 ms and returns to 1 at 4500 ms, then restarts.
    return ObjectAnimator.ofFloat(target, propertyName, 1f, 1f, 1f, 1f, 1.1f, 1f).apply {
      this.duration = duration
      this.repeatMode = ValueAnimator.RESTART
      this.repeatCount = ValueAnimator.INFINITE
      this.setEvaluator(ElasticTypeEvaluator(duration.toFloat()))
    }
  }
}
