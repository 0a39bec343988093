/*
 * Maps a class to the Toothpick member injector that sets its fields. getMemberInjector reads the
 * class's binary name and passes it to createMembersInjectorByName, whose string switch returns a
 * new injector for a listed name, cast to MemberInjector<T>; other names go to
 * getMemberInjectorInChildrenRegistries. It lists a different, smaller set of classes than
 * FactoryRegistry, and since it declares no fields, each lookup creates a new injector object.
 */
package com.milevex.cases;

import com.milevex.cases.mvp.puzzles.PuzzlesFragmentMembersInjector;

/**
 * Inherits getMemberInjectorInChildrenRegistries from Toothpick's abstract member-injector
 * registry; that method handles every class not listed below.
 */
public final class MembersInjectorRegistry extends toothpick.registries.memberinjector.AbstractMemberInjectorRegistry {

    @SuppressWarnings("unchecked")
    @Override
    public <T> toothpick.MemberInjector<T> getMemberInjector(Class<T> clazz) {
        // A null clazz throws NullPointerException here; a nested class would appear in
        // Outer$Inner form, though none of the labels below is nested.
        String className = clazz.getName();
        // Any int ANDed with 0 is 0, so every name goes to the string switch, and unlisted names
        // are sent to getMemberInjectorInChildrenRegistries(clazz) from its default case.
        switch(className.hashCode() & 0) {
            // The cast only relabels the raw injector that the switch produces; it performs no
            // check against T.
            case 0: return (toothpick.MemberInjector<T>) createMembersInjectorByName(clazz, className);
            default: return getMemberInjectorInChildrenRegistries(clazz);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> toothpick.MemberInjector<T> createMembersInjectorByName(Class<T> clazz, String className) {
        // Declared raw so injectors for different classes can share one variable until the final
        // cast.
        toothpick.MemberInjector membersInjector;
        // Labels must be exact full names and distinct. Base types such as BaseFragment,
        // BaseActivity, BaseDialogFragment, PaginateFragment and BasePlayFragment have their own
        // entries. A class that has a factory but no entry here, such as the presenters, goes to
        // getMemberInjectorInChildrenRegistries(clazz).
        switch(className) {
            // App and BootReceiver map to the injectors defined beside this registry; AppFactory
            // and BootReceiverFactory also create those same injector classes directly instead of
            // looking them up here.
            case "com.milevex.cases.App": membersInjector = new com.milevex.cases.AppMembersInjector(); break;
            case "com.milevex.cases.BootReceiver": membersInjector = new com.milevex.cases.BootReceiverMembersInjector(); break;
            case "com.milevex.cases.mvp.base.paginate.PaginateFragment": membersInjector = new com.milevex.cases.mvp.base.paginate.PaginateFragmentMembersInjector(); break;
            // Injector names vary between MemberInjector and MembersInjector suffixes; only the
            // pairing matters, so each class name must be copied exactly.
            case "com.milevex.cases.mvp.transactions.TransactionsFragment": membersInjector = new com.milevex.cases.mvp.transactions.TransactionsFragmentMemberInjector(); break;
            case "com.milevex.cases.mvp.main.MainActivity": membersInjector = new com.milevex.cases.mvp.main.MainActivityMembersInjector(); break;
            case "com.milevex.cases.mvp.store.StoreFragment": membersInjector = new com.milevex.cases.mvp.store.StoreFragmentMemberInjector(); break;
            case "com.milevex.cases.mvp.base.BaseFragment": membersInjector = new com.milevex.cases.mvp.base.BaseFragmentMembersInjector(); break;
            case "com.milevex.cases.mvp.casetypes.CaseTypesFragment": membersInjector = new com.milevex.cases.mvp.casetypes.CaseTypesFragmentMembersInjector(); break;
            case "com.milevex.cases.mvp.login.LoginActivity": membersInjector = new com.milevex.cases.mvp.login.LoginActivityMembersInjector(); break;
            case "com.milevex.cases.services.ValidateService": membersInjector = new com.milevex.cases.services.ValidateServiceMemberInjector(); break;
            case "com.milevex.cases.services.push.TokenSender": membersInjector = new com.milevex.cases.services.push.TokenSenderMembersInjector(); break;
            case "com.milevex.cases.mvp.referral.ReferralFragment": membersInjector = new com.milevex.cases.mvp.referral.ReferralFragmentMemberInjector(); break;
            case "com.milevex.cases.mvp.play.thimble.ThimblePlayFragment": membersInjector = new com.milevex.cases.mvp.play.thimble.ThimblePlayFragmentMembersInjector(); break;
            case "com.milevex.cases.services.NotificationPublisher": membersInjector = new com.milevex.cases.services.NotificationPublisherMemberInjector(); break;
            case "com.milevex.cases.mvp.top.TopFragment": membersInjector = new com.milevex.cases.mvp.top.TopFragmentMembersInjector(); break;
            // Written by short name through the PuzzlesFragmentMembersInjector import; that name
            // refers to the same class as its fully qualified form.
            case "com.milevex.cases.mvp.puzzles.PuzzlesFragment": membersInjector = new PuzzlesFragmentMembersInjector(); break;
            case "com.milevex.cases.mvp.tradeurl.TradeUrlFragment": membersInjector = new com.milevex.cases.mvp.tradeurl.TradeUrlFragmentMembersInjector(); break;
            case "com.milevex.cases.mvp.feeds.FeedsFragment": membersInjector = new com.milevex.cases.mvp.feeds.FeedsFragmentMembersInjector(); break;
            case "com.milevex.cases.mvp.helper.HelperActivity": membersInjector = new com.milevex.cases.mvp.helper.HelperActivityMembersInjector(); break;
            case "com.milevex.cases.mvp.play.pot.PotPlayFragment": membersInjector = new com.milevex.cases.mvp.play.pot.PotPlayFragmentMemberInjector(); break;
            case "com.milevex.cases.services.push.MessageService": membersInjector = new com.milevex.cases.services.push.MessageServiceMembersInjector(); break;
            case "com.milevex.cases.mvp.balance.BalanceFragment": membersInjector = new com.milevex.cases.mvp.balance.BalanceFragmentMembersInjector(); break;
            // The label is StoreDiscountDialogFragment, but the injector it maps to is
            // StoreDiscountFragmentMemberInjector.
            case "com.milevex.cases.mvp.store_discount.StoreDiscountDialogFragment": membersInjector = new com.milevex.cases.mvp.store_discount.StoreDiscountFragmentMemberInjector(); break;
            case "com.milevex.cases.mvp.ads.AdsFragment": membersInjector = new com.milevex.cases.mvp.ads.AdsFragmentMembersInjector(); break;
            case "com.milevex.cases.mvp.base.BaseDialogFragment": membersInjector = new com.milevex.cases.mvp.base.BaseDialogFragmentMembersInjector(); break;
            case "com.milevex.cases.mvp.prizes.PrizesFragment": membersInjector = new com.milevex.cases.mvp.prizes.PrizesFragmentMembersInjector(); break;
            case "com.milevex.cases.mvp.base.BaseActivity": membersInjector = new com.milevex.cases.mvp.base.BaseActivityMembersInjector(); break;
            // BasePlayFragment gets its own entry, separate from the concrete play fragments such
            // as RoulettePlayFragment that follow.
            case "com.milevex.cases.mvp.play.base.BasePlayFragment": membersInjector = new com.milevex.cases.mvp.play.base.BasePlayFragmentMemberInjector(); break;
            case "com.milevex.cases.mvp.play.roulette.RoulettePlayFragment": membersInjector = new com.milevex.cases.mvp.play.roulette.RoulettePlayFragmentMemberInjector(); break;
            default: membersInjector = getMemberInjectorInChildrenRegistries(clazz); break;
        }
        // Nothing checks that the injector targets T, so a label mapped to another class's
        // injector would not be caught here.
        return (toothpick.MemberInjector<T>) membersInjector;
    }
}
