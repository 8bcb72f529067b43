/*
 * Maps one product line of an order between the ProductInOrder model and a flat entity form that
 * stores its list fields as strings. convertToModel rebuilds the lists through Serializer, and the
 * companion's convertToEntity turns them back into strings. The two sides must use matching
 * formats for images, toppings and toppingsCount to survive a round trip.
 */
package ru.zalririx.sushiwok.db.entities

import ru.zalririx.sushiwok.db.util.EntityModelConverter
import ru.zalririx.sushiwok.db.util.ModelEntityConverter
import ru.zalririx.sushiwok.model.ProductInOrder
import ru.zalririx.sushiwok.util.serialization.Serializer

data class ProductInOrderEntity(
    var idAsParent: Long,
    var productId: Long,
    var title: String?,
    var parentId: Long,
    var priceInOrder: Float?,
    val qty: Int,
    var priceOrig: String?,
    var isGift: Boolean,
    val images: String?,
    val orderHash: String?,
    val toppings: String?,
    val toppingsCount: String?,
) : EntityModelConverter<ProductInOrder> {

    /**
     * The trailing positional null fills the model's thirteenth parameter, because the entity has
     * no field to hold that value.
     */
    override fun convertToModel(): ProductInOrder = ProductInOrder(
        idAsParent = idAsParent,
        productId = productId,
        title = title,
        parentId = parentId,
        priceInOrder = priceInOrder,
        qty = qty,
        priceOrig = priceOrig,
        isGift = isGift,
        images = Serializer.deserializeListOfImages(images),
        orderHash = orderHash,
        toppings = Serializer.deserializeListOfLongs(toppings),
        toppingsCount = Serializer.deserializeListOfInts(toppingsCount),
        null
    )

    companion object : ModelEntityConverter<ProductInOrderEntity, ProductInOrder> {
        // The model's thirteenth value is not copied here, so converting this entity back to a
        // model always yields null for it.
        override fun convertToEntity(model: ProductInOrder): ProductInOrderEntity = ProductInOrderEntity(
            idAsParent = model.idAsParent,
            productId = model.productId,
            title = model.title,
            parentId = model.parentId,
            priceInOrder = model.priceInOrder,
            qty = model.qty,
            priceOrig = model.priceOrig,
            isGift = model.isGift,
            images = Serializer.serializeList(model.images),
            orderHash = model.orderHash,
            toppings = Serializer.serializeList(model.toppings),
            toppingsCount = Serializer.serializeList(model.toppingsCount)
        )
    }
}
