/*
 * Builds ClipboardHelper from the Context bound under the ForApp name. createInstance delegates to
 * provideClipboardHelper, which makes that single lookup without keeping the scope in a local.
 */
package com.milevex.cases.helpers;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ClipboardHelperFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideClipboardHelper(scope);
  }

  public ClipboardHelper provideClipboardHelper(Scope scope) {
    // getTargetScope returns its argument, so the lookup runs on the given scope.
    Context context = getTargetScope(scope).getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    // A new helper is made on each call, and the factory holds no state.
    return new ClipboardHelper(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // false: no scope annotation is reported for ClipboardHelper.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
