/*
 * Lookup tables a Moxy MVP runtime reads through three static getters: for a presenter class, the
 * ViewState its provider gives; for a view class (activity or fragment), the binders that attach
 * its presenters; and for a strategy class, one shared strategy object. The static block fills all
 * three maps once, when the class is first loaded, and nothing writes to them after that. Each
 * getter is a plain map lookup by exact class, so a class that was never registered, including a
 * subclass of one that was, gives null.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What moxy-compiler would generate for this app: each presenter's ViewStateProvider, each view's
 * presenter binders and the strategies its ViewStates use.
 */
public final class MoxyReflector {
	/**
	 * Presenter class to its ViewState provider; values are stored as Object and cast to
	 * ViewStateProvider on read, so a value of any other type would fail with ClassCastException
	 * in getViewState.
	 */
	private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
	/**
	 * View class to a one-element list of presenter binders; Collections.singletonList makes that
	 * list immutable, so add or remove on it throws.
	 */
	private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
	/**
	 * Strategy class to an instance of that class, the same object for every caller of
	 * getStrategy.
	 */
	private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

	static {
		// Every presenter that has a ViewState needs an entry here; for a presenter missing from
		// this map, getViewState returns null.
		sViewStateProviders.put(com.milevex.cases.mvp.ads.AdsPresenter.class, new com.milevex.cases.mvp.ads.AdsViewStateFactory());
		sViewStateProviders.put(com.milevex.cases.mvp.balance.BalancePresenter.class, new com.milevex.cases.mvp.balance.BalanceViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.casetypes.CaseTypesPresenter.class, new com.milevex.cases.mvp.casetypes.CaseTypesViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.feeds.FeedsPresenter.class, new com.milevex.cases.mvp.feeds.FeedsViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.helper.HelperPresenter.class, new com.milevex.cases.mvp.helper.HelperViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.login.LoginPresenter.class, new com.milevex.cases.mvp.login.LoginViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.main.MainPresenter.class, new com.milevex.cases.mvp.main.MainViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.play.pot.PotPlayPresenter.class, new com.milevex.cases.mvp.play.pot.PotPlayViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.play.roulette.RoulettePlayPresenter.class, new com.milevex.cases.mvp.play.roulette.RoulettePlayViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.play.thimble.ThimblePlayPresenter.class, new com.milevex.cases.mvp.play.thimble.ThimblePlayViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.prizes.PrizesPresenter.class, new com.milevex.cases.mvp.prizes.PrizesViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.puzzles.PuzzlesPresenter.class, new com.milevex.cases.mvp.puzzles.PuzzlesViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.referral.ReferralPresenter.class, new com.milevex.cases.mvp.referral.ReferralViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.store.StorePresenter.class, new com.milevex.cases.mvp.store.StoreViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.store_discount.StoreDiscountPresenter.class, new com.milevex.cases.mvp.store_discount.StoreDiscountViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.top.TopPresenter.class, new com.milevex.cases.mvp.top.TopViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.tradeurl.TradeUrlPresenter.class, new com.milevex.cases.mvp.tradeurl.TradeUrlViewStateProvider());
		sViewStateProviders.put(com.milevex.cases.mvp.transactions.TransactionsPresenter.class, new com.milevex.cases.mvp.transactions.TransactionsViewStateProvider());

		// Keys here are the activity and fragment classes, matching what getPresenterBinders is
		// asked with, and each view gets exactly one binder object.
		sPresenterBinders.put(com.milevex.cases.mvp.ads.AdsFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.ads.AdsFragmentPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.balance.BalanceFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.balance.BalanceFragmentPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.casetypes.CaseTypesFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.casetypes.CaseTypesFragmentPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.feeds.FeedsFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.feeds.FeedsFragmentPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.helper.HelperActivity.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.helper.HelperActivityPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.login.LoginActivity.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.login.LoginActivityPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.main.MainActivity.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.main.MainActivityPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.play.pot.PotPlayFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.play.pot.PotPlayPresenterBinders()));
		sPresenterBinders.put(com.milevex.cases.mvp.play.roulette.RoulettePlayFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.play.roulette.RoulettePlayPresenterBinders()));
		sPresenterBinders.put(com.milevex.cases.mvp.play.thimble.ThimblePlayFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.play.thimble.ThimblePlayPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.prizes.PrizesFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.prizes.PrizesFragmentBindings()));
		sPresenterBinders.put(com.milevex.cases.mvp.puzzles.PuzzlesFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.puzzles.PuzzlesPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.referral.ReferralFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.referral.ReferralPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.store.StoreFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.store.StorePresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.store_discount.StoreDiscountDialogFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.store_discount.StoreDiscountPresenterBinder()));
		sPresenterBinders.put(com.milevex.cases.mvp.top.TopFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.top.TopFragmentBindings()));
		sPresenterBinders.put(com.milevex.cases.mvp.tradeurl.TradeUrlFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.tradeurl.TradeUrlFragmentBindings()));
		sPresenterBinders.put(com.milevex.cases.mvp.transactions.TransactionsFragment.class, Collections.<Object>singletonList(new com.milevex.cases.mvp.transactions.TransactionsFragmentBindings()));

		// Each strategy maps to an instance of its own class, so the result of
		// getStrategy(X.class) can be cast back to X.
		sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
		sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
		sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
	}

	public static Object getViewState(Class<?> presenterClass) {
		// For an unregistered presenter class, get returns null and the cast of null passes, so
		// the method returns null instead of throwing.
		ViewStateProvider provider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		// The provider is asked on each call; nothing is cached here.
		return provider == null ? null : provider.getViewState();
	}

	public static List<Object> getPresenterBinders(Class<?> delegated) {
		// Returns the stored list itself, or null for a class with no entry, so callers must
		// handle null.
		return sPresenterBinders.get(delegated);
	}

	public static Object getStrategy(Class<?> strategyClass) {
		// Null for any strategy class not registered above, e.g. a custom strategy.
		return sStrategies.get(strategyClass);
	}
}
