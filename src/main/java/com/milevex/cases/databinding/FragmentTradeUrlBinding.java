/*
 * Binds a trade-URL form: an input is filled from a view-model object, and four buttons call a
 * fragment when clicked. The setters store the fragment or the view model, mark a dirty bit and
 * request a rebind. executeBindings copies the URL into the input and, on a full rebind, attaches
 * the four click listeners. Each listener carries a numeric id, and _internalCallbackOnClick
 * switches on that id to pick the fragment method, reading the fragment field only at click time.
 */
package com.milevex.cases.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnClickListener.Listener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.milevex.cases.mvp.tradeurl.TradeUrlFragment;
import com.milevex.cases.mvp.tradeurl.TradeUrlView.TradeUrlData;
import com.cds.dotacases.R;

public class FragmentTradeUrlBinding extends ViewDataBinding implements Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button cancelButton;
    public final Button helpButton;
    public final Button pasteButton;
    public final Button saveButton;
    public final ScrollView tutorialContainer;
    public final EditText urlInput;
    public final LinearLayout whereIsItBlock;
    private TradeUrlFragment fragment;
    /**
     * Bit 0x1 is a new fragment, 0x2 a new view model and 0x4 a full rebind.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private TradeUrlData viewModel;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener pasteClickListener;

    static {
        sIncludes = null;
        // These two views have no binding expressions and are found by their ids; they land at
        // slots 6 and 7, after the root and the five bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.where_is_it_block, 6);
        sViewsWithIds.put(R.id.tutorial_container, 7);
    }

    public FragmentTradeUrlBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The array has eight slots: 0 is the root layout, 1 to 5 are the input and the four
        // buttons, and 6 and 7 are the views looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, FragmentTradeUrlBinding.sIncludes, FragmentTradeUrlBinding.sViewsWithIds);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.urlInput = (EditText) bindings[1];
        this.urlInput.setTag(null);
        this.pasteButton = (Button) bindings[2];
        this.pasteButton.setTag(null);
        this.helpButton = (Button) bindings[3];
        this.helpButton.setTag(null);
        this.cancelButton = (Button) bindings[4];
        this.cancelButton.setTag(null);
        this.saveButton = (Button) bindings[5];
        this.saveButton.setTag(null);
        // The two views found by id keep their tags; only the bound views have theirs cleared.
        this.tutorialContainer = (ScrollView) bindings[7];
        this.whereIsItBlock = (LinearLayout) bindings[6];
        this.setRootTag(root);
        // The ids 1 to 4 must match the cases in _internalCallbackOnClick(int, View), or that button does nothing.
        this.saveClickListener = new OnClickListener(this, 4);
        this.helpClickListener = new OnClickListener(this, 2);
        this.cancelClickListener = new OnClickListener(this, 3);
        this.pasteClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setFragment(final TradeUrlFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(10);
        // A new fragment needs no view update, since the click handlers read this field when a
        // button is clicked; the rebind it requests only clears bit 0x1.
        super.requestRebind();
    }

    public void setViewModel(final TradeUrlData viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    public TradeUrlFragment getFragment() {
        return fragment;
    }

    public TradeUrlData getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 goes to the fragment and 13 to the view model; the casts throw if the value has
        // another type, and unknown ids return false.
        if (10 == variableId) {
            setFragment((TradeUrlFragment) variable);
        } else if (13 == variableId) {
            setViewModel((TradeUrlData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String tradeUrl = null;
        final TradeUrlData viewModel = this.viewModel;
        // Mask 0x6 covers a new view model and a full rebind, and a null view model sets the
        // input's text to null. Each such pass rewrites the input from the view model, so text
        // typed since the last bind is replaced when the view model is set again.
        if ((dirtyFlags & 0x6L) != 0x0L && viewModel != null) {
            tradeUrl = viewModel.getTradeUrl();
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.urlInput, tradeUrl);
        }
        // Click listeners are attached only on the first full bind
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.pasteButton.setOnClickListener(this.pasteClickListener);
            this.helpButton.setOnClickListener(this.helpClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.saveButton.setOnClickListener(this.saveClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // Ids 1 to 4 map to paste, help, cancel and save; an id with no case is ignored.
        switch (sourceId) {
            case 1: {
                // The fragment is read into a local once; with no fragment set, the click does
                // nothing.
                final TradeUrlFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.pasteFromClipboard();
                    break;
                }
                break;
            }
            case 2: {
                final TradeUrlFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.showWhereIsIt();
                    break;
                }
                break;
            }
            case 3: {
                final TradeUrlFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.clearTradeUrl();
                    break;
                }
                break;
            }
            case 4: {
                final TradeUrlFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.submitTradeUrl();
                    break;
                }
                break;
            }
        }
    }

    /**
     * Only the bind factory is defined here. It rejects any view whose tag is not this layout's
     * root tag, so a view from another layout throws here instead of being cast wrongly.
     */
    public static FragmentTradeUrlBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/fragment_trade_url_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTradeUrlBinding(bindingComponent, view);
    }
}
