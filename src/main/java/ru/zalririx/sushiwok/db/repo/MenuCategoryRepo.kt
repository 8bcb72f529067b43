/*
 * Thin repository over the menu-category DAO: it gets the DAO from the database returned by
 * SWDatabase.instance and hands back its Rx streams unchanged, so callers choose schedulers and
 * subscribe, for example through subscribeDefault or the three-callback subscribe.
 */
package ru.zalririx.sushiwok.db.repo

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import ru.zalririx.sushiwok.db.SWDatabase
import ru.zalririx.sushiwok.db.dao.MenuCategoryDAO
import ru.zalririx.sushiwok.db.entities.MenuCategoryEntity

class MenuCategoryRepo(context: Context) {

    private val db = SWDatabase.instance(context)
    private val menuCategoryDao: MenuCategoryDAO = db.menuCategoryDao()

    fun loadAll(): Flowable<List<MenuCategoryEntity>> {
        return menuCategoryDao.loadAll()
    }

    fun loadAllSingle(): Single<List<MenuCategoryEntity>> {
        return menuCategoryDao.loadAllSingle()
    }

    fun addMenus(menus: List<MenuCategoryEntity>): Completable {
        // The spread turns the list into the DAO's vararg; an empty list passes an empty array.
        return menuCategoryDao.insertCompletable(*menus.toTypedArray())
    }

    fun deleteMenus(menus: List<MenuCategoryEntity>): Completable {
        return menuCategoryDao.delete(*menus.toTypedArray())
    }

    fun deleteAll(): Completable {
        return menuCategoryDao.deleteAll()
    }

}
