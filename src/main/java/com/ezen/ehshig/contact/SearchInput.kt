/*
 * Holds the values SearchContract puts into the result screen's Intent.
 */
package com.ezen.ehshig.contact

data class SearchInput(
    val keyword: String,
    val inputword: String,
    val searchId: String,
    val source: String = "keyboard",
)
