/*
 * Shorthands for RxJava threading and for emitters that may already be disposed, plus helpers that
 * classify errors. Every applySchedulers subscribes upstream on the io scheduler and delivers
 * results on the Android main thread, so a blocking network or disk call can be chained straight
 * into UI code.
 */
package com.dravalin.share.api.rx

import com.dravalin.share.api.exceptions.AppException
import com.dravalin.share.api.exceptions.CancelledException
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.applySchedulers(): Observable<T> {
    // subscribeOn moves the source's work wherever it is placed, while observeOn comes last so
    // that operators added after applySchedulers run on the main thread.
    return subscribeOnIo().observeOnMainThread()
}

fun <T> Observable<T>.observeOnMainThread(): Observable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.observeOnIo(): Observable<T> {
    return this.observeOn(Schedulers.io())
}

fun <T> Observable<T>.subscribeOnIo(): Observable<T> {
    return this.subscribeOn(Schedulers.io())
}

fun <T> Single<T>.applySchedulers(): Single<T> {
    return subscribeOnIo().observeOnMainThread()
}

fun <T> Single<T>.observeOnMainThread(): Single<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.observeOnIo(): Single<T> {
    return this.observeOn(Schedulers.io())
}

fun <T> Single<T>.subscribeOnIo(): Single<T> {
    return this.subscribeOn(Schedulers.io())
}

fun <T> Flowable<T>.applySchedulers(): Flowable<T> {
    return subscribeOnIo().observeOnMainThread()
}

fun <T> Flowable<T>.observeOnMainThread(): Flowable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

fun <T> Flowable<T>.subscribeOnIo(): Flowable<T> {
    return this.subscribeOn(Schedulers.io())
}

fun <T> Maybe<T>.applySchedulers(): Maybe<T> {
    return subscribeOnIo().observeOnMainThread()
}

fun <T> Maybe<T>.observeOnMainThread(): Maybe<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

fun <T> Maybe<T>.subscribeOnIo(): Maybe<T> {
    return this.subscribeOn(Schedulers.io())
}

fun Completable.applySchedulers(): Completable {
    return subscribeOnIo().observeOnMainThread()
}

fun Completable.observeOnMainThread(): Completable {
    return this.observeOn(AndroidSchedulers.mainThread())
}

fun Completable.subscribeOnIo(): Completable {
    return this.subscribeOn(Schedulers.io())
}

/**
 * Values are non-null (T : Any) because RxJava 2 emitters reject null.
 */
fun <T : Any> SingleEmitter<T>.emitIfActive(value: T) {
    if (!isDisposed) {
        onSuccess(value)
    }
}

/**
 * An error that arrives after disposal is dropped here instead of reaching RxJava's global error
 * handler as undeliverable.
 */
fun <T> SingleEmitter<T>.emitErrorIfActive(t: Throwable) {
    if (!isDisposed) {
        onError(t)
    }
}

fun CompletableEmitter.completeIfActive() {
    if (!isDisposed) {
        onComplete()
    }
}

fun CompletableEmitter.completeWithErrorIfActive(t: Throwable) {
    if (!isDisposed) {
        onError(t)
    }
}

/**
 * Cancellations are never reportable; an AppException is reportable only when handled is false,
 * and any other throwable always is.
 */
val Throwable.isReportable: Boolean
    get() = !isCancellation && (this !is AppException || this.handled == false)

val Throwable.isCancellation: Boolean
    get() = this is CancelledException

/**
 * Picks the last wrapped throwable, e.g. a composite of [A, B] gives B; any other throwable is
 * returned as it is.
 */
fun Throwable.unwrapComposite(): Throwable {
    return if (this is CompositeException) {
        exceptions.last()
    } else this
}
