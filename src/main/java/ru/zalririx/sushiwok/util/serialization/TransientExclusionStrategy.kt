package ru.zalririx.sushiwok.util.serialization

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Leaves out of Gson's JSON every field marked with the project's Transient annotation, such as
 * the lazy delegates of Product.
 */
class TransientExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean =
        f.getAnnotation(Transient::class.java) != null

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
