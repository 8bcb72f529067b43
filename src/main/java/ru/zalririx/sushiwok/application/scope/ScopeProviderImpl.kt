package ru.zalririx.sushiwok.application.scope

// ScopeProvider implementation
class ScopeProviderImpl: ScopeProvider {
    // Container for scopes
    private val containers: MutableMap<String, MutableMap<Any, Any>> = mutableMapOf()

    /*
        Creates and registers the dependency for scope if not exist and returns it
        If exists - returns existing dependency and does not call factory lambda
    */
    override fun <T> provide(clazz: Class<*>, key: String, factory: () -> T): T = containers[key]?.let {
        // Caches the factory result under clazz so later calls skip the factory. A null result
        // fails the !! with NullPointerException.
        it[clazz] ?: factory().apply { it[clazz] = this!! }
    } as? T ?: throw IllegalStateException("Scope $key not found!")

    /*
        Gets scope object once it is created and registered
        Otherwise throws exception
    */
    override fun <T> provide(clazz: Class<*>, key: String): T = containers[key]?.let {
        // A class never registered in an open scope yields null and ends in the same "Scope not
        // found" exception.
        it[clazz]
    } as? T ?: throw IllegalStateException("Scope $key not found!")

    // Opens new scope
    override fun openScope(ownerClass: Class<*>) {
        val scopeKey = getAnnotation(ownerClass).key
        // Reopening an existing key keeps its registered objects.
        containers.computeIfAbsent(scopeKey) { mutableMapOf() }
    }

    // Clears scope
    override fun clearScope(ownerClass: Class<*>) {
        val scopeKey = getAnnotation(ownerClass).key
        // Drops every object under this key; later provide calls throw until reopened.
        containers.remove(scopeKey)
    }
}
