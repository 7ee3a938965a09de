/*
 * Empty Robolectric shadows for TabHost, TabSpec, TabActivity and ActivityGroup, plus one that
 * answers the SDK sandbox check, let tab activities launch under test.
 */
package brateto.poetry.com;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of the tab classes fake them (another TabHost, addTab starts nothing),
 * so these empty ones, listed in robolectric.properties, let the real framework code host the tabs.
 */
public class HostShadows {

    /**
     * Extending ShadowViewGroup keeps the general view-group shadow behaviour and adds nothing
     * specific to TabHost.
     */
    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    /**
     * It has no methods, so every TabSpec call runs the framework code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ShadowActivity {
    }

    /** On SDK 35 ActivityThread asks this before launching a tab's activity; nothing runs sandboxed here. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false, minSdk = 34)
    public static class SandboxAuthorityShadow {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // This always returns false, so every tab intent takes the normal activity launch
            // path.
            return false;
        }
    }
}
