/*
 * Signals that no ad was available, and prefixes the inherited error text with the class name.
 */
package com.milevex.ad_share.ex;

/**
 * Исключение - отсутствие объекта для отображения
 */
public class ContentUnavailableAdException extends AdException {
    @Override
    public String toString() {
        return "ContentUnavailableAdException: " + super.toString();
    }
}
