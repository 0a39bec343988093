package com.milevex.cases;

public final class BootReceiverMembersInjector implements toothpick.e<BootReceiver> {

    @Override
     public void a(BootReceiver target, toothpick.f scope) {
            // Field validator receives the PurchaseManager binding; if this lookup throws,
            // delayTasksInteractor stays unset.
            target.validator = 
(scope.b(com.dravalin.share.iab.purchase.PurchaseManager.class));
          target.delayTasksInteractor = 
(scope.b(com.milevex.cases.side_interactors.DelayTasksInteractor.class));
    }
}
