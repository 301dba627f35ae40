package com.ezen.ehshig.model

/**
 * One status tab of the author's song list; the list screen reads no field of it yet.
 */
class DuuchinTabModel
