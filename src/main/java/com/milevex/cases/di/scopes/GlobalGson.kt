/*
 * Qualifier annotation telling apart injected bindings that share the same type.
 */
package com.milevex.cases.di.scopes

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GlobalGson
