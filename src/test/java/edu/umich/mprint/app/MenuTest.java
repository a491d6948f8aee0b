/*
 * Exercises the workflow's options menu: logout removes the stored api key, starts
 * FullscreenActivity and finishes the workflow, and About opens the legal page under the app's
 * mprintUrl.
 */
package edu.umich.mprint.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

/** The workflow's menu. */
public class MenuTest extends AppTestBase {

    @Test
    public void logoutForgetsTheKeyAndReturnsToTheStart() {
        // Storing the key first shows that logout removed it, not that it was never there.
        registeredDevice(REGISTERED_ANDROID_ID, REGISTERED_KEY);
        JobReleaseWorkflow workflow = JobListTest.openWorkflow();
        shadowOf(workflow).clickMenuItem(R.id.logout_option);
        assertFalse(context.getSharedPreferences(context.getString(R.string.preferences_file_name), Context.MODE_PRIVATE)
                .contains("mprintApiKey"));
        assertEquals(FullscreenActivity.class.getName(),
                shadowOf(workflow).getNextStartedActivity().getComponent().getClassName());
        assertTrue("back does not return to the signed-in workflow", workflow.isFinishing());
    }

    @Test
    public void aboutOpensTheLegalPage() {
        Intent legal = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.mprintUrl) + "/app/legal"));
        // Registers a handler for exactly this intent so the view request resolves.
        installBrowser(legal);
        JobReleaseWorkflow workflow = JobListTest.openWorkflow();
        shadowOf(workflow).clickMenuItem(R.id.about_option);
        // The literal expects mprintUrl to resolve to the local server's base address.
        assertEquals("http://localhost:8765/app/legal", shadowOf(workflow).getNextStartedActivity().getDataString());
    }
}
