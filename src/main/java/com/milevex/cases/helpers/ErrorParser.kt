package com.milevex.cases.helpers

/**
 * Парсер ошибки для отображения пользователю
 */
interface ErrorParser {

    /**
     * Получает ошибку [Throwable], и по возможности выдаёт строковую интерпретацию
     */
    fun parseError(error: Throwable): String
}
