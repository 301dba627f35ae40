/*
 * Models mini-app login state: loading, success with a link, or error with a message.
 */
package com.ezen.ehshig.viewmodel

sealed class MiniAppLoginResult {
    object Loading : MiniAppLoginResult()
    data class Success(val link: String) : MiniAppLoginResult()
    data class Error(val message: String) : MiniAppLoginResult()
}
