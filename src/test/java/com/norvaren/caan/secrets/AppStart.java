/*
 * Starts the stub server on target/media, runs App.start, and prints the dashboard's class name
 * and visible texts. It then draws the dashboard's decor view into a bitmap and writes it to
 * target/start.png. The NATIVE graphics mode makes Robolectric really render, so the picture holds
 * real pixels.
 */
package com.norvaren.caan.secrets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StubServer;

/**
 * The start: runs the app as a person launches it and shows the dashboard, printing its visible
 * texts and saving a picture of it as target/start.png. Run it with
 * {@code mvn -q test -Dtest=AppStart}; it is no test and the suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File media = new File("target/media");
        media.mkdirs();
        StubServer server = new StubServer(media, StubServer.CATALOGUE).start();
        try {
            HomeActivity home = App.start();
            System.out.println("Screen: " + home.getClass().getSimpleName());
            for (String text : App.visibleTexts(home)) {
                System.out.println("  " + text);
            }
            View screen = home.getWindow().getDecorView();
            // Uses the size that layout gave the decor view during setup; a zero width or height
            // would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // Quality 100 is passed, but PNG is lossless, so the value does not change the
                // output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            // Stopped in finally, so the server goes down even when the start or the drawing
            // fails.
            server.stop();
        }
    }
}
