/*
 * Resolves a PermissionLauncher through AppModule.scopeProvider under getAnnotation(clazz).key,
 * handing factory to provide; because it is itself a function object, it serves directly as a lazy
 * initializer.
 */
package ru.zalririx.sushiwok.ui.activities

import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.scope.getAnnotation
import ru.zalririx.sushiwok.util.PermissionLauncher

internal class PermissionLauncherProvider(
    private val clazz: Class<*>, private val factory: () -> PermissionLauncher
) : () -> PermissionLauncher {
    override fun invoke(): PermissionLauncher = AppModule
        .scopeProvider
        .provide(PermissionLauncher::class.java, getAnnotation(clazz).key, factory)
}
