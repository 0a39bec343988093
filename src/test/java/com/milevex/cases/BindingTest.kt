/*
 * Checks every layout the generated data-binding mapper knows. Each layout must inflate through
 * DataBindingUtil with the app theme, and its binding must be found again from its root. Binding a
 * plainly inflated copy must give the same binding class. Failures are collected per layout tag
 * instead of stopping at the first, so one assertion lists them all.
 */
package com.milevex.cases

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cds.dotacases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class BindingTest : AppTest() {

    @Test
    fun everyMappedLayoutInflatesThroughItsBindingWithTheAppsTheme() {
        val app = RuntimeEnvironment.getApplication()
        // The app's resources belong to the com.cds.dotacases package, even though the code lives
        // in com.milevex.cases.
        assertEquals("com.cds.dotacases", app.resources.getResourcePackageName(R.layout.activity_main))

        val themed = ContextThemeWrapper(app, R.style.AppTheme)
        val inflater = LayoutInflater.from(themed)
        // Reflection reaches the mapper's private constructor and its private layoutIds map, which
        // runs from each layout tag to its layout id.
        val mapper = Class.forName("android.databinding.DataBinderMapper").getDeclaredConstructor().let { it.isAccessible = true; it.newInstance() }
        val layouts = mapper.javaClass.getDeclaredField("layoutIds").apply { isAccessible = true }.get(mapper) as Map<*, *>
        val failed = layouts.entries.mapNotNull { (tag, id) ->
            runCatching {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id as Int, FrameLayout(themed), false)!!
                assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
                // A view inflated plainly is bound by its root tag, as the drawer header is.
                val bound = DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(id, FrameLayout(themed), false))!!
                assertSame(binding.javaClass, bound.javaClass)
            }.exceptionOrNull()?.let { "$tag: $it" }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
