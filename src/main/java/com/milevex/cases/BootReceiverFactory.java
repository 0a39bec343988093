/*
 * Builds BootReceiver objects for Toothpick: createInstance delegates to createBootReceiver, which
 * constructs the receiver and then lets BootReceiverMembersInjector set its fields from the given
 * scope.
 */
package com.milevex.cases;

public final class BootReceiverFactory implements toothpick.Factory {

    /**
     * Created once per factory and shared by every receiver this factory builds.
     */
    private toothpick.MemberInjector<BootReceiver> receiverMembersInjector =
            new BootReceiverMembersInjector();

    @Override public Object createInstance(toothpick.Scope scope) {
        return createBootReceiver(scope);
    }

    public BootReceiver createBootReceiver(toothpick.Scope scope) {
        // getTargetScope returns the scope unchanged, so the receiver's fields come from the caller's scope.
        scope = getTargetScope(scope);

        BootReceiver receiver = new BootReceiver();

        // Members injection
        receiverMembersInjector.inject(receiver, scope);

        return receiver;
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // With both flags false, the receiver is tied to no particular scope.
        return false;
    }
}
