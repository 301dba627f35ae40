package com.ezen.ehshig.model.album;

/**
 * The group an album grid belongs to; no caller reads a field of it yet.
 */
public class AlbumGroupModel {
}
