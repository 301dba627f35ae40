package com.ezen.ehshig.start;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The start command: runs the app as a phone would open it from the launcher, with the backend
 * replacement on a loopback port, and shows where it ends up. It saves that screen to
 * target/start-screen.png and prints its texts (also to target/start-screen.txt).
 *
 * Not a test: its name is outside the test run's patterns, and it does nothing unless -Dstart=true.
 * Run: mvn -B test -Dtest=StartProgram -Dstart=true -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        if (!Boolean.getBoolean("start")) {
            return;
        }
        backend = Backend.start().pointAppHere();
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Assume.assumeTrue("run with -Dstart=true", Boolean.getBoolean("start"));
        StartDriver driver = new StartDriver();
        Activity launched = driver.launch(driver.launcherIntent());
        Activity shown = driver.follow(launched, 3000);

        File png = new File("target/start-screen.png");
        StartDriver.savePng(shown, png);
        List<String> texts = StartDriver.texts(shown);

        StringBuilder report = new StringBuilder();
        report.append("backend: ").append(backend.baseUrl()).append('\n');
        report.append("activities started:");
        for (Activity a : driver.activities) {
            report.append(' ').append(a.getClass().getSimpleName());
        }
        report.append('\n');
        report.append("screen: ").append(shown.getClass().getName());
        if (StartDriver.showingDialog() != null) {
            report.append(" with dialog ").append(StartDriver.showingDialog().getClass().getName());
        }
        report.append('\n');
        report.append("saved: ").append(png.getAbsolutePath()).append('\n');
        report.append("texts shown:\n");
        for (String t : texts) {
            report.append("  ").append(t.replace('\n', ' ')).append('\n');
        }
        System.out.print(report);
        try (PrintWriter w = new PrintWriter(new File("target/start-screen.txt"), StandardCharsets.UTF_8.name())) {
            w.print(report);
        } catch (IOException e) {
            throw e;
        }
    }
}
