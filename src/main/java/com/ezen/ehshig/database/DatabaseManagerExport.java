/*
 * Runs an export step for a singer name made only of characters from one code range. It calls
 * AddShap.getShape and ImeDatabaseManager.latinForCode on the name, discarding their results, then
 * opens and closes a writable DatabaseExport on EhshigApp.SDPATH plus ime.sqlite.
 */
package com.ezen.ehshig.database;

import android.content.Context;

import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.keyboard.AddShap;
import com.ezen.ehshig.keyboard.ImeDatabaseManager;

public class DatabaseManagerExport {
	private static final DatabaseManagerExport databaseManager = new DatabaseManagerExport();
	
	public static DatabaseManagerExport getManager() {
		return databaseManager == null ? new DatabaseManagerExport() : databaseManager;
	}

	private DatabaseManagerExport() {
	}
	
	public void exportDB(Context mcontext,String singerName){
		// An empty name passes the check because the loop never runs, and then charAt(0) throws
		// StringIndexOutOfBoundsException.
		if(isMKLChat(singerName)){
			AddShap.getShape(singerName);
			ImeDatabaseManager.latinForCode(singerName.charAt(0));
			DatabaseExport databaseHelper = new DatabaseExport(mcontext, 
					EhshigApp.SDPATH+"ime.sqlite");
			databaseHelper.getWritableDatabase();
			databaseHelper.close();
		}
	}
	
	private Boolean isMKLChat(String s){
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if(c>=0xE264&&c<=0xE34F){
                continue;
            }else{
                return false;
            }
        }
        return true;
    }
	
	/**
	 * Builds the result by appending latinForCode for each character in order.
	 */
	private String getLatin(String s){
        char c;
        String latingStr="";
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            latingStr+=ImeDatabaseManager.latinForCode(c);
        }
		return latingStr;
	}
}
