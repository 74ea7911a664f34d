/*
 * Checks two Helpfull helpers on a live Oprogramme screen. tabchange shows one of two views and
 * hides the other by its boolean, and the given button is gone once a fade has had a second to
 * run. dopbuttons sets icons on six image views for an on or off state. A second call with the
 * same state leaves them untouched.
 */
package veldedor.build_calculate_pro.plugins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;

@RunWith(RobolectricTestRunner.class)
public class HelpfullTest {

    @Test
    public void tabChangeShowsOneSideAndHidesTheButtonAfterItsFade() {
        Oprogramme screen = Robolectric.setupActivity(Oprogramme.class);
        // Both sides are fresh views; only the button comes from the screen's layout.
        View std = new View(screen), foot = new View(screen), button = screen.findViewById(R.id.changes);
        Helpfull helper = new Helpfull();
        // true shows foot and hides std; false does the reverse.
        helper.tabchange(screen, true, foot, std, button);
        assertEquals(View.VISIBLE, foot.getVisibility());
        assertEquals(View.GONE, std.getVisibility());
        helper.tabchange(screen, false, foot, std, button);
        assertEquals(View.GONE, foot.getVisibility());
        assertEquals(View.VISIBLE, std.getVisibility());
        // Advances the main looper one second so the fade can finish before the button's
        // visibility is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void buttonIconsFollowTheLastState() {
        Oprogramme screen = Robolectric.setupActivity(Oprogramme.class);
        ImageView[] v = new ImageView[6];
        // Six separate views, passed in the order dopbuttons takes its parameters.
        for (int i = 0; i < 6; i++) v[i] = new ImageView(screen);
        Helpfull helper = new Helpfull();
        helper.dopbuttons(true, screen, v[0], v[1], v[2], v[3], v[4], v[5]);
        assertEquals(R.drawable.icon_copy, shadowOf(v[3].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_save, shadowOf(v[5].getDrawable()).getCreatedFromResId());
        helper.dopbuttons(false, screen, v[0], v[1], v[2], v[3], v[4], v[5]);
        assertEquals(R.drawable.icon_share_off, shadowOf(v[4].getDrawable()).getCreatedFromResId());
        // A repeated "off" call changes nothing, even after the icon was set by hand.
        v[4].setImageResource(R.drawable.icon_share);
        helper.dopbuttons(false, screen, v[0], v[1], v[2], v[3], v[4], v[5]);
        assertEquals(R.drawable.icon_share, shadowOf(v[4].getDrawable()).getCreatedFromResId());
    }
}
