package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's TabHost: the platform's own. Robolectric's default shadow keeps tab indicators out
 * of the TabWidget, where a phone puts them (and the app looks them up); with no methods of its
 * own, this shadow lets TabHost run as on a phone.
 */
@Implements(TabHost.class)
public class PlatformTabHost extends ShadowViewGroup {

    /** The platform's TabSpec, for the same reason. */
    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }
}
