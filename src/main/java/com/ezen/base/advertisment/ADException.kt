/*
 * Exception type that carries only a message string.
 */
package com.ezen.base.advertisment

class ADException(message: String) : Exception(message)
