/*
 * Flattened section row; any of header, item or footer may be null.
 */
package com.ezen.ehshig.adapter

data class EgshigSectionModel<Header, I, Footer>(val header : Header?, val item : I?, val footer : Footer?)
