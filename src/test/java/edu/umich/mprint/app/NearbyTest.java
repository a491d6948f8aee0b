/*
 * Tests the queue page, where the workflow subscribes over Nearby and lists queues that the base
 * class's beacon client publishes. openQueuePage ticks the first job and swipes to the queue page;
 * queues reads the names in the list adapter. The tests cover duplicate announcements, a lost
 * message, filtering by namespace, type and MiWorkspace flag, expiry after the default TTL,
 * resubscribing, a failed subscription logged under the Answers tag, and single selection as rows
 * come and go.
 */
package edu.umich.mprint.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.Strategy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Pick a queue that beacons announce nearby. */
public class NearbyTest extends AppTestBase {

    static JobReleaseWorkflow openQueuePage(boolean isMiWorkspace) {
        JobReleaseWorkflow workflow = JobListTest.openWorkflow("android_" + REGISTERED_ANDROID_ID, REGISTERED_KEY, isMiWorkspace);
        // Ticks the first job, then swipes forward to the queue page.
        shadowOf(JobListTest.jobList(workflow)).performItemClick(0);
        PagingTest.swipe(PagingTest.pager(workflow), true);
        return workflow;
    }

    static List<String> queues(JobReleaseWorkflow workflow) {
        ListView list = workflow.findViewById(R.id.main_list_view);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((QueueItem) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    @Test
    public void announcedQueuesAreListedOnceAndPicked() {
        JobReleaseWorkflow workflow = openQueuePage(false);
        // Publishing lib-bw twice lists it once, and names keep the order first heard.
        announce("lib-bw", "bluetooth_project", "sites");
        announce("lib-bw", "bluetooth_project", "sites");
        Message color = announce("lib-color", "bluetooth_project", "sites");
        assertEquals(java.util.Arrays.asList("lib-bw", "lib-color"), queues(workflow));

        // Unpublishing removes just that queue's row.
        Nearby.Messages.unpublish(beacons, color);
        assertEquals(java.util.Collections.singletonList("lib-bw"), queues(workflow));

        // Clicking the remaining row sets it as the site and moves the pager to page 2.
        shadowOf((ListView) workflow.findViewById(R.id.main_list_view)).performItemClick(0);
        idle();
        assertEquals("lib-bw", workflow.getSiteName());
        assertEquals(2, PagingTest.pager(workflow).getCurrentItem());
    }

    @Test
    public void miWorkspaceQueuesOnlyForMiWorkspaceUsersAndNoOtherTypes() {
        JobReleaseWorkflow student = openQueuePage(false);
        // A student sees none of these: miworkspace needs the flag, other_project is another
        // namespace and status is not a queue type; the staff page, opened later, still hears
        // mw-color.
        announce("mw-color", "bluetooth_project", "miworkspace");
        announce("elsewhere", "other_project", "sites");
        announce("beacon-7", "bluetooth_project", "status");
        assertTrue(queues(student).isEmpty());

        JobReleaseWorkflow staff = openQueuePage(true);
        assertEquals(java.util.Collections.singletonList("mw-color"), queues(staff));
    }

    @Test
    public void expiryEmptiesTheList() {
        JobReleaseWorkflow workflow = openQueuePage(false);
        announce("lib-bw", "bluetooth_project", "sites");
        assertFalse(queues(workflow).isEmpty());
        // Advancing the clock by the default TTL empties the list, resets the site name to empty,
        // and later announcements are not heard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Strategy.TTL_SECONDS_DEFAULT));
        assertTrue(queues(workflow).isEmpty());
        assertEquals("", workflow.getSiteName());
        announce("lib-color", "bluetooth_project", "sites");
        assertTrue("an expired subscription hears nothing", queues(workflow).isEmpty());
    }

    @Test
    public void aNewSubscriptionStartsFromAnEmptyList() {
        JobReleaseWorkflow workflow = openQueuePage(false);
        Message bw = announce("lib-bw", "bluetooth_project", "sites");
        // Disconnecting while the beacon withdraws, then reconnecting, starts a fresh subscription
        // with an empty list, so the re-announced lib-bw arrives unselected.
        workflow.queueAdapter.select(0);
        workflow.googleApiClient.disconnect();
        Nearby.Messages.unpublish(beacons, bw);
        workflow.googleApiClient.connect();
        assertTrue(queues(workflow).isEmpty());
        announce("lib-bw", "bluetooth_project", "sites");
        assertFalse(((QueueItem) workflow.queueAdapter.getItem(0)).selected);
    }

    @Test
    public void aFailedSubscriptionIsLogged() {
        JobReleaseWorkflow workflow = openQueuePage(false);
        // With the client disconnected, calling onConnected directly makes the subscription fail
        // with API_NOT_CONNECTED, logged as an UnexpectedEvent under Answers.
        workflow.googleApiClient.disconnect();
        ShadowLog.clear();
        workflow.onConnected(null);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            // The OR keeps logged true once any matching entry is seen.
            logged |= item.msg.startsWith("UnexpectedEvent") && item.msg.contains("API_NOT_CONNECTED");
        }
        assertTrue(logged);
    }

    @Test
    public void onlyOneQueueIsSelectedAtATime() {
        JobReleaseWorkflow workflow = openQueuePage(false);
        Message bw = announce("lib-bw", "bluetooth_project", "sites");
        announce("lib-color", "bluetooth_project", "sites");
        QueueSelectionAdapter queues = workflow.queueAdapter;
        // Selecting row 1 deselects row 0, and clearSelection leaves none selected.
        queues.select(0);
        queues.select(1);
        assertFalse(((QueueItem) queues.getItem(0)).selected);
        assertTrue(((QueueItem) queues.getItem(1)).selected);
        queues.clearSelection();
        assertFalse(((QueueItem) queues.getItem(1)).selected);

        // lib-color in row 1 is selected, then lib-bw is lost so lib-color moves to row 0 and
        // dorm-color arrives as row 1; selecting row 1 again must leave lib-color unselected.
        queues.select(1);
        Nearby.Messages.unpublish(beacons, bw);
        announce("dorm-color", "bluetooth_project", "sites");
        queues.select(1);
        assertEquals(java.util.Arrays.asList("lib-color", "dorm-color"), queues(workflow));
        assertFalse("a lost row leaves no stale selection", ((QueueItem) queues.getItem(0)).selected);
    }
}
