/*
 * Qualifier annotation; the trackers below use it to select an injected Context.
 */
package com.milevex.cases.di.scopes

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApp
