package com.milevex.cases.mvp.transactions;

import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class TransactionsFragmentBindings extends j<TransactionsFragment> {


         /**
          * "presenter" matches the fragment field that bind writes.
          */
         public class PresenterFieldBinding extends com.b.a.a.a_2 {
             public PresenterFieldBinding() {
             super("presenter", com.b.a.a.b_2.LOCAL, null, TransactionsPresenter.class);
         }

             @Override
             public void a(Object host, com.b.a.g presenter) {
             bind((TransactionsFragment) host, presenter);
         }

             @Override
             public com.b.a.g b(Object host) {
             return providePresenter((TransactionsFragment) host);
         }

             /**
              * The cast throws ClassCastException if the presenter is not a TransactionsPresenter.
              */
             public void bind(TransactionsFragment host, com.b.a.g<?> presenter) {
             host.presenter = (TransactionsPresenter) presenter;
         }

             /**
              * The instance comes from the fragment's own providePresenter.
              */
             public com.b.a.g<?> providePresenter(TransactionsFragment host) {
             return host.providePresenter();
         }
         }

         public TransactionsFragmentBindings() {
     }

         /**
          * Builds a new one-element list on every call.
          */
         @Override
         public List<com.b.a.a.a_2<TransactionsFragment>> a() {
             List<com.b.a.a.a_2<TransactionsFragment>> fieldBindings = new ArrayList<com.b.a.a.a_2<TransactionsFragment>>();

             fieldBindings.add(new PresenterFieldBinding());
             return fieldBindings;
         }
         }
