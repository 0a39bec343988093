package com.milevex.cases;

/**
 * Builds BootReceiver instances for lookups routed here by FactoryRegistry; each call creates a
 * new receiver.
 */
public final class BootReceiverFactory implements toothpick.a_2 {

    private toothpick.e<BootReceiver> receiverMembersInjector =
            new BootReceiverMembersInjector();

    @Override public Object c(toothpick.f scope) {
        return createBootReceiver(scope);
    }

    public BootReceiver createBootReceiver(toothpick.f scope) {
        // b returns the scope unchanged, so the receiver's fields come from the caller's scope.
        scope = b(scope);

        BootReceiver receiver = new BootReceiver();;

        // Members injection
        receiverMembersInjector.a(receiver, scope);

        return receiver;
    }

    @Override
    public toothpick.f b(toothpick.f scope) {
        return scope;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }
}
