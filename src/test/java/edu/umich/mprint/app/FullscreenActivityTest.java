/*
 * Checks that starting the first screen offline shows the no_connectivity toast, keeps the
 * register button invisible and sends no request.
 */
package edu.umich.mprint.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FullscreenActivityTest extends AppTestBase {

    @Test
    public void offlineStartToastsAndSendsNothing() {
        // Counting starts before the activity is built so its first tasks are included.
        AtomicInteger requests = countRequests();
        offline();
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        idle();
        assertEquals(context.getString(R.string.no_connectivity), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.register).getVisibility());
        assertEquals(0, requests.get());
    }
}
