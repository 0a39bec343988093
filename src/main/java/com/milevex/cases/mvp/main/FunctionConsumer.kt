package com.milevex.cases.mvp.main

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava [Consumer].
 */
internal class FunctionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    /**
     * Lets a plain lambda be passed where RxJava expects a Consumer.
     */
    override fun accept(value: Any) = function(value)
}
