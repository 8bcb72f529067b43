/*
 * Keeps a local product store in step with a remote source and serves favorites from the local
 * store. refreshFavorites and syncProductList fetch from remote first and write locally only after
 * the fetch succeeds, while getFavoriteListFlow only reads the local store and maps entities to
 * models.
 */
package ru.zalririx.sushiwok.domain.product.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.zalririx.sushiwok.data.product.LocalProductDataSource
import ru.zalririx.sushiwok.data.product.RemoteProductDataSource
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.model.Product

class ProductRepositoryImpl(
    private val remoteDataSource: RemoteProductDataSource,
    private val localDataSource: LocalProductDataSource
) : ProductRepository {
    override suspend fun refreshFavorites(): Result<List<Long>> {
        remoteDataSource.getFavorites().let { result ->
            if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
            // A successful result with a null payload becomes an empty id list, which is still
            // passed to updateFavorites.
            result.getOrNull()?.productIds.orEmpty().let {
                localDataSource.updateFavorites(it)
                return Result.success(it)
            }
        }
    }

    override fun getFavoriteListFlow(): Flow<List<Product>> =
        localDataSource.getFavoriteListFlow().map {
            // Each emission from the local store is converted entity by entity.
            it.map { it.convertToModel() }
        }

    override suspend fun clearFavorites() =
        localDataSource.clearFavorites()

    override suspend fun syncProductList(): Result<Unit> {
        val fetchResult = remoteDataSource.getProductList()
        // The remote list becomes a set, so products equal under Product equality collapse into
        // one.
        val remoteProducts = fetchResult.getOrElse { return Result.failure(it) }.toSet()
        val localProducts = localDataSource.getProductList().map { it.convertToModel() }
        val toUpdate = mutableSetOf<Product>()
        val toDelete = mutableSetOf<Product>()
        // Each local product goes into exactly one set: toUpdate if some remote product equals it,
        // otherwise toDelete.
        localProducts.forEach { localProduct ->
            // The remote product with the same id takes over the local starred flag before comparing
            remoteProducts.firstOrNull { it == localProduct.apply {
                if (it.id == id) it.isStarred = localProduct.isStarred
            } }.let {
                // The remote instance is kept, so the upsert writes remote data together with the
                // copied starred flag.
                if (it != null) toUpdate.add(it)
                else toDelete.add(localProduct)
            }
        }
        // For example, with remote {A, B, C} and local {A, D}, A is updated, D is deleted, and B
        // and C are inserted.
        val toInsert = remoteProducts.minus(toDelete).minus(toUpdate)
        localDataSource.deleteProductList(toDelete.map { ProductEntity.convertToEntity(it) })
        localDataSource.upsertProductList(toUpdate.map { ProductEntity.convertToEntity(it) })
        localDataSource.insertProductList(toInsert.map { ProductEntity.convertToEntity(it) })
        // A failed fetch has already returned its exception, before the local writes above.
        return Result.success(Unit)
    }
}
