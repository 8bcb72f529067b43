package ru.zalririx.sushiwok.application.scope

import ru.zalririx.sushiwok.application.AppModule

/*
    Helper function for convenience of
    getting the dependency already
    registered in current scope
*/
inline fun <reified T> scoped(ownerClass: Class<*>): Lazy<T?> {
    // The lookup runs on first access, so the scope must be open by then. The result is then
    // cached.
    return lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        AppModule.scopeProvider.provide(T::class.java, getAnnotation(ownerClass).key)
    }
}

/*
    Helper function for convenience of
    getting or creating and registering
    the dependency in current scope
*/
inline fun <reified T> scoped(ownerClass: Class<*>, noinline factory: () -> T): Lazy<T?> {
    return lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The registry key is T::class.java, so every property of the same type in one scope
        // shares one instance.
        AppModule.scopeProvider.provide(T::class.java, getAnnotation(ownerClass).key, factory)
    }
}

// Finds the first annotation whose name contains "Scope"; it must be an ActivityScope
fun getAnnotation(ownerClass: Class<*>): ActivityScope =
    ownerClass.annotations.find { it.annotationClass.simpleName?.contains("Scope") == true } as? ActivityScope
        ?: throw IllegalStateException("No valid Scope annotation found!")
