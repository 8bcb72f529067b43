package ru.zalririx.sushiwok.data.product

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.db.dao.ProductCrossDAO
import ru.zalririx.sushiwok.db.dao.ProductDAO
import ru.zalririx.sushiwok.db.entities.ProductCrossRefEntity
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider
import ru.zalririx.sushiwok.util.serialization.Serializer

/**
 * Класс для управления данными о продуктах в локальной базе данных.
 *
 * Предоставляет методы для добавления, удаления и обновления продуктов, а также их связей с топпингами.
 *
 * @param localDataSourceProvider Провайдер для доступа к базе данных.
 * @param dispatcher Диспетчер корутин для выполнения операций с БД.
 */
class LocalProductDataSource(
   localDataSourceProvider: DILocalDataSourceProvider,
   private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

   private val productDao: ProductDAO = localDataSourceProvider.database.productDao()
   private val productCrossRefDao: ProductCrossDAO = localDataSourceProvider.database.productCrossRefDao()

   /**
    * Обновляет список избранных продуктов.
    *
    * @param ids Список идентификаторов продуктов для добавления в избранное.
    */
   suspend fun updateFavorites(ids: List<Long>) = withContext(dispatcher) {
      productDao.addFavorites(ids)
   }

   /**
    * @return поток данных, содержащий список избранных продуктов
    */
   fun getFavoriteListFlow(): Flow<List<ProductEntity>> = productDao.getFavoritesFlow()

   /**
    * Очищает все избранные продукты.
    *
    * Метод загружает список избранных продуктов,
    * устанавливает их поле `starred` в false и обновляет данные в БД.
    *
    */
   suspend fun clearFavorites() {
      // This runs on the caller's context, not the injected dispatcher. With no favorites, an
      // empty list is passed to the update.
      val entities = productDao.getFavoritesSuspend().apply {
         // apply changes the loaded entities in place and returns the same list, so the update
         // receives the flipped objects.
         forEach { it.isStarred = false }
      }
      productDao.updateSuspend(entities)
   }

   /**
    * Возвращает список всех продуктов из базы данных.
    *
    * @return [List] продуктов.
    */
   suspend fun getProductList(): List<ProductEntity> {
      // Unlike the writes, this read is not moved onto the injected dispatcher.
      return productDao.getProductList()
   }

   /**
    * Вставляет список продуктов в базу данных.
    *
    * @param list Список продуктов для вставки.
    */
   suspend fun insertProductList(list: List<ProductEntity>) = withContext(dispatcher) {
      productDao.insertSuspend(list)
      productCrossRefDao.insertSuspend(getAllDependencies(list))
   }

   /**
    * Вставляет или обновляет список продуктов и их связи с топпингами.
    *
    * @param list Список продуктов для сохранения.
    */
   suspend fun upsertProductList(list: List<ProductEntity>) = withContext(dispatcher) {
      productDao.upsertSuspend(list)
      productCrossRefDao.upsertSuspend(getAllDependencies(list))
   }

   /**
    * Удаляет список продуктов из базы данных.
    *
    * @param list Список продуктов для удаления.
    */
   suspend fun deleteProductList(list: List<ProductEntity>) = withContext(dispatcher) {
      // Only product rows are removed here; links built from their toppings are not touched by
      // this method.
      productDao.deleteSuspend(list)
   }

   /**
    * Строит связи продукт–топпинг по сериализованным спискам топпингов продуктов.
    */
   private fun getAllDependencies(
      productList: List<ProductEntity>,
   ): MutableList<ProductCrossRefEntity> {
      val crossRefList = mutableListOf<ProductCrossRefEntity>()
      productList.forEach { productEntity ->
         Serializer.deserializeListOfLongs(productEntity.toppings)?.forEach {
            crossRefList.add(
               ProductCrossRefEntity(parentId = productEntity.id, childId = it.toLong())
            )
         }
      }
      return crossRefList
   }
}
