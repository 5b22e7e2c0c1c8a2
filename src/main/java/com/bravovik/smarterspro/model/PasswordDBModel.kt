package com.bravovik.smarterspro.model

/**
 * A row of the parental PIN table: the user it belongs to (the login username) and the PIN.
 */
class PasswordDBModel {
    var userDetail: String? = ""
    var userPassword: String? = ""
}
