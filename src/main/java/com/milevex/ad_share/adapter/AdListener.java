package com.milevex.ad_share.adapter;

import com.milevex.ad_share.ex.AdException;

/**
 * Интерфейс для прослушки событий загрузки и показа рекламы
 */
public interface AdListener {

    /**
     * Вызывается сразу после того, как реклама загружена из сети
     */
    void onLoaded();

    /**
     * Вызывается в случае неудачи с загрузкой рекламы
     */
    void onFailedToLoad(AdException e);

    /**
     * Вызывается как только началось отображение рекламы
     */
    void onShown();

    /**
     * Вызывается если не получилось отобразить рекламу
     * @param e описание причины
     */
    void onFailedToShow(AdException e);


    /**
     * Вызывается после закрытия рекламного объекта
     */
    void onClosed();
}
