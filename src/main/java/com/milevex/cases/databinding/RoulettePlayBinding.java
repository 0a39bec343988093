/*
 * Drives the roulette play screen. Seven setters store state: presenter, play info, loading flag,
 * two ad states, timer text and prize-hidden flag. Each raises its dirty bit and requests a
 * rebind, and executeBindings takes the bits under the lock and writes only the views whose inputs
 * are dirty. Derived conditions, such as a positive price or an existing boost, add bits to a
 * local copy that decide which later getters are called. Five click listeners share one callback
 * that forwards to the presenter by source id, and bind requires a root tagged with the play
 * layout's name.
 */
package com.milevex.cases.databinding;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.milevex.cases.mvp.play.roulette.RoulettePlayPresenter;
import com.milevex.cases.mvp.play.roulette.RouletteRecyclerView;
import com.milevex.cases.mvp.play.roulette.RouletteView;
import com.milevex.cases.status.AdStatus;
import com.cds.dotacases.R;

/**
 * Screen binding for roulette play. Bits 0x1 to 0x40 follow the setters in order (presenter,
 * status, showLoading, boostState, timerText, prizeHidden, freePlayState), and 0x80 forces a full
 * rebind. Higher bits are set only on executeBindings()'s local copy, to choose which dependent values to read.
 */
public class RoulettePlayBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
	
	private static final IncludedLayouts sIncludes = null;
	
	private static final SparseIntArray sViewsWithIds;
	
	static {
		// Three views are found by id instead of by tag and land in slots 14 to 16. That is why
		// the roulette wrapper, roulette view and case grid get no setTag(null) in the
		// constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.roulette_wrapper, 14);
		sViewsWithIds.put(R.id.roulette_view, 15);
		sViewsWithIds.put(R.id.case_grid_view, 16);
	}
	
	// views
	public final LinearLayout playContainer;
	public final ToggleButton boostToggle;
	public final TextView boostLabel;
	public final FrameLayout loadingOverlay;
	public final RecyclerView caseGridView;
	public final Button claimButton;
	public final Button skipButton;
	private final RelativeLayout rootWrapper;
	private final TextView timerLabel;
	public final Button playButton;
	public final RelativeLayout timerContainer;
	public final Button cancelButton;
	public final FrameLayout prizeFrame;
	public final CardView prizeCard;
	public final RouletteRecyclerView rouletteView;
	public final FrameLayout rouletteWrapper;
	public final FrameLayout disabledOverlay;
	
	// variables
	private RoulettePlayPresenter presenter;
	private RouletteView.PlayInfo status;
	private Boolean showLoading;
	private AdStatus boostState;
	private String timerText;
	private Boolean prizeHidden;
	private AdStatus freePlayState;
	
	// listeners
	private final android.view.View.OnClickListener onCancelClick;
	private final android.view.View.OnClickListener onBoostClick;
	private final android.view.View.OnClickListener onSkipClick;
	private final android.view.View.OnClickListener onClaimClick;
	private final android.view.View.OnClickListener onPlayClick;
	
	// runtime
	private long dirtyFlags = -1L;
	
	public RoulettePlayBinding(final android.databinding.DataBindingComponent bindingComponent,
	                           final View root) {
		super(bindingComponent, root, 0);
		// There are seventeen slots: 0 to 13 come from tagged views in the layout, and 14 to 16
		// come from the id map above.
		final Object[] bindings = mapBindings(bindingComponent, root, 17,
				sIncludes, sViewsWithIds);
		this.playContainer = (LinearLayout) bindings[7];
		this.playContainer.setTag(null);
		this.boostToggle = (ToggleButton) bindings[8];
		this.boostToggle.setTag(null);
		this.boostLabel = (TextView) bindings[9];
		this.boostLabel.setTag(null);
		this.loadingOverlay = (FrameLayout) bindings[10];
		this.loadingOverlay.setTag(null);
		this.caseGridView = (RecyclerView) bindings[16];
		this.claimButton = (Button) bindings[4];
		this.claimButton.setTag(null);
		this.skipButton = (Button) bindings[5];
		this.skipButton.setTag(null);
		this.rootWrapper = (RelativeLayout) bindings[0];
		this.rootWrapper.setTag(null);
		this.timerLabel = (TextView) bindings[12];
		this.timerLabel.setTag(null);
		this.playButton = (Button) bindings[3];
		this.playButton.setTag(null);
		this.timerContainer = (RelativeLayout) bindings[11];
		this.timerContainer.setTag(null);
		this.cancelButton = (Button) bindings[13];
		this.cancelButton.setTag(null);
		this.prizeFrame = (FrameLayout) bindings[2];
		this.prizeFrame.setTag(null);
		this.prizeCard = (CardView) bindings[1];
		this.prizeCard.setTag(null);
		this.rouletteView = (RouletteRecyclerView) bindings[15];
		this.rouletteWrapper = (FrameLayout) bindings[14];
		this.disabledOverlay = (FrameLayout) bindings[6];
		this.disabledOverlay.setTag(null);
		setRootTag(root);
		// Each listener carries a source id that _internalCallbackOnClick switches on: 1 is play,
		// 2 claim, 3 skip, 4 boost and 5 cancel.
		this.onCancelClick = new android.databinding.generated.callback.OnClickListener(this, 5);
		this.onBoostClick = new android.databinding.generated.callback.OnClickListener(this, 4);
		this.onSkipClick = new android.databinding.generated.callback.OnClickListener(this, 3);
		this.onClaimClick = new android.databinding.generated.callback.OnClickListener(this, 2);
		this.onPlayClick = new android.databinding.generated.callback.OnClickListener(this, 1);
		// This call is needed before any click can work, because listeners are attached only in a
		// pass that carries bit 0x80, which invalidateAll sets.
		invalidateAll();
	}
	
	public void invalidateAll() {
		synchronized (this) {
			// 0x80 is part of every mask in executeBindings(), so this refreshes every view and attaches the
			// listeners.
			dirtyFlags = 0x80L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}
	
	/**
	 * No mask in executeBindings includes 0x1, so a new presenter redraws nothing. Clicks still
	 * reach it because _internalCallbackOnClick reads this.presenter each time a click arrives.
	 */
	public void setPresenter(final RoulettePlayPresenter presenter) {
		this.presenter = presenter;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}
	
	public void setStatus(final RouletteView.PlayInfo status) {
		// Every setter here follows the same pattern: store the value, raise its bit under the
		// lock, notify the id that setVariable maps back to this setter, then request a rebind.
		// The views change on the next pass, not now.
		this.status = status;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}
	
	public RouletteView.PlayInfo getStatus() {
		return this.status;
	}
	
	public void setShowLoading(final Boolean showLoading) {
		this.showLoading = showLoading;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(26);
		super.requestRebind();
	}
	
	public void setBoostState(final AdStatus boostState) {
		this.boostState = boostState;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(39);
		super.requestRebind();
	}
	
	public void setTimerText(final String timerText) {
		this.timerText = timerText;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}
	
	public void setPrizeHidden(final Boolean prizeHidden) {
		this.prizeHidden = prizeHidden;
		synchronized (this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}
	
	public Boolean getPrizeHidden() {
		return this.prizeHidden;
	}
	
	public void setFreePlayState(final AdStatus freePlayState) {
		this.freePlayState = freePlayState;
		synchronized (this) {
			dirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	public Boolean getShowLoading() {
		return showLoading;
	}
	
	public AdStatus getBoostState() {
		return boostState;
	}
	
	public String getTimerText() {
		return timerText;
	}
	
	public AdStatus getFreePlayState() {
		return freePlayState;
	}
	
	/**
	 * Ids map to setters as follows: 24 presenter, 22 status, 26 showLoading, 39 boostState, 30
	 * timerText, 21 prizeHidden, 20 freePlayState. An unknown id returns false. A value of the
	 * wrong type throws ClassCastException from the cast, while null passes through.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (24 == variableId) {
			setPresenter((RoulettePlayPresenter) variable);
		} else if (22 == variableId) {
			setStatus((RouletteView.PlayInfo) variable);
		} else if (26 == variableId) {
			setShowLoading((Boolean) variable);
		} else if (39 == variableId) {
			setBoostState((AdStatus) variable);
		} else if (30 == variableId) {
			setTimerText((String) variable);
		} else if (21 == variableId) {
			setPrizeHidden((Boolean) variable);
		} else if (20 == variableId) {
			setFreePlayState((AdStatus) variable);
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
		// The pending bits are swapped for zero under the lock, so bits raised by setters while
		// this pass runs survive for the next one. The field copies below are taken after the
		// swap.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		RouletteView.PlayInfo status = this.status;
		Boolean showLoading = this.showLoading;
		AdStatus boostState = this.boostState;
		String timerText = this.timerText;
		Boolean prizeHidden = this.prizeHidden;
		AdStatus freePlayState = this.freePlayState;
		RouletteView.BoostInfo statusBoost = null;
		boolean hasPrice = false;
		boolean hasBoost = false;
		boolean statusBoostVisible = false;
		boolean statusBoostEnabled = false;
		// Locals start at neutral values, and each is overwritten only inside the block whose mask
		// matches. Only views in a matching block are written at the end.
		int loadingOverlayVisibility = 0;
		boolean boostStateAvailable = false;
		int disabledOverlayVisibility = 0;
		int skipButtonVisibility = 0;
		int timerContainerVisibility = 0;
		int prizeFrameVisibility = 0;
		int prizeCardVisibility = 0;
		boolean prizeNotHidden = false;
		boolean freePlayStateAvailable = false;
		boolean showLoadingNotTrue = false;
		boolean playButtonEnabledCondition = false;
		
		// Status drives the play button text and the boost row, and a null status counts as price
		// 0 with no boost. Example: price 2.5 gives hasPrice true and bit 0x8000, which later
		// builds the plural text from the amount. Price 0 sets 0x4000 instead, and the plain play
		// string is used.
		if ((dirtyFlags & 0x82L) != 0) {
			float statusPrice = 0.0F;
			if (status != null) {
				// read status.price
				statusPrice = status.getPrice();
				// read status.boost
				statusBoost = status.getBoost();
			}
			// read status.price > 0
			hasPrice = statusPrice > 0.0F;
			// read status.boost != null
			hasBoost = statusBoost != null;
			if ((dirtyFlags & 0x82L) != 0) {
				if (hasPrice) {
					dirtyFlags |= 0x8000L;
				} else {
					dirtyFlags |= 0x4000L;
				}
			}
			if ((dirtyFlags & 0x82L) != 0) {
				if (hasBoost) {
					// These bits gate the reads of boost.isVisible() and boost.isEnabled() further
					// down, so those getters are called only when a boost object exists.
					dirtyFlags = dirtyFlags | 0x200L | 0x800000000L;
				} else {
					dirtyFlags = dirtyFlags | 0x100L | 0x400000000L;
				}
			}
		}
		// safeUnbox turns a null Boolean into false, so an unset showLoading hides the loading
		// overlay.
		if ((dirtyFlags & 0x84L) != 0) {
			// read showLoading.booleanValue()
			boolean showLoadingBoolean = android.databinding.DynamicUtil.safeUnbox(showLoading);
			if ((dirtyFlags & 0x84L) != 0) {
				if (showLoadingBoolean) {
					dirtyFlags |= 0x20000L;
				} else {
					dirtyFlags |= 0x10000L;
				}
			}
			// read showLoading.booleanValue() ? View.VISIBLE : View.GONE
			loadingOverlayVisibility = showLoadingBoolean ? View.VISIBLE : View.GONE;
		}
		// A null boostState counts as not loading and not available. The overlay is gone, and the
		// skip button is visible but disabled.
		if ((dirtyFlags & 0x88L) != 0) {
			boolean boostStateLoading = false;
			if (boostState != null) {
				// read boostState.isLoading()
				boostStateLoading = boostState.isLoading();
				// read boostState.isAvailable()
				boostStateAvailable = boostState.isAvailable();
			}
			if ((dirtyFlags & 0x88L) != 0) {
				if (boostStateLoading) {
					dirtyFlags = dirtyFlags | 0x2000L | 0x800000L;
				} else {
					dirtyFlags = dirtyFlags | 0x1000L | 0x400000L;
				}
			}
			// read boostState.isLoading() ? View.VISIBLE : View.GONE
			disabledOverlayVisibility = boostStateLoading ? View.VISIBLE : View.GONE;
			// read boostState.isLoading() ? View.GONE : View.VISIBLE
			skipButtonVisibility = boostStateLoading ? View.GONE : View.VISIBLE;
		}
		// Only null hides the timer container; an empty string keeps it visible with blank text.
		if ((dirtyFlags & 0x90L) != 0) {
			// read timerText != null
			boolean hasTimerText = timerText != null;
			if ((dirtyFlags & 0x90L) != 0) {
				if (hasTimerText) {
					dirtyFlags |= 0x200000000L;
				} else {
					dirtyFlags |= 0x100000000L;
				}
			}
			// read timerText != null ? View.VISIBLE : View.GONE
			timerContainerVisibility = hasTimerText ? View.VISIBLE : View.GONE;
		}
		// Mask 0xb4 covers prizeHidden, timerText, showLoading and the full-rebind bit, which are
		// every input of the play button's enabled state. The inner 0xa0 checks cover only
		// prizeHidden and full rebind, which are all the prize frame and card depend on.
		if ((dirtyFlags & 0xb4L) != 0) {
			// read prizeHidden.booleanValue()
			boolean prizeHiddenBoolean = android.databinding.DynamicUtil.safeUnbox(prizeHidden);
			if ((dirtyFlags & 0xa0L) != 0) {
				if (prizeHiddenBoolean) {
					dirtyFlags |= 0x800L;
				} else {
					dirtyFlags |= 0x400L;
				}
			}
			// Frame and card are opposites. A hidden prize gives frame gone and card visible, and
			// a shown prize gives frame visible and card gone. A null prizeHidden counts as shown.
			if ((dirtyFlags & 0xa0L) != 0) {
				// read prizeHidden ? View.GONE : View.VISIBLE
				prizeFrameVisibility = prizeHiddenBoolean ? View.GONE : View.VISIBLE;
			}
			// read !prizeHidden
			prizeNotHidden = !prizeHiddenBoolean;
			if ((dirtyFlags & 0xb4L) != 0) {
				if (prizeNotHidden) {
					dirtyFlags |= 0x2000000L;
				} else {
					dirtyFlags |= 0x1000000L;
				}
			}
			if ((dirtyFlags & 0xa0L) != 0) {
				if (prizeNotHidden) {
					dirtyFlags |= 0x80000000L;
				} else {
					dirtyFlags |= 0x40000000L;
				}
			}
			if ((dirtyFlags & 0xa0L) != 0) {
				// read !prizeHidden ? View.GONE : View.VISIBLE
				prizeCardVisibility = prizeNotHidden ? View.GONE : View.VISIBLE;
			}
		}
		if ((dirtyFlags & 0xc0L) != 0 && freePlayState != null) {
			// read freePlayState.isAvailable()
			freePlayStateAvailable = freePlayState.isAvailable();
		}
		// Bit 0x2000000 is raised above only when the prize is shown, so showLoading is consulted
		// for the play button only then. Otherwise showLoadingNotTrue stays false.
		if ((dirtyFlags & 0x2000000L) != 0) {
			// read showLoading.booleanValue()
			boolean showLoadingBoolean = android.databinding.DynamicUtil.safeUnbox(showLoading);
			if ((dirtyFlags & 0x84L) != 0) {
				if (showLoadingBoolean) {
					dirtyFlags |= 0x20000L;
				} else {
					dirtyFlags |= 0x10000L;
				}
			}
			// read !showLoading
			showLoadingNotTrue = !showLoadingBoolean;
		}
		if ((dirtyFlags & 0x200L) != 0 && statusBoost != null) {
			// read status.boost.isVisible()
			statusBoostVisible = statusBoost.isVisible();
		}
		if ((dirtyFlags & 0x800000000L) != 0 && statusBoost != null) {
			// read status.boost.isEnabled()
			statusBoostEnabled = statusBoost.isEnabled();
		}
		String playButtonQuantityString = null;
		// This is reached only when the price is positive. getQuantityString picks the plural form
		// for the amount and also formats the amount into it; a null status gives amount 0.
		if ((dirtyFlags & 0x8000L) != 0) {
			int statusAmount = 0;
			if (status != null) {
				statusAmount = status.getAmount();
			}
			playButtonQuantityString = playButton.getResources()
					.getQuantityString(R.plurals.roulette_play_play_btn_template, statusAmount, Integer.valueOf(statusAmount));
		}
		String playButtonText = null;
		int playContainerVisibility = 0;
		int boostLabelTextColor = 0;
		// Without a boost, both isVisible and isEnabled count as false. The boost container is
		// then gone, the toggle unchecked and the label painted in the off color.
		if ((dirtyFlags & 0x82L) != 0) {
			if (!hasBoost) {
				statusBoostVisible = false;
			}
			playButtonText = hasPrice ? playButtonQuantityString : playButton.getResources().getString(R.string.roulette_play_play_btn);
			if (!hasBoost) {
				statusBoostEnabled = false;
			}
			if ((dirtyFlags & 0x82L) != 0) {
				if (statusBoostVisible) {
					dirtyFlags = dirtyFlags | 0x20000000L;
				} else {
					dirtyFlags = dirtyFlags | 0x10000000L;
				}
			}
			if ((dirtyFlags & 0x82L) != 0) {
				if (statusBoostEnabled) {
					dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L;
				} else {
					dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L;
				}
			}
			// read status.boost.isVisible() ? View.VISIBLE : View.GONE
			playContainerVisibility = statusBoostVisible ? View.VISIBLE : View.GONE;
			// read status.boost.isEnabled() ? R.color.roulette_play_boost_on : R.color.roulette_play_boost_off
			boostLabelTextColor = statusBoostEnabled ? getColorFromResource(boostLabel, R.color.roulette_play_boost_on) : getColorFromResource(boostLabel, R.color.roulette_play_boost_off);
		} else {
			statusBoostEnabled = false;
		}
		// This folds the two conditions together: showLoadingNotTrue ends true only if the prize
		// is shown and nothing is loading.
		if ((dirtyFlags & 0xb4L) != 0) {
			if (!prizeNotHidden) {
				showLoadingNotTrue = false;
			}
			if ((dirtyFlags & 0xb4L) != 0) {
				if (showLoadingNotTrue) {
					dirtyFlags |= 0x200000L;
				} else {
					dirtyFlags |= 0x100000L;
				}
			}
			playButtonEnabledCondition = showLoadingNotTrue;
		}
		String statusBoostEnabledMessage = (dirtyFlags & 0x80000L) != 0 && statusBoost != null ? statusBoost.getEnabledMessage() : null;
		// This is read only under bit 0x200000, which needs the prize shown and no loading.
		// Example: prize shown, showLoading false and timerText null give an enabled play button.
		// Any timer text, even an empty one, disables it.
		boolean timerTextNull = (dirtyFlags & 0x200000L) != 0 ? timerText == null : false;
		String statusBoostDisabledMessage = (dirtyFlags & 0x40000L) != 0 && statusBoost != null ? statusBoost.getDisabledMessage() : null;
		// The label shows the boost's enabled message when the boost is enabled and its disabled
		// message otherwise. With no boost, both messages stay null, so the label text is null.
		String boostLabelText = (dirtyFlags & 0x82L) != 0 ? statusBoostEnabled ? statusBoostEnabledMessage : statusBoostDisabledMessage : null;
		// play is enabled only while the prize is shown, nothing is loading and no timer runs
		boolean playButtonEnabled = (dirtyFlags & 0xb4L) != 0 ? playButtonEnabledCondition ? timerTextNull : false : false;
		if ((dirtyFlags & 0x82L) != 0) {
			this.playContainer.setVisibility(playContainerVisibility);
			android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.boostToggle, statusBoostEnabled);
			this.boostLabel.setTextColor(boostLabelTextColor);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.boostLabel, boostLabelText);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.playButton, playButtonText);
		}
		// Listeners are attached only on a full rebind. Taps on the boost container are what reach
		// onBoostClicked.
		if ((dirtyFlags & 0x80L) != 0) {
			this.playContainer.setOnClickListener(onBoostClick);
			this.claimButton.setOnClickListener(onClaimClick);
			this.skipButton.setOnClickListener(onSkipClick);
			this.playButton.setOnClickListener(onPlayClick);
			this.cancelButton.setOnClickListener(onCancelClick);
		}
		if ((dirtyFlags & 0x84L) != 0) {
			this.loadingOverlay.setVisibility(loadingOverlayVisibility);
		}
		// Claim is enabled only when freePlayState is set and reports available. The read above is
		// skipped for a null state, leaving false.
		if ((dirtyFlags & 0xc0L) != 0) {
			this.claimButton.setEnabled(freePlayStateAvailable);
		}
		// The skip button's enabled state follows boost availability. It is hidden while the boost
		// ad loads, and the disabled overlay shows exactly then.
		if ((dirtyFlags & 0x88L) != 0) {
			this.skipButton.setEnabled(boostStateAvailable);
			this.skipButton.setVisibility(skipButtonVisibility);
			this.disabledOverlay.setVisibility(disabledOverlayVisibility);
		}
		if ((dirtyFlags & 0x90L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.timerLabel, timerText);
			this.timerContainer.setVisibility(timerContainerVisibility);
		}
		if ((dirtyFlags & 0xb4L) != 0) {
			this.playButton.setEnabled(playButtonEnabled);
		}
		if ((dirtyFlags & 0xa0L) != 0) {
			this.prizeFrame.setVisibility(prizeFrameVisibility);
			this.prizeCard.setVisibility(prizeCardVisibility);
		}
	}
	
	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(final int sourceId, final android.view.View view) {
		// The presenter is read at click time, so clicks before setPresenter, or after it is set
		// to null, do nothing. An unknown source id is ignored too.
		switch (sourceId) {
			case 1: {
				RoulettePlayPresenter presenter = this.presenter;
				if (presenter != null) {
					presenter.onPlayClicked();
				}
				break;
			}
			case 2: {
				RoulettePlayPresenter presenter = this.presenter;
				if (presenter != null) {
					presenter.onClaimClicked();
				}
				break;
			}
			case 3: {
				RoulettePlayPresenter presenter = this.presenter;
				if (presenter != null) {
					presenter.onSkipClicked();
				}
				break;
			}
			case 4: {
				RoulettePlayPresenter presenter = this.presenter;
				if (presenter != null) {
					presenter.onBoostClicked();
				}
				break;
			}
			case 5: {
				RoulettePlayPresenter presenter = this.presenter;
				if (presenter != null) {
					presenter.onCancelClicked();
				}
				break;
			}
			default:
				break;
		}
	}
	
	public static RoulettePlayBinding bind(final View view,
	                                       final android.databinding.DataBindingComponent bindingComponent) {
		// Throws RuntimeException when the root's tag names another layout or is missing, rather
		// than building a binding over the wrong view tree.
		if (!"layout/fragment_roulette_play_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new RoulettePlayBinding(bindingComponent, view);
	}
}
