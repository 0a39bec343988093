/*
 * Tells Moxy how to fill TransactionsFragment's presenter field. getPresenterFields returns a
 * single PresenterFieldBinding. That binding asks the fragment for a presenter through
 * providePresenter, then writes the resulting presenter, cast to TransactionsPresenter, into
 * host.presenter.
 */
package com.milevex.cases.mvp.transactions;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class TransactionsFragmentBindings extends PresenterBinder<TransactionsFragment> {


         public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField {
             public PresenterFieldBinding() {
             // The tag "presenter", the LOCAL presenter type and a null presenter id are passed to
             // PresenterField, with TransactionsPresenter as the presenter class.
             super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TransactionsPresenter.class);
         }

             @Override
             public void bind(Object host, com.arellomobile.mvp.MvpPresenter presenter) {
             // The untyped overrides only cast host to TransactionsFragment and forward the call,
             // so a host of any other type throws ClassCastException here.
             bind((TransactionsFragment) host, presenter);
         }

             @Override
             public com.arellomobile.mvp.MvpPresenter providePresenter(Object host) {
             return providePresenter((TransactionsFragment) host);
         }

             public void bind(TransactionsFragment host, com.arellomobile.mvp.MvpPresenter<?> presenter) {
             // TransactionsFragmentMemberInjector also assigns this same field from the Toothpick
             // scope, so whichever runs last leaves its presenter in place.
             host.presenter = (TransactionsPresenter) presenter;
         }

             public com.arellomobile.mvp.MvpPresenter<?> providePresenter(TransactionsFragment host) {
             return host.providePresenter();
         }
         }

         public TransactionsFragmentBindings() {
     }

         @Override
         public List<com.arellomobile.mvp.presenter.PresenterField<TransactionsFragment>> getPresenterFields() {
             // A new list is built on every call, so each caller gets its own list.
             List<com.arellomobile.mvp.presenter.PresenterField<TransactionsFragment>> fieldBindings = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<TransactionsFragment>>();

             fieldBindings.add(new PresenterFieldBinding());
             return fieldBindings;
         }
         }
