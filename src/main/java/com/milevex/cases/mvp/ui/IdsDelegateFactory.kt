/*
 * Shorthand for creating an IdsDelegate, e.g. bindIds(0, id1, id2).
 */
package com.milevex.cases.mvp.ui

fun <T> bindIds(initial: T, vararg ids: Int) = IdsDelegate(initial, *ids)
