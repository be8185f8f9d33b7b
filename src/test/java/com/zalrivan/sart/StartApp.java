/*
 * Starts the app from the manifest's launcher activity and follows each activity it starts in turn
 * until one starts nothing. It then prints the shown texts of that last screen and saves a PNG
 * drawing of its window. Setting start.login stores a session first, which changes where the
 * launcher leads. print walks the view tree depth first and skips any view that is not shown,
 * together with its whole subtree.
 */
package com.zalrivan.sart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): runs the manifest's launcher activity under Robolectric
 * against the backend stand-in, follows the screens it opens, prints the visible texts of the
 * screen shown and writes it to target/screen.png. -Dstart.login=PHONE logs in first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTestSupport {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("start.login", "");
        if (!phone.isEmpty()) {
            login(phone);
        }
        // Asks the package manager which activity handles the launcher intent for this package.
        // The first match is used, so an empty result fails at get(0).
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(launcher, 0);
        Intent intent = new Intent(launcher).setClassName(app(), found.get(0).activityInfo.name);
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idles the main looper, sleeps, then idles again, so work posted after a delay or on
            // a network answer can start the next screen before the queue is checked.
            waitFor(() -> true);
            Thread.sleep(1500);
            waitFor(() -> true);
            intent = shadowOf(ZalriVanApp.getInstance()).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // Each side is at least 1 because createBitmap rejects a zero size, which a decor view
        // that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    /**
     * Hidden views are cut off before their children are visited, so text inside a hidden
     * container is never printed.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
