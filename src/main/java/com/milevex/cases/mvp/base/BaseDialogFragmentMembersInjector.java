/*
 * Sets only the errorParser field of a BaseDialogFragment, resolving ErrorParser from the scope
 * passed in.
 */
package com.milevex.cases.mvp.base;

import com.milevex.cases.helpers.ErrorParser;

public final class BaseDialogFragmentMembersInjector implements toothpick.MemberInjector<BaseDialogFragment> {
  @Override
  public void inject(BaseDialogFragment target, toothpick.Scope scope) {
    target.errorParser = scope.getInstance(ErrorParser.class);
  }
}
