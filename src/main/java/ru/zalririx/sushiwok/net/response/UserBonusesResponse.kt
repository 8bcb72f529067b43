/*
 * Exposes the reply's data object directly as a UserBonuses value, with no wrapper class.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.UserBonuses
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class UserBonusesResponse : NetBaseResponse() {

    private var data: UserBonuses? = null

    val userBonuses get() = data
}
