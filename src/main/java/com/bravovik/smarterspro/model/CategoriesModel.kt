package com.bravovik.smarterspro.model

/**
 * One row of the categories popup; the counter is kept as text.
 */
data class CategoriesModel(
    var categoryId: String?,
    var categoryName: String?,
    var counter: String?
)
