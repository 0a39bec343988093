/*
 * Picasso transformation that draws the source bitmap, through a clamped shader, into a rounded
 * rectangle on a new transparent ARGB bitmap of the same size, then recycles the source. key
 * includes radius, margin and mode, so Picasso caches each combination separately.
 */
package com.milevex.cases.mvp.ui.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Rounds the corners of the image by `radius` pixels, inside a transparent border of `margin`
 * pixels; `mode` chooses which corners are rounded.
 */
class RoundedCornersTransformation(private val radius: Int, private val margin: Int, private val mode: CornerMode) : Transformation {

    enum class CornerMode { ALL, LEFT, RIGHT }

    override fun transform(source: Bitmap): Bitmap {
        val r = radius.toFloat()
        // Corner radii in Path order: top-left, top-right, bottom-right, bottom-left (x and y each).
        val radii = when (mode) {
            CornerMode.ALL -> floatArrayOf(r, r, r, r, r, r, r, r)
            CornerMode.LEFT -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
            CornerMode.RIGHT -> floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f)
        }
        // The rect is inset by margin on every side. For example, a 100x100 source with margin 4
        // is drawn only within 4..96, leaving a 4-pixel transparent frame. Because the shader is
        // not shifted, image pixels keep their positions and the edges are cropped.
        val rect = RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat())
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        Canvas(output).drawPath(Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }, paint)
        // Picasso's contract asks for the source to be recycled whenever a new bitmap is returned,
        // so the source must not be used after this.
        source.recycle()
        return output
    }

    override fun key(): String = "rounded(radius=$radius, margin=$margin, mode=$mode)"
}
