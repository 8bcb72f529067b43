/*
 * A single nullable, writable slot for bonuses, where null means none is held.
 */
package ru.zalririx.sushiwok.data.userbonuses.storage

import ru.zalririx.sushiwok.model.UserBonuses

interface UserBonusesStorage {

    var userBonuses: UserBonuses?
}
