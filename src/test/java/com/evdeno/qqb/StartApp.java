package com.evdeno.qqb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in: it starts the manifest's launcher
 * (with the manifest's application class) and follows the screens each one opens, printing them,
 * until one stays for 15 s. Not part of `mvn test`; run it with `mvn test -Dtest=StartApp`, and
 * add -Dphone=<number> to start as that member, signed in before.
 */
public class StartApp extends BackendTest {

    @Test
    public void run() throws Exception {
        System.out.println("application: " + app.getClass().getName());
        if (System.getProperty("phone") != null) {
            signIn(System.getProperty("phone"));
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("screen: " + type.getName());
            intent = next(screen);
        }
        System.out.println("stays on: " + screen.getClass().getName());
    }

    /** The next activity the screen opens within 15 s, or null. */
    private static Intent next(Activity screen) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    return next;
                }
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    System.out.println("outside the app: " + next);
                }
            }
            Thread.sleep(10);
        }
        return null;
    }
}
