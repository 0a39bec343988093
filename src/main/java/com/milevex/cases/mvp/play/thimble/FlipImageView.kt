/*
 * Stacks two ImageViews, inflated from a layout into this FrameLayout, and lets callers set or
 * fetch each one. The starting images come from two styled attributes read during construction.
 * The setters can replace them at any point after that.
 */
package com.milevex.cases.mvp.play.thimble

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.cds.dotacases.R

class FlipImageView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private lateinit var mFirstImg: ImageView
    private lateinit var mSecImage: ImageView

    private var firstImgRes = 0
    private var secondImgRes = 0

    init {
        // Attribute indices 0 and 1 are the first and second images. A missing attribute yields
        // unsetValue, and recycle in finally releases the array even if a read throws.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.FlipImageView, 0, 0)
        try {
            firstImgRes = array.getResourceId(0, unsetValue)
            secondImgRes = array.getResourceId(1, unsetValue)
        } finally {
            array.recycle()
        }

        // This must run after the attributes are read, because initViews uses firstImgRes and
        // secondImgRes.
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.fragment_thimble_play_flip_image_view, this)
        mFirstImg = findViewById<ImageView>(R.id.first_image)
        mSecImage = findViewById<ImageView>(R.id.sec_image)

        // Skipping an unset resource leaves whatever image the inflated layout declares for that
        // view.
        if (firstImgRes != unsetValue)
            mFirstImg.setImageResource(firstImgRes)

        if (secondImgRes != unsetValue)
            mSecImage.setImageResource(secondImgRes)
    }


    /**
     * This records the id and shows the image at once, since the child views exist from
     * construction onward.
     */
    fun setFirstImgRes(resId: Int) {
        firstImgRes = resId
        if (mFirstImg != null)
            mFirstImg.setImageResource(resId)
    }

    fun setSecondImgRes(resId: Int) {
        secondImgRes = resId
        if (mSecImage != null)
            mSecImage.setImageResource(resId)
    }

    /**
     * Unlike the resource setters, this does not update firstImgRes or secondImgRes.
     */
    fun setFirstImg(img: Drawable) {
        if (mFirstImg != null)
            mFirstImg.setImageDrawable(img)
    }

    fun setSecondImg(img: Drawable) {
        if (mSecImage != null)
            mSecImage.setImageDrawable(img)
    }

    /**
     * Returns the live child view, so any change made through it shows on screen directly.
     */
    fun getFirstImg(): ImageView {
        return mFirstImg
    }

    fun getSecImg(): ImageView {
        return mSecImage
    }

    companion object {
        // Marks an image resource attribute that was not set
        private val unsetValue = -11
    }

}
