/*
 * Builds NetModule.RetrofitProvider from AppConfiguration, the unnamed HeadersProvider and the
 * Gson bound under the GlobalGson name. All three come from the scope passed to createInstance and
 * reach the constructor in that order.
 */
package com.milevex.cases.di.root;

import com.dravalin.share.api.client.HeadersProvider;
import com.milevex.cases.config.AppConfiguration;
import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class RetrofitProviderFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideRetrofit(scope);
  }

  public NetModule.RetrofitProvider provideRetrofit(Scope scope) {
    // getTargetScope returns the scope unchanged.
    scope = getTargetScope(scope);
    AppConfiguration configuration = scope.getInstance(AppConfiguration.class);
    // This is the unnamed HeadersProvider, a separate binding from the "variant" one that
    // HpProviderFactory asks for.
    HeadersProvider headersProvider = scope.getInstance(HeadersProvider.class);
    // The lookup is named, so a Gson bound without the GlobalGson name would not satisfy it.
    Gson gson = scope.getInstance(Gson.class, "com.milevex.cases.di.scopes.GlobalGson");
    return new NetModule.RetrofitProvider(configuration, headersProvider, gson);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // Returns false, so no scope is tied to the result here.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
