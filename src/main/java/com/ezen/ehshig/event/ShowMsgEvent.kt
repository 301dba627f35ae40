/*
 * Event object that carries an optional LanguageText message, which may be null.
 */
package com.ezen.ehshig.event

import com.ezen.ehshig.view.LanguageText

class ShowMsgEvent constructor(val msg: LanguageText?)
