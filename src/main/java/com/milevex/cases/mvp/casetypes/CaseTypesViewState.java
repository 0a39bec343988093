/*
 * Buffers and forwards every CaseTypesView call for Moxy: each method wraps its arguments in a
 * command, registers it with mViewCommands.beforeApply, calls the same method on each attached
 * view, and calls afterApply only when at least one view exists. Every command uses
 * OneExecutionStateStrategy, so a command delivered live is dropped from the buffer by afterApply,
 * while one issued with no views attached waits and is replayed once through restoreState when a
 * view attaches. The nested command classes hold the arguments and reissue the call in apply.
 */
package com.milevex.cases.mvp.casetypes;

import com.dravalin.share.api.ads.Ad;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.milevex.cases.api.model.CaseType;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements CaseTypesView so that each presenter call is buffered as a command and forwarded to
 * every view in mViews.
 */
public class CaseTypesViewState extends com.arellomobile.mvp.viewstate.MvpViewState<CaseTypesView> implements CaseTypesView {
  // Replays the buffered commands to the view
  @Override
  protected void restoreState(CaseTypesView view, Set<ViewCommand<CaseTypesView>> currentState) {
    // An empty buffer skips reapply; otherwise reapply applies, in order, the buffered commands
    // not already in currentState for this view.
    if (!mViewCommands.isEmpty()) {
      mViewCommands.reapply(view, currentState);
    }
  }


  /**
   * Worked case: with no view attached, showLoading then hideLoading leave both commands buffered;
   * when a view attaches, restoreState calls showLoading and then hideLoading on it, and
   * afterApply removes each, so a second attach replays neither.
   */
  public void showLoading() {
    CaseTypesViewState.ShowLoadingProgressCommand command = new CaseTypesViewState.ShowLoadingProgressCommand();
    mViewCommands.beforeApply(command);
    // With no view attached, the loop and mViewCommands.afterApply are skipped and the command stays as
    // added above.
    if (mViews != null && !mViews.isEmpty()) {
      // The raw Iterator needs the cast on the next line; the for-each loops in showEmpty and
      // replaceItems do the same walk without it.
      Iterator iterator = mViews.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        view.showLoading();
      }

      mViewCommands.afterApply(command);
    }

  }

  /**
   * The Throwable is kept in the command unchanged, so a replay hands the view the same error
   * object the live call would have.
   */
  public void showLoadingError(Throwable error) {
    CaseTypesViewState.ShowLoadingErrorCommand command = new CaseTypesViewState.ShowLoadingErrorCommand(error);
    // Same order as showLoading: buffer, then every view, then mViewCommands.afterApply.
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        view.showLoadingError(error);
      }

      mViewCommands.afterApply(command);
    }

  }

  /**
   * The command is tagged hideLoadingProgress rather than the method name; it still replays
   * through view.hideLoading.
   */
  public void hideLoading() {
    CaseTypesViewState.HideLoadingProgressCommand command = new CaseTypesViewState.HideLoadingProgressCommand();
    // Same order as showLoading: buffer, then every view, then mViewCommands.afterApply.
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        view.hideLoading();
      }

      mViewCommands.afterApply(command);
    }

  }

  public void hideEmptyMessage() {
    // This command replays view.hideEmptyMessage, the same call made live below.
    CaseTypesViewState.HideEmptyMessageCommand command = new CaseTypesViewState.HideEmptyMessageCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        view.hideEmptyMessage();
      }

      mViewCommands.afterApply(command);
    }

  }

  public void hideLoadingError() {
    // This command replays view.hideLoadingError, the same call made live below.
    CaseTypesViewState.HideLoadingErrorCommand command = new CaseTypesViewState.HideLoadingErrorCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();
      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        view.hideLoadingError();
      }

      mViewCommands.afterApply(command);
    }

  }

  /**
   * Tagged showEmptyMessage; the command's apply calls view.showEmpty, matching the live call.
   */
  public void showEmpty() {
    ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
    // Same order as the other methods: buffer, then every view, then mViewCommands.afterApply.
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CaseTypesView view : mViews) {
        view.showEmpty();
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * The command stores the caller's list reference, not a copy, so changes the caller makes to
   * that list before a buffered replay are what the view receives.
   */
  public void addItems(List<? extends CaseType> items) {
    CaseTypesViewState.AddDataCommand command = new CaseTypesViewState.AddDataCommand(items);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();
      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        view.addItems(items);
      }

      mViewCommands.afterApply(command);
    }

  }

  /**
   * Example: with two views attached, each receives replaceItems(items) once, then afterApply
   * drops the command, so a third view attached later does not get this list.
   */
  public void replaceItems(List<? extends CaseType> items) {
    CaseTypesViewState.ReplaceDataCommand command = new CaseTypesViewState.ReplaceDataCommand(items);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CaseTypesView view : mViews) {
        view.replaceItems(items);
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * Separate from showLoadingError: each has its own command class, tag and view method.
   */
  @Override
  public void showError(Throwable error) {
    CaseTypesViewState.ShowErrorCommand command = new CaseTypesViewState.ShowErrorCommand(error);
    // Same order as showLoading: buffer, then every view, then mViewCommands.afterApply.
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        view.showError(error);
      }

      mViewCommands.afterApply(command);
    }

  }

  /**
   * The Ad array reference is stored as is; an empty or null array is passed through without a
   * check.
   */
  @Override
  public void attachAds(Ad[] ads) {
    CaseTypesViewState.BindAdCommand command = new CaseTypesViewState.BindAdCommand(ads);
    // Same order as showLoading: buffer, then every view, then mViewCommands.afterApply.
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        view.attachAds(ads);
      }

      mViewCommands.afterApply(command);
    }

  }


  /**
   * Takes no arguments, so the command carries only its tag and strategy.
   */
  public class HideLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {
    HideLoadingErrorCommand() {
      // Every command in this class passes OneExecutionStateStrategy; none uses AddToEndSingleStrategy as the balance and status commands do.
      super("hideLoadingError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    /**
     * Created by hideLoadingError above, so replay calls hideLoadingError as well.
     */
    public void apply(CaseTypesView view) {
      view.hideLoadingError();
    }
  }

  /**
   * Paired with ShowLoadingProgressCommand; when both are buffered they replay in the order they
   * were added.
   */
  public class HideLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {
    HideLoadingProgressCommand() {
      super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    public void apply(CaseTypesView view) {
      view.hideLoading();
    }
  }

  public class HideEmptyMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {
    HideEmptyMessageCommand() {
      super("hideEmptyMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    /**
     * Created by hideEmptyMessage above, so replay calls hideEmptyMessage as well.
     */
    public void apply(CaseTypesView view) {
      view.hideEmptyMessage();
    }
  }

  /**
   * Carries the error for showLoadingError; the final field is set once in the constructor and
   * read only by apply.
   */
  public class ShowLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {
    public final Throwable error;

    ShowLoadingErrorCommand(Throwable error) {
      super("showLoadingError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.error = error;
    }

    public void apply(CaseTypesView view) {
      view.showLoadingError(error);
    }
  }

  /**
   * Argument-free like the hide commands; its tag is showLoadingProgress and it replays
   * view.showLoading.
   */
  public class ShowLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {
    ShowLoadingProgressCommand() {
      super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    public void apply(CaseTypesView view) {
      view.showLoading();
    }
  }

  /**
   * Issued by showEmpty; because of the one-execution strategy, a replay repeats showEmpty only if
   * the call was never delivered live to an attached view.
   */
  public class ShowEmptyMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {

    ShowEmptyMessageCommand() {
      super("showEmptyMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CaseTypesView view) {
      view.showEmpty();
    }
  }

  public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {
    public final Throwable error;

    ShowErrorCommand(Throwable error) {
      super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(CaseTypesView view) {
      view.showError(error);
    }
  }

  /**
   * Tagged addData; the item list is held by reference, like ReplaceDataCommand's.
   */
  public class AddDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {
    public final List<? extends CaseType> items;

    AddDataCommand(List<? extends CaseType> items) {
      super("addData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.items = items;
    }

    /**
     * Replay adds the same list again, so a view that gets both the live call and a replay
     * receives the items twice unless currentState prevents the replay.
     */
    public void apply(CaseTypesView view) {
      view.addItems(items);
    }
  }

  /**
   * Replay calls replaceItems, not addItems, so a buffered replace followed by a buffered add
   * replays as replace then add, in that order.
   */
  public class ReplaceDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {
    public final List<? extends CaseType> items;

    ReplaceDataCommand(List<? extends CaseType> items) {
      super("replaceData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.items = items;
    }

    public void apply(CaseTypesView view) {
      view.replaceItems(items);
    }
  }

  /**
   * Uses the same bindAd tag as BalanceViewState's ad command; apply forwards the stored array to
   * attachAds unchanged.
   */
  public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CaseTypesView> {
    public final Ad[] ads;

    BindAdCommand(Ad[] ads) {
      super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.ads = ads;
    }

    public void apply(CaseTypesView view) {
      view.attachAds(ads);
    }
  }
}
