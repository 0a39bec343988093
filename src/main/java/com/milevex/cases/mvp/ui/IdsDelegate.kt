/*
 * Property delegate that keeps a value. On each set it calls notifyPropertyChanged with every
 * given id on the owning BaseObservable. A null owner still stores the value but notifies nothing.
 */
package com.milevex.cases.mvp.ui

import kotlin.reflect.KProperty

class IdsDelegate<T>(initial: T, vararg ids: Int) {
    private val ids = ids.toList()
    private var value = initial

    init {
        require(ids.any()) { "at least one id must be specified" }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    operator fun setValue(thisRef: android.databinding.BaseObservable?, property: KProperty<*>, value: T) {
        this.value = value
        ids.forEach { thisRef?.notifyPropertyChanged(it) }
    }
}
