/*
 * Stores and reads parent–child links between products in the `product_cross_entity` table, and
 * returns products together with the products linked under them. Each write method passes entities
 * to one of four statement adapters built once in the constructor. The adapters bind `parentId`
 * and `childId` and run inside a database transaction, offered as a blocking call, an RxJava
 * Completable or a suspend function. Both read methods select rows from `Product`, gather their
 * `_id` values as keys, fill a set per key through one junction query, and then pair each mapped
 * product with its set. A single schedule converter instance is shared by every row mapping in
 * both readers and in the link-fetch helper.
 */
package ru.zalririx.sushiwok.db.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import kotlin.reflect.KClass

import ru.zalririx.sushiwok.db.converters.ScheduleStringConverter
import ru.zalririx.sushiwok.db.domain.ProductWithDependencies
import ru.zalririx.sushiwok.db.entities.ProductCrossRefEntity
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.util.WeekSchedule

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName")
/**
 * Implements ProductCrossDAO on top of the given RoomDatabase. Every method routes its work
 * through Room helpers called with `__db`, which supply the connection, the transaction and, for
 * the Flowable, the table-change tracking.
 */
public class ProductCrossDAO_Impl(
    __db: RoomDatabase,
) : ProductCrossDAO() {
    /**
     * Database that every read and write runs against. Its invalidation tracking drives the
     * re-emission of the starred-products Flowable.
     */
    private val __db: RoomDatabase

    /**
     * One converter instance reused for every mapped row. It turns the `schedule` text column into
     * a WeekSchedule for each ProductEntity built by this class.
     */
    private val __scheduleStringConverter: ScheduleStringConverter

    /**
     * Adapter for plain inserts. If a row breaks a table constraint, the statement aborts and the
     * calling method fails.
     */
    private val __insertAdapterOfProductCrossRefEntity:
            EntityInsertAdapter<ProductCrossRefEntity>

    /**
     * Adapter that deletes by matching both `parent_id` and `child_id`. A link is identified by
     * the pair, not by either id on its own.
     */
    private val __deleteAdapterOfProductCrossRefEntity:
            EntityDeleteOrUpdateAdapter<ProductCrossRefEntity>

    /**
     * Adapter whose update binds both the new values and the match keys from the same entity. Its
     * behaviour is shown at its query below.
     */
    private val __updateAdapterOfProductCrossRefEntity:
            EntityDeleteOrUpdateAdapter<ProductCrossRefEntity>

    /**
     * Upsert tries the plain insert first. If that insert fails on a unique or primary-key
     * conflict, it runs the update with the same entity instead.
     */
    private val __upsertAdapterOfProductCrossRefEntity: EntityUpsertAdapter<ProductCrossRefEntity>
    /**
     * The adapters only hold SQL text and binding logic. None of them opens a statement until a
     * method passes in a connection, so building them here touches no database.
     */
    init {
        this.__db = __db
        this.__scheduleStringConverter = ScheduleStringConverter()
        this.__insertAdapterOfProductCrossRefEntity = object : EntityInsertAdapter<ProductCrossRefEntity>() {
            // `OR ABORT` undoes only the failing statement and throws. The error then propagates
            // out of the transaction block of the calling method, so that call fails as a whole.
            protected override fun createQuery(): String {
                return "INSERT OR ABORT INTO `product_cross_entity` (`parent_id`,`child_id`) VALUES (?,?)"
            }

            protected override fun bind(statement: SQLiteStatement, entity: ProductCrossRefEntity) {
                // `parentId` always goes to `parent_id` and `childId` to `child_id`, and the same order is
                // used by every adapter here. Swapping them would store the link pointing the
                // other way.
                statement.bindLong(1, entity.parentId)
                statement.bindLong(2, entity.childId)
            }
        }
        this.__deleteAdapterOfProductCrossRefEntity = object :
                EntityDeleteOrUpdateAdapter<ProductCrossRefEntity>() {
            protected override fun createQuery(): String {
                // Both key columns are in the WHERE clause. An entity whose pair is not stored
                // matches no row and is skipped without an error.
                return "DELETE FROM `product_cross_entity` WHERE `parent_id` = ? AND `child_id` = ?"
            }

            // Parameter 1 fills the `parent_id` test and parameter 2 fills the `child_id` test, in
            // the order the WHERE clause lists them.
            protected override fun bind(statement: SQLiteStatement, entity: ProductCrossRefEntity) {
                statement.bindLong(1, entity.parentId)
                statement.bindLong(2, entity.childId)
            }
        }
        this.__updateAdapterOfProductCrossRefEntity = object :
                EntityDeleteOrUpdateAdapter<ProductCrossRefEntity>() {
            protected override fun createQuery(): String {
                // The SET values and the WHERE keys come from the same entity. A matching row is
                // therefore rewritten with the values it already holds, and a link never moves to
                // another pair. Example: entity (5, 9) runs SET 5, 9 WHERE parent 5 AND child 9.
                return "UPDATE OR ABORT `product_cross_entity` SET `parent_id` = ?,`child_id` = ? WHERE `parent_id` = ? AND `child_id` = ?"
            }

            protected override fun bind(statement: SQLiteStatement, entity: ProductCrossRefEntity) {
                statement.bindLong(1, entity.parentId)
                statement.bindLong(2, entity.childId)
                // Parameters 3 and 4 repeat the same ids for the WHERE clause. The statement has
                // four placeholders, and all four must be bound before it runs.
                statement.bindLong(3, entity.parentId)
                statement.bindLong(4, entity.childId)
            }
        }
        this.__upsertAdapterOfProductCrossRefEntity =
                EntityUpsertAdapter<ProductCrossRefEntity>(object :
                EntityInsertAdapter<ProductCrossRefEntity>() {
            protected override fun createQuery(): String {
                // This insert has no conflict clause, so SQLite's default abort applies. A
                // duplicate pair raises the constraint error that the upsert adapter checks for
                // before it falls back to the update below.
                return "INSERT INTO `product_cross_entity` (`parent_id`,`child_id`) VALUES (?,?)"
            }

            protected override fun bind(statement: SQLiteStatement, entity: ProductCrossRefEntity) {
                statement.bindLong(1, entity.parentId)
                statement.bindLong(2, entity.childId)
            }
        },
                object : EntityDeleteOrUpdateAdapter<ProductCrossRefEntity>() {
            protected override fun createQuery(): String {
                // Runs only for entities whose insert hit a conflict. Like the standalone update,
                // it writes the existing pair back with identical values.
                return "UPDATE `product_cross_entity` SET `parent_id` = ?,`child_id` = ? WHERE `parent_id` = ? AND `child_id` = ?"
            }

            protected override fun bind(statement: SQLiteStatement, entity: ProductCrossRefEntity) {
                statement.bindLong(1, entity.parentId)
                statement.bindLong(2, entity.childId)
                statement.bindLong(3, entity.parentId)
                statement.bindLong(4, entity.childId)
            }
        })
    }

    public override
            /**
             * Blocks the calling thread until the row is written, then returns the row id produced
             * by the insert. The flags request a writable connection inside a transaction. A
             * constraint conflict is thrown to the caller instead of producing an id.
             */
            fun insert(entity: ProductCrossRefEntity): Long {
        return performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfProductCrossRefEntity.insertAndReturnId(_connection,
                    entity)
        }
    }

    public override
            /**
             * Nothing is written until the Completable is subscribed. All entities go into one
             * transaction, so one conflicting entity rolls back the rows inserted before it in the
             * same call, and the Completable ends with that error.
             */
            fun insert(vararg entities: ProductCrossRefEntity): Completable {
        return RxRoom.createCompletable(__db, false, true) { _connection ->
            __insertAdapterOfProductCrossRefEntity.insert(_connection, entities)
        }
    }

    /**
     * Same single-entity insert as the blocking `insert`, but deferred until subscription. The new
     * row id is not returned.
     */
    public override fun insertCompletable(entity: ProductCrossRefEntity): Completable {
        return RxRoom.createCompletable(__db, false, true) { _connection ->
            __insertAdapterOfProductCrossRefEntity.insert(_connection,
                    entity)
        }
    }

    /**
     * Same effect as the vararg `insert`. Both use the same adapter and write every entity inside
     * one transaction.
     */
    public override fun insertCompletable(vararg entities: ProductCrossRefEntity): Completable {
        return RxRoom.createCompletable(__db, false, true) { _connection ->
            __insertAdapterOfProductCrossRefEntity.insert(_connection,
                    entities)
        }
    }

    /**
     * Suspends instead of blocking. The entries are written in list order within one transaction,
     * and an empty list binds no statement.
     */
    public override suspend fun insertSuspend(entities: List<ProductCrossRefEntity>): Unit =
            performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfProductCrossRefEntity.insert(_connection,
                entities)
    }

    /**
     * `handleMultiple` runs the delete once per entity inside one transaction. Pairs that are not
     * stored are ignored, and the Completable does not report how many rows were removed.
     */
    public override fun delete(vararg entities: ProductCrossRefEntity): Completable {
        return RxRoom.createCompletable(__db, false, true) { _connection ->
            __deleteAdapterOfProductCrossRefEntity.handleMultiple(_connection,
                    entities)
        }
    }

    /**
     * Suspend form of the batch delete. The affected-row count from `handleMultiple` is dropped
     * because the function returns Unit.
     */
    public override suspend fun deleteSuspend(entities: List<ProductCrossRefEntity>): Unit =
            performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfProductCrossRefEntity.handleMultiple(_connection,
                entities)
    }

    /**
     * Completes even when no stored row matches the pair, because the count returned by `handle`
     * is discarded.
     */
    public override fun update(entity: ProductCrossRefEntity): Completable {
        return RxRoom.createCompletable(__db, false, true) { _connection ->
            __updateAdapterOfProductCrossRefEntity.handle(_connection,
                    entity)
        }
    }

    /**
     * Updates every entity in one transaction. A failure on any entity rolls back the updates
     * already made in this call.
     */
    public override fun update(entities: List<ProductCrossRefEntity>): Completable {
        return RxRoom.createCompletable(__db, false, true) { _connection ->
            __updateAdapterOfProductCrossRefEntity.handleMultiple(_connection,
                    entities)
        }
    }

    /**
     * Suspend form of the single update. The row count is discarded just as in the Completable
     * version.
     */
    public override suspend fun updateSuspend(entity: ProductCrossRefEntity): Unit =
            performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfProductCrossRefEntity.handle(_connection, entity)
    }

    /**
     * Returns the sum of matched rows across the list. Each entity can only rewrite its own pair,
     * so this counts how many of the given pairs are stored. Example: three entities, two of them
     * stored, give 2.
     */
    public override suspend fun updateSuspend(entities: List<ProductCrossRefEntity>): Int =
            performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfProductCrossRefEntity.handleMultiple(_connection,
                entities)
    }

    public override
            /**
             * Each entity in the list is inserted or, on a key conflict, updated, all within one
             * transaction that runs on subscription.
             */
            fun upsert(entities: List<ProductCrossRefEntity>): Completable {
        return RxRoom.createCompletable(__db, false, true) { _connection ->
            __upsertAdapterOfProductCrossRefEntity.upsert(_connection, entities)
        }
    }

    /**
     * Single-entity upsert as a suspend call. An already stored pair triggers the update path and
     * stays unchanged.
     */
    public override suspend fun upsertSuspend(entity: ProductCrossRefEntity): Unit =
            performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfProductCrossRefEntity.upsert(_connection,
                entity)
    }

    /**
     * List upsert as a suspend call. Entries are handled in list order within one transaction.
     */
    public override suspend fun upsertSuspend(entities: List<ProductCrossRefEntity>): Unit =
            performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfProductCrossRefEntity.upsert(_connection,
                entities)
    }

    /**
     * Emits, for each starred product, the product together with the set of products linked to it
     * as children. A new list is emitted whenever either observed table changes.
     */
    public override fun getStarredProductsWithDeps(): Flowable<List<ProductWithDependencies>> {
        // Only starred products become parents here. Their children are joined in whatever their
        // own `isStarred` value is.
        val _sql: String = "SELECT * FROM `Product` WHERE `isStarred` = 1"
        // Room reruns the whole block whenever `product_cross_entity` or `Product` changes, so
        // editing a link or a product emits a fresh list. The `true` flag runs each pass inside a
        // transaction, which keeps the key scan, the link query and the mapping consistent with
        // each other.
        return RxRoom.createFlowable(__db, true, arrayOf("product_cross_entity",
                "Product")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // `try`/`finally` closes the prepared statement even when a column lookup or a row
            // mapping throws.
            try {
                // Column indexes are looked up by name once per run. A column missing from the
                // result throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfMenuCategoryId: Int = getColumnIndexOrThrow(_stmt, "menuCategoryId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
                val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weightType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "typeId")
                val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
                val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
                val _columnIndexOfPopular: Int = getColumnIndexOrThrow(_stmt, "popular")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
                val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfComposition: Int = getColumnIndexOrThrow(_stmt, "composition")
                val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
                val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt, "toppingsCount")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
                val _columnIndexOfPriceOld: Int = getColumnIndexOrThrow(_stmt, "priceOld")
                val _columnIndexOfIsAction: Int = getColumnIndexOrThrow(_stmt, "isAction")
                val _columnIndexOfProductTypeName: Int = getColumnIndexOrThrow(_stmt,
                        "productTypeName")
                val _columnIndexOfWokBaseId: Int = getColumnIndexOrThrow(_stmt, "wokBaseId")
                val _columnIndexOfWokSauceId: Int = getColumnIndexOrThrow(_stmt, "wokSauceId")
                val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
                val _columnIndexOfConstructorBaseCost: Int = getColumnIndexOrThrow(_stmt,
                        "constructorBaseCost")
                val _columnIndexOfProductComponents: Int = getColumnIndexOrThrow(_stmt,
                        "productComponents")
                val _columnIndexOfMenus: Int = getColumnIndexOrThrow(_stmt, "menus")
                val _columnIndexOfApiTypeMinToppings: Int = getColumnIndexOrThrow(_stmt,
                        "apiTypeMinToppings")
                val _columnIndexOfApiTypeMaxToppings: Int = getColumnIndexOrThrow(_stmt,
                        "apiTypeMaxToppings")
                val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
                val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "available")
                // Maps each parent `_id` to the set that collects its children. The first pass
                // fills it with empty sets, and the fetch helper then adds products to those sets.
                val _collectionEntity: LongSparseArray<MutableSet<ProductEntity>>
                        = LongSparseArray<MutableSet<ProductEntity>>()
                // The first pass reads only `_id`, so every key is known before the single link
                // query runs. This avoids one link query per product.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfId)
                    }
                    // NULL ids get no entry. The containsKey check keeps the first set when an id
                    // repeats, so all rows with that id later share one set.
                    if (_tmpKey != null) {
                        if (!_collectionEntity.containsKey(_tmpKey)) {
                            _collectionEntity.put(_tmpKey, mutableSetOf<ProductEntity>())
                        }
                    }
                }
                // Rewinds the statement so the second loop reads the same rows again from the
                // first row.
                _stmt.reset()
                // Must run after the first pass and before the mapping loop. The mapping loop
                // expects each non-null id to already have its filled set in the map.
                __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection,
                        _collectionEntity)
                // Keeps the row order of the query. When no product is starred, this stays an
                // empty list.
                val _result: MutableList<ProductWithDependencies>
                        = mutableListOf<ProductWithDependencies>()
                // The second pass builds one ProductEntity per row and attaches the set prepared
                // for its id.
                while (_stmt.step()) {
                    val _item: ProductWithDependencies?
                    val _tmpProduct: ProductEntity?
                    // A row with every column NULL maps to no product
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfMenuCategoryId) &&
                            _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfWeight) &&
                            _stmt.isNull(_columnIndexOfWeightType) && _stmt.isNull(_columnIndexOfType) &&
                            _stmt.isNull(_columnIndexOfTypeId) && _stmt.isNull(_columnIndexOfTextId) &&
                            _stmt.isNull(_columnIndexOfIsNew) && _stmt.isNull(_columnIndexOfPopular) &&
                            _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfIsDelivery) &&
                            _stmt.isNull(_columnIndexOfIsPickup) && _stmt.isNull(_columnIndexOfTags) &&
                            _stmt.isNull(_columnIndexOfComposition) && _stmt.isNull(_columnIndexOfToppings) &&
                            _stmt.isNull(_columnIndexOfToppingsCount) && _stmt.isNull(_columnIndexOfImages) &&
                            _stmt.isNull(_columnIndexOfPrice) && _stmt.isNull(_columnIndexOfPriceOld) &&
                            _stmt.isNull(_columnIndexOfIsAction) && _stmt.isNull(_columnIndexOfProductTypeName) &&
                            _stmt.isNull(_columnIndexOfWokBaseId) && _stmt.isNull(_columnIndexOfWokSauceId) &&
                            _stmt.isNull(_columnIndexOfIsStarred) && _stmt.isNull(_columnIndexOfConstructorBaseCost) &&
                            _stmt.isNull(_columnIndexOfProductComponents) && _stmt.isNull(_columnIndexOfMenus) &&
                            _stmt.isNull(_columnIndexOfApiTypeMinToppings) &&
                            _stmt.isNull(_columnIndexOfApiTypeMaxToppings) &&
                            _stmt.isNull(_columnIndexOfSchedule) && _stmt.isNull(_columnIndexOfAvailable)) {
                        _tmpProduct = null
                    } else {
                        // `_id`, `menuCategoryId` and the boolean columns are read without a NULL
                        // check. Only the fields that are nullable in the entity go through isNull
                        // first.
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpMenuCategoryId: Long
                        _tmpMenuCategoryId = _stmt.getLong(_columnIndexOfMenuCategoryId)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpWeight: Float?
                        if (_stmt.isNull(_columnIndexOfWeight)) {
                            _tmpWeight = null
                        } else {
                            // The stored REAL is read as a Double and narrowed to a Float, so
                            // precision beyond what a Float holds is lost. Price, old price and
                            // base cost are read the same way.
                            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
                        }
                        val _tmpWeightType: String?
                        if (_stmt.isNull(_columnIndexOfWeightType)) {
                            _tmpWeightType = null
                        } else {
                            _tmpWeightType = _stmt.getText(_columnIndexOfWeightType)
                        }
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType)
                        }
                        val _tmpTypeId: Int?
                        if (_stmt.isNull(_columnIndexOfTypeId)) {
                            _tmpTypeId = null
                        } else {
                            // Integer columns are read as Long and cut to Int, which keeps only
                            // the low 32 bits. Example: a stored 4294967297 becomes 1.
                            _tmpTypeId = _stmt.getLong(_columnIndexOfTypeId).toInt()
                        }
                        val _tmpTextId: String?
                        if (_stmt.isNull(_columnIndexOfTextId)) {
                            _tmpTextId = null
                        } else {
                            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
                        }
                        // Booleans are stored as integers: 0 reads as false and any other value as
                        // true. Example: a stored 2 reads as true.
                        val _tmpIsNew: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsNew).toInt()
                        _tmpIsNew = _tmp != 0
                        val _tmpPopular: Int?
                        if (_stmt.isNull(_columnIndexOfPopular)) {
                            _tmpPopular = null
                        } else {
                            _tmpPopular = _stmt.getLong(_columnIndexOfPopular).toInt()
                        }
                        val _tmpPosition: Int?
                        if (_stmt.isNull(_columnIndexOfPosition)) {
                            _tmpPosition = null
                        } else {
                            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        }
                        val _tmpIsDelivery: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
                        _tmpIsDelivery = _tmp_1 != 0
                        val _tmpIsPickup: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsPickup).toInt()
                        _tmpIsPickup = _tmp_2 != 0
                        val _tmpTags: String?
                        if (_stmt.isNull(_columnIndexOfTags)) {
                            _tmpTags = null
                        } else {
                            _tmpTags = _stmt.getText(_columnIndexOfTags)
                        }
                        val _tmpComposition: String?
                        if (_stmt.isNull(_columnIndexOfComposition)) {
                            _tmpComposition = null
                        } else {
                            _tmpComposition = _stmt.getText(_columnIndexOfComposition)
                        }
                        val _tmpToppings: String?
                        if (_stmt.isNull(_columnIndexOfToppings)) {
                            _tmpToppings = null
                        } else {
                            _tmpToppings = _stmt.getText(_columnIndexOfToppings)
                        }
                        val _tmpToppingsCount: String?
                        if (_stmt.isNull(_columnIndexOfToppingsCount)) {
                            _tmpToppingsCount = null
                        } else {
                            _tmpToppingsCount = _stmt.getText(_columnIndexOfToppingsCount)
                        }
                        val _tmpImages: String?
                        if (_stmt.isNull(_columnIndexOfImages)) {
                            _tmpImages = null
                        } else {
                            _tmpImages = _stmt.getText(_columnIndexOfImages)
                        }
                        val _tmpPrice: Float?
                        if (_stmt.isNull(_columnIndexOfPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice).toFloat()
                        }
                        val _tmpPriceOld: Float?
                        if (_stmt.isNull(_columnIndexOfPriceOld)) {
                            _tmpPriceOld = null
                        } else {
                            _tmpPriceOld = _stmt.getDouble(_columnIndexOfPriceOld).toFloat()
                        }
                        val _tmpIsAction: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsAction).toInt()
                        _tmpIsAction = _tmp_3 != 0
                        val _tmpProductTypeName: String?
                        if (_stmt.isNull(_columnIndexOfProductTypeName)) {
                            _tmpProductTypeName = null
                        } else {
                            _tmpProductTypeName = _stmt.getText(_columnIndexOfProductTypeName)
                        }
                        val _tmpWokBaseId: Long?
                        if (_stmt.isNull(_columnIndexOfWokBaseId)) {
                            _tmpWokBaseId = null
                        } else {
                            _tmpWokBaseId = _stmt.getLong(_columnIndexOfWokBaseId)
                        }
                        val _tmpWokSauceId: Long?
                        if (_stmt.isNull(_columnIndexOfWokSauceId)) {
                            _tmpWokSauceId = null
                        } else {
                            _tmpWokSauceId = _stmt.getLong(_columnIndexOfWokSauceId)
                        }
                        val _tmpIsStarred: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
                        _tmpIsStarred = _tmp_4 != 0
                        val _tmpConstructorBaseCost: Float?
                        if (_stmt.isNull(_columnIndexOfConstructorBaseCost)) {
                            _tmpConstructorBaseCost = null
                        } else {
                            _tmpConstructorBaseCost =
                                    _stmt.getDouble(_columnIndexOfConstructorBaseCost).toFloat()
                        }
                        val _tmpProductComponents: String?
                        if (_stmt.isNull(_columnIndexOfProductComponents)) {
                            _tmpProductComponents = null
                        } else {
                            _tmpProductComponents = _stmt.getText(_columnIndexOfProductComponents)
                        }
                        val _tmpMenus: String?
                        if (_stmt.isNull(_columnIndexOfMenus)) {
                            _tmpMenus = null
                        } else {
                            _tmpMenus = _stmt.getText(_columnIndexOfMenus)
                        }
                        val _tmpApiTypeMinToppings: Int?
                        if (_stmt.isNull(_columnIndexOfApiTypeMinToppings)) {
                            _tmpApiTypeMinToppings = null
                        } else {
                            _tmpApiTypeMinToppings = _stmt.getLong(_columnIndexOfApiTypeMinToppings).toInt()
                        }
                        val _tmpApiTypeMaxToppings: Int?
                        if (_stmt.isNull(_columnIndexOfApiTypeMaxToppings)) {
                            _tmpApiTypeMaxToppings = null
                        } else {
                            _tmpApiTypeMaxToppings = _stmt.getLong(_columnIndexOfApiTypeMaxToppings).toInt()
                        }
                        val _tmpSchedule: String?
                        if (_stmt.isNull(_columnIndexOfSchedule)) {
                            _tmpSchedule = null
                        } else {
                            _tmpSchedule = _stmt.getText(_columnIndexOfSchedule)
                        }
                        // The converter is called even when the column is NULL, in which case it
                        // receives null. Whatever it returns, null included, goes into the entity
                        // unchanged.
                        val _tmp_5: WeekSchedule?
                        _tmp_5 = __scheduleStringConverter.stringToSchedule(_tmpSchedule)
                        val _tmpAvailable: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfAvailable).toInt()
                        _tmpAvailable = _tmp_6 != 0
                        // Arguments follow the ProductEntity constructor's parameter order. A new
                        // table column needs its index lookup, its read and its place in this
                        // call, here and in the other two mappings.
                        _tmpProduct = ProductEntity(_tmpId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpWokBaseId,_tmpWokSauceId,_tmpIsStarred,_tmpConstructorBaseCost,_tmpProductComponents,_tmpMenus,_tmpApiTypeMinToppings,_tmpApiTypeMaxToppings,_tmp_5,_tmpAvailable)
                    }
                    // The key is read again from the current row, because the first pass did not
                    // keep its values per row.
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpRelation: MutableSet<ProductEntity>
                    // checkNotNull holds because the first pass added a set for every non-null id,
                    // and the fetch helper only adds into those sets. An id with no links keeps
                    // its empty set.
                    if (_tmpKey_1 != null) {
                        _tmpRelation = checkNotNull(_collectionEntity.get(_tmpKey_1))
                    } else {
                        // A NULL id gets a new empty set of its own, not one shared with other
                        // rows.
                        _tmpRelation = mutableSetOf<ProductEntity>()
                    }
                    // The product is null only for a row whose every column is NULL. The set is
                    // the same instance that is held in the map.
                    _item = ProductWithDependencies(_tmpProduct,_tmpRelation)
                    _result.add(_item)
                }
                // Value of the block, which RxRoom emits as the next list.
                _result
            } finally {
                // Released on both normal and failing paths, because each run prepares a new
                // statement.
                _stmt.close()
            }
        }
    }

    /**
     * Loads one product by id together with its linked children. The block yields null when no row
     * has that id, and how the Single reports that case is left to RxRoom.
     */
    public override fun loadProductSingle(id: Long): Single<ProductWithDependencies> {
        val _sql: String = "SELECT * FROM `Product` WHERE `_id` = ?"
        // The flags request a read-only connection inside a transaction, so the id scan, the link
        // query and the mapping all see one snapshot. This reader does not observe table changes.
        return RxRoom.createSingle(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite parameter indexes start at 1, and the query has a single placeholder.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // Same name-based lookup as the starred query. Both readers must change together
                // if the Product columns change.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfMenuCategoryId: Int = getColumnIndexOrThrow(_stmt,
                        "menuCategoryId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
                val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weightType")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "typeId")
                val _columnIndexOfTextId: Int = getColumnIndexOrThrow(_stmt, "textId")
                val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
                val _columnIndexOfPopular: Int = getColumnIndexOrThrow(_stmt, "popular")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfIsDelivery: Int = getColumnIndexOrThrow(_stmt, "isDelivery")
                val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_stmt, "isPickup")
                val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfComposition: Int = getColumnIndexOrThrow(_stmt, "composition")
                val _columnIndexOfToppings: Int = getColumnIndexOrThrow(_stmt, "toppings")
                val _columnIndexOfToppingsCount: Int = getColumnIndexOrThrow(_stmt,
                        "toppingsCount")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
                val _columnIndexOfPriceOld: Int = getColumnIndexOrThrow(_stmt, "priceOld")
                val _columnIndexOfIsAction: Int = getColumnIndexOrThrow(_stmt, "isAction")
                val _columnIndexOfProductTypeName: Int = getColumnIndexOrThrow(_stmt,
                        "productTypeName")
                val _columnIndexOfWokBaseId: Int = getColumnIndexOrThrow(_stmt, "wokBaseId")
                val _columnIndexOfWokSauceId: Int = getColumnIndexOrThrow(_stmt, "wokSauceId")
                val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "isStarred")
                val _columnIndexOfConstructorBaseCost: Int = getColumnIndexOrThrow(_stmt,
                        "constructorBaseCost")
                val _columnIndexOfProductComponents: Int = getColumnIndexOrThrow(_stmt,
                        "productComponents")
                val _columnIndexOfMenus: Int = getColumnIndexOrThrow(_stmt, "menus")
                val _columnIndexOfApiTypeMinToppings: Int = getColumnIndexOrThrow(_stmt,
                        "apiTypeMinToppings")
                val _columnIndexOfApiTypeMaxToppings: Int = getColumnIndexOrThrow(_stmt,
                        "apiTypeMaxToppings")
                val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
                val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "available")
                // Holds at most one key per distinct non-null id found by the query.
                val _collectionEntity: LongSparseArray<MutableSet<ProductEntity>>
                        = LongSparseArray<MutableSet<ProductEntity>>()
                // All matching rows are scanned for keys, although only the first row is mapped
                // below.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfId)
                    }
                    if (_tmpKey != null) {
                        if (!_collectionEntity.containsKey(_tmpKey)) {
                            _collectionEntity.put(_tmpKey, mutableSetOf<ProductEntity>())
                        }
                    }
                }
                // Reset keeps the bound id, so the second read returns the same rows as the first.
                _stmt.reset()
                // Runs before the row is mapped, so the set for the id is already filled when it
                // is attached.
                __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection,
                        _collectionEntity)
                // Only one row is stepped. Any further rows with the same id are never read.
                val _result: ProductWithDependencies?
                if (_stmt.step()) {
                    val _tmpProduct: ProductEntity?
                    // A row with every column NULL maps to no product
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfMenuCategoryId) &&
                            _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfWeight) &&
                            _stmt.isNull(_columnIndexOfWeightType) && _stmt.isNull(_columnIndexOfType) &&
                            _stmt.isNull(_columnIndexOfTypeId) && _stmt.isNull(_columnIndexOfTextId) &&
                            _stmt.isNull(_columnIndexOfIsNew) && _stmt.isNull(_columnIndexOfPopular) &&
                            _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfIsDelivery) &&
                            _stmt.isNull(_columnIndexOfIsPickup) && _stmt.isNull(_columnIndexOfTags) &&
                            _stmt.isNull(_columnIndexOfComposition) && _stmt.isNull(_columnIndexOfToppings) &&
                            _stmt.isNull(_columnIndexOfToppingsCount) && _stmt.isNull(_columnIndexOfImages) &&
                            _stmt.isNull(_columnIndexOfPrice) && _stmt.isNull(_columnIndexOfPriceOld) &&
                            _stmt.isNull(_columnIndexOfIsAction) && _stmt.isNull(_columnIndexOfProductTypeName) &&
                            _stmt.isNull(_columnIndexOfWokBaseId) && _stmt.isNull(_columnIndexOfWokSauceId) &&
                            _stmt.isNull(_columnIndexOfIsStarred) && _stmt.isNull(_columnIndexOfConstructorBaseCost) &&
                            _stmt.isNull(_columnIndexOfProductComponents) && _stmt.isNull(_columnIndexOfMenus) &&
                            _stmt.isNull(_columnIndexOfApiTypeMinToppings) &&
                            _stmt.isNull(_columnIndexOfApiTypeMaxToppings) &&
                            _stmt.isNull(_columnIndexOfSchedule) && _stmt.isNull(_columnIndexOfAvailable)) {
                        _tmpProduct = null
                    } else {
                        // Reads mirror the starred query's mapping column for column, including
                        // the unchecked non-null and boolean columns.
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpMenuCategoryId: Long
                        _tmpMenuCategoryId = _stmt.getLong(_columnIndexOfMenuCategoryId)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpWeight: Float?
                        if (_stmt.isNull(_columnIndexOfWeight)) {
                            _tmpWeight = null
                        } else {
                            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
                        }
                        val _tmpWeightType: String?
                        if (_stmt.isNull(_columnIndexOfWeightType)) {
                            _tmpWeightType = null
                        } else {
                            _tmpWeightType = _stmt.getText(_columnIndexOfWeightType)
                        }
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType)
                        }
                        val _tmpTypeId: Int?
                        if (_stmt.isNull(_columnIndexOfTypeId)) {
                            _tmpTypeId = null
                        } else {
                            // Like every Int field here, this keeps only the low 32 bits of the
                            // stored integer.
                            _tmpTypeId = _stmt.getLong(_columnIndexOfTypeId).toInt()
                        }
                        val _tmpTextId: String?
                        if (_stmt.isNull(_columnIndexOfTextId)) {
                            _tmpTextId = null
                        } else {
                            _tmpTextId = _stmt.getText(_columnIndexOfTextId)
                        }
                        val _tmpIsNew: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsNew).toInt()
                        _tmpIsNew = _tmp != 0
                        val _tmpPopular: Int?
                        if (_stmt.isNull(_columnIndexOfPopular)) {
                            _tmpPopular = null
                        } else {
                            _tmpPopular = _stmt.getLong(_columnIndexOfPopular).toInt()
                        }
                        val _tmpPosition: Int?
                        if (_stmt.isNull(_columnIndexOfPosition)) {
                            _tmpPosition = null
                        } else {
                            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        }
                        val _tmpIsDelivery: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelivery).toInt()
                        _tmpIsDelivery = _tmp_1 != 0
                        val _tmpIsPickup: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsPickup).toInt()
                        _tmpIsPickup = _tmp_2 != 0
                        val _tmpTags: String?
                        if (_stmt.isNull(_columnIndexOfTags)) {
                            _tmpTags = null
                        } else {
                            _tmpTags = _stmt.getText(_columnIndexOfTags)
                        }
                        val _tmpComposition: String?
                        if (_stmt.isNull(_columnIndexOfComposition)) {
                            _tmpComposition = null
                        } else {
                            _tmpComposition = _stmt.getText(_columnIndexOfComposition)
                        }
                        val _tmpToppings: String?
                        if (_stmt.isNull(_columnIndexOfToppings)) {
                            _tmpToppings = null
                        } else {
                            _tmpToppings = _stmt.getText(_columnIndexOfToppings)
                        }
                        val _tmpToppingsCount: String?
                        if (_stmt.isNull(_columnIndexOfToppingsCount)) {
                            _tmpToppingsCount = null
                        } else {
                            _tmpToppingsCount = _stmt.getText(_columnIndexOfToppingsCount)
                        }
                        val _tmpImages: String?
                        if (_stmt.isNull(_columnIndexOfImages)) {
                            _tmpImages = null
                        } else {
                            _tmpImages = _stmt.getText(_columnIndexOfImages)
                        }
                        val _tmpPrice: Float?
                        if (_stmt.isNull(_columnIndexOfPrice)) {
                            _tmpPrice = null
                        } else {
                            // Narrowed from Double to Float in the same way as the starred query.
                            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice).toFloat()
                        }
                        val _tmpPriceOld: Float?
                        if (_stmt.isNull(_columnIndexOfPriceOld)) {
                            _tmpPriceOld = null
                        } else {
                            _tmpPriceOld = _stmt.getDouble(_columnIndexOfPriceOld).toFloat()
                        }
                        val _tmpIsAction: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsAction).toInt()
                        _tmpIsAction = _tmp_3 != 0
                        val _tmpProductTypeName: String?
                        if (_stmt.isNull(_columnIndexOfProductTypeName)) {
                            _tmpProductTypeName = null
                        } else {
                            _tmpProductTypeName = _stmt.getText(_columnIndexOfProductTypeName)
                        }
                        val _tmpWokBaseId: Long?
                        if (_stmt.isNull(_columnIndexOfWokBaseId)) {
                            _tmpWokBaseId = null
                        } else {
                            _tmpWokBaseId = _stmt.getLong(_columnIndexOfWokBaseId)
                        }
                        val _tmpWokSauceId: Long?
                        if (_stmt.isNull(_columnIndexOfWokSauceId)) {
                            _tmpWokSauceId = null
                        } else {
                            _tmpWokSauceId = _stmt.getLong(_columnIndexOfWokSauceId)
                        }
                        val _tmpIsStarred: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
                        _tmpIsStarred = _tmp_4 != 0
                        val _tmpConstructorBaseCost: Float?
                        if (_stmt.isNull(_columnIndexOfConstructorBaseCost)) {
                            _tmpConstructorBaseCost = null
                        } else {
                            _tmpConstructorBaseCost =
                                    _stmt.getDouble(_columnIndexOfConstructorBaseCost).toFloat()
                        }
                        val _tmpProductComponents: String?
                        if (_stmt.isNull(_columnIndexOfProductComponents)) {
                            _tmpProductComponents = null
                        } else {
                            _tmpProductComponents = _stmt.getText(_columnIndexOfProductComponents)
                        }
                        val _tmpMenus: String?
                        if (_stmt.isNull(_columnIndexOfMenus)) {
                            _tmpMenus = null
                        } else {
                            _tmpMenus = _stmt.getText(_columnIndexOfMenus)
                        }
                        val _tmpApiTypeMinToppings: Int?
                        if (_stmt.isNull(_columnIndexOfApiTypeMinToppings)) {
                            _tmpApiTypeMinToppings = null
                        } else {
                            _tmpApiTypeMinToppings = _stmt.getLong(_columnIndexOfApiTypeMinToppings).toInt()
                        }
                        val _tmpApiTypeMaxToppings: Int?
                        if (_stmt.isNull(_columnIndexOfApiTypeMaxToppings)) {
                            _tmpApiTypeMaxToppings = null
                        } else {
                            _tmpApiTypeMaxToppings = _stmt.getLong(_columnIndexOfApiTypeMaxToppings).toInt()
                        }
                        val _tmpSchedule: String?
                        if (_stmt.isNull(_columnIndexOfSchedule)) {
                            _tmpSchedule = null
                        } else {
                            _tmpSchedule = _stmt.getText(_columnIndexOfSchedule)
                        }
                        // Same shared converter, called with null when the column is NULL.
                        val _tmp_5: WeekSchedule?
                        _tmp_5 = __scheduleStringConverter.stringToSchedule(_tmpSchedule)
                        val _tmpAvailable: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfAvailable).toInt()
                        _tmpAvailable = _tmp_6 != 0
                        _tmpProduct = ProductEntity(_tmpId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpWokBaseId,_tmpWokSauceId,_tmpIsStarred,_tmpConstructorBaseCost,_tmpProductComponents,_tmpMenus,_tmpApiTypeMinToppings,_tmpApiTypeMaxToppings,_tmp_5,_tmpAvailable)
                    }
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpRelation: MutableSet<ProductEntity>
                    if (_tmpKey_1 != null) {
                        // Safe for the same reason as in the starred query: every non-null id got
                        // a set in the first pass.
                        _tmpRelation = checkNotNull(_collectionEntity.get(_tmpKey_1))
                    } else {
                        _tmpRelation = mutableSetOf<ProductEntity>()
                    }
                    // Pairs the product with its children. The set may be empty when the product
                    // links to nothing.
                    _result = ProductWithDependencies(_tmpProduct,_tmpRelation)
                } else {
                    // No row for the given id gives a null result.
                    _result = null
                }
                _result
            } finally {
                // Closed whether or not a row was found or mapping threw.
                _stmt.close()
            }
        }
    }

    /**
     * Fills each set in `_map` with the products linked under that key as `parent_id`. Keys with
     * no links keep an empty set. The helper only adds to existing sets and never adds or removes
     * keys.
     */
    private fun __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection:
            SQLiteConnection,
            _map: LongSparseArray<MutableSet<ProductEntity>>) {
        // With no keys there are no parents to fill, so no query is prepared at all.
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in smaller batches
        if (_map.size() > 999) {
            // SQLite caps how many parameters one statement may bind, and 999 is the long-standing
            // default cap. Above that size, the keys are split into smaller maps and this method
            // is called again for each of them. Example: 2500 keys are never bound in one
            // statement.
            recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
                __fetchRelationshipProductAsruZalririxSushiwokDbEntitiesProductEntity(_connection,
                        _tmpMap)
            }
            // Returning here ensures the full key set is never placed into a single IN list.
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Selects the 32 Product columns at indexes 0 to 31 and the link's `parent_id` at index
        // 32. The inner join keeps only links whose `child_id` names an existing product.
        _stringBuilder.append("SELECT `Product`.`_id` AS `_id`,`Product`.`menuCategoryId` AS `menuCategoryId`,`Product`.`title` AS `title`,`Product`.`weight` AS `weight`,`Product`.`weightType` AS `weightType`,`Product`.`type` AS `type`,`Product`.`typeId` AS `typeId`,`Product`.`textId` AS `textId`,`Product`.`isNew` AS `isNew`,`Product`.`popular` AS `popular`,`Product`.`position` AS `position`,`Product`.`isDelivery` AS `isDelivery`,`Product`.`isPickup` AS `isPickup`,`Product`.`tags` AS `tags`,`Product`.`composition` AS `composition`,`Product`.`toppings` AS `toppings`,`Product`.`toppingsCount` AS `toppingsCount`,`Product`.`images` AS `images`,`Product`.`price` AS `price`,`Product`.`priceOld` AS `priceOld`,`Product`.`isAction` AS `isAction`,`Product`.`productTypeName` AS `productTypeName`,`Product`.`wokBaseId` AS `wokBaseId`,`Product`.`wokSauceId` AS `wokSauceId`,`Product`.`isStarred` AS `isStarred`,`Product`.`constructorBaseCost` AS `constructorBaseCost`,`Product`.`productComponents` AS `productComponents`,`Product`.`menus` AS `menus`,`Product`.`apiTypeMinToppings` AS `apiTypeMinToppings`,`Product`.`apiTypeMaxToppings` AS `apiTypeMaxToppings`,`Product`.`schedule` AS `schedule`,`Product`.`available` AS `available`,_junction.`parent_id` FROM `product_cross_entity` AS _junction INNER JOIN `Product` ON (_junction.`child_id` = `Product`.`_id`) WHERE _junction.`parent_id` IN (")
        val _inputSize: Int = _map.size()
        // Adds one `?` per key, separated by commas. Example: 3 keys yield `IN (?,?,?)`.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Binds every key in the map's key order, starting at parameter 1, so the bound count
        // matches the placeholder count.
        for (i in 0..< _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        // Each result row is one link. A child linked to several parents in the batch comes back
        // once for each of them.
        try {
            while (_stmt.step()) {
                val _parentKey: Long
                // Index 32 is the `parent_id` appended after the product columns. It decides which
                // set receives this child.
                _parentKey = _stmt.getLong(32)
                val _tmpRelation: MutableSet<ProductEntity>?
                        = _map.get(_parentKey)
                // Rows whose parent is not a key are skipped. Because the IN list is built from
                // the map's keys, every returned row normally finds its set.
                if (_tmpRelation != null) {
                    val _item_1: ProductEntity?
                    val _tmpId: Long
                    // Column positions are fixed by the SELECT list above, so reads use numeric
                    // indexes instead of name lookups, and reordering that list means renumbering
                    // every read here. No all-NULL check is made, because the inner join returns
                    // only existing products.
                    _tmpId = _stmt.getLong(0)
                    val _tmpMenuCategoryId: Long
                    _tmpMenuCategoryId = _stmt.getLong(1)
                    val _tmpTitle: String?
                    if (_stmt.isNull(2)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(2)
                    }
                    val _tmpWeight: Float?
                    if (_stmt.isNull(3)) {
                        _tmpWeight = null
                    } else {
                        _tmpWeight = _stmt.getDouble(3).toFloat()
                    }
                    val _tmpWeightType: String?
                    if (_stmt.isNull(4)) {
                        _tmpWeightType = null
                    } else {
                        _tmpWeightType = _stmt.getText(4)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(5)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(5)
                    }
                    val _tmpTypeId: Int?
                    if (_stmt.isNull(6)) {
                        _tmpTypeId = null
                    } else {
                        _tmpTypeId = _stmt.getLong(6).toInt()
                    }
                    val _tmpTextId: String?
                    if (_stmt.isNull(7)) {
                        _tmpTextId = null
                    } else {
                        _tmpTextId = _stmt.getText(7)
                    }
                    val _tmpIsNew: Boolean
                    val _tmp: Int
                    // Same integer-to-boolean rule as the readers: any non-zero value is true.
                    _tmp = _stmt.getLong(8).toInt()
                    _tmpIsNew = _tmp != 0
                    val _tmpPopular: Int?
                    if (_stmt.isNull(9)) {
                        _tmpPopular = null
                    } else {
                        _tmpPopular = _stmt.getLong(9).toInt()
                    }
                    val _tmpPosition: Int?
                    if (_stmt.isNull(10)) {
                        _tmpPosition = null
                    } else {
                        _tmpPosition = _stmt.getLong(10).toInt()
                    }
                    val _tmpIsDelivery: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(11).toInt()
                    _tmpIsDelivery = _tmp_1 != 0
                    val _tmpIsPickup: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(12).toInt()
                    _tmpIsPickup = _tmp_2 != 0
                    val _tmpTags: String?
                    if (_stmt.isNull(13)) {
                        _tmpTags = null
                    } else {
                        _tmpTags = _stmt.getText(13)
                    }
                    val _tmpComposition: String?
                    if (_stmt.isNull(14)) {
                        _tmpComposition = null
                    } else {
                        _tmpComposition = _stmt.getText(14)
                    }
                    val _tmpToppings: String?
                    if (_stmt.isNull(15)) {
                        _tmpToppings = null
                    } else {
                        _tmpToppings = _stmt.getText(15)
                    }
                    val _tmpToppingsCount: String?
                    if (_stmt.isNull(16)) {
                        _tmpToppingsCount = null
                    } else {
                        _tmpToppingsCount = _stmt.getText(16)
                    }
                    val _tmpImages: String?
                    if (_stmt.isNull(17)) {
                        _tmpImages = null
                    } else {
                        _tmpImages = _stmt.getText(17)
                    }
                    val _tmpPrice: Float?
                    if (_stmt.isNull(18)) {
                        _tmpPrice = null
                    } else {
                        // Price column narrowed from Double to Float, with the same precision loss
                        // as in the readers.
                        _tmpPrice = _stmt.getDouble(18).toFloat()
                    }
                    val _tmpPriceOld: Float?
                    if (_stmt.isNull(19)) {
                        _tmpPriceOld = null
                    } else {
                        _tmpPriceOld = _stmt.getDouble(19).toFloat()
                    }
                    val _tmpIsAction: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(20).toInt()
                    _tmpIsAction = _tmp_3 != 0
                    val _tmpProductTypeName: String?
                    if (_stmt.isNull(21)) {
                        _tmpProductTypeName = null
                    } else {
                        _tmpProductTypeName = _stmt.getText(21)
                    }
                    val _tmpWokBaseId: Long?
                    if (_stmt.isNull(22)) {
                        _tmpWokBaseId = null
                    } else {
                        _tmpWokBaseId = _stmt.getLong(22)
                    }
                    val _tmpWokSauceId: Long?
                    if (_stmt.isNull(23)) {
                        _tmpWokSauceId = null
                    } else {
                        _tmpWokSauceId = _stmt.getLong(23)
                    }
                    val _tmpIsStarred: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(24).toInt()
                    _tmpIsStarred = _tmp_4 != 0
                    val _tmpConstructorBaseCost: Float?
                    if (_stmt.isNull(25)) {
                        _tmpConstructorBaseCost = null
                    } else {
                        _tmpConstructorBaseCost =
                                _stmt.getDouble(25).toFloat()
                    }
                    val _tmpProductComponents: String?
                    if (_stmt.isNull(26)) {
                        _tmpProductComponents = null
                    } else {
                        _tmpProductComponents = _stmt.getText(26)
                    }
                    val _tmpMenus: String?
                    if (_stmt.isNull(27)) {
                        _tmpMenus = null
                    } else {
                        _tmpMenus = _stmt.getText(27)
                    }
                    val _tmpApiTypeMinToppings: Int?
                    if (_stmt.isNull(28)) {
                        _tmpApiTypeMinToppings = null
                    } else {
                        _tmpApiTypeMinToppings = _stmt.getLong(28).toInt()
                    }
                    val _tmpApiTypeMaxToppings: Int?
                    if (_stmt.isNull(29)) {
                        _tmpApiTypeMaxToppings = null
                    } else {
                        _tmpApiTypeMaxToppings = _stmt.getLong(29).toInt()
                    }
                    val _tmpSchedule: String?
                    if (_stmt.isNull(30)) {
                        _tmpSchedule = null
                    } else {
                        _tmpSchedule = _stmt.getText(30)
                    }
                    // Same shared converter used by both readers, called with null when the column
                    // is NULL.
                    val _tmp_5: WeekSchedule?
                    _tmp_5 = __scheduleStringConverter.stringToSchedule(_tmpSchedule)
                    val _tmpAvailable: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(31).toInt()
                    _tmpAvailable = _tmp_6 != 0
                    // Index 31 supplied `available`. All 32 product columns are consumed before
                    // the entity is built.
                    _item_1 = ProductEntity(_tmpId,_tmpMenuCategoryId,_tmpTitle,_tmpWeight,_tmpWeightType,_tmpType,_tmpTypeId,_tmpTextId,_tmpIsNew,_tmpPopular,_tmpPosition,_tmpIsDelivery,_tmpIsPickup,_tmpTags,_tmpComposition,_tmpToppings,_tmpToppingsCount,_tmpImages,_tmpPrice,_tmpPriceOld,_tmpIsAction,_tmpProductTypeName,_tmpWokBaseId,_tmpWokSauceId,_tmpIsStarred,_tmpConstructorBaseCost,_tmpProductComponents,_tmpMenus,_tmpApiTypeMinToppings,_tmpApiTypeMaxToppings,_tmp_5,_tmpAvailable)
                    // Adding to a set keeps a child only once when it equals one already present,
                    // by the entity's own equality.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            // Closed after all rows are consumed or on the first failure while reading them.
            _stmt.close()
        }
    }

    /**
     * Reports an empty list of converter classes. The schedule converter is created directly in
     * the constructor.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
