/*
 * Scope annotation: bindings under it live as long as their owning component.
 */
package com.milevex.cases.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AppUIScope
