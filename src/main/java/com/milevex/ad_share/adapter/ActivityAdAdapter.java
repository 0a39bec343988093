package com.milevex.ad_share.adapter;

import android.content.Intent;

/**
 * Интерфейс для расширения поддержки вызова с ссылкой на client-код
 * - необходим request-code которым оригинальная activity открывает экран с рекламой
 * - onActivityResult должен быть вызыван клиентским кодом соответствующей activity
 */

public interface ActivityAdAdapter extends AdAdapter {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Request code used to start the ad screen. onActivityResult compares against it to recognise
     * the ad closing.
     */
    int getRequestCode();
}
