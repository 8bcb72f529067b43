/*
 * Maps one product row of the Room "products" table to and from the Product model. The entity
 * stores list-valued model fields as strings, and both converters go through Serializer.
 * convertToModel deserializes them, and the companion's convertToEntity serializes them back. The
 * companion also merges the model's availability fields into a single WeekSchedule, and it builds
 * an id-keyed lookup of models from a query result. equals and hashCode compare every column, so
 * two rows are equal only when all stored values match.
 */
package ru.zalririx.sushiwok.db.entities

import android.util.LongSparseArray
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import ru.zalririx.sushiwok.db.util.EntityModelConverter
import ru.zalririx.sushiwok.db.util.ModelEntityConverter
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.ProductType
import ru.zalririx.sushiwok.util.DayInSchedule
import ru.zalririx.sushiwok.util.WeekSchedule
import ru.zalririx.sushiwok.util.hashValue
import ru.zalririx.sushiwok.util.serialization.Serializer

/**
 * The composite key lets one product id appear once per menu category. CASCADE means deleting a
 * category row also deletes every product row that points at it.
 */
@Entity(
    tableName = "products",
    primaryKeys = ["id", "menu_category_id"],
    foreignKeys = [ForeignKey(
            MenuCategoryEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("menu_category_id"),
            onDelete = ForeignKey.CASCADE
        )],
    indices = [Index("menu_category_id", name = "index_products_menu_category_id")]
)
/**
 * Each constructor parameter is a column. List-valued model data is held as serialized strings,
 * and the product type is split into a name column and two topping-limit columns.
 */
data class ProductEntity(
        var id: Long,
        @ColumnInfo(name = "menu_category_id", index = true)
        var menuCategoryId: Long,
        var title: String?,
        var weight: Float?,
        @ColumnInfo(name = "weight_type")
        val weightType: String?,
        var type: String?,
        @ColumnInfo(name = "type_id")
        var typeId: Int?,
        @ColumnInfo(name = "text_id")
        val textId: String?,
        @ColumnInfo(name = "is_new")
        val isNew: Boolean,
        val popular: Int?,
        val position: Int?,
        @ColumnInfo(name = "is_delivery")
        val isDelivery: Boolean,
        @ColumnInfo(name = "is_pickup")
        val isPickup: Boolean,
        val tags: String?,
        val composition: String?,
        var toppings: String?,
        @ColumnInfo(name = "toppings_count")
        var toppingsCount: String?,
        var images: String?,
        var price: Float?,
        @ColumnInfo(name = "price_old")
        val priceOld: Float?,
        @ColumnInfo(name = "is_action")
        val isAction: Boolean,
        @ColumnInfo(name = "product_type_name")
        var productTypeName: String?,
        @ColumnInfo(name = "wok_base_id")
        var wokBaseId: Long?,
        @ColumnInfo(name = "wok_sauce_id")
        var wokSauceId: Long?,
        @ColumnInfo(name = "is_starred")
        var isStarred: Boolean,
        @ColumnInfo(name = "base_cost")
        var constructorBaseCost: Float?,
        @ColumnInfo(name = "constructor_products")
        var productComponents: String?,
        var menus: String?,
        @ColumnInfo(name = "api_type_min_toppings")
        var apiTypeMinToppings: Int?,
        @ColumnInfo(name = "api_type_max_toppings")
        var apiTypeMaxToppings: Int?,

        var schedule: WeekSchedule?,
        var available: Boolean
) : EntityModelConverter<Product> {

    // The literals 0, null and true, and the null pizzaBase30sm and pizzaBase40sm, are not read
    // from any column. Whatever the model held in those positions is lost after a convertToEntity
    // and convertToModel round trip. The ProductType is rebuilt from its three flattened columns.
    override fun convertToModel() = Product(
            id,
            menuCategoryId,
            0,
            title = title,
            weight = weight,
            weightType = weightType,
            type = type,
            typeId = typeId,
            textId = textId,
            isNew = isNew,
            popular = popular,
            position = position,
            isDelivery = isDelivery,
            isPickup = isPickup,
            tags = Serializer.deserializeListOfTags(tags),
            composition = Serializer.deserializeListOfCompositions(composition),
            toppings = Serializer.deserializeListOfLongs(toppings),
            toppingsCount = Serializer.deserializeListOfInts(toppingsCount),
            null,
            images = Serializer.deserializeListOfImages(images),
            price = price,
            priceOld = priceOld,
            isAction = isAction,
            productType = ProductType(productTypeName, apiTypeMinToppings, apiTypeMaxToppings),
            isStarred = isStarred,
            pizzaBase30sm = null,
            pizzaBase40sm = null,
            constructorBaseCost = constructorBaseCost,
            productComponents = Serializer.deserializeListOfProductComponents(productComponents),
            true,
            menus = Serializer.deserializeListOfLongs(menus),
            schedule = schedule,
            available = available
    )

    // Any object that is not a ProductEntity, including null, is unequal. Otherwise equality is
    // decided by deepEquals.
    override fun equals(other: Any?) = (other as? ProductEntity)?.let {
        this.deepEquals(it)
    } ?: false

    // Hashes the same 32 columns, in the same order, that deepEquals compares. This keeps equal
    // entities on equal hashes as long as hashValue depends only on its arguments.
    override fun hashCode(): Int {
        return hashValue(
                id,
                menuCategoryId,
                title,
                weight,
                weightType,
                type,
                typeId,
                textId,
                isNew,
                popular,
                position,
                isDelivery,
                isPickup,
                tags,
                composition,
                toppings,
                toppingsCount,
                images,
                price,
                priceOld,
                isAction,
                productTypeName,
                wokBaseId,
                wokSauceId,
                isStarred,
                constructorBaseCost,
                productComponents,
                menus,
                apiTypeMinToppings,
                apiTypeMaxToppings,
                schedule,
                available
        )
    }

    // Compares the list columns as their serialized strings, not as decoded lists. Two products
    // whose lists deserialize to the same values still differ here if their stored strings differ.
    fun deepEquals(other: ProductEntity) = id == other.id &&
            menuCategoryId == other.menuCategoryId &&
            title == other.title &&
            weight == other.weight &&
            weightType == other.weightType &&
            type == other.type &&
            typeId == other.typeId &&
            textId == other.textId &&
            isNew == other.isNew &&
            popular == other.popular &&
            position == other.position &&
            isDelivery == other.isDelivery &&
            isPickup == other.isPickup &&
            tags == other.tags &&
            composition == other.composition &&
            toppings == other.toppings &&
            toppingsCount == other.toppingsCount &&
            images == other.images &&
            price == other.price &&
            priceOld == other.priceOld &&
            isAction == other.isAction &&
            productTypeName == other.productTypeName &&
            wokBaseId == other.wokBaseId &&
            wokSauceId == other.wokSauceId &&
            isStarred == other.isStarred &&
            constructorBaseCost == other.constructorBaseCost &&
            productComponents == other.productComponents &&
            menus == other.menus &&
            apiTypeMinToppings == other.apiTypeMinToppings &&
            apiTypeMaxToppings == other.apiTypeMaxToppings &&
            schedule == other.schedule &&
            available == other.available

    // Builds entities from models and serves as this entity's ModelEntityConverter.
    companion object : ModelEntityConverter<ProductEntity, Product> {

        /**
         * wokBaseId and wokSauceId are always written as null, whatever the model holds. The
         * product type columns stay null when model.productType is null.
         */
        override fun convertToEntity(model: Product) = ProductEntity(
                model.id,
                model.menuCategoryId,
                title = model.title,
                weight = model.weight,
                weightType = model.weightType,
                type = model.type,
                typeId = model.typeId,
                textId = model.textId,
                isNew = model.isNew,
                popular = model.popular,
                position = model.position,
                isDelivery = model.isDelivery,
                isPickup = model.isPickup,
                tags = Serializer.serializeList(model.tags),
                composition = Serializer.serializeList(model.composition),
                toppings = Serializer.serializeList(model.toppings),
                toppingsCount = Serializer.serializeList(model.toppingsCount),
                images = Serializer.serializeList(model.images),
                price = model.price,
                priceOld = model.priceOld,
                isAction = model.isAction,
                productTypeName = model.productType?.name,
                wokBaseId = null,
                wokSauceId = null,
                isStarred = model.isStarred,
                constructorBaseCost = model.constructorBaseCost,
                productComponents = Serializer.serializeList(model.productComponents),
                menus = Serializer.serializeList(model.menus),
                apiTypeMinToppings = model.productType?.minToppings,
                apiTypeMaxToppings = model.productType?.maxToppings,
                schedule = getScheduleFrom(model),
                available = model.available
        )

        /**
         * Picks one schedule source in priority order: an explicit model schedule first, then a
         * from/to pair, then per-day availableIn entries. It returns null when none of these is
         * present.
         */
        private fun getScheduleFrom(product: Product): WeekSchedule? {
            if (product.schedule != null) {
                return product.schedule
            }
            // Copied into a local so that the smart cast to non-null holds in the branch below.
            val availableIn = product.availableIn
            // Both ends must be present. If only one of availableFrom or availableTo is set, this
            // branch is skipped and availableIn is consulted instead.
            return if (product.availableFrom != null && product.availableTo != null) {
                val availableFrom = DateUtil.timeMillisOf(product.availableFrom)
                val availableTo = DateUtil.timeMillisOf(product.availableTo)
                // The same interval is repeated for all seven days, so availableFrom 10:00 and
                // availableTo 22:00 yield seven identical DayIntervals.
                WeekSchedule((1..7).map { DayInSchedule.DayInterval(availableFrom, availableTo) })
            } else if (availableIn != null) {
                // Starts with every day marked WeekEnd, so any day that availableIn does not
                // mention stays unavailable.
                val days = MutableList<DayInSchedule>(7) { DayInSchedule.WeekEnd }
                // When two entries share a dayOfWeek, the later one overwrites the earlier.
                availableIn.forEach { schedule ->
                    val dayOfWeek = schedule.dayOfWeek
                    // Entries without a day are ignored. A dayOfWeek must lie in 1..7 to index the
                    // seven-slot list, so for example dayOfWeek 3 fills index 2.
                    if (dayOfWeek != null) {
                        // dayOfWeek is 1-based
                        days[dayOfWeek - 1] = DayInSchedule.DayInterval(
                                DateUtil.timeMillisOf(schedule.availableFrom),
                                DateUtil.timeMillisOf(schedule.availableTo)
                        )
                    }
                }
                // An availableIn that is empty, or whose entries all have a null day, still
                // produces a schedule of seven WeekEnd days rather than null.
                WeekSchedule(days)
            } else {
                null
            }
        }

        /**
         * Keys each converted model by product id alone. This lets callers look up a product by id
         * without scanning the list.
         */
        fun mapToSparseArray(entities: List<ProductEntity>): LongSparseArray<Product> {
            val array = LongSparseArray<Product>()
            for (entity in entities) {
                // put replaces an existing key. If the list holds the same product id under
                // several categories, only the last one in list order is kept.
                array.put(entity.id, entity.convertToModel())
            }
            return array
        }

    }

}
