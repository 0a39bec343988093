/*
 * Picasso transformation that cuts the largest centred square from the image and draws it into a
 * circle on a new ARGB_8888 bitmap of that square's size.
 */
package com.milevex.cases.mvp.anchor

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops the centre square of the image to a circle; the corners become transparent.
 */
class CircleCropTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // The shorter side sets the diameter: a 300x200 image gives size 200.
        val size = Math.min(source.width, source.height)
        // The offsets centre the square: (300 - 200) / 2 = 50 pixels from the left and 0 from the
        // top.
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // The CLAMP shader paints the square's pixels, and drawing a circle with it leaves the
        // corners of output untouched.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        val r = size / 2f
        Canvas(output).drawCircle(r, r, r, paint)
        // createBitmap can return the source itself when the crop covers all of it, so the square
        // is recycled only when it is a separate bitmap.
        if (square !== source) square.recycle()
        // Picasso requires the source to be recycled when a transformation returns a different
        // bitmap.
        source.recycle()
        return output
    }

    /**
     * Picasso uses this key when caching, so the results of every instance count as the same
     * transformation.
     */
    override fun key(): String = "circle"
}
