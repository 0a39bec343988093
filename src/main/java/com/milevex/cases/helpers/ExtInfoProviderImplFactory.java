package com.milevex.cases.helpers;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ExtInfoProviderImpl from the ForApp Context alone; no state is kept between calls.
 */
public final class ExtInfoProviderImplFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideExtInfoProviderImpl(scope);
  }

  public ExtInfoProviderImpl provideExtInfoProviderImpl(Scope scope) {
    Context context = b(scope).a(Context.class, "com.milevex.cases.di.scopes.ForApp");
    return new ExtInfoProviderImpl(context);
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
