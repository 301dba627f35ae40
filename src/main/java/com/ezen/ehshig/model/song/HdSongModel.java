/*
 * BaseModel carrying private price and songid strings, with no accessors declared.
 */
package com.ezen.ehshig.model.song;

import com.ezen.base.model.BaseModel;

public class HdSongModel extends BaseModel {

    private String price;
    private String songid;

}
