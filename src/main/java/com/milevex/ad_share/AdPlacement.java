/*
 * Holds an ad adapter together with an ad type and a priority, all fixed at construction and read
 * back through getters; nothing here interprets or compares the type or priority.
 */
package com.milevex.ad_share;

import com.milevex.ad_share.adapter.AdAdapter;

/**
 * Описание конкретного рекламного размещения
 */
public class AdPlacement<TAdapter extends AdAdapter> {
    private TAdapter adapter;

    private int adType;

    private int priority;

    public AdPlacement(TAdapter adapter, int adType, int priority) {
        this.adapter = adapter;
        this.adType = adType;
        this.priority = priority;
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    public int getAdType() {
        return adType;
    }

    public int getPriority() {
        return priority;
    }
}
