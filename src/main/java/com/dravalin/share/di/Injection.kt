/*
 * Two entry points, an extension and a plain function, both delegating to
 * ToothpickInjector.inject.
 */
package com.dravalin.share.di

import toothpick.Scope

/**
 * Injects the target's fields from this scope, through the members injector registry.
 */
fun Scope.inject(target: Any) = ToothpickInjector.inject(this, target)

/**
 * Renamed on the JVM because the extension above already compiles to a static inject(Scope,
 * Object).
 */
@JvmName("injectInto")
fun inject(scope: Scope, target: Any) = ToothpickInjector.inject(scope, target)
