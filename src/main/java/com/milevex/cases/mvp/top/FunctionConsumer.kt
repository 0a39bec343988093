/*
 * Wraps a Kotlin lambda as an RxJava Consumer and forwards each value to it.
 */
package com.milevex.cases.mvp.top

import io.reactivex.functions.Consumer

private class FunctionConsumer<T : Any>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function.invoke(t)
}
