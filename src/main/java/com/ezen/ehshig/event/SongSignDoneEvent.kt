/*
 * Event object that carries a nullable flow string and nothing else.
 */
package com.ezen.ehshig.event

class SongSignDoneEvent constructor(val flow: String?)
