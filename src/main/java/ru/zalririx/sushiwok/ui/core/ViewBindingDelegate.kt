package ru.zalririx.sushiwok.ui.core

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view through the binding class's static bind(View) on first read, and
 * drops the binding when the fragment's view is destroyed.
 */
class ViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    bindingClass: KClass<T>
) : ReadOnlyProperty<Fragment, T> {

    private val bindMethod = bindingClass.java.getMethod("bind", View::class.java)
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        @Suppress("UNCHECKED_CAST")
        val newBinding = bindMethod.invoke(null, fragment.requireView()) as T
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        binding = newBinding
        return newBinding
    }
}
