/*
 * Lists the password entry steps: set, confirm, and set again.
 */
package com.ezen.ehshig.viewmodel

enum class PasswordMode {
    SET,
    CONFIRM,
    SET_AGAIN
}
