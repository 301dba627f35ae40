/*
 * BaseModel holding a name, int image, photos and id values, and two Boolean flags whose accessors
 * drop the "is" prefix: getEnablad and getGuidePost.
 */
package com.ezen.ehshig.model.song;

import com.ezen.base.model.BaseModel;

public class SongClickModel extends BaseModel {
    private String name;
    private int image;
    /**
     * Both Boolean flags start null, so getGuidePost and getEnablad return null until set, and
     * unboxing them in a condition throws.
     */
    private Boolean isGuidePost;
    private int photos;
    private Boolean isEnablad;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPhotos() {
        return photos;
    }

    public void setPhotos(int photos) {
        this.photos = photos;
    }

    public Boolean getEnablad() {
        return isEnablad;
    }

    public void setEnablad(Boolean enablad) {
        isEnablad = enablad;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getGuidePost() {
        return isGuidePost;
    }

    public void setGuidePost(Boolean guidePost) {
        isGuidePost = guidePost;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
