package com.ezen.ehshig.model.song;

import com.ezen.base.model.BaseModel;

/**
 * Reply of song/getIdForIds; no caller reads a field of it yet.
 */
public class ImportDbModel extends BaseModel {
}
