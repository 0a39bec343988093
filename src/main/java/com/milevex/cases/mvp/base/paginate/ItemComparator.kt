/*
 * Defines how list items are matched, checked for changed content, and ordered.
 */
package com.milevex.cases.mvp.base.paginate

interface ItemComparator<T> {
    fun areItemsTheSame(item1: T, item2: T): Boolean
    fun areContentsTheSame(item1: T, item2: T): Boolean
    fun compareItems(item1: T, item2: T): Int
}
