package com.cocos.game;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the game from its manifest, then plays the script file named by
 * -Dscript, one call a line ("funcType data"), printing what is sent back to the script and
 * Android's log. Run with: mvn -q test -Dtest=Start -Dscript=FILE
 */
public class Start extends GameScript {
    @Override
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        super.launch();
    }

    @Test
    public void play() throws Exception {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            int space = line.indexOf(' ');
            System.out.println("> " + line);
            script(space < 0 ? line : line.substring(0, space), space < 0 ? "" : line.substring(space + 1));
            for (String message : toScript) {
                System.out.println("< " + message);
            }
            toScript.clear();
        }
    }
}
