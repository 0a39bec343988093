/*
 * Maps a class to the Toothpick factory that builds it. getFactory reads the class's binary name
 * and hands it to createFactoryByName, whose string switch creates a new factory for a listed name
 * and returns it cast to Factory<T>. Any name not listed is resolved through the inherited
 * getFactoryInChildrenRegistries. The class declares no fields, so nothing is cached and each
 * lookup allocates a fresh factory object.
 */
package com.milevex.cases;

import com.milevex.cases.di.app.ad.providers.VideoRxProviderFactory;
import com.milevex.cases.di.root.RetrofitProviderFactory;
import com.milevex.cases.di.root.LoggerProviderFactory;
import com.milevex.cases.di.root.SchedulerProviderFactory;
import com.milevex.cases.di.root.AppVerRepoProviderFactory;
import com.milevex.cases.di.root.AppLifecycleProviderFactory;
import com.milevex.cases.di.root.ValidatorStorageProviderFactory;

/**
 * Extends Toothpick's abstract factory registry, which supplies getFactoryInChildrenRegistries,
 * the fallback for every class this registry does not list.
 */
public final class FactoryRegistry extends toothpick.registries.factory.AbstractFactoryRegistry {

    /**
     * The unchecked cast is needed because the switch yields a raw Factory whose type argument the
     * compiler cannot tie to T.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> toothpick.Factory<T> getFactory(Class<T> clazz) {
        // getName returns the binary name, such as "com.milevex.cases.App", and uses the
        // Outer$Inner form for nested classes, which is why several labels below contain '$'. A
        // null clazz throws NullPointerException on this line.
        String className = clazz.getName();
        // Any int ANDed with 0 is 0, so every name, listed or not, goes to createFactoryByName.
        // That method's default case passes unlisted names to getFactoryInChildrenRegistries(clazz).
        switch(className.hashCode() & 0) {
            case 0: return (toothpick.Factory<T>) createFactoryByName(clazz, className);
            default: return getFactoryInChildrenRegistries(clazz);
        }
    }

    /**
     * Resolves one name with a Java string switch, which compares hash codes and then uses equals,
     * so a label must equal getName() exactly, including case, package and '$'. Two identical
     * labels would fail to compile.
     */
    @SuppressWarnings("unchecked")
    private <T> toothpick.Factory<T> createFactoryByName(Class<T> clazz,String className) {
        // Declared raw so factories for unrelated classes can share one variable; it gets its type
        // only in the cast at the end.
        toothpick.Factory factory;
        // Renaming or moving a listed class changes its getName() result, so it would stop
        // matching its label and fall through to the children lookup with no error raised here.
        switch(className) {
            // Only the factory is allocated here; App itself is not built until Toothpick calls
            // createInstance on the returned AppFactory, which in turn runs createApp.
            case "com.milevex.cases.App": factory = new com.milevex.cases.AppFactory(); break;
            case "com.milevex.cases.BootReceiver": factory = new com.milevex.cases.BootReceiverFactory(); break;
            case "com.milevex.cases.config.AppConfigurationImpl": factory = new com.milevex.cases.config.AppConfigurationImplFactory(); break;
            // A factory's name need not mirror the class it serves: NetApiImpl is served by
            // NetApiProvider, just as PurchaseValidatorImpl is served by
            // PurchaseValidatorProvider.
            case "com.milevex.cases.api.net.NetApiImpl": factory = new com.milevex.cases.api.net.NetApiProvider(); break;
            // Label for a nested class in Outer$Inner form. Its factory is written by short name
            // through an import, as are the Logger, Scheduler, AppLifecycle, Retrofit,
            // ValidatorStorage and VideoRx provider factories; short and fully qualified names
            // resolve to the same class.
            case "com.milevex.cases.di.root.RootPlatformModule$AppVerRepoProvider": factory = new AppVerRepoProviderFactory(); break;
            case "com.milevex.cases.events.CrashlyticsTracker": factory = new com.milevex.cases.events.CrashlyticsTrackerFactory(); break;
            case "com.milevex.cases.events.GoogleAnalyticsTracker": factory = new com.milevex.cases.events.GoogleAnalyticsTrackerFactory(); break;
            // The key is the nested class EventModule$MainTracker, while its factory is the
            // top-level MainTrackerFactory in di.root, with the outer class name dropped.
            case "com.milevex.cases.di.root.EventModule$MainTracker": factory = new com.milevex.cases.di.root.MainTrackerFactory(); break;
            case "com.milevex.cases.events.DummyTracker": factory = new com.milevex.cases.events.DummyTrackerFactory(); break;
            // Another nested module provider; the imported short name AppLifecycleProviderFactory
            // stands for the di.root class of that name.
            case "com.milevex.cases.di.root.RootSideInteractorsModule$AppLifecycleProvider": factory = new AppLifecycleProviderFactory(); break;
            case "com.milevex.cases.helpers.ClipboardHelper": factory = new com.milevex.cases.helpers.ClipboardHelperFactory(); break;
            case "com.milevex.cases.config.SimpleConstants": factory = new com.milevex.cases.config.SimpleConstantsFactory(); break;
            case "com.milevex.cases.di.root.RootHelpersModule$LoggerProvider": factory = new LoggerProviderFactory(); break;
            case "com.milevex.cases.iab.PurchaseValidatorImpl": factory = new com.milevex.cases.iab.PurchaseValidatorProvider(); break;
            case "com.milevex.cases.helpers.notifications.NotificationHelperImpl": factory = new com.milevex.cases.helpers.notifications.NotificationHelperImplFactory(); break;
            case "com.milevex.cases.side_interactors.DelayTasksInteractorImpl": factory = new com.milevex.cases.side_interactors.DelayTasksInteractorImplFactory(); break;
            case "com.milevex.cases.side_interactors.applifecycle.DummyAppLifecicleInteractor": factory = new com.milevex.cases.side_interactors.applifecycle.DummyAppLifecicleInteractorFactory(); break;
            case "com.milevex.cases.di.root.RootHelpersModule$SchedulerProvider": factory = new SchedulerProviderFactory(); break;
            case "com.milevex.cases.di.root.NetModule$RetrofitProvider": factory = new RetrofitProviderFactory(); break;
            // Repository implementations are registered under their Impl names but built by
            // factories named without Impl, such as AppInfoRepoFactory here, so searching for an
            // ImplFactory will not find them.
            case "com.milevex.cases.mvp.reps.appinfo.AppInfoRepoImpl": factory = new com.milevex.cases.mvp.reps.appinfo.AppInfoRepoFactory(); break;
            // NetModule's nested providers follow the same layout: label with '$', factory in
            // di.root named after the inner class alone.
            case "com.milevex.cases.di.root.NetModule$BaseApiProvider": factory = new com.milevex.cases.di.root.BaseApiProviderFactory(); break;
            case "com.milevex.cases.mvp.reps.user.UserRepoImpl": factory = new com.milevex.cases.mvp.reps.user.UserRepoFactory(); break;
            case "com.milevex.cases.helpers.ExtInfoProviderImpl": factory = new com.milevex.cases.helpers.ExtInfoProviderImplFactory(); break;
            case "com.milevex.cases.mvp.store.StoreInteractorImpl": factory = new com.milevex.cases.mvp.store.StoreInteractorFactory(); break;
            case "com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractorImpl": factory = new com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractorImplFactory(); break;
            // Presenters and the fragments or activities that show them each get their own entry,
            // because Toothpick looks up each class separately.
            case "com.milevex.cases.mvp.transactions.TransactionsPresenter": factory = new com.milevex.cases.mvp.transactions.TransactionsPresenterFactory(); break;
            case "com.milevex.cases.mvp.main.MainActivity": factory = new com.milevex.cases.mvp.main.MainActivityFactory(); break;
            // ValidatorStorageProvider is a top-level class in di.root rather than a nested one,
            // so its label has no '$'.
            case "com.milevex.cases.di.root.ValidatorStorageProvider": factory = new ValidatorStorageProviderFactory(); break;
            case "com.milevex.cases.mvp.transactions.TransactionsFragment": factory = new com.milevex.cases.mvp.transactions.TransactionsFragmentFactory(); break;
            case "com.milevex.cases.mvp.base.FragPresenterContextInfoProvider": factory = new com.milevex.cases.mvp.base.FragPresenterContextInfoProviderFactory(); break;
            case "com.milevex.cases.mvp.main.MainPresenter": factory = new com.milevex.cases.mvp.main.MainPresenterFactory(); break;
            case "com.milevex.cases.mvp.base.ActPresenterContextInfoProvider": factory = new com.milevex.cases.mvp.base.ActPresenterContextInfoProviderFactory(); break;
            case "com.milevex.cases.mvp.reps.user.UserStorageImpl": factory = new com.milevex.cases.mvp.reps.user.UserStorageFactory(); break;
            case "com.milevex.cases.mvp.login.LoginPresenter": factory = new com.milevex.cases.mvp.login.LoginPresenterFactory(); break;
            case "com.milevex.cases.mvp.reps.store.DiscountInfoRepoImpl": factory = new com.milevex.cases.mvp.reps.store.DiscountInfoRepoFactory(); break;
            case "com.milevex.cases.mvp.reps.top.TopRepoImpl": factory = new com.milevex.cases.mvp.reps.top.TopRepoFactory(); break;
            case "com.milevex.cases.mvp.casetypes.CaseTypesFragment": factory = new com.milevex.cases.mvp.casetypes.CaseTypesFragmentFactory(); break;
            // Nested classes of IabPlatformSubModule; their factories sit in the same di.app
            // package, named after the nested class alone.
            case "com.milevex.cases.di.app.IabPlatformSubModule$IabHelperFactoryProvider": factory = new com.milevex.cases.di.app.IabHelperFactoryProviderFactory(); break;
            case "com.milevex.cases.mvp.play.roulette.RoulettePlayFragment": factory = new com.milevex.cases.mvp.play.roulette.RoulettePlayFragmentFactory(); break;
            case "com.milevex.cases.mvp.play.pot.PotPlayFragment": factory = new com.milevex.cases.mvp.play.pot.PotPlayFragmentFactory(); break;
            case "com.milevex.cases.mvp.login.LoginActivity": factory = new com.milevex.cases.mvp.login.LoginActivityFactory(); break;
            // The Provider suffix on this factory's name has no effect on the lookup; the switch
            // pairs label and factory object only.
            case "com.milevex.cases.mvp.ads.AdsPresenter": factory = new com.milevex.cases.mvp.ads.AdsPresenterProvider(); break;
            // The label is StoreDiscountDialogFragment while the factory is
            // StoreDiscountFragmentFactory; the mapping, not the name, decides which factory is
            // used.
            case "com.milevex.cases.mvp.store_discount.StoreDiscountDialogFragment": factory = new com.milevex.cases.mvp.store_discount.StoreDiscountFragmentFactory(); break;
            case "com.milevex.cases.services.ValidateService": factory = new com.milevex.cases.services.ValidateServiceFactory(); break;
            case "com.milevex.cases.mvp.reps.referral.ReferralRepoImpl": factory = new com.milevex.cases.mvp.reps.referral.ReferralRepoFactory(); break;
            case "com.milevex.cases.mvp.play.thimble.ThimblePlayPresenter": factory = new com.milevex.cases.mvp.play.thimble.ThimblePlayPresenterFactory(); break;
            case "com.milevex.cases.mvp.puzzles.PuzzlesPresenter": factory = new com.milevex.cases.mvp.puzzles.PuzzlesPresenterFactory(); break;
            case "com.milevex.cases.services.NotificationPublisher": factory = new com.milevex.cases.services.NotificationPublisherFactory(); break;
            case "com.milevex.cases.mvp.reps.cases.CaseRepoImpl": factory = new com.milevex.cases.mvp.reps.cases.CaseRepoFactory(); break;
            case "com.milevex.cases.mvp.store.StorePresenter": factory = new com.milevex.cases.mvp.store.StorePresenterFactory(); break;
            // TransactionsRepositoryImpl maps to TransactionsRepoFactory, shortening Repository to
            // Repo in the factory's name.
            case "com.milevex.cases.mvp.reps.transactions.TransactionsRepositoryImpl": factory = new com.milevex.cases.mvp.reps.transactions.TransactionsRepoFactory(); break;
            case "com.milevex.cases.mvp.reps.store.StoreIdsRepoImpl": factory = new com.milevex.cases.mvp.reps.store.StoreIdsRepoFactory(); break;
            case "com.milevex.cases.mvp.reps.prizes.PrizesRepoImpl": factory = new com.milevex.cases.mvp.reps.prizes.PrizesRepoFactory(); break;
            case "com.milevex.cases.mvp.reps.feeds.FeedsRepositoryImpl": factory = new com.milevex.cases.mvp.reps.feeds.FeedsRepoFactory(); break;
            case "com.milevex.cases.mvp.reps.cases.CaseTypesRepoImpl": factory = new com.milevex.cases.mvp.reps.cases.CaseTypesRepoFactory(); break;
            case "com.milevex.cases.mvp.casetypes.CaseTypesPresenter": factory = new com.milevex.cases.mvp.casetypes.CaseTypesPresenterFactory(); break;
            case "com.milevex.cases.mvp.store_discount.StoreDiscountPresenter": factory = new com.milevex.cases.mvp.store_discount.StoreDiscountPresenterFactory(); break;
            case "com.milevex.cases.mvp.store.StoreFragment": factory = new com.milevex.cases.mvp.store.StoreFragmentFactory(); break;
            case "com.milevex.cases.mvp.feeds.FeedsFragment": factory = new com.milevex.cases.mvp.feeds.FeedsFragmentFactory(); break;
            case "com.milevex.cases.mvp.helper.HelperActivity": factory = new com.milevex.cases.mvp.helper.HelperActivityProvider(); break;
            case "com.milevex.cases.mvp.play.pot.PotPlayPresenter": factory = new com.milevex.cases.mvp.play.pot.PotPlayPresenterProvider(); break;
            case "com.milevex.cases.mvp.reps.puzzles.PuzzlesRepositoryImpl": factory = new com.milevex.cases.mvp.reps.puzzles.PuzzlesRepoFactory(); break;
            case "com.milevex.cases.mvp.balance.BalancePresenter": factory = new com.milevex.cases.mvp.balance.BalancePresenterFactory(); break;
            // HelperNavigatorProvider is top-level in the di package, so, unlike the module
            // providers, its label has no '$'.
            case "com.milevex.cases.di.HelperNavigatorProvider": factory = new com.milevex.cases.di.HelperNavigatorProviderFactory(); break;
            case "com.milevex.cases.di.app.IabPlatformSubModule$IabFragmentProvider": factory = new com.milevex.cases.di.app.IabFragmentProviderFactory(); break;
            // AuthModule's nested providers map to factories in di.app with the outer class name
            // dropped, as with GProvider further down.
            case "com.milevex.cases.di.app.AuthModule$AuthProvider": factory = new com.milevex.cases.di.app.AuthProviderFactory(); break;
            case "com.milevex.cases.mvp.tradeurl.TradeUrlPresenter": factory = new com.milevex.cases.mvp.tradeurl.TradeUrlPresenterFactory(); break;
            case "com.milevex.cases.di.root.NetModule$HpProvider": factory = new com.milevex.cases.di.root.HpProviderFactory(); break;
            case "com.milevex.cases.mvp.reps.tradeurl.TradeUrlRepoImpl": factory = new com.milevex.cases.mvp.reps.tradeurl.TradeUrlRepoFactory(); break;
            case "com.milevex.cases.mvp.play.roulette.RoulettePlayPresenter": factory = new com.milevex.cases.mvp.play.roulette.RoulettePlayPresenterProvider(); break;
            case "com.milevex.cases.helpers.ErrorParserImpl": factory = new com.milevex.cases.helpers.ErrorParserImplFactory(); break;
            case "com.milevex.cases.mvp.top.TopPresenter": factory = new com.milevex.cases.mvp.top.TopPresenterFactory(); break;
            case "com.milevex.cases.mvp.referral.ReferralFragment": factory = new com.milevex.cases.mvp.referral.ReferralFragmentFactory(); break;
            case "com.milevex.cases.mvp.puzzles.PuzzlesFragment": factory = new com.milevex.cases.mvp.puzzles.PuzzlesFragmentFactory(); break;
            case "com.milevex.cases.mvp.play.thimble.ThimblePlayFragment": factory = new com.milevex.cases.mvp.play.thimble.ThimblePlayFragmentFactory(); break;
            case "com.milevex.cases.mvp.top.TopFragment": factory = new com.milevex.cases.mvp.top.TopFragmentFactory(); break;
            case "com.milevex.cases.mvp.tradeurl.TradeUrlFragment": factory = new com.milevex.cases.mvp.tradeurl.TradeUrlFragmentFactory(); break;
            case "com.milevex.cases.mvp.ads.AdsFragment": factory = new com.milevex.cases.mvp.ads.AdsFragmentProvider(); break;
            case "com.milevex.cases.mvp.balance.BalanceFragment": factory = new com.milevex.cases.mvp.balance.BalanceFragmentFactory(); break;
            case "com.milevex.cases.mvp.helper.HelperPresenter": factory = new com.milevex.cases.mvp.helper.HelperPresenterProvider(); break;
            case "com.milevex.cases.side_interactors.RemoteMessagesInteractorImpl": factory = new com.milevex.cases.side_interactors.RemoteMessagesInteractorImplFactory(); break;
            case "com.milevex.cases.mvp.referral.ReferralPresenter": factory = new com.milevex.cases.mvp.referral.ReferralPresenterFactory(); break;
            case "com.milevex.cases.services.push.TokenSender": factory = new com.milevex.cases.services.push.TokenSenderFactory(); break;
            case "com.milevex.cases.di.LoginNavProvider": factory = new com.milevex.cases.di.LoginNavProviderFactory(); break;
            case "com.milevex.cases.services.push.MessageService": factory = new com.milevex.cases.services.push.MessageServiceFactory(); break;
            case "com.milevex.cases.mvp.feeds.FeedsPresenter": factory = new com.milevex.cases.mvp.feeds.FeedsPresenterFactory(); break;
            // The ad provider classes are top-level in di.app.ad.providers and each factory lives
            // beside its class.
            case "com.milevex.cases.di.app.ad.providers.OwRxProvider": factory = new com.milevex.cases.di.app.ad.providers.OwRxProviderFactory(); break;
            case "com.milevex.cases.di.app.ad.providers.OwRxUnitsProvider": factory = new com.milevex.cases.di.app.ad.providers.OwRxUnitsProviderFactory(); break;
            case "com.milevex.cases.di.app.ad.providers.VideoRxProvider": factory = new VideoRxProviderFactory(); break;
            case "com.milevex.cases.di.app.AuthModule$GProvider": factory = new com.milevex.cases.di.app.GProviderFactory(); break;
            case "com.milevex.cases.di.MainNavigatorProvider": factory = new com.milevex.cases.di.MainNavigatorProviderFactory(); break;
            case "com.milevex.cases.mvp.prizes.PrizesPresenter": factory = new com.milevex.cases.mvp.prizes.PrizesPresenterFactory(); break;
            // A class becomes resolvable through this registry only once it has a case with its
            // exact getName() string paired with a new instance of its factory.
            case "com.milevex.cases.mvp.prizes.PrizesFragment": factory = new com.milevex.cases.mvp.prizes.PrizesFragmentFactory(); break;
            // Any class not listed here is sent to getFactoryInChildrenRegistries(clazz), and whatever that returns is passed
            // back unchanged.
            default: factory = getFactoryInChildrenRegistries(clazz); break;
        }
        // Nothing verifies that the factory actually builds T, so a label paired with the wrong
        // factory is not caught at this point.
        return (toothpick.Factory<T>) factory;
    }
}
