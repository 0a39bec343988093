/*
 * Builds ValidatorStorageProvider from three scope lookups: the ForApp Context, the unnamed
 * Tracker and the StringCipher bound under the LogEncryptor name. provideValidatorStorage performs
 * them in that order, and createInstance forwards to it. Unlike the other root providers, the
 * result type is not nested in a module class.
 */
package com.milevex.cases.di.root;

import android.content.Context;

import com.dravalin.share.api.analytics.Tracker;
import com.dravalin.share.crypto.StringCipher;

import toothpick.Factory;
import toothpick.Scope;

public final class ValidatorStorageProviderFactory implements Factory {

  @Override public Object createInstance(Scope scope) {
    return provideValidatorStorage(scope);
  }

  public ValidatorStorageProvider provideValidatorStorage(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class, "com.milevex.cases.di.scopes.ForApp");
    Tracker tracker = scope.getInstance(Tracker.class);
    // The StringCipher is requested by name, so only the LogEncryptor binding can serve it.
    StringCipher logEncryptor = scope.getInstance(StringCipher.class, "com.milevex.cases.di.scopes.LogEncryptor");
    return new ValidatorStorageProvider(context, tracker, logEncryptor);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    // No scope or singleton flag is declared here.
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
