package com.bravovik.smarterspro.model

/**
 * A category locked by parental control; equal id and name make equal entries.
 */
data class AdultBlockContentModel(
    var categoryID: String,
    var categoryName: String
)
