/*
 * Toothpick module for storage. It binds UserStorage to one UserStorageImpl per scope, a
 * StringCipher instance under the LogEncryptor qualifier, and PurchaseStorage built by
 * ValidatorStorageProvider and kept once per scope.
 */
package com.milevex.cases.di.root

import com.dravalin.share.crypto.StringCipher
import com.dravalin.share.crypto.XorCipher
import com.dravalin.share.iab.purchase.PurchaseStorage
import com.milevex.cases.di.scopes.LogEncryptor
import com.milevex.cases.mvp.reps.user.UserStorage
import com.milevex.cases.mvp.reps.user.UserStorageImpl
import toothpick.config.Module

/**
 * One user storage for the whole process (it holds the signed-in user in memory), and the store
 * of receipts waiting for validation.
 */
class RootStorageModule : Module() {
    init {
        bind(UserStorage::class.java).to(UserStorageImpl::class.java).singletonInScope()
        // The cipher is created together with the module and shared by every LogEncryptor lookup.
        bind(StringCipher::class.java).withName(LogEncryptor::class.java).toInstance(XorCipher())
        bind(PurchaseStorage::class.java).toProvider(ValidatorStorageProvider::class.java).providesSingletonInScope()
    }
}
