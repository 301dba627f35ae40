/*
 * Holds one guest book message, with its author, the user it answers, its like state and an
 * attached song, and can be built or copied through the nested Builder. Values arrive either
 * through the public setters or through Builder, whose build() hands itself to the private
 * constructor so that every field is copied in one step. getMiniText derives a shortened text from
 * text and MINI_LENGTH, and textState, stored beside it, records which form is on show.
 */
package com.ezen.ehshig.model;

/**
 * One guest book message or reply. textState is local display state: 0 short text, 1 long text
 * shown folded (miniText), 2 long text shown in full.
 */
public class GuestBookModel {
    /**
     * Length above which a message is folded to its first part.
     */
    private static final int MINI_LENGTH = 300;

    private String id;
    private String text;
    private String data;
    private String date;
    private String userid;
    private String username;
    private String userimg;
    private String touserid;
    private String tousername;
    private int islike;
    /**
     * islike is an int while likecount is a String, so a count that is shown or changed must be
     * parsed from text and written back as text.
     */
    private String likecount;
    private String songid;
    private String songname;
    private String singername;
    private String songimg;
    /**
     * textState is only ever set, never derived: nothing here compares it with the length of text,
     * so callers must keep it in step with getMiniText themselves.
     */
    private int textState;

    /**
     * Leaves every String null and islike and textState at 0, so a freshly made message starts in
     * textState 0, the short-text state.
     */
    public GuestBookModel() {
    }

    /**
     * Copies all sixteen fields from the builder; a field added to both classes but not copied
     * here would silently stay null or 0 in every built message.
     */
    private GuestBookModel(Builder builder) {
        id = builder.id;
        text = builder.text;
        data = builder.data;
        date = builder.date;
        userid = builder.userid;
        username = builder.username;
        userimg = builder.userimg;
        touserid = builder.touserid;
        tousername = builder.tousername;
        islike = builder.islike;
        likecount = builder.likecount;
        songid = builder.songid;
        songname = builder.songname;
        singername = builder.singername;
        songimg = builder.songimg;
        textState = builder.textState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    /**
     * Changing text does not touch textState, so a message already set to 1 or 2 keeps that state
     * even if the new text is short.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * The folded form of a long text: its first MINI_LENGTH characters.
     */
    public String getMiniText() {
        // Null comes back as null, and a text of at most MINI_LENGTH chars comes back unchanged,
        // so callers may use it on short texts too; length counts UTF-16 code units.
        if (text == null || text.length() <= MINI_LENGTH) {
            return text;
        }
        // Example: a 450-char text gives chars 0 to 299, the first 300, while a text of exactly
        // 300 took the branch above and is returned whole.
        return text.substring(0, MINI_LENGTH);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public String getLikecount() {
        return likecount;
    }

    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public String getSingername() {
        return singername;
    }

    public void setSingername(String singername) {
        this.singername = singername;
    }

    public String getSongimg() {
        return songimg;
    }

    public void setSongimg(String songimg) {
        this.songimg = songimg;
    }

    public int getTextState() {
        return textState;
    }

    public void setTextState(int textState) {
        this.textState = textState;
    }

    /**
     * Builds a new message, or a changed copy of one: Builder(old) starts from every field of old.
     */
    public static class Builder {
        /**
         * The builder mirrors the message fields and keeps its own copies, so build() can be
         * called again after further changes, and each call gives a new GuestBookModel.
         */
        private String id;
        private String text;
        private String data;
        private String date;
        private String userid;
        private String username;
        private String userimg;
        private String touserid;
        private String tousername;
        private int islike;
        private String likecount;
        private String songid;
        private String songname;
        private String singername;
        private String songimg;
        private int textState;

        public Builder() {
        }

        /**
         * Copies every field of model, including date, the song fields and textState, which have
         * no chained setter here; with the empty Builder those fields stay null or 0.
         */
        public Builder(GuestBookModel model) {
            id = model.id;
            text = model.text;
            data = model.data;
            date = model.date;
            userid = model.userid;
            username = model.username;
            userimg = model.userimg;
            touserid = model.touserid;
            tousername = model.tousername;
            islike = model.islike;
            likecount = model.likecount;
            songid = model.songid;
            songname = model.songname;
            singername = model.singername;
            songimg = model.songimg;
            textState = model.textState;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder userid(String userid) {
            this.userid = userid;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder userimg(String userimg) {
            this.userimg = userimg;
            return this;
        }

        public Builder touserid(String touserid) {
            this.touserid = touserid;
            return this;
        }

        public Builder tousername(String tousername) {
            this.tousername = tousername;
            return this;
        }

        public Builder islike(int islike) {
            this.islike = islike;
            return this;
        }

        public Builder likecount(String likecount) {
            this.likecount = likecount;
            return this;
        }

        /**
         * Each call returns a new object built from the builder's current values, and later setter
         * calls on the builder do not affect results already built.
         */
        public GuestBookModel build() {
            return new GuestBookModel(this);
        }
    }
}
