package ru.zalririx.sushiwok.ui.fragments

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.shadows.ShadowLooper
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.db.DataSourceImpl
import ru.zalririx.sushiwok.db.entities.ProductInCartEntity

/** The texts of the product list on screen, read item by item as a user scrolls down it. */
fun AppUser.textsDownTheProductList(): Set<String> {
    fun lists(view: View): List<RecyclerView> =
        (if (view is RecyclerView && view.id == R.id.products_list && view.isShown) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
    val list = lists(activity.window.decorView).first { (it.adapter?.itemCount ?: 0) > 0 }
    val seen = LinkedHashSet(texts())
    for (i in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(i)
        seen += settle(quietMs = 300)
    }
    return seen
}

/** The cart's rows as the app's database holds them, once [done] holds for them (at most 10 s). */
fun AppUser.cartRows(done: (List<ProductInCartEntity>) -> Boolean = { it.isNotEmpty() }): List<ProductInCartEntity> {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        val out = AtomicReference<List<ProductInCartEntity>>()
        DataSourceImpl.instance(activity.application).getCartContentSingle { out.set(it) }
        while (out.get() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val rows = out.get().orEmpty()
        if (done(rows) || System.currentTimeMillis() > deadline) return rows
        Thread.sleep(100)
    }
}
