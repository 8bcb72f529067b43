package ru.zalririx.sushiwok

import android.widget.EditText
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/** The phone the tests sign in with (digits, country code first). */
const val TEST_PHONE = "79991234567"

/**
 * Opens the menu drawer and taps its item [label]; the app acts on it once the drawer has closed.
 * Nothing draws frames here, so the drawer's slide animations are stood in for by instant moves.
 */
fun AppUser.openMenuItem(label: String) {
    val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
    drawer.openDrawer(GravityCompat.START, false)
    settle(quietMs = 500)
    check(tap(label)) { "no menu item $label in ${texts()}" }
    drawer.closeDrawer(GravityCompat.START, false)
    settle()
}

/** Types [text] into the first text field on screen: a Compose field or an EditText. */
@OptIn(ExperimentalComposeUiApi::class)
fun AppUser.enterText(text: String) {
    fun node(node: SemanticsNode): Boolean {
        val setText = node.config.getOrNull(SemanticsActions.SetText)
        if (setText != null) return setText.action?.invoke(AnnotatedString(text)) == true
        return node.children.any(::node)
    }
    fun walk(view: View): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is ViewRootForTest && node(view.semanticsOwner.unmergedRootSemanticsNode) -> true
        view is EditText -> { view.setText(text); true }
        else -> view is ViewGroup && (0 until view.childCount).any { walk(view.getChildAt(it)) }
    }
    check(walk(activity.window.decorView)) { "no text field in ${texts()}" }
    settle(quietMs = 500)
}

/**
 * From the home screen: "My account" asks for the phone, [phone] is typed and the code sent; the
 * code the backend issued for it.
 */
fun AppUser.askSmsCode(phone: String = TEST_PHONE): Int {
    openMenuItem(activity.getString(R.string.nav_drawer_my_account))
    waitFor(activity.getString(R.string.auth_send_code))
    enterText("+$phone")
    check(tap(activity.getString(R.string.auth_send_code))) { "no send button in ${texts()}" }
    waitFor(activity.getString(R.string.auth_confirm_code))
    return checkNotNull(StandInBackend.backend.smsCodes[phone]) { "no SMS code issued for $phone: ${texts()}" }.code
}

/** Types [code] on the SMS-code screen and confirms it. */
fun AppUser.confirmSmsCode(code: Int) {
    enterText(code.toString())
    check(tap(activity.getString(R.string.auth_confirm_code))) { "no confirm button in ${texts()}" }
    settle()
}

/** Signs in through the app's screens with the code the backend sends; the profile opens after. */
fun AppUser.signIn(phone: String = TEST_PHONE) {
    confirmSmsCode(askSmsCode(phone))
}
