/*
 * Injects a ThimblePlayFragment. The inherited fields go to the base play-fragment injector, and
 * the ThimblePlayPresenter comes from that same scope and is written straight into the fragment's
 * presenter field.
 */
package com.milevex.cases.mvp.play.thimble;

import com.milevex.cases.mvp.play.base.BasePlayFragmentMemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ThimblePlayFragmentMembersInjector implements MemberInjector<ThimblePlayFragment> {

  private MemberInjector parentMemberInjector = new BasePlayFragmentMemberInjector();

  @Override public void inject(ThimblePlayFragment target, Scope scope) {
    // Base and play-level fields first, then the presenter.
    parentMemberInjector.inject(target, scope);
    target.presenter = scope.getInstance(ThimblePlayPresenter.class);
  }
}
