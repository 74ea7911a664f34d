/*
 * Starts the app through the launch intent that PackageManager reports for its own package, lays
 * its window out on a fixed 1080×1920 screen, draws it to a PNG, and writes every visible
 * non-empty text, walked depth first, to a text file and standard output. The test passes only
 * when the started activity is MainWindow.
 */
package veldedor.build_calculate_pro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The README's start command: starts the manifest's launcher activity as the phone would, and
 * writes what the screen shows to target/start-screen.png and target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // then getComponent in loadClass fails with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // visible() attaches the window, which the decor view needs before it can be laid out and
        // drawn.
        Activity activity = (Activity) Robolectric.buildActivity(loadClass(launch), launch).setup().visible().get();
        // Runs whatever the activity posted during setup, so the screen is captured in its settled
        // state.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        // An EXACTLY spec forces the full screen size. Without measure and layout the decor view
        // would have no size and draw nothing into the bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // The quality argument has no effect on PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        visibleTexts(screen, texts);
        try (PrintWriter out = new PrintWriter("target/start-screen.txt", "UTF-8")) {
            out.print(texts);
        }
        System.out.println("Started " + activity.getClass().getName() + "; screen: target/start-screen.png\n" + texts);
        // This check comes after the files are written, so the picture and texts exist even when
        // another activity starts.
        assertEquals(MainWindow.class, activity.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent launch) {
        try {
            // A missing class becomes an AssertionError that keeps the cause, so the test fails
            // instead of the helper returning null.
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void visibleTexts(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so their labels and typed contents are
        // included; views with empty text add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
