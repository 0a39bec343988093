/*
 * Sets up Toothpick dependency scopes at three levels: the root and app scopes, activity scopes
 * and fragment scopes, each filled from modules or inline Module bindings. Every public extension
 * function works on its receiver scope. The generic activity and fragment installers first bind
 * PresenterContextInfo, then choose extra bindings by the scope's name, and throw
 * IllegalArgumentException for names they do not list. Most helpers hand the scope returned by
 * ToothpickInjector.withModules to ScopeRegistry.register together with an owner: the Application,
 * the activity, the host activity for feeds, or null for the other fragment screens.
 */
package com.milevex.cases.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import com.dravalin.share.di.ScopeRegistry
import com.dravalin.share.di.ToothpickInjector
import com.milevex.cases.di.app.AppConfigModule
import com.milevex.cases.di.app.AppPlatformModule
import com.milevex.cases.di.app.AppSessionModule
import com.milevex.cases.di.app.AuthModule
import com.milevex.cases.di.app.IabPlatformSubModule
import com.milevex.cases.di.app.ad.AdModule
import com.milevex.cases.di.app.ad.AdProviderModule
import com.milevex.cases.di.root.EventModule
import com.milevex.cases.di.root.NetModule
import com.milevex.cases.di.root.RootApiModule
import com.milevex.cases.di.root.RootContextModule
import com.milevex.cases.di.root.RootDataModule
import com.milevex.cases.di.root.RootHelpersModule
import com.milevex.cases.di.root.RootPlatformModule
import com.milevex.cases.di.root.RootServicesModule
import com.milevex.cases.di.root.RootSideInteractorsModule
import com.milevex.cases.di.root.RootStorageModule
import com.milevex.cases.di.root.RootTrackingModule
import com.milevex.cases.di.root.RootUtilsModule
import com.milevex.cases.di.scopes.AdsPresenterScope
import com.milevex.cases.di.scopes.BalancePresenterScope
import com.milevex.cases.di.scopes.CaseTypesPresenterScope
import com.milevex.cases.di.scopes.FeedsPresenterScope
import com.milevex.cases.di.scopes.ForApp
import com.milevex.cases.di.scopes.HelperPresenterScope
import com.milevex.cases.di.scopes.LoginPresenterScope
import com.milevex.cases.di.scopes.MainPresenterScope
import com.milevex.cases.di.scopes.PotPlayPresenterScope
import com.milevex.cases.di.scopes.PrizesPresenterScope
import com.milevex.cases.di.scopes.PuzzlesPresenterScope
import com.milevex.cases.di.scopes.ReferralPresenterScope
import com.milevex.cases.di.scopes.RoulettePlayPresenterScope
import com.milevex.cases.di.scopes.StoreDiscountPresenterScope
import com.milevex.cases.di.scopes.StorePresenterScope
import com.milevex.cases.di.scopes.ThimblePlayPresenterScope
import com.milevex.cases.di.scopes.TopPresenterScope
import com.milevex.cases.di.scopes.TradeUrlPresenterScope
import com.milevex.cases.di.scopes.TransactionsPresenterScope
import com.milevex.cases.helpers.ClipboardHelper
import com.milevex.cases.helpers.ErrorParser
import com.milevex.cases.helpers.ErrorParserImpl
import com.milevex.cases.mvp.base.ActPresenterContextInfoProvider
import com.milevex.cases.mvp.base.BaseActivity
import com.milevex.cases.mvp.base.FragPresenterContextInfoProvider
import com.milevex.cases.mvp.base.PresenterContextInfo
import com.milevex.cases.mvp.feeds.FeedsFragment
import com.milevex.cases.mvp.feeds.FeedsNavigator
import com.milevex.cases.mvp.feeds.FeedsRouter
import com.milevex.cases.mvp.helper.HelperActivity
import com.milevex.cases.mvp.login.LoginActivity
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.mvp.reps.cases.CaseRepo
import com.milevex.cases.mvp.reps.cases.CaseRepoImpl
import com.milevex.cases.mvp.reps.cases.CaseTypesRepo
import com.milevex.cases.mvp.reps.cases.CaseTypesRepoImpl
import com.milevex.cases.mvp.reps.feeds.FeedsRepository
import com.milevex.cases.mvp.reps.feeds.FeedsRepositoryImpl
import com.milevex.cases.mvp.reps.prizes.PrizesRepoImpl
import com.milevex.cases.mvp.reps.prizes.PrizesRepository
import com.milevex.cases.mvp.reps.puzzles.PuzzlesRepositoryImpl
import com.milevex.cases.mvp.reps.puzzles.PuzzlesRepository
import com.milevex.cases.mvp.reps.referral.ReferralRepoImpl
import com.milevex.cases.mvp.reps.referral.ReferralRepository
import com.milevex.cases.mvp.reps.top.TopRepo
import com.milevex.cases.mvp.reps.top.TopRepoImpl
import com.milevex.cases.mvp.reps.tradeurl.TradeUrlRepo
import com.milevex.cases.mvp.reps.tradeurl.TradeUrlRepoImpl
import com.milevex.cases.mvp.reps.transactions.TransactionsRepositoryImpl
import com.milevex.cases.mvp.reps.transactions.TransactionsRepository
import com.milevex.cases.mvp.reps.user.UserRepoImpl
import com.milevex.cases.mvp.reps.user.UserRepository
import com.milevex.cases.mvp.store.StoreInteractor
import com.milevex.cases.mvp.store.StoreInteractorImpl
import javax.inject.Provider
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.Scope
import toothpick.config.Module

/**
 * Installs the root module set plus two bindings of the given Application, then registers the
 * scope with the Application as its owner.
 */
fun Scope.initRootScope(appCtx: Application): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    this,
                    RootContextModule(),
                    RootStorageModule(),
                    NetModule(),
                    RootApiModule(),
                    EventModule(),
                    RootDataModule(),
                    RootHelpersModule(),
                    RootServicesModule(),
                    RootUtilsModule(),
                    RootSideInteractorsModule(),
                    RootTrackingModule(),
                    RootPlatformModule(),
                    Module().apply {
                        // Lets anything that asks for Application get the same object that was
                        // passed in, with no provider involved.
                        bind(Application::class.java).toInstance(appCtx)
                        // This is a named binding, so only a Context request qualified with ForApp
                        // resolves to the Application. An unqualified Context request does not
                        // match this binding.
                        bind(Context::class.java).withName(ForApp::class.java).toInstance(appCtx)
                    }
            ),
            appCtx
    )
}

/**
 * Adds the ads, auth, session, config and platform modules to the receiver scope and registers it
 * with the Application as owner, the same as the root scope.
 */
fun Scope.initAppScope(appCtx: Application): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    this,
                    AdProviderModule(),
                    AdModule(),
                    AuthModule(),
                    AppSessionModule(),
                    AppConfigModule(),
                    IabPlatformSubModule(),
                    AppPlatformModule(),
                    Module().apply {
                        // With singletonInScope, the first ErrorParser request builds one
                        // ErrorParserImpl, and every later request in this scope reuses it.
                        bind(ErrorParser::class.java).to(ErrorParserImpl::class.java).singletonInScope()
                    }
            ),
            appCtx
    )
}

/**
 * The receiver's name decides which extras get installed. This function returns nothing, so the
 * registered scopes are reachable only through ScopeRegistry or the receiver.
 */
fun Scope.installActivityScope(activity: BaseActivity) {
    // Runs before the name check, so even a scope that later throws as unknown already carries the
    // PresenterContextInfo binding.
    installActivityPresenterContext(this, activity)
    // Scope.name is compared by equality with Class objects, so the scope must have been opened
    // with one of these scope classes as its name.
    when (name) {
        // Only the main presenter scope gets its own UserRepository singleton, and that scope is
        // registered against the activity.
        MainPresenterScope::class.java -> {
            installActivityUserRepoScope(this, activity)
        }
        // These two names are accepted, but after the presenter context they add nothing.
        LoginPresenterScope::class.java,
        HelperPresenterScope::class.java -> {
            // no additional scope for login and helper
        }
        else -> {
            // Any other name, including a fragment scope class, ends up here.
            throw IllegalArgumentException("Unknown scope")
        }
    }
}

/**
 * Chooses by the activity's runtime class. An activity that is none of these three falls through
 * without an error and binds no Navigator.
 */
fun Scope.installConcreteActivityScope(activity: BaseActivity) {
    // The branches are checked in order, and is-checks match subclasses too.
    when (activity) {
        is MainActivity -> installMainActivityScope(this, activity)
        is LoginActivity -> installLoginActivityScope(this, activity)
        is HelperActivity -> installHelperActivityScope(this, activity)
    }
}

/**
 * Exposes the MainActivity instance and a Navigator in a scope registered against that activity.
 */
private fun installMainActivityScope(parentScope: Scope, activity: MainActivity): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        // Only the concrete MainActivity type is bound here, so a request for
                        // FragmentActivity in this scope is not served by this module.
                        bind(MainActivity::class.java).toInstance(activity)
                        // Toothpick builds MainNavigatorProvider itself. Unlike the login binding,
                        // this one is not marked providesSingletonInScope.
                        bind(Navigator::class.java).toProvider(MainNavigatorProvider::class.java)
                    }
            ),
            activity
    )
}

/**
 * Like the main scope, except the activity is bound under FragmentActivity and the Navigator is
 * kept per scope.
 */
private fun installLoginActivityScope(parentScope: Scope, activity: LoginActivity): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        // Binds under the general FragmentActivity type rather than LoginActivity,
                        // so injections here must ask for FragmentActivity.
                        bind(FragmentActivity::class.java).toInstance(activity)
                        // providesSingletonInScope keeps the first Navigator that LoginNavProvider
                        // returns and reuses it for every later injection in this scope.
                        bind(Navigator::class.java).toProvider(LoginNavProvider::class.java).providesSingletonInScope()
                    }
            ),
            activity
    )
}

/**
 * Same shape as the main scope: the concrete activity plus a Navigator from a provider class,
 * registered against the activity.
 */
private fun installHelperActivityScope(parentScope: Scope, activity: HelperActivity): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(HelperActivity::class.java).toInstance(activity)
                        // No providesSingletonInScope here, matching the main activity's binding
                        // rather than the login one.
                        bind(Navigator::class.java).toProvider(HelperNavigatorProvider::class.java)
                    }
            ),
            activity
    )
}

/**
 * The returned scope is not passed to ScopeRegistry.register, and the caller ignores the return
 * value.
 */
private fun installActivityPresenterContext(parentScope: Scope, activity: BaseActivity): Scope {
    return ToothpickInjector.withModules(
            parentScope,
            Module().apply {
                // One ActPresenterContextInfoProvider wrapping this activity is created at install
                // time, and all PresenterContextInfo requests in the scope go through it.
                bind(PresenterContextInfo::class.java).toProviderInstance(ActPresenterContextInfoProvider(activity))
            }
    )
}

/**
 * The Activity parameter is used only as the registration owner. The repository itself gets no
 * reference to it here.
 */
private fun installActivityUserRepoScope(parentScope: Scope, activity: Activity): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        // This creates a UserRepoImpl that is separate from the one the balance
                        // fragment scope binds, because each scope with singletonInScope keeps its
                        // own instance.
                        bind(UserRepository::class.java).to(UserRepoImpl::class.java).singletonInScope()
                    }
            ),
            activity
    )
}

/// FRAGMENT

fun Scope.installFragmentScope(fragment: Fragment) {
    // As in the activity version, this runs before the name check, so it happens even for names
    // that later throw.
    installFragmentPresenterContext(this, fragment)
    // Each listed scope class maps to one helper. Several helpers share a body; for example,
    // roulette and thimble both get a CaseRepo singleton, and pot reuses the ads helper.
    when (name) {
        BalancePresenterScope::class.java -> {
            installBalanceScope(this)
        }
        StorePresenterScope::class.java -> {
            installStoreScope(this, fragment)
        }
        StoreDiscountPresenterScope::class.java -> {
            installStoreDiscountScope(this, fragment)
        }
        ReferralPresenterScope::class.java -> {
            installReferralScope(this)
        }
        TradeUrlPresenterScope::class.java -> {
            installTradeUrlScope(this)
        }
        AdsPresenterScope::class.java -> {
            installAdsScope(this)
        }
        CaseTypesPresenterScope::class.java -> {
            installCaseTypesRepoScope(this)
        }
        FeedsPresenterScope::class.java -> {
            installFeedsRepoScope(this)
        }
        PrizesPresenterScope::class.java -> {
            installPrizesRepoScope(this)
        }
        PuzzlesPresenterScope::class.java -> {
            installPuzzlesRepoScope(this)
        }
        TransactionsPresenterScope::class.java -> {
            installTransactionsRepoScope(this)
        }
        // Roulette and thimble use different helpers, but each binds CaseRepo to CaseRepoImpl in
        // its own scope.
        RoulettePlayPresenterScope::class.java -> {
            installCaseRepoScope(this)
        }
        ThimblePlayPresenterScope::class.java -> {
            installThimblePlayScope(this)
        }
        PotPlayPresenterScope::class.java -> {
            // Like Ads, the pot screen binds nothing of its own.
            installAdsScope(this)
        }
        TopPresenterScope::class.java -> {
            installTopScope(this)
        }
        else -> {
            // Activity scope names such as MainPresenterScope are not handled here and also land
            // in this branch.
            throw IllegalArgumentException("Unknown scope")
        }
    }
}

/**
 * Does nothing for any fragment that is not a FeedsFragment.
 */
fun Scope.installFeedsFragmentScope(fragment: Fragment) {
    if (fragment is FeedsFragment) {
        // This cast is not nullable, so the fragment must be attached to an AppCompatActivity. A
        // detached fragment, whose activity is null, or a host of another type makes the cast
        // throw.
        val parentActivity: AppCompatActivity = fragment.activity as AppCompatActivity
        installFeedsNavigatorScope(this, parentActivity)
    }
}

/**
 * Unlike the other fragment helpers, this registers the scope against the host activity instead of
 * null.
 */
private fun installFeedsNavigatorScope(parentScope: Scope, parentActivity: AppCompatActivity): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        // get() runs once per scope: the FeedsNavigator holding the host activity
                        // is shared by every injection point of this fragment scope.
                        bind(Navigator::class.java).toProviderInstance(object : Provider<FeedsNavigator> {
                            override fun get(): FeedsNavigator {
                                return FeedsNavigator(parentActivity)
                            }
                        }).providesSingletonInScope()
                    }
            ),
            parentActivity
    )
}

/**
 * Like the activity version, the resulting scope is not registered and the caller ignores it.
 */
private fun installFragmentPresenterContext(parentScope: Scope, fragment: Fragment): Scope {
    return ToothpickInjector.withModules(
            parentScope,
            Module().apply {
                // The provider holds the fragment and serves every PresenterContextInfo lookup in
                // this scope.
                bind(PresenterContextInfo::class.java).toProviderInstance(FragPresenterContextInfoProvider(fragment))
            }
    )
}

/**
 * Gives the balance screen its own UserRepoImpl, one per this scope, registered with no owner.
 */
private fun installBalanceScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(UserRepository::class.java).to(UserRepoImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Builds one Cicerone when the module is created, so the router, the navigator holder and the
 * Cicerone binding in this scope all refer to the same object.
 */
private fun installFeedsRepoScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        // FeedsRouter is constructed here, not by injection, so it takes no
                        // dependencies from the scope.
                        val feedsCicerone = Cicerone.create(FeedsRouter())
                        bind(Cicerone::class.java).toInstance(feedsCicerone)
                        // Each call returns the router field of the shared Cicerone, so every
                        // FeedsRouter injection gets that same router and not a fresh one.
                        bind(FeedsRouter::class.java).toProviderInstance(
                                object : Provider<FeedsRouter> {
                                    override fun get(): FeedsRouter {
                                        return feedsCicerone.router
                                    }
                                }
                        )
                        // Returns the holder from the same Cicerone, so a navigator set on this
                        // holder receives the commands sent through the FeedsRouter above.
                        bind(NavigatorHolder::class.java).toProviderInstance(
                                object : Provider<NavigatorHolder> {
                                    override fun get(): NavigatorHolder {
                                        return feedsCicerone.navigatorHolder
                                    }
                                }
                        )

                        // The repository binding sits in the same module as the navigation
                        // bindings, so the feeds scope provides both.
                        bind(FeedsRepository::class.java).to(FeedsRepositoryImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Binds one TransactionsRepositoryImpl per scope and registers the scope with a null owner.
 */
private fun installTransactionsRepoScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(TransactionsRepository::class.java).to(TransactionsRepositoryImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Binds one PuzzlesRepositoryImpl per scope and registers the scope with a null owner.
 */
private fun installPuzzlesRepoScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(PuzzlesRepository::class.java).to(PuzzlesRepositoryImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Binds one PrizesRepositoryImpl per scope and registers the scope with a null owner.
 */
private fun installPrizesRepoScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(PrizesRepository::class.java).to(PrizesRepoImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * The referral screen gets a ClipboardHelper and a ReferralRepository, each created once in this
 * scope.
 */
private fun installReferralScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        // ClipboardHelper is bound to itself so that it gets per-scope singleton
                        // behavior. Referral and trade-URL scopes each hold their own copy.
                        bind(ClipboardHelper::class.java).to(ClipboardHelper::class.java).singletonInScope()
                        bind(ReferralRepository::class.java).to(ReferralRepoImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Same pattern as referral: a per-scope ClipboardHelper plus the trade-URL repository.
 */
private fun installTradeUrlScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(ClipboardHelper::class.java).to(ClipboardHelper::class.java).singletonInScope()
                        bind(TradeUrlRepo::class.java).to(TradeUrlRepoImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Binds one CaseTypesRepoImpl per scope and registers the scope with a null owner.
 */
private fun installCaseTypesRepoScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(CaseTypesRepo::class.java).to(CaseTypesRepoImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Used for the roulette screen. The CaseRepoImpl lives only in this fragment scope.
 */
private fun installCaseRepoScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(CaseRepo::class.java).to(CaseRepoImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Its body matches installCaseRepoScope, so a thimble scope gets a separate CaseRepoImpl of its
 * own.
 */
private fun installThimblePlayScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(CaseRepo::class.java).to(CaseRepoImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Passes an empty Module, so ads and pot scopes only get registered. They resolve everything from
 * parent scopes plus the presenter context bound earlier.
 */
private fun installAdsScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module()
            ),
            null
    )
}

/**
 * Installs IabPlatformSubModule again in this fragment scope, together with the fragment itself,
 * so the StoreInteractorImpl built here resolves those bindings from this scope.
 */
private fun installStoreScope(parentScope: Scope, fragment: Fragment): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    IabPlatformSubModule(),
                    Module().apply {
                        // Makes this fragment the answer to a Fragment request within this scope.
                        bind(Fragment::class.java).toInstance(fragment)
                        bind(StoreInteractor::class.java).to(StoreInteractorImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Its body matches installStoreScope, so the discount screen gets its own IabPlatformSubModule
 * bindings, Fragment and StoreInteractorImpl.
 */
private fun installStoreDiscountScope(parentScope: Scope, fragment: Fragment): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    IabPlatformSubModule(),
                    Module().apply {
                        bind(Fragment::class.java).toInstance(fragment)
                        bind(StoreInteractor::class.java).to(StoreInteractorImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}

/**
 * Binds one TopRepoImpl per scope and registers the scope with a null owner.
 */
private fun installTopScope(parentScope: Scope): Scope {
    return ScopeRegistry.register(
            ToothpickInjector.withModules(
                    parentScope,
                    Module().apply {
                        bind(TopRepo::class.java).to(TopRepoImpl::class.java).singletonInScope()
                    }
            ),
            null
    )
}
