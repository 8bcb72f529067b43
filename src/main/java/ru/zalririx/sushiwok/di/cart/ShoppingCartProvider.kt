/*
 * Gives access to a ShoppingCartInterface for code that needs the cart.
 */
package ru.zalririx.sushiwok.di.cart

interface ShoppingCartProvider {
    val shoppingCart: ShoppingCartInterface
}
