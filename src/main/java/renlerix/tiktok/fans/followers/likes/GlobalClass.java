/*
 * Application subclass that adds nothing to the platform's default.
 */
package renlerix.tiktok.fans.followers.likes;

import android.app.Application;

public class GlobalClass extends Application {
}
