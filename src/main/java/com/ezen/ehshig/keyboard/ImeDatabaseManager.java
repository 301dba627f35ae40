/*
 * Looks up input suggestions in a local SQLite database, and each lookup opens the database
 * through SQLdem, reads one table named by a single Latin letter, then closes it. getSongs takes
 * the table from the first character of typed Latin text and prefix-matches words. getIdiom maps
 * the first character of a word to a table letter with latinForCode and reads the comma-separated
 * relations stored for that word's shape. isword checks each table name before it reaches the SQL,
 * so a query runs only for names that pass that check.
 */
package com.ezen.ehshig.keyboard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImeDatabaseManager {
    /**
     * Created when the class loads, so getManager hands out this one shared instance.
     */
    private static final ImeDatabaseManager databaseManager = new ImeDatabaseManager();

    private ImeDatabaseManager(){
    }

    public static ImeDatabaseManager getManager(){
        return databaseManager==null?new ImeDatabaseManager():databaseManager;
    }

    /**
     * Returns at most 15 words whose latin column starts with str, highest count first. str must
     * be non-empty: its first character names the table and all of str plus "%" is the LIKE
     * pattern, so "sar" queries table "s" with "sar%".
     */
    public List<String> getSongs(Context ctx, String str){
        SQLiteDatabase db =  new SQLdem().openDatabase(ctx);
        List<String> list=new ArrayList<>();
        Cursor c;
        String s=str.substring(0,1);
        // A first character that isword rejects, such as "o", gives an empty list without
        // querying.
        if(!isword(s)){
            db.close();
            return list;
        }
        String select_all="select word from %s where latin LIKE? ORDER BY count DESC Limit 15";
        // The table name is formatted into the SQL because bound arguments can carry only values,
        // not identifiers; the isword check above limits what arrives here.
        String sql=String.format(select_all,s);
        c=db.rawQuery(sql,new String[]{str+"%"});
        while(c.moveToNext()){
            list.add(c.getString(c.getColumnIndex("word")));
        }
        c.close();
        db.close();
        return list;
    }


    /**
     * Reads only the first row whose shape equals AddShap.getShape(s). A relations value shorter
     * than 3 characters or starting with a comma gives an empty list; otherwise "ab,cd" becomes
     * ["ab", "cd"].
     */
    public List<String> getIdiom(Context ctx, String s){
        SQLiteDatabase db =  new SQLdem().openDatabase(ctx);
        List<String> list=new ArrayList<>();
        Cursor c;
        if(s.length()==0){
            return list;
        }
        String table=latinForCode(s.charAt(0));
        if(!isword(table)){
            return list;
        }
        c =db.query(table,new String[]{"relations"},"shape=?",new String[]{AddShap.getShape(s)},null,null,null);
        if(c.moveToNext()){
            String str=c.getString(c.getColumnIndex("relations"));
            if(str.length()<3||str.indexOf(",")==0){
                c.close();
                db.close();
                return list;
            }
            list.addAll(Arrays.asList(str.split(",")));
        }
        c.close();
        db.close();
        return list;
    }

    /**
     * True when the lowercased argument occurs in the letter string, which for the single
     * characters passed here is plain membership; o and v are absent.
     */
    private boolean isword(String word){
        if(("abcdefghijklmnpqrstuwxyz\u028a".indexOf(word.toLowerCase()))>-1){
            return true;
        }else{
            return false;
        }
    }

    static public String latinForCode(char code) {
        if     (code <= '\uE26F')        return "a";
        else if(code <= '\uE278')        return "e";
        else if(code <= '\uE282')        return "i";
        else if(code <= '\uE28A')        return "\u028a";
        else if(code <= '\uE292')        return "\u028a";
        else if(code <= '\uE29F')        return "u";
        else if(code <= '\uE2AC')        return "u";
        else if(code <= '\uE2B0')        return "e";
        else if(code <= '\uE2BA')        return "n";
        else if(code <= '\uE2BE')        return "n";
        else if(code <= '\uE2C0')        return "n";
        else if(code <= '\uE2C7')        return "b";
        else if(code <= '\uE2CD')        return "p";
        else if(code <= '\uE2E0')        return "h";
        else if(code <= '\uE2F0')        return "g";
        else if(code <= '\uE2F6')        return "m";
        else if(code <= '\uE2FC')        return "l";
        else if(code <= '\uE302')        return "s";
        else if(code <= '\uE307')        return "x";
        else if(code <= '\uE30D')        return "t";
        else if(code <= '\uE314')        return "d";
        else if(code <= '\uE317')        return "q";
        else if(code <= '\uE31D')        return "j";
        else if(code <= '\uE321')        return "y";
        else if(code <= '\uE328')        return "r";
        else if(code <= '\uE32C')        return "w";
        else if(code <= '\uE332')        return "f";
        else if(code <= '\uE338')        return "k";
        else if(code <= '\uE33E')        return "k";
        else if(code <= '\uE341')        return "c";
        else if(code <= '\uE344')        return "z";
        else if(code <= '\uE347')        return "h";
        else if(code <= '\uE34A')        return "z";
        else if(code <= '\uE34D')        return "l";
        else if(code <= '\uE34E')        return "z";
        else                             return "c";
    }

}
