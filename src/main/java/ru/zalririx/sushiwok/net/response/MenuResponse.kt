/*
 * Reads the menu categories from the response's data.menu array; menuCategoriesList is null when
 * data is absent and otherwise holds the parsed categories.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.annotations.SerializedName

import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class MenuResponse : NetBaseResponse() {

    private var data: Data? = null

    class Data(
            @SerializedName("menu")
            val menuCategoriesList: List<MenuCategory>
    )

    val menuCategoriesList: List<MenuCategory>?
        get() = data?.menuCategoriesList

}
