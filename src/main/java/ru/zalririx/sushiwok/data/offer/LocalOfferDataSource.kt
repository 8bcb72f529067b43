package ru.zalririx.sushiwok.data.offer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.db.dao.OfferDAO
import ru.zalririx.sushiwok.db.dao.OfferProductCrossRefDAO
import ru.zalririx.sushiwok.db.domain.OfferAndProductsDto
import ru.zalririx.sushiwok.db.entities.OfferEntity
import ru.zalririx.sushiwok.db.entities.OfferProductCrossRefEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider

/**
 * Локальный источник данных для ТОВАРОВ,
 * осуществляет управление местной ДБ товаров и их связей с блюдами.
 * Предоставляет потоковые данные.
 * Отсюда брать данные по товарам для использования приложением.
 * @param dispatcher [CoroutineDispatcher] диспетчер корутин для приостанавливаемых методов
 */
class LocalOfferDataSource(
    localDataSourceProvider: DILocalDataSourceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Both DAOs come from the same database, fetched once when this object is built.
     */
    private val offerDao = localDataSourceProvider.database.offerDao()
    private val offerProductDao = localDataSourceProvider.database.offerProductCrossDao()

    /**
     * Получает список товаров из ДБ.
     * @return List<[OfferEntity]> все доступные товары
     */
    suspend fun getOfferList() = offerDao.getOfferList()

    /**
     * Добавляет в ДБ товары, используя [OfferDAO] вставка с приостановкой.
     * БЕЗ ПРОВЕРОК
     * @param list [List]<[OfferEntity]> список товаров для вставки
     */
    suspend fun insertOfferList(list: List<OfferEntity>) {
        // Offers are written before their links, so each link row names an offer that is already
        // stored.
        withContext(dispatcher) {
            offerDao.insertSuspend(list)

            // обновить кросс-реф
            val crossRefList = list.flatMap { offer ->
                offer.products.map {
                    OfferProductCrossRefEntity(
                        offerId = offer.offerId,
                        productId = it
                    )
                }
            }

            // Runs even when the list is empty, with nothing to insert.
            offerProductDao.insertSuspend(crossRefList)
        }
    }

    /**
     * Обновляет в ДБ список товаров
     * @param list [List]<[OfferEntity]> список товаров для обновления
     * @return [Int] ручная проверка вляиния: 0 - ничего не изменило, >0 - обновило что-то
     */
    suspend fun updateOfferList(list: List<OfferEntity>): Int {
        // The count comes straight from the DAO: 0 means no row matched, more than 0 means rows
        // were changed.
        return withContext(dispatcher) {
            offerDao.updateSuspend(list)
        }
    }

    /**
     * Удаляет в ДБ список товаров
     * @param list [List]<[OfferEntity]> список товаров для удаления
     */
    suspend fun deleteOfferList(list: List<OfferEntity>) {
        withContext(dispatcher) {
            // Only offer rows are deleted here. Link rows are not touched by this method.
            offerDao.deleteSuspend(list)
        }
    }

    /**
     * Получить поток для следующего запроса: не возвращать сам запрос,
     * а слушать изменения в БД для соответствующего запроса к БД.
     * @return Flow<List<[OfferEntity]>> поток товаров из таблицы
     */
    fun getOfferListFlow() =
        offerDao.getOfferListFlow()

    /**
     * @param id [Long] Уникальный Id предложения
     * @return [Flow]<[OfferAndProductsDto]> - поток одного предложения включая все его блюда
     */
    fun getOfferAndProductsFlowByOfferId(id: Long) =
        offerProductDao.getOfferAndProductsFlowByOfferId(id)

    /**
     * @param id [Long] ИД суммари
     * @return [Flow]<[OfferAndProductsDto]> - поток предложения для соответствующего суммари
     */
    fun getOfferAndProductsFlowBySummaryId(id: Long) =
        offerProductDao.getOfferAndProductsFlowBySummaryId(id)

    /**
     * @param id [String] текстовый Id
     * @return [Flow]<[OfferAndProductsDto]> - поток предложения для соответствующего текстового Id
     */
    fun getOfferAndProductsFlowByTextId(id: String) =
        offerProductDao.getOfferAndProductsFlowByTextId(id)

    /**
     * Проверка по ID товара без поиска в списке.
     * Использует метод [checkIfOfferExistsByOfferId] в [OfferDAO] для проверки наличия данных.
     * @param id [Long] Уникальный Id товара
     * @return [Boolean] - true, если товар существует, иначе false
     */
    suspend fun checkIfOfferExistsByOfferId(id: Long) =
        withContext(dispatcher) {
            // The DAO returns a count of matching rows, so any count above 0 means the offer
            // exists.
            offerDao.checkIfOfferExistsByOfferId(id) > 0
        }

    /**
     * Проверка по ID суммари без поиска в списке.
     * Использует метод [checkIfOfferExistsBySummaryId] в [OfferDAO] для проверки наличия данных.
     * @param id [Long] Id суммари
     * @return [Boolean] - true, если товар существует, иначе false
     */
    suspend fun checkIfOfferExistsBySummaryId(id: Long) =
        withContext(dispatcher) {
            offerDao.checkIfOfferExistsBySummaryId(id) > 0
        }

    /**
     * Проверка по текстовому ID без поиска в списке
     * Использует метод [checkIfOfferExistsByTextId] в [OfferDAO] для проверки наличия данных.
     * @param id [String] Текстовый id
     * @return [Boolean] - true, если товар существует, иначе false
     */
    suspend fun checkIfOfferExistsByTextId(id: String) =
        withContext(dispatcher) {
            offerDao.checkIfOfferExistsByTextId(id) > 0
        }

    /**
     * Очистка таблиц товаров
     */
    suspend fun clearOfferList() {
        withContext(dispatcher) {
            // Runs on the dispatcher, like every other write in this class.
            offerDao.clearOfferList()
        }
    }
}
