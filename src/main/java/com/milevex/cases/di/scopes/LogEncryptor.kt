/*
 * Qualifier annotation distinguishing one binding from others of the same type.
 */
package com.milevex.cases.di.scopes

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogEncryptor
