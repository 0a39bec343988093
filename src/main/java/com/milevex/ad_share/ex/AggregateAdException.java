package com.milevex.ad_share.ex;

/**
 * Исключение контроллера работы с рекламой
 */
public class AggregateAdException extends AdException {

}
