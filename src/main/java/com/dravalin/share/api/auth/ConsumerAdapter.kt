package com.dravalin.share.api.auth

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx [Consumer].
 */
class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {

    /**
     * Lets a bound function reference such as subject::onNext serve as an Rx Consumer.
     */
    override fun accept(t: T) {
        function(t)
    }

}
