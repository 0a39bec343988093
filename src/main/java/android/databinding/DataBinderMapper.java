/*
 * Resolves bound layouts for data binding in both directions: from a root view's tag to a layout
 * id, and from a layout id to the factory that builds its binding. The constructor fills two
 * tables through put, one entry per layout, and after that they are only read. A caller first
 * turns the root's tag into an id with getLayoutId, then passes that id to getDataBinder, whose
 * factory checks the tag again and builds the binding class for that layout.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.cds.dotacases.R;
import com.milevex.cases.databinding.*;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Maps each bound layout of the app to its binding class. A layout's root carries the tag
 * "layout/<name>_0", which getLayoutId turns back into the layout's id.
 */
class DataBinderMapper {
    /** The manifest's minSdkVersion; ViewDataBinding reads it to pick how it tags views. */
    static final int TARGET_MIN_SDK = 16;
    /**
     * Layout id to binding factory; each factory takes the root view and the component and returns
     * that layout's binding.
     */
    private final SparseArray<BiFunction<View, DataBindingComponent, ViewDataBinding>> binders = new SparseArray<>();
    /**
     * Root tag to layout id, the reverse lookup that getLayoutId reads.
     */
    private final Map<String, Integer> layoutIds = new HashMap<>();

    public DataBinderMapper() {
        // Each name must be the layout's resource name, because put builds the expected root tag
        // from it; if a name differed from the tag the binding's bind checks, getLayoutId would
        // return 0 for that layout's real tag.
        put("activity_login", R.layout.activity_login, LoginActivityBinding::bind);
        put("dialog_force_update", R.layout.dialog_force_update, DialogForceUpdateBinding::bind);
        put("fragment_dialog_store_discount", R.layout.fragment_dialog_store_discount, DialogStoreDiscountBinding::bind);
        put("fragment_feeds_item", R.layout.fragment_feeds_item, FeedsItemBinding::bind);
        put("fragment_ads_item", R.layout.fragment_ads_item, FragmentAdsItemBinding::bind);
        put("fragment_base_play_insufficient_funds_dialog", R.layout.fragment_base_play_insufficient_funds_dialog, FragmentBasePlayInsufficientFundsDialogBinding::bind);
        put("fragment_case_types_item", R.layout.fragment_case_types_item, FragmentCaseTypesItemBinding::bind);
        put("fragment_puzzles_item", R.layout.fragment_puzzles_item, FragmentPuzzlesItemBinding::bind);
        put("fragment_puzzles_dialog", R.layout.fragment_puzzles_dialog, PuzzlesDialogBinding::bind);
        put("fragment_referral", R.layout.fragment_referral, FragmentReferralBinding::bind);
        put("fragment_referral_enter_code_dialog", R.layout.fragment_referral_enter_code_dialog, FragmentReferralEnterCodeDialogBinding::bind);
        put("fragment_referral_invite_dialog", R.layout.fragment_referral_invite_dialog, FragmentReferralInviteDialogBinding::bind);
        put("fragment_roulette_roulette_item", R.layout.fragment_roulette_roulette_item, FragmentRouletteRouletteItemBinding::bind);
        put("fragment_roulette_case_item", R.layout.fragment_roulette_case_item, RouletteCaseItemBinding::bind);
        put("fragment_roulette_play", R.layout.fragment_roulette_play, RoulettePlayBinding::bind);
        put("fragment_roulette_play_prize_dialog", R.layout.fragment_roulette_play_prize_dialog, RoulettePlayPrizeDialogBinding::bind);
        put("fragment_store", R.layout.fragment_store, FragmentStoreBinding::bind);
        put("fragment_store_item", R.layout.fragment_store_item, FragmentStoreItemBinding::bind);
        put("fragment_thimble_play", R.layout.fragment_thimble_play, ThimblePlayBinding::bind);
        put("fragment_top", R.layout.fragment_top, TopFragmentBinding::bind);
        put("fragment_top_item", R.layout.fragment_top_item, TopItemBinding::bind);
        put("fragment_top_item_current_user", R.layout.fragment_top_item_current_user, FragmentTopItemCurrentUserBinding::bind);
        put("fragment_top_item_current_user_last", R.layout.fragment_top_item_current_user_last, FragmentTopItemCurrentUserLastBinding::bind);
        put("fragment_trade_url", R.layout.fragment_trade_url, FragmentTradeUrlBinding::bind);
        put("fragment_transactions_item", R.layout.fragment_transactions_item, FragmentTransactionsItemBinding::bind);
        put("fragment_paginate", R.layout.fragment_paginate, PaginateBinding::bind);
        put("fragment_paginate_loading_item", R.layout.fragment_paginate_loading_item, PaginateLoadingItemBinding::bind);
        put("fragment_prizes_item", R.layout.fragment_prizes_item, PrizesItemBinding::bind);
        put("nav_header_main", R.layout.nav_header_main, NavHeaderMainBinding::bind);
        put("report_dialog", R.layout.report_dialog, ReportDialogBinding::bind);
    }

    private void put(String name, int layoutId, BiFunction<View, DataBindingComponent, ViewDataBinding> binder) {
        // Builds the tag the layout's root carries, e.g. report_dialog gives
        // "layout/report_dialog_0"; putting the same name or id a second time replaces the earlier
        // entry in both tables.
        layoutIds.put("layout/" + name + "_0", layoutId);
        binders.put(layoutId, binder);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id returns null instead of failing; a known id calls that binding's
        // bind, which throws when the view's tag belongs to another layout.
        BiFunction<View, DataBindingComponent, ViewDataBinding> binder = binders.get(layoutId);
        return binder == null ? null : binder.apply(view, bindingComponent);
    }

    /** No bound layout has a merge root. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // A null tag and a tag the constructor never put both come out as 0.
        Integer layoutId = tag == null ? null : layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /** Property ids are plain numbers here: there is no BR class to name them. */
    String convertBrIdToString(int id) {
        return null;
    }
}
