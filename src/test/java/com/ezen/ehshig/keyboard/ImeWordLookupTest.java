/*
 * Checks the keyboard's word lookup through ImeDatabaseManager. First it deletes the built
 * database and expects lookups on each table letter of SQLdem.TABLES to find words. Then it
 * refills table b with its own rows and checks prefix lookup with getSongs and following-word
 * lookup with getIdiom. The @After method deletes the file again.
 */
package com.ezen.ehshig.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Mongolian keyboard's suggestions (EnterListView on the search screen): words by latin prefix, then the words that follow one. */
@RunWith(RobolectricTestRunner.class)
public class ImeWordLookupTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ImeDatabaseManager manager = ImeDatabaseManager.getManager();

    /**
     * Inserts one row into table b, with its shape computed from the word by AddShap.getShape.
     */
    private static void add(SQLiteDatabase db, String latin, String word, int count, String relations) {
        ContentValues v = new ContentValues();
        v.put("word", word);
        v.put("latin", latin);
        v.put("count", count);
        v.put("shape", AddShap.getShape(word));
        v.put("relations", relations);
        db.insert("b", null, v);
    }

    /** The test's own rows must not stand in for the shipped word list in later tests. */
    @After
    public void dropBuiltWordList() {
        app.getDatabasePath(SQLdem.DB_NAME).delete();
    }

    @Test
    public void firstUseBuildsTheWordListThenPrefixLookupAndFollowingWords() {
        // Deleting first means the lookups below start with no built file, even if an earlier test
        // left one.
        app.getDatabasePath(SQLdem.DB_NAME).delete();
        List<String> shipped = new ArrayList<>();
        for (char letter : SQLdem.TABLES.toCharArray()) shipped.addAll(manager.getSongs(app, String.valueOf(letter)));
        assertTrue("no words from the shipped word list", !shipped.isEmpty());

        // Words in table b start with a code that latinForCode maps to "b".
        SQLiteDatabase db = new SQLdem().openDatabase(app);
        // Empties table b so that only the rows added below can match.
        db.delete("b", null, null);
        for (int i = 1; i <= 16; i++) add(db, "bax" + i, "\uE2C1w" + i, i, "");
        add(db, "bo", "\uE2C1", 100, "");
        add(db, "byy", "\uE2C2\uE2C3", 1, "f1,f2");
        add(db, "byz", "\uE2C2\uE2C4", 1, ",f3");
        db.close();

        List<String> ba = manager.getSongs(app, "ba");
        // Sixteen rows start with "ba" but only 15 come back, and the highest counts come first:
        // bax16 (count 16), then bax15.
        assertEquals(15, ba.size());
        assertEquals(Arrays.asList("\uE2C1w16", "\uE2C1w15"), ba.subList(0, 2));
        // A lookup for "o" finds nothing, even though the row "bo" holds that letter.
        assertEquals(Collections.emptyList(), manager.getSongs(app, "o"));

        assertEquals(Arrays.asList("f1", "f2"), manager.getIdiom(app, "\uE2C2\uE2C3"));
        // A relations value that starts with a comma gives no following words here, while "f1,f2"
        // gives both.
        assertEquals(Collections.emptyList(), manager.getIdiom(app, "\uE2C2\uE2C4"));
    }
}
