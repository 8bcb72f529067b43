package ru.zalririx.sushiwok.analytics

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.analytics.events.AnalyticsEvent

/**
 * Логгер, рассылающий события сразу всем переданным логгерам.
 *
 * Важно: события обрабатываются в корутине — асинхронно и не возвращают результат выполнения.
 * Может использоваться, как обёртка над множественными реализациями [AnalyticsLogger]
 */
class CompositeLogger(
    private val loggers: List<AnalyticsLogger>,
    workDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AnalyticsLogger {

    private val scope = CoroutineScope(
        SupervisorJob() + workDispatcher + CoroutineExceptionHandler { _, _ -> },
    )

    /**
     * Each event gets its own coroutine, so separate events may reach the loggers out of order.
     * Within one event the loggers run in list order, and one that throws stops those after it.
     */
    override fun log(event: AnalyticsEvent) {
        scope.launch { loggers.forEach { it.log(event) } }
    }

}
