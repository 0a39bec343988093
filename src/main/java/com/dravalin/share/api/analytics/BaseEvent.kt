package com.dravalin.share.api.analytics

/**
 * Событие аналитики.
 * @property event - событие в аналитике
 * @property category - категория параметра или события
 * @property params - параметры события
 * */
abstract class BaseEvent(
    open val event: String,
    open val category: String,
    open val params: Map<String, Any>?
) {
    /**
     * Kept consistent with equals: only event and category are hashed.
     */
    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + category.hashCode()
        return result
        // params не хэшируем
    }

    /**
     * Events that differ only in params compare equal, so a HashSet keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        return other != null
                && other is BaseEvent
                && event == other.event
                && category == other.category // params не учитываем
    }

    /**
     * Вернет копию экземпляра BaseEvent того же наследника
     *
     * @param pars - Параметры, которые будут добавлены к исходным
     *
     * @return Реализацию BaseEvent с дополненными параметрами
     */
    open fun withParams(pars: Map<String, Any>): BaseEvent {
        // When keys clash, values from pars win. Example: {a=1, b=2} plus {b=3} gives {a=1, b=3}.
        // If params is null, pars is used as is.
        return create(
            event = event,
            category = category,
            params = params?.plus(pars) ?: pars
        )
    }

    /**
     * Фабрика, создающая экземпляр наследника
     * */
    protected abstract fun create(
        event: String,
        category: String,
        params: Map<String, Any>?
    ): BaseEvent
}
