/*
 * Declares no queries; GuidePostDatabase hands out its implementation through guidePostDao().
 */
package com.ezen.ehshig.data.database;

public interface GuidePostDao {


}
