package com.milevex.ad_share.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Основной интерфейс для работы с ad-sdk
 */

public interface AdAdapter {

    /**
     * Задает userId для парнера, если то у того есть такая поддержка
     */
    void setUserId(String userId);

    /**
     * Осуществляет загрузку рекламного объекта из сети.
     * onLoaded будет вызван как только контент загружен
     */
    void load(Activity activity);

    /**
     * Fragment variant of load. The implementations here resolve it to the fragment's activity.
     */
    void load(Fragment fragment);

    /**
     * Признак загруженности рекламы
     */
    boolean isLoaded();

    /**
     * Отображение рекламы, можно вызывать если isLoaded==true
     */
    void show(Activity activity);

    void show(Fragment fragment);

    void addListener(AdListener listener);

    void removeListener(AdListener listener);

    /**
     * True while a request is in flight. Both isLoaded and isLoading can be false when nothing was
     * requested.
     */
    boolean isLoading();

}
