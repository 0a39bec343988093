/*
 * Sets ValidateService's validator field to the PurchaseManager supplied by the given Toothpick
 * scope.
 */
package com.milevex.cases.services;

import com.dravalin.share.iab.purchase.PurchaseManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValidateServiceMemberInjector implements MemberInjector<ValidateService> {

    @Override public void inject(ValidateService target, Scope scope) {
        target.validator = scope.getInstance(PurchaseManager.class);
    }
}
