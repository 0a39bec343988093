/*
 * Runs the thimble game screen: the case items sit in a grid, are flipped, gathered, shuffled and
 * spread back with property animations, and one is then picked and its prize shown in a dialog.
 * toPlayState starts a round. A grid click reaches the presenter only while isPlayable is true,
 * and prepareViewForResult then hides the grid and shakes a closed-case frame. showPrize swaps
 * that frame for the prize image, and revertScreenState restores the layout and the items. All of
 * these share currentAnimator, the isShaking, isRevealed and isPlayable flags, the binding's
 * playEnabled variable and the temporary views tagged with TAG_TEMP_VIEW. When
 * presenter.isInRestoreState is true, each top-level animation runs with zero duration so the
 * screen jumps to its end state.
 */
package com.milevex.cases.mvp.play.thimble

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.milevex.cases.databinding.RoulettePlayPrizeDialogBinding
import com.milevex.cases.databinding.ThimblePlayBinding
import com.milevex.cases.di.scopes.ThimblePlayPresenterScope
import com.milevex.cases.mvp.animation.ElasticTypeEvaluator
import com.milevex.cases.mvp.animation.SinusoidalTypeEvaluator
import com.milevex.cases.mvp.play.base.BasePlayFragment
import com.milevex.cases.mvp.play.roulette.RouletteView
import com.milevex.cases.status.AdStatus
import com.cds.dotacases.R
import com.squareup.picasso.Picasso
import org.jetbrains.anko.AlertDialogBuilder
import java.util.Random
import javax.inject.Inject

/**
 * The animation builders read binding!! and the durations and evaluators filled in onCreate. They
 * can only be called between onCreateView and onDestroyView.
 */
class ThimblePlayFragment :
    BasePlayFragment(),
    PlayView {

    companion object {

    }

    private var binding: ThimblePlayBinding? = null

    @Inject
    override lateinit var presenter: ThimblePlayPresenter

    override   val scope: Any = ThimblePlayPresenterScope::class.java

    /**
     * Durations keep their initial 0 until this runs, so every builder depends on onCreate having
     * run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context.apply {
            shakeDuration          = resources.getInteger(R.integer.shake_duration         ).toLong()
            playAnimDuration       = resources.getInteger(R.integer.play_aniom_duration    ).toLong()
            flipMaxDelay           = resources.getInteger(R.integer.flip_max_delay         ).toLong()
            flipMinDelay           = resources.getInteger(R.integer.flip_min_delay         ).toLong()
            shuffleStepDuration    = resources.getInteger(R.integer.shuffle_step_duration  ).toLong()
            shakeMoveDuration      = resources.getInteger(R.integer.shake_move_duration    ).toLong()
            shuffleDelay           = resources.getInteger(R.integer.shuffle_delay          ).toLong()
            showPrizeDuration      = resources.getInteger(R.integer.show_prize_duration    ).toLong()
            val maxShakeAmpl       = resources.getDimensionPixelSize(R.dimen.shake_move_amplitude).toDouble()
            // Both evaluators get the same resource amplitude and differ only in their other two
            // arguments. They must exist before buildMoveAnimator runs, because the fields are
            // lateinit.
            xEval                  = SinusoidalTypeEvaluator(maxShakeAmpl, 1.0, Math.PI / 2          )
            yEval                  = SinusoidalTypeEvaluator(maxShakeAmpl, 2.0, 0.0                  )
            xEval.syncWith(yEval)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ThimblePlayBinding>(inflater, R.layout.fragment_thimble_play, container, false)
        // Clicks are dropped unless isPlayable is set, so the presenter only hears about picks
        // after the spread finishes. The current shaking and revealed flags are passed along with
        // the position.
        binding.    caseGridView.setOnItemClickListener(object : CaseItemsLayout.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (isPlayable) presenter.onItemClick(position, isShaking, isRevealed)
            }
        })
        binding.    presenter = this.presenter
        // The field has to be assigned before resetState, because setPlayInfo and the status
        // setters work through this.binding and would do nothing while it is null.
        this.binding = binding
        resetState()
        // The view returned is the binding's rootBlock, and the game views found later are looked
        // up inside it.
        return binding.rootBlock
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        // Cancelling stops any infinite shake. Clearing the flags makes late clicks and back
        // presses see an idle screen.
        currentAnimator?.cancel(); currentAnimator = null
        isShaking  = false
        isRevealed = false
        isPlayable = false
    }


    /**
     * Puts the screen into a neutral state, with both ad statuses off and an empty item list,
     * until the presenter sends real data.
     */
    private fun resetState() {
        setVideoStatus      ( AdStatus(false, false) )
        setOwStatus         ( AdStatus(false, false) )
        setPlayInfo           ( PlayView.PlayInfo(0f,                        emptyList(), PlayView.BoostInfo(false, false, "", "") ) )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter gets the result first, and super sees it only when the presenter returns
        // false.
        if (! presenter.onActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back handling is decided by the presenter from the current shaking and revealed flags.
     */
    override val handlesBackPress get() = presenter.onBackPressed(isShaking, isRevealed)

    override fun   setOwStatus(status: AdStatus) {
                                  binding?.prevState = status
                               }
    override fun setVideoStatus(status: AdStatus) {
                                  binding?.nextState = status
                               }

    override fun setPlayInfo(info: PlayView.PlayInfo) {
        binding.run {
            // During a round playEnabled is true and new data is ignored. Otherwise the grid is
            // reloaded with the items in ascending price order.
            if (binding?.playEnabled != true) {
                this?.round     = info
                this?.caseGridView ?. setData(info.items.sortedBy{ it.price })
            }
        }
    }

    /**
     * The single top-level animation in flight. showPrize, revertScreenState, runShuffleBlock and
     * onDestroyView cancel it before replacing or dropping it.
     */
    private var currentAnimator: Animator?   = null

    override fun showPrize(prize: PlayView.ItemInfo, position: Int) {
        // Instant mode collapses the whole reveal to zero duration, so the dialog appears at once.
        val instant =     presenter.isInRestoreState(this)
        binding.run {
            this ?: return@run
            currentAnimator?.cancel()
            currentAnimator = null
            // The prize goes into the grid at the chosen position before any animation starts.
            caseGridView.placePrize(prize, position)
            // This finds the shaking closed-case frame added by runShuffleBlock, if there is one.
            // It is stopped, shrunk to scale 0 and faded to 0.5 over 1500 ms, then removed. With
            // no frame, an empty set keeps the sequence below uniform.
            val tempView        = rootBlock.findViewWithTag<View>(TAG_TEMP_VIEW)
            var tempCaseAnimSet =
                when (tempView) {
                    null -> AnimatorSet()
                    else -> {
                        playTogether(
                            buildTargetedAnimator(tempView, R.animator.shake_stop),
                            ObjectAnimator.ofPropertyValuesHolder(
                                tempView,
                                PropertyValuesHolder.ofFloat("scaleX", 0.0f    ),
                                PropertyValuesHolder.ofFloat("scaleY", 0.0f    ),
                                PropertyValuesHolder.ofFloat("alpha",  0.5f     )
                            )
                                .apply { duration = 1500 }
                            )
                            .withEndAction { caseContainer.removeView(tempView) }
                    }
                }
            // The new image starts invisible at scale 0.2 (see createTempImage) and carries the
            // same tag, so revertScreenState can remove it too.
            val closedCase =    createTempImage()
            caseContainer.addView(closedCase)
            // Only end values are given, so this grows the image from its starting 0.2 scale and 0
            // alpha up to full size and opacity.
            val closedCaseOpenImg = ObjectAnimator.ofPropertyValuesHolder(
                closedCase,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f),
                PropertyValuesHolder.ofFloat("alpha",  1.0f)
            )
            // Coin prizes use a local drawable. Other prizes load their icon URL, and a blank URL
            // is passed to Picasso as null rather than as an empty string.
            if (prize.isCoins){
                closedCase.setImageResource(R.drawable.roulette_play_coins)
            } else {
                Picasso
                    .    with(context)
                    .    load(prize.iconUrl.takeIf { it.isNotBlank() })
                    .    into(closedCase)
            }
            // A pulse after the image appears: scale goes 1.0 to 1.2, down to 0.8 and back to 1.0
            // over 1500 ms.
            val  tempCaseAnim      = ObjectAnimator.ofPropertyValuesHolder(
                closedCase,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 0.8f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 0.8f, 1.0f)
            ).apply {
                duration = 1500
            }
            // Order matters: the old frame must vanish before the prize image grows, and the
            // dialog is shown only after the pulse ends.
            val tempAnimSet =
                playInSequence(
                    tempCaseAnimSet,
                    closedCaseOpenImg,
                    tempCaseAnim
                ).withEndAction {
                    currentAnimator = null
                    // The callback ignores the prize argument and simply tells the presenter that
                    // the dialog is up.
                    showPrizeDialog(prize) { this@ThimblePlayFragment.presenter.onPrizeDialogShown() }
                    caseContainer.removeView(closedCase)
                }

            currentAnimator =
                tempAnimSet.apply {
                    // Setting duration on an AnimatorSet applies it to every child animation,
                    // which is how instant mode skips the animation.
                    if(instant) duration = 0
                    start()
                }
        }
    }

    /**
     * Shared tag for every temporary view added to caseContainer. showPrize and revertScreenState
     * locate those views by it.
     */
    private val TAG_TEMP_VIEW = "temp_view"
    /**
     * The durations below are filled in onCreate from integer resources, and all of them are in
     * milliseconds.
     */
    private var flipMaxDelay: Long = 0
    private var flipMinDelay: Long = 0
    private var shakeMoveDuration: Long = 0
    private var shuffleStepDuration: Long = 0
    private var playAnimDuration: Long = 0
    private var shuffleDelay: Long = 0
    private var shakeDuration: Long = 0
    private var showPrizeDuration: Long = 0

    override fun toPlayState() {
        // When restoring, the transition and scroll finish at once, and the animation sequence
        // runs with zero durations.
        val instant = presenter.isInRestoreState(this)
        binding.run {
            this?:return@run
            TransitionManager.beginDelayedTransition(rootBlock)
            // Collapsing topBlock to height 0 inside a delayed transition animates the header
            // away, giving the cases the screen.
            val llp = topBlock.layoutParams
            llp.height = 0
            topBlock.layoutParams = llp
            if (instant) {
                caseScroll.scrollTo(0, 0)
                TransitionManager.endTransitions(rootBlock)
            } else {
                caseScroll.smoothScrollTo(0, 0)
            }
            // Scrolling is blocked until the items are spread again
            caseScroll.setOnTouchListener({ _, _ -> true })

            // Spread and gather are both built now, while every item still sits at its grid
            // position, so both record that position as the point to return to.
            val spread        = buildSpreadAnimator()
            val to_the_center = buildGatherAnimator()
            // Example: with shuffleDelay 2000 and shakeDuration 500, the count is 4. Each item
            // then plays its move 5 times at 500 ms each, plus a random start delay.
            val shuffle       = buildShuffleAnimator(
                    numberRepetitions = (shuffleDelay / shakeDuration).toInt()
            )
            // These two repeat forever, so the round keeps idling with shaking items until another
            // animation cancels currentAnimator.
            val shake         = buildShakeAnimator(numberRepetitions = ValueAnimator.INFINITE)
            val move          = buildMoveAnimator (numberRepetitions = ValueAnimator.INFINITE)
                // The sinusoidal move waits for the spread to put the items back, so the two
                // animations do not fight over position.
                move.startDelay = spread.duration
            // With zero duration and no return to place, this only resets the shake before the
            // spread. The translation offsets are kept.
            val stopShake     = buildStopShakeAnimator(false).apply { duration = 0 }
            val withMove      = playTogether(shake, move)
            // Flags are switched only when the spread ends. Until then clicks are ignored and
            // scrolling stays blocked.
            val spreadWithMove = playTogether(withMove, spread.withEndAction({
                isRevealed = false
                isShaking = true
                isPlayable = true
                caseScroll.setOnTouchListener(null)
            }))
                spreadWithMove.startDelay = 300
            // Sequence: hide each item with a staggered flip, gather at the screen centre, shuffle
            // there, stop the shake, then spread out again and keep shaking.
            currentAnimator = playInSequence(
                        buildFlipAllAnimator(true),
                        to_the_center,
                        shuffle,
                        stopShake,
                        spreadWithMove
                    )
                .withStartAction {
                        // isRevealed stays true for the whole sequence and is cleared again only
                        // by revertScreenState.
                        isRevealed = true
                    }
                .apply {
                    if (instant) duration = 0
                    start()
                }
            // While this is set, setPlayInfo ignores new data, so the grid is not replaced during a
            // round.
            playEnabled = true
        }
    }

    override fun prepareViewForResult(position: Int) {
        // Clicks are turned off at once, so a second tap during the hide animation cannot start
        // another pick.
        isPlayable = false
        runShuffleBlock {
            // Runs when the closed-case frame has faded in, while it keeps shaking.
            presenter.onCaseOpened(position)
        }
    }

    override fun revertScreenState() {
        val instant = presenter.isInRestoreState(this)
        binding.run {
            this?:return@run
            // This stops whatever is running, including the infinite shake of a round or of the
            // closed case.
            currentAnimator?.cancel(); currentAnimator = null
            TransitionManager.beginDelayedTransition(rootBlock)
            val llp = topBlock.layoutParams
            // Restores the header height that toPlayState collapsed to 0.
            llp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            topBlock.layoutParams = llp
            if (instant) TransitionManager.endTransitions(rootBlock)
            // findViewWithTag returns only the first match, so the loop repeats until both the
            // closed-case frame and the prize image are gone.
            var tempView = caseContainer.findViewWithTag<View>(TAG_TEMP_VIEW)
            while (tempView != null) {
                caseContainer.removeView(tempView)
                tempView = caseContainer.findViewWithTag(TAG_TEMP_VIEW)
            }
            // All at once: flip the items back, return them to zero translation, and fade the grid
            // back in after runShuffleBlock faded it to 0.
            currentAnimator = playTogether(
                        buildFlipAllAnimator(revers = false),
                        buildStopShakeAnimator(animateReturnToLastPlace = true),
                        ObjectAnimator.ofFloat(caseGridView, "alpha", 1f)
                    )
                .withStartAction {
                        // Clicks stay disabled while the items return to their places.
                        isRevealed = true
                        isPlayable = false
                    }
                .withEndAction {
                        isRevealed = false
                        isShaking = false
                        currentAnimator = null
                    }
                .apply {
                    if(instant) duration = 0
                    start()
                }
            // Clearing this lets setPlayInfo replace the grid data again.
            playEnabled = false
        }
    }

    override fun showRefreshableError(ex: Throwable) {
        binding?.title = errorParser.parseError(ex)
    }

    override fun hideRefreshableError() {
        binding?.title = null
    }

    override fun showLoadingProgress() {
        binding?.loading = true
    }

    override fun hideLoadingProgress() {
        binding?.loading = false
    }


    /**
     * The roulette prize dialog binding is reused by copying the prize fields into a
     * RouletteView.ItemInfo.
     */
    private fun showPrizeDialog(prize: PlayView.ItemInfo, afterShown: (PlayView.ItemInfo) -> Unit) {
        val dialog = AlertDialogBuilder(activity)
        val dialogBinding = RoulettePlayPrizeDialogBinding.inflate(
            activity.layoutInflater,
            null,
            false
        )
        dialogBinding.rouletteItem = RouletteView.ItemInfo(
            prize.id,
            prize.name,
            prize.iconUrl,
            prize.price,
            prize.isCoins,
            prize.expiresAt,
            prize.puzzlePieceInfo?.let { RouletteView.PuzzlePieceInfo(it.name, it.iconUrl, it.piece) }
        )
        dialog.customView(dialogBinding.root)
        // The OK button has no action of its own.
        dialog.positiveButton(R.string.roulette_play_prize_dialog_ok) { }
        // The prizes button appears only for non-coin prizes, and the puzzles button only when a
        // puzzle piece is attached.
        if (!prize.isCoins) dialog.negativeButton(R.string.roulette_play_prize_dialog_to_prizes) { presenter.openPrizes() }
        if (prize.puzzlePieceInfo != null) {
            dialog.neutralButton(R.string.roulette_play_prize_dialog_to_puzzles) { presenter.openPuzzles() }
        }
        dialog.show().dialog!!
        // afterShown runs as soon as the dialog is shown, not when it is closed.
        afterShown(prize)
    }

// =======================================================
// Animation builders
// =======================================================

    private fun buildFlipAllAnimator(revers: Boolean): Animator {
        val itemsFlipAnimators = ArrayList<Animator>()
        // Each item owns a FlipImageView and a coin TextView, and both are animated together per
        // item.
        val items              =   binding!!.caseGridView.views
        val size = items.        size
        items.forEachIndexed { index, itemView ->
            run {
                val flipView   = itemView.findViewById<FlipImageView>(R.id.case_item_image)
                val coinView   = itemView.findViewById<TextView>     (R.id.case_item_text )
                // Each item is flipped separately with a separate delay

                val flipAnim   = buildFlipAnimator (flipView,    revers)
                // Hiding (revers true) fades the coin text to 0, and revealing fades it back to 1.
                val alphaAnim  = buildAlphaAnimator(coinView,    revers)

                // The stagger makes items flip one after another instead of all at once.
                val itemAnim   = playTogether(flipAnim, alphaAnim).apply { startDelay = computeStaggerDelay(index, size) }
                itemsFlipAnimators.add(itemAnim)
            }
        }
        // With no items an empty set is returned, so callers can still sequence and start it.
        return when (itemsFlipAnimators.isEmpty()) {
            true -> AnimatorSet()
            else -> playTogether(*itemsFlipAnimators.toTypedArray())
        }
    }

    // Start delay of the item at [index], spread between the min and max flip delays
    private fun computeStaggerDelay(index: Int, totalCount: Int): Long {
        // A single item has no spread to share out, and the formula below would divide by zero.
        if (totalCount < 2) return 0L
        // remove is index + 1, so the loop below runs index times.
        val total   = totalCount                        ;val remove = index + 1
        // Worked example with flipMaxDelay 300 and flipMinDelay 100 for three items: endDelay =
        // (3*300 - 100) / 2 = 400 and step = 300 - 400 = -100. Index 0 gets 0, index 1 gets
        // 1*-100 + 400 = 300, and index 2 gets 300 + (2*-100 + 400) = 500. All of this is Long
        // arithmetic, so remainders are dropped.
        val endDelay=(total * flipMaxDelay - flipMinDelay) / (total - 1)
        // step is negative whenever endDelay is larger than flipMaxDelay, which shrinks each later
        // gap.
        val step    = flipMaxDelay - endDelay
        var delay   = 0L
        // The first item never waits; pass i adds i * step + endDelay.
        for (i in 1 until remove) delay += i * step + endDelay
        return delay
    }

    /**
     * Only the end value is given, so the fade starts from the text's current alpha.
     */
    private fun buildAlphaAnimator(  target: View   , revers: Boolean): Animator =
        ObjectAnimator.ofFloat       (target, "alpha", if (revers) 0f else 1f)

    private fun buildFlipAnimator(flipImg: FlipImageView, back: Boolean): Animator {
        // back picks which image plays flip_first_img and which plays flip_sec_img. Swapping them
        // turns the flip the other way.
        val firstFlipImg  = if (back) flipImg.getFirstImg() else flipImg.getSecImg()
        val secondFlipImg = if (!back) flipImg.getFirstImg() else flipImg.getSecImg()
        // Sequential, so the second half of the flip starts only when the first image has turned
        // away.
        return playInSequence(
            buildTargetedAnimator(firstFlipImg,  R.animator.flip_first_img),
            buildTargetedAnimator(secondFlipImg, R.animator.flip_sec_img)
        )
    }

    /**
     * Used for the finite shuffle in the middle of toPlayState. Both halves get the same repeat
     * count.
     */
    private fun buildShuffleAnimator(numberRepetitions: Int): Animator {
        val shake = buildShakeAnimator(numberRepetitions)
        val move  = buildMoveAnimator (numberRepetitions)
        return playTogether           (shake, move)
    }

    private fun buildShakeAnimator(numberRepetitions: Int): Animator {
        val itemViews         =   binding!!.caseGridView.views
        val random            = Random()
        val shake             = AnimatorSet()
        // Loaded once and cloned per item, so every item gets its own animator with its own target
        // and delay.
        val shakeAnimator  = loadAnimator(R.animator.shake) as ValueAnimator


                for (itemView in itemViews) {
                    val itemShakeAnim = shakeAnimator.clone()
                    itemShakeAnim.setTarget(itemView)
                    itemShakeAnim.repeatCount = numberRepetitions
                    // A random start delay below one cycle keeps the items shaking out of step.
                    itemShakeAnim.startDelay = random.nextInt(itemShakeAnim.duration.toInt()).toLong()
                    shake.playTogether(itemShakeAnim)
                }

        return shake
    }
    private lateinit var   xEval: SinusoidalTypeEvaluator
    private lateinit var   yEval: SinusoidalTypeEvaluator
    /**
     * True once a round's spread has finished, and false again after revertScreenState ends.
     */
    private          var isShaking  = false
    /**
     * True while a flip, shuffle or reveal animation is under way.
     */
    private          var isRevealed = false
    /**
     * Gates item clicks. Only the end of the spread in toPlayState sets it to true.
     */
    private          var isPlayable = false

    private fun buildMoveAnimator(    numberRepetitions: Int): Animator {
        val  itemViews  =  binding!!.caseGridView.views
        val  random     = Random()
        val  shake      =  AnimatorSet()
        // Infinite loops, as in the idle round, use shakeMoveDuration per cycle. Finite ones, as
        // in the shuffle, use shakeDuration.
        val  duration   =   if (numberRepetitions == ValueAnimator.INFINITE) shakeMoveDuration else shakeDuration
        for (itemView   in  itemViews) {
            // Each holder gets only the item's current translation, and the sinusoidal evaluators
            // compute the offsets from it.
            val xSosHolder = PropertyValuesHolder.ofFloat("translationX", itemView.translationX)
            val ySosHolder = PropertyValuesHolder.ofFloat("translationY", itemView.translationY)
            xSosHolder.setEvaluator(xEval)
            ySosHolder. setEvaluator(yEval)
                val shakeMove = ObjectAnimator.ofPropertyValuesHolder(
                    itemView,
                    xSosHolder,
                    ySosHolder
                )
                shakeMove.          setDuration(duration)
                shakeMove.  repeatCount =           numberRepetitions
                // REVERSE makes each repeat run back the way it came, so the motion has no jump
                // between cycles.
                shakeMove.  repeatMode  =           ValueAnimator.REVERSE
                // Random delay below one cycle, as in buildShakeAnimator, so the items move out of
                // step.
                shakeMove.  startDelay  =   random.nextInt(shakeMove.duration.toInt()).toLong()
                shake.playTogether(shakeMove)
        }
        return shake
    }

    private fun buildStopShakeAnimator(animateReturnToLastPlace: Boolean): Animator {
        val itemViews    =  binding!!.caseGridView.views
        val shake        = loadAnimator(R.animator.shake_stop)
        val stopShake    = AnimatorSet()
        for (itemView in itemViews) {
            val shakeClone = shake.clone()
            shakeClone.setTarget(itemView)
            stopShake.playTogether(shakeClone)
            // With true, each item is also animated back to zero translation, removing the offsets
            // left by buildMoveAnimator.
            if (animateReturnToLastPlace) {
                    val xStopHolder= PropertyValuesHolder.ofFloat("translationX", 0f)
                    val yStopHolder= PropertyValuesHolder.ofFloat("translationY", 0f)
                    val shakeStop  = ObjectAnimator.ofPropertyValuesHolder(itemView, xStopHolder, yStopHolder)
                                                   stopShake.playTogether(          shakeStop)
            }
        }
        return stopShake
    }

    private fun buildGatherAnimator(): Animator {
        val metric   = context.resources.displayMetrics
        // The target comes from the full display size, not the container. Example: on a
        // 1080-pixel-wide display a 200-pixel item gets x = 540 - 100 = 440.
        val centerX  = metric.widthPixels  / 2        ; val  centerY  = metric.heightPixels / 2
        val itemViews= binding!!.caseGridView.views
        val toTheCenter = itemViews.map { itemView -> buildToCenterAnimator(itemView, centerX, centerY) }
        val gather   = playTogether(*toTheCenter.toTypedArray())
                    // The duration on the set overrides each child's, so every item takes
                    // shuffleStepDuration to arrive.
                    gather.duration = shuffleStepDuration
        return gather
    }

    private fun buildSpreadAnimator(): Animator {
        val metric   = context.resources.displayMetrics
        val centerX  = metric.widthPixels  / 2             ; val centerY  = metric.heightPixels / 2
        val itemViews = binding!!.caseGridView.views
        val toTheBorder = itemViews.map { itemView -> buildFromCenterAnimator(itemView, centerX, centerY) }
        val spread   = playTogether(*toTheBorder.toTypedArray())

                    spread.duration = shuffleStepDuration

        return spread
    }

    private fun buildToCenterAnimator(itemView: View, centerX: Int, centerY: Int): Animator {
        val eval = ElasticTypeEvaluator(shuffleStepDuration.toFloat())

        // Each item's x and y are moved so that its centre lands on the display centre, with the
        // elastic evaluator shaping the path.
        val xCenterHolder = PropertyValuesHolder.ofFloat("x", itemView.x, centerX - itemView.width  / 2f)
        val yCenterHolder = PropertyValuesHolder.ofFloat("y", itemView.y, centerY - itemView.height / 2f)

        xCenterHolder.setEvaluator(eval)
        yCenterHolder.setEvaluator(eval)

        return ObjectAnimator.ofPropertyValuesHolder(itemView, xCenterHolder, yCenterHolder)
    }

    private fun buildFromCenterAnimator(  itemView: View, centerX: Int, centerY: Int): Animator {
        val           eval = ElasticTypeEvaluator       (shuffleStepDuration.toFloat())

        // The reverse of buildToCenterAnimator: from the centred position back to the x and y
        // recorded when this was built.
        val xCenterHolder  = PropertyValuesHolder.ofFloat("x", centerX - itemView.width  / 2f, itemView.x)
        val yCenterHolder  = PropertyValuesHolder.ofFloat("y", centerY - itemView.height / 2f, itemView.y)
                            xCenterHolder.setEvaluator(eval)
                            yCenterHolder.setEvaluator(eval)

        return ObjectAnimator.ofPropertyValuesHolder   (itemView, xCenterHolder, yCenterHolder)
    }

    private fun runShuffleBlock(afterAction: () -> Unit) {
        // Stops the idle shake of the round before the items are put back.
        currentAnimator?.cancel(); currentAnimator = null
        binding?.let { bnd->
            val stopShakeAnim   = buildStopShakeAnimator(true)
            // The items are cleared only after the fade, so they stay visible while alpha drops.
            // revertScreenState restores alpha to 1.
            val caseItemsHideAnim   = ObjectAnimator.ofFloat(bnd.caseGridView, "alpha", 0f).withEndAction({bnd.caseGridView.clearItems()
                                                                                                                 })

            // An invisible closed-case frame is added to caseContainer. It is tagged, so showPrize
            // and revertScreenState can find it.
            val tempCase   = createTempFrame().apply {
                alpha=0f
                bnd.caseContainer.addView(this)
            }
            // afterAction runs when the frame is fully visible. In prepareViewForResult that
            // reports the picked position to the presenter.
            val caseCrossFade = ObjectAnimator.ofFloat(tempCase, "alpha",        1f).withEndAction(afterAction)
            // The shake repeats forever, so this set never ends on its own. It keeps running until
            // showPrize or revertScreenState cancels currentAnimator.
            val turnOverAndShake     = with(
                buildTargetedAnimator(tempCase, R.animator.shake) as ValueAnimator) {
                repeatCount = ValueAnimator.INFINITE; this }

            val winAnim      = arrayOf    (caseCrossFade, turnOverAndShake)
            val winAnimSet   = playTogether(*winAnim)

            // Sequence: settle the items, fade and clear the grid, then show and shake the closed
            // case.
            val playAnim     = arrayOf    (stopShakeAnim, caseItemsHideAnim, winAnimSet )

            currentAnimator =
            playInSequence               (*playAnim    ).withStartAction { isRevealed = true }.apply{

                 start()
            }
        }

    }


    /**
     * A fixed-size closed-case frame centred in caseContainer, used while the prize is not yet
     * known.
     */
    private fun createTempFrame() = FrameLayout(context).apply {
            setBackgroundResource(R.drawable.prize_closed_case)
            layoutParams =
                FrameLayout.LayoutParams(
                    this.resources.getDimension(R.dimen.opening_case_width).toInt(),
                    this.resources.getDimension(R.dimen.opening_case_height).toInt(),
                    Gravity.CENTER
                )
            // The temp frame and the prize image share this tag, so revertScreenState and showPrize can
            // find them.
            tag = TAG_TEMP_VIEW
        }

    /**
     * Starts small and invisible so showPrize can grow and fade it in.
     */
    private fun createTempImage() = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                this.resources.getDimension(R.dimen.opening_case_width).toInt(),
                this.resources.getDimension(R.dimen.opening_case_height).toInt(),
                Gravity.CENTER
            )
            alpha  = 0F
            scaleX = 0.2f
            scaleY = 0.2f
            tag    =     TAG_TEMP_VIEW
        }

    /**
     * Wraps the given animators in a new set that starts them all at once.
     */
    private fun         playTogether(vararg animators: Animator) = AnimatorSet().apply {
        this.playTogether(       *animators)
    }
    /**
     * Wraps the given animators in a new set that starts each one when the previous one ends.
     */
    private fun playInSequence(vararg animators: Animator) = AnimatorSet().apply {
        this.playSequentially(*animators)
    }

    /**
     * A fresh animator is inflated on every call, so targets never share an instance.
     */
    private fun buildTargetedAnimator(target: Any, animRes: Int) = (loadAnimator(animRes)).apply {
        setTarget(target)
    }

    private fun loadAnimator(animRes: Int): Animator = AnimatorInflater.loadAnimator(context, animRes)

    /**
     * Adds a listener rather than replacing one, so calls stack. Android also calls onAnimationEnd
     * after a started animator is cancelled, so the action runs on cancel as well.
     */
    private fun Animator.withEndAction(afterActions: () -> Unit) = apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                afterActions.invoke()
            }
        })
    }

    /**
     * Returns the same animator so it can be chained with withEndAction and apply.
     */
    private fun Animator.withStartAction(startActions: () -> Unit) = apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startActions.invoke()
            }
        })
    }
}
