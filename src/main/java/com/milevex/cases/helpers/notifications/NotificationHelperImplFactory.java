/*
 * Builds NotificationHelperImpl from the Context bound under the ForApp name. createInstance
 * forwards to provideNotificationHelperImpl, which makes that single lookup.
 */
package com.milevex.cases.helpers.notifications;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationHelperImplFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideNotificationHelperImpl(scope);
  }

  public NotificationHelperImpl provideNotificationHelperImpl(Scope scope) {
    // getTargetScope hands back the same scope.
    Context context = getTargetScope(scope).getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    // A new helper is made on every call, and the factory keeps no state.
    return new NotificationHelperImpl(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // This reports no scope annotation and the next method reports no singleton one, so the
    // factory itself caches nothing.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
