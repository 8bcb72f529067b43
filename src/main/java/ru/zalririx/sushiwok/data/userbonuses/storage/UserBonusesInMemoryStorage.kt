/*
 * One shared in-memory bonuses slot whose value lasts only while the process runs.
 */
package ru.zalririx.sushiwok.data.userbonuses.storage

import ru.zalririx.sushiwok.model.UserBonuses

object UserBonusesInMemoryStorage : UserBonusesStorage {

    override var userBonuses: UserBonuses? = null
}
