/*
 * A sealed notification that delivery conditions have gone up or down for a given cost target. An
 * OnDeliveryChange handler receives one and may return a result or null.
 */
package ru.zalririx.sushiwok.model

typealias OnDeliveryChange<R> = (DeliveryChangeNotification) -> R?

sealed class DeliveryChangeNotification(var target: DeliveryChangeTraget) {
    class HighConditions(target: DeliveryChangeTraget) : DeliveryChangeNotification(target)
    class LowConditions(target: DeliveryChangeTraget) : DeliveryChangeNotification(target)
}
