/*
 * Drives the thimble play screen from the round, loading, title, play-enabled and ad-state values,
 * and routes five button clicks to a ThimblePlayPresenter. Each setter stores its value, sets a
 * bit in dirtyFlags under the object lock, and asks for a rebind. executeBindings() then takes and
 * clears those bits in one step and writes only the views tied to them. During that pass it adds
 * branch bits to its local copy, so follow-up values such as the counted play text or a boost text
 * are read only when the branch that needs them was taken.
 */
package com.milevex.cases.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.milevex.cases.mvp.play.thimble.CaseItemsLayout;
import com.milevex.cases.mvp.play.thimble.ThimblePlayPresenter;
import com.milevex.cases.mvp.play.thimble.PlayView.BoostInfo;
import com.milevex.cases.mvp.play.thimble.PlayView.PlayInfo;
import com.milevex.cases.status.AdStatus;
import com.cds.dotacases.R;

/**
 * Binds the thimble play layout from seven variables. Each setter marks its own dirty bit, and executeBindings()
 * rebuilds only the views whose mask includes that bit.
 */
public class ThimblePlayBinding extends android.databinding.ViewDataBinding
    implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped. sViewIds lists the views found by id rather than by binding
     * tag, with the slots they get in the array mapBindings() returns.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    // views
    public final LinearLayout playBlock;
    public final ToggleButton boostToggle;
    public final TextView boostLabel;
    public final FrameLayout caseContainer;
    public final FrameLayout bonusFrame;
    public final CaseItemsLayout caseGridView;
    public final ScrollView caseScroll;
    public final Button prevButton;
    public final Button skipButton;
    private final TextView titleText;
    public final Button playButton;
    public final RelativeLayout infoBlock;
    public final Button autoButton;
    public final RelativeLayout rootBlock;
    public final FrameLayout overlay;
    public final FrameLayout rouletteWrapper;
    public final LinearLayout topBlock;
    public final FrameLayout casesFrame;
    // variables
    private PlayInfo info;
    private Boolean loading;
    private String title;
    private Boolean playEnabled;
    private ThimblePlayPresenter presenter;
    // bits 0x1-0x40 mark changed variables, 0x80 a full rebind
    private long dirtyFlags = -1;
    /**
     * nextState (bit 0x8) drives the skip button and the progress frame, while prevState (bit
     * 0x40) only enables the previous button.
     */
    private AdStatus nextState;
    private AdStatus prevState;

    static {
        sIncludes = null;
        // Slots 13 to 17 follow the root and the twelve tagged views (slots 0 to 12), which gives
        // the 18 entries the constructor asks mapBindings() for.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.top_block, 13);
        sViewIds.put(R.id.roulette_wrapper, 14);
        sViewIds.put(R.id.case_container, 15);
        sViewIds.put(R.id.case_scroll, 16);
        sViewIds.put(R.id.case_grid_view, 17);
    }

    public Boolean getPlayEnabled() {
        return playEnabled;
    }

    /**
     * Bit 0x20 is part of masks 0xa0 and 0xb4, so a change refreshes the overlay's visibility and
     * the play button's enabled state.
     */
    public void setPlayEnabled(Boolean enabled) {
        this.playEnabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Resolves all 18 views from root in one pass and clears the binding tags on the tagged ones.
     * It then creates the five click listeners with source ids 1 to 5 and ends with
     * invalidateAll(), so the first pass writes every view. The five views placed through sViewIds
     * carry no binding tag, so they are not tag-cleared.
     */
    public ThimblePlayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewIds);
        this.playBlock = (LinearLayout) bindings[6];
        this.playBlock.setTag(null);
        this.boostToggle = (ToggleButton) bindings[7];
        this.boostToggle.setTag(null);
        this.boostLabel = (TextView) bindings[8];
        this.boostLabel.setTag(null);
        this.caseContainer = (FrameLayout) bindings[15];
        this.bonusFrame = (FrameLayout) bindings[9];
        this.bonusFrame.setTag(null);
        this.caseGridView = (CaseItemsLayout) bindings[17];
        this.caseScroll = (ScrollView) bindings[16];
        this.prevButton = (Button) bindings[3];
        this.prevButton.setTag(null);
        this.skipButton = (Button) bindings[4];
        this.skipButton.setTag(null);
        this.titleText = (TextView) bindings[11];
        this.titleText.setTag(null);
        this.playButton = (Button) bindings[2];
        this.playButton.setTag(null);
        this.infoBlock = (RelativeLayout) bindings[10];
        this.infoBlock.setTag(null);
        this.autoButton = (Button) bindings[12];
        this.autoButton.setTag(null);
        this.rootBlock = (RelativeLayout) bindings[0];
        this.rootBlock.setTag(null);
        this.overlay = (FrameLayout) bindings[1];
        this.overlay.setTag(null);
        this.rouletteWrapper = (FrameLayout) bindings[14];
        this.topBlock = (LinearLayout) bindings[13];
        this.casesFrame = (FrameLayout) bindings[5];
        this.casesFrame.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        playClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        boostClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        prevClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        autoClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        skipClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Invalidate all
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x80 alone already forces everything. It is part of every
     * mask tested in executeBindings(): 0x82, 0x84, 0x88, 0x90, 0xa0, 0xb4 and 0xc0.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        // requestRebind() schedules the pass rather than running it here, so several setters
        // called together fold into one executeBindings().
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and after any setter until the next
            // pass zeroes the field.
            return dirtyFlags != 0;
        }
    }

    /**
     * No mask tested in executeBindings() includes 0x1, so a new presenter changes no view. The
     * click callbacks read this field only when a click arrives, so they always use the latest
     * presenter.
     */
    public void setPresenter(ThimblePlayPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Bit 0x2 feeds mask 0x82: the round's price, count and boost set the play button text and the
     * whole boost block.
     */
    public void setRound(PlayInfo round) {
        this.info = round;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x4 feeds mask 0x84 (bonus frame visibility) and mask 0xb4 (play button enabled state).
     */
    public void setLoading(Boolean isLoading) {
        this.loading = isLoading;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Bit 0x8 feeds mask 0x88: the skip button's enabled state and visibility, and the progress
     * frame.
     */
    public void setNextState(AdStatus next) {
        this.nextState = next;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Bit 0x10 feeds mask 0x90 (title text and info block) and also mask 0xb4, because the play
     * button can be enabled only while the title is null.
     */
    public void setTitle(String text) {
        this.title = text;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Bit 0x40 feeds only mask 0xc0, the previous button's enabled state.
     */
    public void setPrevState(AdStatus prev) {
        this.prevState = prev;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public ThimblePlayPresenter getPresenter() {
        return presenter;
    }

    public PlayInfo getRound() {
        return info;
    }

    public Boolean getLoading() {
        return loading;
    }

    public AdStatus getNextState() {
        return nextState;
    }

    public String getTitle() {
        return title;
    }

    public AdStatus getPrevState() {
        return prevState;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setPresenter((ThimblePlayPresenter) variable);
        } else if (22 == variableId) {
            setRound((PlayInfo) variable);
        } else if (26 == variableId) {
            setLoading((Boolean) variable);
        } else if (39 == variableId) {
            setNextState((AdStatus) variable);
        } else if (30 == variableId) {
            setTitle((String) variable);
        } else if (20 == variableId) {
            setPrevState((AdStatus) variable);
        } else if (21 == variableId) {
            setPlayEnabled((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the field inside one lock means a setter that runs during this pass
        // sets its bit on the cleared field and triggers another pass, instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PlayInfo info = this.info;
        boolean prevEnabled = false;
        Boolean loading = this.loading;
        BoostInfo boost = null;
        boolean boostAvailable = false;
        boolean boostActive = false;
        AdStatus nextState = this.nextState;
        boolean notLoading = false;
        boolean playCheckTitle = false;
        String title = this.title;
        Boolean playEnabled = this.playEnabled;
        boolean nextEnabled = false;
        AdStatus prevState = this.prevState;
        boolean hasPrice;
        boolean hasBoost;
        // A null round counts as price 0 with no boost. The branch bits record the outcome: 0x8000
        // requests the counted play text (0x4000 marks its absence), and 0x200 and 0x200000000
        // request the boost's availability and active flag (0x100 and 0x100000000 mark their
        // absence).
        if ((dirtyFlags & 0x82L) != 0L) {
            float price;
            if (info != null) {
                price = info.getPrice();
                boost = info.getBoost();
            } else {
                price = 0.0F;
            }
            // Only a strictly positive price selects the counted text. A price of 0 or below falls
            // back to the plain play-button string.
            hasPrice = price > 0.0F;
            hasBoost = boost != null;
            if ((dirtyFlags & 0x82L) != 0L) {
                if (hasPrice) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0L) {
                if (hasBoost) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x200000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x100000000L;
                }
            }
        } else {
            hasPrice = false;
            hasBoost = false;
            boost = null;
        }
        int loadingVisibility;
        if ((dirtyFlags & 0x84L) != 0L) {
            // DynamicUtil.safeUnbox turns a null Boolean into false, so an unset loading value
            // hides the bonus frame the same way false does.
            boolean isLoading = android.databinding.DynamicUtil.safeUnbox(loading);
            if ((dirtyFlags & 0x84L) != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
        } else {
            loadingVisibility = 0;
        }
        int skipVisibility;
        int progressVisibility;
        // The skip button and the progress frame are opposites. While the next state reports
        // loading, skip is GONE and casesFrame VISIBLE, and otherwise the reverse. A null next
        // state counts as not loading and leaves nextEnabled false.
        if ((dirtyFlags & 0x88L) != 0L) {
            boolean nextLoading;
            if (nextState != null) {
                nextLoading = nextState.isLoading();
                nextEnabled = nextState.isEnabled();
            } else {
                nextLoading = false;
            }
            skipVisibility = nextLoading ? View.GONE : View.VISIBLE;
            progressVisibility = nextLoading ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x88L) != 0L) {
                if (nextLoading) {
                    dirtyFlags = 0x2000L | dirtyFlags | 0x800000L;
                } else {
                    dirtyFlags = 0x1000L | dirtyFlags | 0x400000L;
                }
            }
        } else {
            nextEnabled = false;
            progressVisibility = 0;
            skipVisibility = 0;
        }
        int infoVisibility;
        if ((dirtyFlags & 0x90L) != 0L) {
            // Only nullness is tested, so an empty title still shows the info block.
            boolean hasTitle = title != null;
            if ((dirtyFlags & 0x90L) != 0L) {
                if (hasTitle) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            infoVisibility = hasTitle ? View.VISIBLE : View.GONE;
        } else {
            infoVisibility = 0;
        }
        boolean notPlayEnabled;
        int overlayVisibility;
        // Mask 0xb4 is wider than 0xa0, so a loading or title change recomputes notPlayEnabled
        // here without recomputing the overlay. overlayVisibility then stays 0 and is skipped by
        // the 0xa0 guard in the write phase.
        if ((dirtyFlags & 0xb4L) != 0L) {
            boolean isPlayEnabled = android.databinding.DynamicUtil.safeUnbox(playEnabled);
            if ((dirtyFlags & 0xa0L) != 0L) {
                if (isPlayEnabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xa0L) != 0L) {
                overlayVisibility = isPlayEnabled ? View.GONE : View.VISIBLE;
            } else {
                overlayVisibility = 0;
            }
            // Bit 0x2000000, set only when play is not enabled, is what lets the next step read
            // loading.
            notPlayEnabled = !isPlayEnabled;
            if ((dirtyFlags & 0xb4L) != 0L) {
                if (notPlayEnabled) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            notPlayEnabled = false;
            overlayVisibility = 0;
        }
        // prevEnabled stays false when prevState is null, which disables the previous button.
        if ((dirtyFlags & 0xc0L) != 0L && prevState != null) {
            prevEnabled = prevState.isEnabled();
        }
        // Loading is unboxed again here, whenever play is not enabled, because a pass started only
        // by bit 0x20 or 0x10 skipped the 0x84 block. The play-button rule below still needs the
        // current loading value.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            boolean isLoading = android.databinding.DynamicUtil.safeUnbox(loading);
            if ((dirtyFlags & 0x84L) != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            notLoading = !isLoading;
        }
        // The boost flags are read only when the round branch saw a boost; otherwise they keep
        // their false defaults.
        if ((dirtyFlags & 0x200L) != 0L && boost != null) {
            boostAvailable = boost.isAvailable();
        }
        if ((dirtyFlags & 0x200000000L) != 0L && boost != null) {
            boostActive = boost.isActive();
        }
        String playTemplateText;
        // Example: count 3 makes getQuantityString pick the plural form for 3 and format 3 into
        // it. A null round uses count 0. The text is built only when the price is above 0.
        if ((dirtyFlags & 0x8000L) != 0L) {
            int count;
            if (info != null) {
                count = info.getCount();
            } else {
                count = 0;
            }
            playTemplateText = this.playButton.getResources()
                    .getQuantityString(R.plurals.roulette_play_play_btn_template, count, Integer.valueOf(count));
        } else {
            playTemplateText = null;
        }
        String playText;
        int boostLabelColor;
        int boostBlockVisibility;
        // With no boost, both flags are forced false, so boostBlockVisibility becomes GONE and the
        // label takes the off color.
        if ((dirtyFlags & 0x82L) != 0L) {
            if (!hasBoost) {
                boostAvailable = false;
            }
            playText = hasPrice ? playTemplateText : this.playButton.getResources().getString(R.string.roulette_play_play_btn);
            if (!hasBoost) {
                boostActive = false;
            }
            // Of these bits, only 0x80000 (boost active) and 0x40000 (boost inactive) are read
            // again. They choose which boost text is fetched below.
            if ((dirtyFlags & 0x82L) != 0L) {
                if (boostAvailable) {
                    dirtyFlags = 0x20000000L | dirtyFlags;
                } else {
                    dirtyFlags = 0x10000000L | dirtyFlags;
                }
            }
            if ((dirtyFlags & 0x82L) != 0L) {
                if (boostActive) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L;
                }
            }
            // playBlock hosts the boost click listener, and it shows only when the round has a
            // boost that reports available. The toggle's checked state and the label color follow
            // the active flag.
            boostBlockVisibility = boostAvailable ? View.VISIBLE : View.GONE;
            boostLabelColor = boostActive ? getColorFromResource(this.boostLabel, R.color.roulette_play_boost_on) : getColorFromResource(this.boostLabel, R.color.roulette_play_boost_off);
        } else {
            boostLabelColor = 0;
            boostActive = false;
            playText = null;
            boostBlockVisibility = 0;
        }
        // Taken together, the branches enable the play button only when playEnabled unboxes to
        // false, loading unboxes to false and title is null. Example: playEnabled null, loading
        // false and title null gives enabled. Setting any title, or playEnabled true, or loading
        // true disables it.
        if ((dirtyFlags & 0xb4L) != 0L) {
            // When play is enabled, the loading step above did not run, so notLoading is forced
            // false and the button stays disabled.
            if (!notPlayEnabled) {
                notLoading = false;
            }
            if ((dirtyFlags & 0xb4L) != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            playCheckTitle = notLoading;
        }
        // Only the text for the current boost state is fetched: the active text when 0x80000 is
        // set, the inactive text when 0x40000 is set. With no boost, boostText ends up null.
        String activeText = (dirtyFlags & 0x80000L) != 0L && boost != null ? boost.getActiveText() : null;
        // The title is tested only when 0x200000 was set, meaning play is not enabled and not
        // loading.
        boolean titleMissing = (dirtyFlags & 0x200000L) != 0L ? title == null : false;
        String inactiveText = (dirtyFlags & 0x40000L) != 0L && boost != null ? boost.getInactiveText() : null;
        String boostText = (dirtyFlags & 0x82L) != 0L ? boostActive ? activeText : inactiveText : null;
        boolean playButtonEnabled = (dirtyFlags & 0xb4L) != 0L ? playCheckTitle ? titleMissing : false : false;
        // Each group of writes uses the same mask as the values it depends on, so the placeholder
        // defaults left by skipped branches are never written to a view.
        if ((dirtyFlags & 0x82L) != 0L) {
            this.playBlock.setVisibility(boostBlockVisibility);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.boostToggle, boostActive);
            this.boostLabel.setTextColor(boostLabelColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.boostLabel, boostText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playButton, playText);
        }
        // Listeners are set only on a full rebind. The constructor's invalidateAll() makes the
        // first pass attach them.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.playBlock.setOnClickListener(boostClickListener);
            this.prevButton.setOnClickListener(prevClickListener);
            this.skipButton.setOnClickListener(skipClickListener);
            this.playButton.setOnClickListener(playClickListener);
            this.autoButton.setOnClickListener(autoClickListener);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            this.bonusFrame.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.prevButton.setEnabled(prevEnabled);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            this.skipButton.setEnabled(nextEnabled);
            this.skipButton.setVisibility(skipVisibility);
            this.casesFrame.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.infoBlock.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0xb4L) != 0L) {
            this.playButton.setEnabled(playButtonEnabled);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.overlay.setVisibility(overlayVisibility);
        }
    }

    /**
     * Assigned in the constructor after the views and read only when a full rebind attaches them.
     */
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener boostClickListener;
    private final View.OnClickListener prevClickListener;
    private final View.OnClickListener autoClickListener;
    private final View.OnClickListener skipClickListener;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                final ThimblePlayPresenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onPlayClicked();
                }
                break;
            case 4:
                final ThimblePlayPresenter presenter2 = this.presenter;
                if (presenter2 != null) {
                    presenter2.onBoostClicked();
                }
                break;
            case 2:
                final ThimblePlayPresenter presenter3 = this.presenter;
                if (presenter3 != null) {
                    presenter3.onPrevClicked();
                }
                break;
            case 5:
                final ThimblePlayPresenter presenter4 = this.presenter;
                if (presenter4 != null) {
                    presenter4.onAutoClicked();
                }
                break;
            case 3:
                final ThimblePlayPresenter presenter5 = this.presenter;
                if (presenter5 != null) {
                    presenter5.onSkipClicked();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accepts only a root whose tag equals this layout's marker string. Any other tag, including
     * null, throws RuntimeException with the tag in the message.
     */
    public static ThimblePlayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // find the root plus check tag
        if (!"layout/fragment_thimble_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThimblePlayBinding(bindingComponent, view);
    }
}
