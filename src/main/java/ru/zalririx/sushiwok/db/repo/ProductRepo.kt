/*
 * Repository for catalogue products that combines two DAOs from the same database: productDao for
 * ProductEntity rows and productCrossRefDao for parent-child links between products, whose reads
 * return ProductWithDependencies. prepareDeps turns the toppings of domain Products into link
 * entities without touching the database, and addDeps stores such a list. Loads return Flowable or
 * Single, one lookup is a suspend function, and writes return Completable.
 */
package ru.zalririx.sushiwok.db.repo

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import ru.zalririx.sushiwok.db.SWDatabase
import ru.zalririx.sushiwok.db.dao.ProductCrossDAO
import ru.zalririx.sushiwok.db.dao.ProductDAO
import ru.zalririx.sushiwok.db.domain.ProductWithDependencies
import ru.zalririx.sushiwok.db.entities.ProductCrossRefEntity
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.model.Product

class ProductRepo( context: Context) {

    private val db = SWDatabase.instance(context)
    private val productDao: ProductDAO = db.productDao()
    private val productCrossRefDao: ProductCrossDAO = db.productCrossRefDao()

    fun loadProductWithDepsById(id:Long): Single<ProductWithDependencies> {
        return productCrossRefDao.loadProductSingle(id)
    }

    fun loadProductById(id:Long): Single<ProductEntity> {
        return productDao.findByAttributeSingle(id)
    }

    /**
     * Same DAO method name as loadProductById; the String argument selects the text-id overload.
     */
    fun loadProductByTextId(textId:String): Single<ProductEntity> {
        return productDao.findByAttributeSingle(textId)
    }

    fun loadProductsWithIdsSingle(ids: List<Long>): Single<List<ProductEntity>> {
        return productDao.getProductListWithIdsSingle(ids)
    }

    fun loadAll(): Flowable<List<ProductEntity>> {
        return productDao.loadAll()
    }
    fun loadAllAvailable(): Flowable<List<ProductEntity>> {
        return productDao.loadAllAvailable()
    }
    fun loadFavoritesSingle(): Single<List<ProductEntity>> {
        return productDao.getStarredSingle()
    }
    fun loadAllExcept(t1 : String): Single<List<ProductEntity>> {
        return productDao.getExclusiveType(t1)
    }

    fun addProducts(products: List<ProductEntity>): Completable {
        return productDao.insertCompletable(*products.toTypedArray())
    }
    fun addDeps(list: List<ProductCrossRefEntity>):Completable {
        // Links are inserted through productCrossRefDao, not productDao; the spread passes the
        // list as the DAO's vararg.
        return productCrossRefDao.insert(*list.toTypedArray())
    }

    fun loadFavoritesWithDeps(): Flowable<List<ProductWithDependencies>> {
        return productCrossRefDao.getStarredProductsWithDeps()
    }

    fun deleteAll(): Completable {
        return productDao.deleteAll()
    }

    fun deleteProducts(products: List<ProductEntity>): Completable {
        return productDao.delete(*products.toTypedArray())
    }

    /**
     * Converts the domain Product with ProductEntity.convertToEntity, then updates it like the
     * entity overload below.
     */
    fun updateProduct(product: Product): Completable {
        return productDao.update(ProductEntity.convertToEntity(product))
    }
    fun updateProduct(entity: ProductEntity): Completable {
        return productDao.update(entity)
    }
    fun updateProducts(entities: List<ProductEntity>): Completable {
        return productDao.update(entities)
    }

    fun prepareDeps(list: List<Product>): List<ProductCrossRefEntity> {
        // Example: product 5 with toppings [7, 9] and product 6 with null toppings give links
        // (5,7) and (5,9); null toppings are skipped by ?., and duplicate pairs are kept.
        val result = ArrayList<ProductCrossRefEntity>()
        list.forEach {product ->
            product.toppings?.forEach { topping ->

                result.add ( ProductCrossRefEntity (
                    parentId = product.id,
                    childId = topping.toLong()
                ))
            }
        }
        return result
    }

    /**
     * Coroutine lookup by ids that returns the list directly, unlike the Single from
     * loadProductsWithIdsSingle.
     */
    suspend fun getProductsWithIds(ids:List<Long>):List<ProductEntity>{
       return productDao.getProductsWithIds(ids)
    }
}
