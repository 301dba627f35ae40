/*
 * Adapts an album or a section header for a sectioned list adapter.
 */
package com.ezen.ehshig.model.album;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AlbumSection extends SectionEntity<AlbumModel> {

    /**
     * This stays -1 for album rows built with the single-argument constructor; only header rows
     * get a type.
     */
    private int type = -1;

    public AlbumSection(AlbumModel t) {
        super(t);
    }

    public AlbumSection(boolean isHeader, String header, int type) {
        super(isHeader, header);
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
