/*
 * Event object that carries only a song id string, exposed as songId.
 */
package com.ezen.ehshig.event

class AlbumSongPickEvent constructor(val songId: String)
