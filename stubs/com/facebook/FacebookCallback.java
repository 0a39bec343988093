// Stand-in for the Facebook SDK 4.x (com.facebook): told how a login ended.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
