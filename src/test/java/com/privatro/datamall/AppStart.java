/*
 * A runnable entry point rather than a check: it asserts nothing itself, so it fails only if
 * launching, collecting or drawing throws, and it prints what it finds.
 */
package com.privatro.datamall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program on Robolectric, as README says: `mvn -B test -Dtest=AppStart`. It starts the
 * stand-in server, launches the launcher as a phone with a ready SIM would, lets the start sequence
 * run to the home screen, prints the texts on the screen and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.phoneWithServer();
        // launch runs after phoneWithServer, so the start sequence finds the ready SIM.
        MainActivity home = AppHost.launch();
        List<String> texts = new ArrayList<>();
        AppHost.collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("== The home screen ==");
        for (String text : texts) {
            System.out.println(text);
        }
        File png = new File("target/home.png");
        // screenshot creates the target folder if it is missing.
        AppHost.screenshot(home, png);
        System.out.println("== written: " + png.getAbsolutePath());
    }
}
