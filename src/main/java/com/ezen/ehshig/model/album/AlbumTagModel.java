package com.ezen.ehshig.model.album;

/**
 * isSelect is "0" when the album already carries this tag, "1" when not.
 */
public class AlbumTagModel {
    private String id;
    private String name;
    private String isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
