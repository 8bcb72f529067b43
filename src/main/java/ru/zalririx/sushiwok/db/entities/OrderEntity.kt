/*
 * Maps an order between the Room table "orders" and the Order model. convertToModel rebuilds an
 * Order from the stored columns, turning the address and product-id strings back into objects
 * through Serializer. The companion object converts the other way, serializing those two fields
 * into strings. Three Order arguments are passed as null on the way back, so the values in those
 * positions are not stored here.
 */
package ru.zalririx.sushiwok.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zalririx.sushiwok.db.util.EntityModelConverter
import ru.zalririx.sushiwok.db.util.ModelEntityConverter
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.util.serialization.Serializer

/**
 * The hash string is the primary key, so two orders with the same hash map to one row.
 */
@Entity(tableName = "orders")
data class OrderEntity(
        @PrimaryKey val hash: String,
        val name: String?,
        val phone: String?,
        val total: Float?,
        val deliveryCost: Float?,
        val statusId: Int?,
        val createdAt: String?,
        val paymentType: String?,
        val isPickup: Boolean,
        val deliveryDate: String?,
        val deliveryDateLast: String?,
        val paymentStatus: Int?,
        val status: String?,
        val storeAddress: String?,
        var address: String?,
        var productsIds: String?
) : EntityModelConverter<Order> {
    /**
     * The three nulls fill Order positions that have no column in this table, and productsIds is
     * decoded into a list of Longs.
     */
    override fun convertToModel(): Order =
            Order(hash, name, phone, total, deliveryCost, statusId, createdAt, paymentType,
                    isPickup, deliveryDate, deliveryDateLast, paymentStatus, status, storeAddress,
                    Serializer.deserializeAddress(address), null, null, null, Serializer.deserializeListOfLongs(productsIds))

    companion object : ModelEntityConverter<OrderEntity, Order> {
        // Only address and productsIds are transformed; every other field is copied straight into
        // its column.
        override fun convertToEntity(model: Order): OrderEntity {
            return OrderEntity(
                    model.hash, model.name, model.phone, model.total,
                    model.deliveryCost, model.statusId, model.createdAt,
                    model.paymentType, model.isPickup,
                    model.deliveryDate, model.deliveryDateLast,
                    model.paymentStatus, model.status,
                    model.storeAddress, Serializer.serializeAddress(model.address), Serializer.serializeList(model.productsIds)
            )
        }

    }

}
