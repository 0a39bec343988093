package com.milevex.cases.di.root;

import android.content.Context;

import com.dravalin.share.api.analytics.Tracker;
import com.dravalin.share.crypto.StringCipher;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ValidatorStorageProvider from the ForApp Context, the unnamed Tracker and the
 * StringCipher requested with the LogEncryptor name.
 */
public final class ValidatorStorageProviderFactory implements Factory {

  @Override public Object c(Scope scope) {
    return provideValidatorStorage(scope);
  }

  public ValidatorStorageProvider provideValidatorStorage(Scope scope) {
    // b returns the scope unchanged, so all three lookups use the caller's scope.
    scope = b(scope);
    Context context = scope.a(Context.class, "com.milevex.cases.di.scopes.ForApp");
    Tracker tracker = scope.b(Tracker.class);
    StringCipher logEncryptor = scope.a(StringCipher.class, "com.milevex.cases.di.scopes.LogEncryptor");
    return new ValidatorStorageProvider(context, tracker, logEncryptor);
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
