/*
 * Base activity that lays a saved theme over the default one and calls setupFragmentResultListener
 * in onCreate. Subclasses override that hook and onFragmentResultListener, both of which are empty
 * here.
 */
package ru.zalririx.sushiwok.ui.core

import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.util.ThemeUtils

abstract class BaseCompatActivity : AppCompatActivity(),
    OnFragmentResultListener {

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // The saved style is applied only when it is valid, and it forces its attributes over the
        // current ones.
        if (ThemeUtils.isValidThemeSaved())
            theme.applyStyle(ThemeUtils.getThemeId(), true)

        return theme
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate on every creation, recreation included, so listeners are set
        // up again each time.
        setupFragmentResultListener()
    }

    open fun setToolbarTitle(title: String?) {
        supportActionBar?.setTitle(title)
    }

    override fun onFragmentResultListener(
        requestKey: String,
        result: FragmentResult,
        userData: Any?
    ) {
    }

    override fun setupFragmentResultListener() {
        // override me
    }
}
