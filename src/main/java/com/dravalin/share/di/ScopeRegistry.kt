/*
 * Weak keys let an owner that is garbage-collected drop its entry; register is synchronized and
 * returns its scope argument for chaining.
 */
package com.dravalin.share.di

import java.util.WeakHashMap
import toothpick.Scope

/**
 * Remembers the scope built for an owner (application, activity); a null owner is not kept.
 */
object ScopeRegistry {
    private val scopes = WeakHashMap<Any, Scope>()

    @Synchronized
    fun register(scope: Scope, owner: Any?): Scope {
        if (owner != null) scopes[owner] = scope
        return scope
    }
}
