/*
 * Assembles NetModule.HpProvider from three scope lookups: the ForApp Context, the unnamed
 * UserStorage and the HeadersProvider bound under "variant". createInstance forwards to provideHp,
 * and the constructor receives the values in lookup order.
 */
package com.milevex.cases.di.root;

import android.content.Context;

import com.dravalin.share.api.client.HeadersProvider;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class HpProviderFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideHp(scope);
  }

  public NetModule.HpProvider provideHp(Scope scope) {
    // getTargetScope leaves the scope unchanged.
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    // Only the "variant" binding is taken here, while RetrofitProviderFactory reads the unnamed
    // HeadersProvider.
    HeadersProvider variantHeadersProvider = scope.getInstance(HeadersProvider.class, "variant");
    return new NetModule.HpProvider(context, userStorage, variantHeadersProvider);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // Like the other factories, it declares neither a scope nor singleton caching, which leaves
    // both to how the binding is set up.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
