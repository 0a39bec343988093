/*
 * Custom class-level scope retained at runtime; scoped bindings are created once.
 */
package com.milevex.cases.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RoulettePlayPresenterScope
