package com.ezen.ehshig.system;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.*;
import android.view.View;
import androidx.work.*;
import androidx.work.impl.WorkManagerImpl;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.viewmodel.*;
import java.util.*;
import java.util.function.*;
import org.junit.*;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import backend.Backend;

/** What the system area's tests share: the backend, the app's process as Android starts it, sign-in, started screens. */
abstract class SystemBase {
    static Backend backend;
    StartDriver d;
    Application app;

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    /** A fresh process of the app (with or without the user's consent given earlier) on a device with a working network. */
    StartDriver start(boolean agreed) {
        // nothing kept from an earlier test's application: sign-in database, WorkManager (StartDriver drops the view model factory)
        ReflectionHelpers.setStaticField(NewLoginDataBase.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        MainActivity.mainActivityLive = false;
        app = RuntimeEnvironment.getApplication();
        // the main process carries the package's name (WorkManager runs work only there); StartDriver validates the network
        app.getApplicationInfo().processName = app.getPackageName();
        d = agreed ? StartDriver.afterConsent() : new StartDriver();
        if (WorkManagerImpl.getInstance() == null) { // androidx.startup initialises it only in a JVM's first test
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        app.getSharedPreferences("ehshig", 0).edit().putInt("first_set_lang", 1).commit();
        return d;
    }

    /** The screens the app asked for, by class name, within ms. */
    List<String> started(long ms) {
        d.settle(ms);
        List<String> out = new ArrayList<>();
        for (Intent next; (next = d.nextStarted()) != null; ) {
            out.add(next.getComponent() == null ? "" : next.getComponent().getClassName());
        }
        return out;
    }

    /** The screen of this class the app asks for next (others are passed over), or null. */
    Intent awaitStarted(Class<?> cls) {
        return await(d::nextStarted, i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
    }

    /** The next start of this service the app asks for (others are passed over), or null. */
    Intent awaitService(Class<?> cls) {
        return await(shadowOf(app)::getNextStartedService, i -> cls.getName().equals(i.getComponent().getClassName()));
    }

    /** The next intent of the queue that matches, within 10 s (others are passed over), or null. */
    Intent await(Supplier<Intent> queue, Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        d.settleUntil(10000, () -> {
            for (Intent next; found[0] == null && (next = queue.get()) != null; ) {
                found[0] = match.test(next) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A view of a dialog on screen, or null. */
    static View inDialog(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    /** Taps a button of the dialog on screen. */
    void answer(int button) {
        assertTrue(d.settleUntil(10000, () -> inDialog(button) != null));
        inDialog(button).performClick();
        d.settle(300);
    }

    static String text(View view) {
        List<String> texts = new ArrayList<>();
        StartDriver.collectTexts(view, texts);
        return texts.isEmpty() ? "" : texts.get(0);
    }
}
