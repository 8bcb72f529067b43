/*
 * Maps the stored user record to and from UserDto, passing the same eighteen fields in the same
 * order both ways. convertToModel copies every field, id included. convertToEntity takes no id
 * from the model and always sets SINGLE_USER_ID, so every converted user gets id 1.
 */
package ru.zalririx.sushiwok.db.entities

import ru.zalririx.sushiwok.db.util.EntityModelConverter
import ru.zalririx.sushiwok.db.util.ModelEntityConverter
import ru.zalririx.sushiwok.model.UserDto

/**
 * User entity
 */
data class UserEntity(
        var id: Long,
        var name: String?,
        var phone: String?,
        var email: String?,
        var birthDay: String?,
        var sex: String?,
        var smsSubscription: Boolean = true,
        var emailSubscription: Boolean = true,
        var emailConfirmed: String?,
        var phoneConfirmed: String?,
        var vkId: String?,
        var fbId: String?,
        var okId: String?,
        var twId: String?,
        var hasFranchise: Boolean,
        var phoneSubscription: Boolean = true,
        var uber: Boolean,
        var orderCount: Int
) : EntityModelConverter<UserDto> {
    /**
     * Arguments are positional, so they must follow UserDto's constructor order; swapping two
     * fields of the same type, such as vkId and fbId, would still compile.
     */
    override fun convertToModel(): UserDto = UserDto(
            id, name, phone, email, birthDay, sex,
            smsSubscription, emailSubscription, emailConfirmed, phoneConfirmed,
            vkId, fbId, okId, twId,
            hasFranchise, phoneSubscription, uber, orderCount
    )

    companion object : ModelEntityConverter<UserEntity, UserDto> {
        // Single user for all records
        const val SINGLE_USER_ID = 1L
        // Because the id is fixed, two different users convert to entities with the same id 1.
        override fun convertToEntity(model: UserDto): UserEntity = UserEntity(
                SINGLE_USER_ID,
                model.name, model.phone, model.email, model.birthDay, model.sex,
                model.smsSubscription, model.emailSubscription, model.emailConfirmed, model.phoneConfirmed,
                model.vkId, model.fbId, model.okId, model.twId,
                model.hasFranchise, model.phoneSubscription, model.uber, model.orderCount
        )
    }
}
