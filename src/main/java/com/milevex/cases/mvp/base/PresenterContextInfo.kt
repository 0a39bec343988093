/*
 * getData casts without a check, so asking for the wrong type fails only where the result is used.
 */
package com.milevex.cases.mvp.base

data class PresenterContextInfo(val isHelperContext: Boolean, @JvmField val data: NavigationData?) {
    @Suppress("UNCHECKED_CAST")
    fun <T : NavigationData> getData(): T? = data as T?
}
