package com.milevex.ad_share.provider;

import android.content.Context;

/**
 * Интерфейс для конфигурации SDK партнера (через инициализацию, например)
 * - `init` проинициализирует SDK
 * - `isInitialized` признак того, что SDK уже проинициализирован (доступен, начальная конфигурация запущена)
 */
public interface AdInitiator {

    /**
     * Инициализация SDK
     */
    void init(Context context, AdInitListener listener);

    /**
     * признак инициализированности
     * может потребоваться для понимания, инициализировалось ли SDK в самом приложении !
     */
    boolean isInitialized();

    /**
     * признак ожидания инициализации
     * статус запущеннной инициализации, то есть уже начал init, но еще в процессе..
     */
    boolean isPending();

    /**
     * Listeners added here are notified on every successful init, in addition to the one passed to
     * init.
     */
    void addListener(AdInitListener listener);

    void removeListener(AdInitListener listener);

    /**
     * Called once init has finished. The shown initiators call it synchronously inside init, and
     * only when init gets an Activity.
     */
    interface AdInitListener {
        /**
         * Слушатель, будет вызыван после инициализации SDK
         */
        void onInitialized(AdInitiator adInitiator);
    }
}
