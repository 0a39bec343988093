/*
 * Scope annotation; a scoped provider yields one shared instance per component.
 */
package com.milevex.cases.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class CaseTypesPresenterScope
