package ru.zalririx.sushiwok.application.scope

// Annotation to mark a class with a scope key.
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ActivityScope(val key: String)
