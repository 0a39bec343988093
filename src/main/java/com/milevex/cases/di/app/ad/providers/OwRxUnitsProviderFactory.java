/*
 * Toothpick factory that builds OwRxUnitsProvider from the two qualified Ad bindings of the asking
 * scope.
 */
package com.milevex.cases.di.app.ad.providers;

import com.dravalin.share.api.ads.Ad;

import toothpick.Factory;
import toothpick.Scope;

public final class OwRxUnitsProviderFactory implements Factory<OwRxUnitsProvider> {

  @Override public OwRxUnitsProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The names are the qualifiers' full class names and match AdModule's withName bindings;
    // swapping them would put the video under the offer wall's title.
    Ad ow = scope.getInstance(Ad.class, "com.milevex.cases.di.scopes.OwAd");
    Ad video = scope.getInstance(Ad.class, "com.milevex.cases.di.scopes.VideoAd");
    return new OwRxUnitsProvider(ow, video);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
