package ru.zalririx.sushiwok.application.scope

// Interface definition for Scope Provider
interface ScopeProvider {
    // Creates and registers the dependency for scope if not exist and returns it
    // If exists - returns existing dependency and does not call factory lambda
    public fun <T> provide(clazz: Class<*>, key: String, factory: () -> T): T

    // Gets scope object once it is created and registered
    // Otherwise throws exception
    public fun <T> provide(clazz: Class<*>, key: String): T

    // Opens new scope
    public fun openScope(ownerClass: Class<*>)

    // Clears scope
    public fun clearScope(ownerClass: Class<*>)
}
