package com.ezen.ehshig.keyboard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Opens the keyboard's word database, ime.sqlite in the app's database folder. The first call
 * builds it from the word list shipped in assets (data/ime_words.tsv): one table per first latin
 * letter, each row a word, its latin spelling, a use count, its shape (AddShap) and the words
 * that usually follow it (comma separated).
 */
public class SQLdem {
    public static final String DB_NAME = "ime.sqlite";
    public static final String WORDS_ASSET = "data/ime_words.tsv";
    /** The table names: the letters ImeDatabaseManager looks words up under. */
    public static final String TABLES = "abcdefghijklmnpqrstuwxyz\u028a";

    public SQLiteDatabase openDatabase(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        if (!file.exists()) {
            build(context, file);
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public static void createTables(SQLiteDatabase db) {
        for (int i = 0; i < TABLES.length(); i++) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLES.charAt(i)
                    + "` (word TEXT, latin TEXT, count INTEGER, shape TEXT, relations TEXT)");
        }
    }

    /**
     * Writes the database to a temporary file and renames it, so a failed build leaves no
     * half-filled database behind.
     */
    private static synchronized void build(Context context, File file) {
        if (file.exists()) return;
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        tmp.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(tmp, null);
        try {
            db.beginTransaction();
            try {
                createTables(db);
                insertWords(context, db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (IOException e) {
            db.close();
            tmp.delete();
            throw new IllegalStateException("keyboard word list not readable", e);
        }
        db.close();
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }

    /**
     * Each line of the word list: latin TAB word TAB count TAB relations; lines starting with #
     * are comments. A word goes into the table named by the first letter of its latin spelling.
     */
    private static void insertWords(Context context, SQLiteDatabase db) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(WORDS_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t", -1);
                if (f.length < 4 || f[0].isEmpty()) continue;
                String table = f[0].substring(0, 1);
                if (TABLES.indexOf(table) < 0) continue;
                db.execSQL("INSERT INTO `" + table + "` (word, latin, count, shape, relations) VALUES (?,?,?,?,?)",
                        new Object[]{f[1], f[0], Integer.parseInt(f[2]), AddShap.getShape(f[1]), f[3]});
            }
        }
    }
}
