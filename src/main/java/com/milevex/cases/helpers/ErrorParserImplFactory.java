/*
 * createInstance delegates to provideErrorParserImpl, which makes its three getInstance lookups in
 * order and passes the results straight to the ErrorParserImpl constructor, returning a new parser
 * on every call.
 */
package com.milevex.cases.helpers;

import android.content.Context;

import com.dravalin.share.api.LoggerFactory;
import com.dravalin.share.api.analytics.Tracker;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ErrorParserImpl from the ForApp Context, the unnamed Tracker and the LoggerFactory, all
 * taken from the scope passed in.
 */
public final class ErrorParserImplFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideErrorParserImpl(scope);
  }

  public ErrorParserImpl provideErrorParserImpl(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    // This takes the unnamed Tracker, not the "variant" one; a Tracker bound only under a name
    // would not match.
    Tracker tracker = scope.getInstance(Tracker.class);
    // LoggerFactory also comes from the scope, so its binding must exist before an ErrorParserImpl
    // can be made.
    LoggerFactory loggerFactory = scope.getInstance(LoggerFactory.class);
    return new ErrorParserImpl(context, tracker, loggerFactory);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // Returns false, as does the next method, so any caching depends on how the binding is
    // configured.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
