package com.milevex.cases.services;

import com.dravalin.share.iab.purchase.PurchaseManager;

import toothpick.e;
import toothpick.f;

public final class ValidateServiceMemberInjector implements e<ValidateService> {

    /**
     * Assigns validator directly, so the field must stay non-private.
     */
    @Override public void a(ValidateService target, f scope) {
        target.validator = scope.b(PurchaseManager.class);
    }
}
