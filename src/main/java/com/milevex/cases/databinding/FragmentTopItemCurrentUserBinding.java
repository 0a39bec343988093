/*
 * Builds on TopItemBinding's constructor and adds no bound variables of its own. inflate goes
 * through DataBindingUtil, while bind first checks the root's tag and then constructs the binding
 * directly.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cds.dotacases.R;

/**
 * Binds the current user's row of the top list: the same views and item as a top row, with the
 * card exposed as itemRoot.
 */
public class FragmentTopItemCurrentUserBinding extends TopItemBinding {
    public final CardView itemRoot;

    public FragmentTopItemCurrentUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // This is the same view object as the inherited card field, read after super(...) has
        // returned.
        this.itemRoot = card;
    }

    public static FragmentTopItemCurrentUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil reaches this class's bind through DataBinderMapper, which lists it under
        // fragment_top_item_current_user.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_top_item_current_user, root, attachToRoot);
    }

    public static FragmentTopItemCurrentUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails here, e.g. a root tagged "layout/fragment_top_item_0" throws
        // instead of binding.
        if (!"layout/fragment_top_item_current_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTopItemCurrentUserBinding(bindingComponent, view);
    }
}
