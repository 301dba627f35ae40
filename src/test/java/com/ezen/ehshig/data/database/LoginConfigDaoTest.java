package com.ezen.ehshig.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ezen.ehshig.model.ConfigModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user's row: login (update, else insert), profile edits, logout; read as the screens read it. */
@RunWith(RobolectricTestRunner.class)
public class LoginConfigDaoTest {

    private static ConfigModel user(String id, String name) {
        ConfigModel m = new ConfigModel();
        m.setC(id);
        m.setB(name);
        return m;
    }

    @Test
    public void loginStoresOneRowProfileEditsChangeItLogoutEmptiesIt() {
        NewLoginDataBase db = NewLoginDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        ConfigDao dao = db.getConfigDao();
        LiveWatch<List<ConfigModel>> all = LiveWatch.of(dao.getAll());
        all.await(List::isEmpty);
        assertNull(dao.get());

        // LoginViewModel: update matches no row on first login, so the caller inserts.
        assertEquals(0, dao.update(user("7", "a")));
        dao.insert(user("7", "a"));
        assertEquals("a", all.await(l -> l.size() == 1).get(0).getB());
        // Same user again: insert replaces on the key, update changes the row.
        dao.insert(user("7", "b"));
        assertEquals(1, dao.update(user("7", "c")));
        assertEquals(1, dao.getAllData().size());
        assertEquals("c", all.await(l -> "c".equals(l.get(0).getB())).get(0).getB());

        // UserViewModel / BaseViewModel profile edits, each on its own column.
        assertEquals(1, dao.updateIcon("icon"));
        assertEquals(1, dao.updateBg("bg"));
        assertEquals(1, dao.updateName("name"));
        assertEquals(1, dao.updateHomedown("down"));
        assertEquals(1, dao.updatePn("pn"));
        ConfigModel row = dao.get();
        assertEquals("icon|bg|name|down|pn",
                String.join("|", row.getE(), row.getH(), row.getB(), row.getG(), row.getI()));

        // Logout.
        assertEquals(1, dao.delete());
        all.await(List::isEmpty);
        assertNull(dao.get());
    }
}
