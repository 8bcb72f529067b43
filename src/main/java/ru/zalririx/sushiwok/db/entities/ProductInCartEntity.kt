/*
 * Stores a cart product as a flat row, with its list fields (tags, composition, toppings, topping
 * counts, images) kept as strings made by Serializer. The companion turns a Product into a new row
 * with no id, and convertToModel reverses this by deserializing each string back into a list.
 * toppingWithCountHashMap reads the two topping strings together. Equality and hashing are spelled
 * out by hand over every constructor field.
 */
package ru.zalririx.sushiwok.db.entities

import ru.zalririx.sushiwok.db.util.EntityModelConverter
import ru.zalririx.sushiwok.db.util.ModelEntityConverter
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.ProductType
import ru.zalririx.sushiwok.util.serialization.Serializer

data class ProductInCartEntity(
    var id: Long? = null,

    var productId: Long,

    var menuCategoryId: Long,

    var title: String?,

    var weight: Float?,

    val weightType: String?,

    var type: String?,

    var typeId: Int?,

    val textId: String?,

    val isNew: Boolean,

    val popular: Int?,

    val position: Int?,

    val isDelivery: Boolean,

    val isPickup: Boolean,

    val tags: String?,

    val composition: String?,

    /** topping ids, serialized for storage */
    val toppings: String?,

    /** count of toppings, serialized for storage */
    var toppingsCount: String?,

    /** array of images, serialized for storage */
    var images: String?,

    var price: Float?,

    var priceOld: Float?,

    val isAction: Boolean,

    val productTypeName: String?,

    var countInCart: Int,

    var isStarred: Boolean,

    // For Product-Constructor
    var constructorBaseCost: Float?

) : EntityModelConverter<Product> {


    /**
     * Builds a Product by deserializing each stored string and wrapping productTypeName in a
     * ProductType. The unnamed null arguments and the final true fill Product parameters that this
     * row does not store, so they depend on their position in Product's constructor and must move
     * if that parameter order changes.
     */
    override fun convertToModel(): Product = Product(
            id = productId,
            menuCategoryId = menuCategoryId,
            countInCart = countInCart,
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
            productType = ProductType(productTypeName),
            isStarred = isStarred,
            null,
            null,
            constructorBaseCost = constructorBaseCost,
            null,
            true
    )

    companion object : ModelEntityConverter<ProductInCartEntity, Product> {
        // Creates a row whose id starts as null. The list fields go through
        // Serializer.serializeList, and the product type is kept only by its name, which becomes
        // null when the model has no productType.
        override fun convertToEntity(model: Product): ProductInCartEntity = ProductInCartEntity(
                id = null,
                productId = model.id,
                menuCategoryId = model.menuCategoryId,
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
                countInCart = model.countInCart,
                isStarred = model.isStarred,
                constructorBaseCost = model.constructorBaseCost
        )
    }

    /** Pairs each topping id with the count at the same position. */
    fun toppingWithCountHashMap(): HashMap<Long, Int> {
        val toppingsWithCountHashMap = HashMap<Long, Int>()

        // When either string deserializes to null, the method returns the empty map, so callers
        // never get a partial pairing.
        val toppingIds = Serializer.deserializeListOfLongs(toppings) ?: return toppingsWithCountHashMap
        val toppingCounts = Serializer.deserializeListOfInts(toppingsCount) ?: return toppingsWithCountHashMap

        // Pairing is by position: ids [5, 9] with counts [2, 1] give {5=2, 9=1}. Counts are looked
        // up by the id's index, so the count list must be at least as long as the id list or the
        // lookup throws. A repeated id keeps the count of its last occurrence.
        toppingIds.forEachIndexed { index, longId ->
            val count = toppingCounts[index]
            toppingsWithCountHashMap[longId.toLong()] = count
        }
        return toppingsWithCountHashMap
    }

    /**
     * Compares every constructor field, id included, so a row fresh from convertToEntity (id null)
     * is not equal to a row for the same product that carries an id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductInCartEntity) return false

        if (id != other.id) return false
        if (productId != other.productId) return false
        if (menuCategoryId != other.menuCategoryId) return false
        if (title != other.title) return false
        if (weight != other.weight) return false
        if (weightType != other.weightType) return false
        if (type != other.type) return false
        if (typeId != other.typeId) return false
        if (textId != other.textId) return false
        if (isNew != other.isNew) return false
        if (popular != other.popular) return false
        if (position != other.position) return false
        if (isDelivery != other.isDelivery) return false
        if (isPickup != other.isPickup) return false
        // The serialized strings are compared as text, so two lists match here only when
        // Serializer wrote them as identical strings.
        if (tags != other.tags) return false
        if (composition != other.composition) return false
        if (toppings != other.toppings) return false
        if (toppingsCount != other.toppingsCount) return false
        if (images != other.images) return false
        if (price != other.price) return false
        if (priceOld != other.priceOld) return false
        if (isAction != other.isAction) return false
        if (productTypeName != other.productTypeName) return false
        if (countInCart != other.countInCart) return false
        if (isStarred != other.isStarred) return false
        if (constructorBaseCost != other.constructorBaseCost) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields as equals in the same order, each step multiplying by 31 and
        // adding the next field's hash, with null fields adding 0. For example, id null and then
        // productId 7 give 31 * 0 + 7 = 7 before the next field.
        var result = id?.hashCode() ?: 0
        result = 31 * result + productId.hashCode()
        result = 31 * result + menuCategoryId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (weightType?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (typeId?.hashCode() ?: 0)
        result = 31 * result + (textId?.hashCode() ?: 0)
        result = 31 * result + isNew.hashCode()
        result = 31 * result + (popular?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + isDelivery.hashCode()
        result = 31 * result + isPickup.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (composition?.hashCode() ?: 0)
        result = 31 * result + (toppings?.hashCode() ?: 0)
        result = 31 * result + (toppingsCount?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (priceOld?.hashCode() ?: 0)
        result = 31 * result + isAction.hashCode()
        result = 31 * result + (productTypeName?.hashCode() ?: 0)
        result = 31 * result + countInCart.hashCode()
        result = 31 * result + isStarred.hashCode()
        result = 31 * result + (constructorBaseCost?.hashCode() ?: 0)
        return result
    }

}
