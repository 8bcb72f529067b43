/*
 * Says which cost a delivery change concerns: the plain cost, the card cost, or both.
 */
package ru.zalririx.sushiwok.model

enum class DeliveryChangeTraget {
    Cost,
    CostWithCard,
    Both
}
