/*
 * Thin wrappers over Toothpick: one installs modules into a scope for chaining, and the other
 * injects a target's fields from a scope.
 */
package com.dravalin.share.di

import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

object ToothpickInjector {
    /**
     * Installs the modules into the scope and returns the same scope.
     */
    fun withModules(scope: Scope, vararg modules: Module): Scope {
        scope.installModules(*modules)
        return scope
    }

    fun inject(scope: Scope, target: Any) = Toothpick.inject(target, scope)
}
