/*
 * Defines an unchecked exception that carries only a message string.
 */
package com.ezen.ehshig.download

class GrantDeniedException(message: String) : RuntimeException(message)
