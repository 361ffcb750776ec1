/*
 * Runs the app under Robolectric from its manifest: it puts the release reply in place, resolves
 * and fully starts the launcher activity, and lets the main looper run queued work. It then walks
 * the window's views for visible text, renders the decor view into a bitmap saved as a PNG, waits,
 * runs the looper again and drains every activity the app started.
 */
package com.example.wx100_11;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part only, not a test. Starts the stand-in server of stubs/, lets Robolectric
 * create the app from its manifest, opens the launcher activity as a user's launcher does, prints the texts on
 * the screen and writes a picture of it to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Called first, so the reply is in place before the launcher activity's creation code
        // runs.
        server("stubs/release.json");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest's launcher intent; the activity class is looked up by name, so this run
        // does not depend on which activity that is.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs tasks queued on the main thread, so posted UI updates show before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen " + launcher.getSimpleName() + ":");
        print(screen);
        // NATIVE graphics mode lets draw render real pixels; the bitmap takes the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
        // Real time lets work on other threads finish; idling again then runs anything they posted
        // to the main thread.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Each call removes and returns the next started intent, so the loop lists every start in
        // order. Explicit intents print the class and the "title" extra that UpdateActivity.jump
        // sets; implicit ones print their action.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("Then opens: " + (next.getComponent() != null ? next.getComponent().getShortClassName()
                    + " " + next.getStringExtra("title") : next.getAction()));
        }
    }

    /**
     * Depth-first walk that prints only shown TextViews with non-empty text; buttons and edit
     * fields are TextViews too, so their text is printed.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
