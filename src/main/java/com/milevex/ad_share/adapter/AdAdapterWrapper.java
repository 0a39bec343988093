/*
 * Lets any AdAdapter be used where an ActivityAdAdapter is required. Every AdAdapter call is
 * forwarded to the wrapped adapter, and a fixed request code is added on top. Activity results
 * stop here: onActivityResult does nothing, so the wrapped adapter never learns that a launched
 * screen returned.
 */
package com.milevex.ad_share.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Оболочка для адаптеров делающая их совместимыми (пока что) с ActivityAdAdapter
 */

public class AdAdapterWrapper implements ActivityAdAdapter {

    private AdAdapter adapter;

    private int requestCode;

    /**
     * The request code is stored as given; nothing here checks it against other adapters' codes.
     */
    public AdAdapterWrapper(AdAdapter adapter, int requestCode) {
        this.adapter = adapter;
        this.requestCode = requestCode;
    }

    @Override
    public void setUserId(String userId) {
        this.adapter.setUserId(userId);
    }

    @Override
    public void load(Activity activity) {
        this.adapter.load(activity);
    }

    @Override
    public void load(Fragment fragment) {
        this.adapter.load(fragment);
    }

    @Override
    public boolean isLoaded() {
        return this.adapter.isLoaded();
    }

    @Override
    public void show(Activity activity) {
        this.adapter.show(activity);
    }

    @Override
    public void show(Fragment fragment) {
        this.adapter.show(fragment);
    }

    @Override
    public void addListener(AdListener listener) {
        this.adapter.addListener(listener);
    }

    @Override
    public void removeListener(AdListener listener) {
        this.adapter.removeListener(listener);
    }

    @Override
    public boolean isLoading() {
        return this.adapter.isLoading();
    }

    /**
     * The result is dropped even when requestCode matches getRequestCode, since AdAdapter declares
     * no method that could receive it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public int getRequestCode() {
        return this.requestCode;
    }
}
