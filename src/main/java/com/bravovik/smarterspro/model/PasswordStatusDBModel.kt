package com.bravovik.smarterspro.model

/**
 * A row of the password status table: a hidden category, or the parental password's on/off state.
 */
class PasswordStatusDBModel {
    var passwordStatusCategoryId: String? = ""
    var passwordStatus: String? = ""
    var userID: Int? = 0
}
