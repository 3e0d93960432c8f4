package com.talmelio.mobile.cardinalquest.google;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.velritor.extension.facebook.FacebookExtension;

/**
 * Starts the launcher as the device would, with Robolectric as the Android host; kept out of the
 * normal test run. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity resumed: " + activity.isResumed()
            + ", extension created: " + (FacebookExtension.get() != null));
    }
}
