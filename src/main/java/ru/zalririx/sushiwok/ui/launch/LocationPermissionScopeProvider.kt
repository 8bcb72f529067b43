/*
 * Looks up the PermissionLauncher whose scope key comes from the owner class annotation, returning
 * it untyped through a no-argument invoke.
 */
package ru.zalririx.sushiwok.ui.launch

import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.scope.getAnnotation
import ru.zalririx.sushiwok.util.PermissionLauncher

class LocationPermissionScopeProvider(private val ownerClass: Class<*>): () -> Any?  {

    override fun invoke(): Any? {
        return AppModule.scopeProvider.provide(
            PermissionLauncher::class.java,
            getAnnotation(ownerClass).key
        )
    }
}
