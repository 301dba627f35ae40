/*
 * Event with no fields, so only its type carries meaning to whoever receives it.
 */
package com.ezen.ehshig.event

class UpdateAlbumEvent
