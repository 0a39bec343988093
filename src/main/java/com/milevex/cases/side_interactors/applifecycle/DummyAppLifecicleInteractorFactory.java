package com.milevex.cases.side_interactors.applifecycle;

import toothpick.Factory;
import toothpick.Scope;

public final class DummyAppLifecicleInteractorFactory implements Factory {
  @Override public Object createInstance(Scope scope) {
    return createDummyAppLifecicleInteractor(scope);
  }

  public DummyAppLifecicleInteractor createDummyAppLifecicleInteractor(Scope scope) {
    scope = getTargetScope(scope);
    return new DummyAppLifecicleInteractor();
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
