/*
 * Tells the MVP framework which fragment field holds its presenter. There is exactly one binding:
 * the field named presenter, of type LOCAL, with a null tag, holding a ThimblePlayPresenter.
 */
package com.milevex.cases.mvp.play.thimble;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ThimblePlayPresenterBinder extends PresenterBinder<ThimblePlayFragment> {
  @Override
  public List<PresenterField<ThimblePlayFragment>> getPresenterFields() {
    List<PresenterField<ThimblePlayFragment>> presenters = new ArrayList<>();
    presenters.add(new PresenterBinding());
    return presenters;
  }

  public class PresenterBinding extends PresenterField<ThimblePlayFragment> {
    public PresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, ThimblePlayPresenter.class);
    }

    @Override
    public void bind(ThimblePlayFragment target, MvpPresenter presenter) {
      // The framework hands back the presenter it keeps for this field. The cast relies on it
      // being the ThimblePlayPresenter class declared in the constructor above.
      target.presenter = (ThimblePlayPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ThimblePlayFragment target) {
      // The fragment's own getPresenter supplies the instance that the framework stores and later
      // binds back through bind.
      return target.getPresenter();
    }
  }
}
