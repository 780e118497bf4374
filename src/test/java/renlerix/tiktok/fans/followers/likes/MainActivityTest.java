/*
 * Checks that the launcher intent resolves to MainActivity, and that tapping start with 750 typed
 * sends LikesFinalActivity the same text under value.
 */
package renlerix.tiktok.fans.followers.likes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheLikesScreenWithTheEnteredValue() {
        // Resolved from the manifest's launcher entry, so this fails if another activity becomes
        // the launcher or the package name changes.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renlerix.tiktok.fans.followers.likes");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        ((EditText) main.findViewById(R.id.likes)).setText("750");
        main.findViewById(R.id.start).performClick();

        // The shadow records the intent instead of starting it, so its target and extra can be
        // read.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LikesFinalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("750", started.getStringExtra("value"));
    }
}
