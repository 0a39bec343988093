package com.milevex.cases.helpers;

import android.content.Context;

import com.dravalin.share.api.ApiErrorHandler;
import com.dravalin.share.api.analytics.Tracker;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ErrorParserImpl from the ForApp Context, the unnamed Tracker and the ApiErrorHandler, all
 * taken from the scope passed in.
 */
public final class ErrorParserImplFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideErrorParserImpl(scope);
  }

  public ErrorParserImpl provideErrorParserImpl(Scope scope) {
    scope = b(scope);
    Context context = scope.a(Context.class, "com.milevex.cases.di.scopes.ForApp");
    Tracker tracker = scope.b(Tracker.class);
    ApiErrorHandler apiErrorHandler = scope.b(ApiErrorHandler.class);
    return new ErrorParserImpl(context, tracker, apiErrorHandler);
  }

  @Override public Scope b(Scope scope) {
    return scope;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean b() {
    return false;
  }
}
