package com.milevex.cases.mvp.casetypes;

import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.model.CaseType;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements CaseTypesView so that each presenter call is buffered as a command and forwarded to
 * every view in a.
 */
public class CaseTypesViewState extends com.b.a.b.a_2<CaseTypesView> implements CaseTypesView {
  private com.b.a.b.c<CaseTypesView> commandBuffer = new com.b.a.b.c<>();

  // Replays the buffered commands to the view
  @Override
  public void a(CaseTypesView view, Set<com.b.a.b.b_2<CaseTypesView>> currentState) {
    if (!commandBuffer.a()) {
      commandBuffer.a(view, currentState);
    }
  }

  public void showLoading() {
    CaseTypesViewState.ShowLoadingProgressCommand command = new CaseTypesViewState.ShowLoadingProgressCommand();
    // The command enters the buffer before any view sees it, so a view that attaches later can
    // still have it replayed.
    this.commandBuffer.a(command);
    // With no view attached, the loop and commandBuffer.b are skipped and the command stays as
    // added above.
    if (this.a != null && !this.a.isEmpty()) {
      Iterator iterator = this.a.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        // The command goes into d(view) before the view call, the same record that replay leaves.
        this.d(view).add(command);
        view.showLoading();
      }

      // This runs once, after every view has been served, not once per view.
      this.commandBuffer.b(command);
    }

  }

  public void showLoadingError(Throwable error) {
    CaseTypesViewState.ShowLoadingErrorCommand command = new CaseTypesViewState.ShowLoadingErrorCommand(error);
    // Same order as showLoading: buffer, then every view, then commandBuffer.b.
    this.commandBuffer.a(command);
    if (this.a != null && !this.a.isEmpty()) {
      Iterator iterator = this.a.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        this.d(view).add(command);
        view.showLoadingError(error);
      }

      this.commandBuffer.b(command);
    }

  }

  public void hideLoading() {
    CaseTypesViewState.HideLoadingProgressCommand command = new CaseTypesViewState.HideLoadingProgressCommand();
    // Same order as showLoading: buffer, then every view, then commandBuffer.b.
    this.commandBuffer.a(command);
    if (this.a != null && !this.a.isEmpty()) {
      Iterator iterator = this.a.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        this.d(view).add(command);
        view.hideLoading();
      }

      this.commandBuffer.b(command);
    }

  }

  public void hideError() {
    // This command replays view.hideError, the same call made live below.
    CaseTypesViewState.HideEmptyMessageCommand command = new CaseTypesViewState.HideEmptyMessageCommand();
    this.commandBuffer.a(command);
    if (this.a != null && !this.a.isEmpty()) {
      Iterator iterator = this.a.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        this.d(view).add(command);
        view.hideError();
      }

      this.commandBuffer.b(command);
    }

  }

  public void hideEmpty() {
    // This command replays view.hideEmpty, the same call made live below.
    CaseTypesViewState.HideLoadingErrorCommand command = new CaseTypesViewState.HideLoadingErrorCommand();
    this.commandBuffer.a(command);
    if (this.a != null && !this.a.isEmpty()) {
      Iterator iterator = this.a.iterator();
      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        this.d(view).add(command);
        view.hideEmpty();
      }

      this.commandBuffer.b(command);
    }

  }

  public void showEmpty() {
    ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
    // Same order as the other methods: buffer, then every view, then commandBuffer.b.
    commandBuffer.a(command);
    if (a != null && !a.isEmpty()) {
      for (CaseTypesView view : a) {
        d(view).add(command);
        view.showEmpty();
      }

      commandBuffer.b(command);
    }
  }

  public void addItems(List<? extends CaseType> items) {
    // The list is kept by reference, so later changes to it show up when the command is replayed.
    CaseTypesViewState.AddDataCommand command = new CaseTypesViewState.AddDataCommand(items);
    this.commandBuffer.a(command);
    if (this.a != null && !this.a.isEmpty()) {
      Iterator iterator = this.a.iterator();
      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        this.d(view).add(command);
        view.addItems(items);
      }

      this.commandBuffer.b(command);
    }

  }

  @Override
  public void showError(Throwable error) {
    CaseTypesViewState.ShowErrorCommand command = new CaseTypesViewState.ShowErrorCommand(error);
    // Same order as showLoading: buffer, then every view, then commandBuffer.b.
    this.commandBuffer.a(command);
    if (this.a != null && !this.a.isEmpty()) {
      Iterator iterator = this.a.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        this.d(view).add(command);
        view.showError(error);
      }

      this.commandBuffer.b(command);
    }

  }

  @Override
  public void attachAds(Ad[] ads) {
    CaseTypesViewState.BindAdCommand command = new CaseTypesViewState.BindAdCommand(ads);
    // Same order as showLoading: buffer, then every view, then commandBuffer.b.
    this.commandBuffer.a(command);
    if (this.a != null && !this.a.isEmpty()) {
      Iterator iterator = this.a.iterator();

      while(iterator.hasNext()) {
        CaseTypesView view = (CaseTypesView)iterator.next();
        this.d(view).add(command);
        view.attachAds(ads);
      }

      this.commandBuffer.b(command);
    }

  }


  public class HideLoadingErrorCommand extends com.b.a.b.b_2<CaseTypesView> {
    HideLoadingErrorCommand() {
      // Every command in this class passes c; none uses a_2 as the balance and status commands do.
      super("hideLoadingError", com.b.a.b.a.c.class);
    }

    /**
     * Created by hideEmpty above, so replay calls hideEmpty as well.
     */
    public void a(CaseTypesView view) {
      view.hideEmpty();
      CaseTypesViewState.this.d(view).add(this);
    }
  }

  public class HideLoadingProgressCommand extends com.b.a.b.b_2<CaseTypesView> {
    HideLoadingProgressCommand() {
      super("hideLoadingProgress", com.b.a.b.a.c.class);
    }

    public void a(CaseTypesView view) {
      view.hideLoading();
      CaseTypesViewState.this.d(view).add(this);
    }
  }

  public class HideEmptyMessageCommand extends com.b.a.b.b_2<CaseTypesView> {
    HideEmptyMessageCommand() {
      super("hideEmptyMessage", com.b.a.b.a.c.class);
    }

    /**
     * Created by hideError above, so replay calls hideError as well.
     */
    public void a(CaseTypesView view) {
      view.hideError();
      CaseTypesViewState.this.d(view).add(this);
    }
  }

  public class ShowLoadingErrorCommand extends com.b.a.b.b_2<CaseTypesView> {
    public final Throwable error;

    ShowLoadingErrorCommand(Throwable error) {
      super("showLoadingError", com.b.a.b.a.c.class);
      this.error = error;
    }

    public void a(CaseTypesView view) {
      view.showLoadingError(error);
      CaseTypesViewState.this.d(view).add(this);
    }
  }

  public class ShowLoadingProgressCommand extends com.b.a.b.b_2<CaseTypesView> {
    ShowLoadingProgressCommand() {
      super("showLoadingProgress", com.b.a.b.a.c.class);
    }

    public void a(CaseTypesView view) {
      view.showLoading();
      CaseTypesViewState.this.d(view).add(this);
    }
  }

  public class ShowEmptyMessageCommand extends com.b.a.b.b_2<CaseTypesView> {

    ShowEmptyMessageCommand() {
      super("showEmptyMessage", com.b.a.b.a.c.class);
    }

    @Override
    public void a(CaseTypesView view) {
      view.showEmpty();
      CaseTypesViewState.this.d(view).add(this);
    }
  }

  public class ShowErrorCommand extends com.b.a.b.b_2<CaseTypesView> {
    public final Throwable error;

    ShowErrorCommand(Throwable error) {
      super("showError", com.b.a.b.a.c.class);
      this.error = error;
    }

    @Override
    public void a(CaseTypesView view) {
      view.showError(error);
      CaseTypesViewState.this.d(view).add(this);
    }
  }

  public class AddDataCommand extends com.b.a.b.b_2<CaseTypesView> {
    public final List<? extends CaseType> items;

    AddDataCommand(List<? extends CaseType> items) {
      super("addData", com.b.a.b.a.c.class);
      this.items = items;
    }

    /**
     * Replay adds the same list again, so a view that gets both the live call and a replay
     * receives the items twice unless d(view) prevents the replay.
     */
    public void a(CaseTypesView view) {
      view.addItems(items);
      // Replay adds the command to d(view) just as live delivery does, so both paths leave the
      // same record.
      CaseTypesViewState.this.d(view).add(this);
    }
  }

  public class BindAdCommand extends com.b.a.b.b_2<CaseTypesView> {
    /**
     * The array is kept by reference, so later changes to it show up on replay.
     */
    public final Ad[] ads;

    BindAdCommand(Ad[] ads) {
      super("bindAd", com.b.a.b.a.c.class);
      this.ads = ads;
    }

    public void a(CaseTypesView view) {
      view.attachAds(ads);
      CaseTypesViewState.this.d(view).add(this);
    }
  }
}
