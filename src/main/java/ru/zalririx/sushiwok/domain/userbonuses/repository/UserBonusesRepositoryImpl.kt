package ru.zalririx.sushiwok.domain.userbonuses.repository

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.data.userbonuses.LocalUserBonusesDataSource
import ru.zalririx.sushiwok.data.userbonuses.RemoteUserBonusesDataSource
import ru.zalririx.sushiwok.model.UserBonuses

class UserBonusesRepositoryImpl(
    private val remoteDataSource: RemoteUserBonusesDataSource,
    private val localDataSource: LocalUserBonusesDataSource,
) : UserBonusesRepository {
    /**
     * Every successful call rewrites the local copy, including one with a null response.
     */
    override suspend fun getUserBonuses(): Result<UserBonuses?> {
        val result = remoteDataSource.getUserBonuses().map {
            it?.userBonuses
        }
        // a failed request leaves the locally stored bonuses as they are
        if (result.isSuccess) localDataSource.saveUserBonuses(result.getOrNull())
        // The Result is returned unchanged, so callers still see the failure.
        return result
    }

    override suspend fun updateUserDiscount(discount: Int?) {
        localDataSource.updateUserDiscount(discount)
    }

    override fun clearUserBonuses() {
        localDataSource.clearUserBonuses()
    }

    /**
     * Reads from the local source only; nothing here fetches.
     */
    override fun userPhoneDiscountFlow(): Flow<Int?> {
        return localDataSource.userPhoneDiscountFlow()
    }
}
