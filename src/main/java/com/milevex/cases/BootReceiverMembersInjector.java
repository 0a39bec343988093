/*
 * Fills a BootReceiver's validator and delayTasksInteractor fields by asking the given scope for
 * PurchaseManager and DelayTasksInteractor.
 */
package com.milevex.cases;

public final class BootReceiverMembersInjector implements toothpick.MemberInjector<BootReceiver> {

    @Override
     public void inject(BootReceiver target, toothpick.Scope scope) {
            // If this first lookup throws, neither field is set.
            target.validator = 
(scope.getInstance(com.dravalin.share.iab.purchase.PurchaseManager.class));
          target.delayTasksInteractor = 
(scope.getInstance(com.milevex.cases.side_interactors.DelayTasksInteractor.class));
    }
}
