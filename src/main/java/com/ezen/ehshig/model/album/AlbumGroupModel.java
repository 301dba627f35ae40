package com.ezen.ehshig.model.album;

/**
 * The group an album grid belongs to: its name and picture head the group page.
 */
public class AlbumGroupModel {
    private String name;
    private String photos;

    public String getName() {
        return name;
    }

    public String getPhotos() {
        return photos;
    }
}
