/*
 * Tests the job list page of the release workflow against the server's default data. openWorkflow
 * builds the workflow with the api key, device id and MiWorkspace flag as extras and drains the
 * looper so the job request has been answered; the other helpers find the list, a text view's text
 * and the first fragment. The tests check which jobs are listed and in what order, that ticking
 * and select-all keep each job at most once in the selection, the state for an owner with no jobs,
 * and a refresh without a network.
 */
package edu.umich.mprint.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** List held jobs. */
public class JobListTest extends AppTestBase {

    static JobReleaseWorkflow openWorkflow(String deviceId, String apiKey, boolean isMiWorkspace) {
        // The extras name the api key, device id and MiWorkspace flag the workflow is built with.
        Intent intent = new Intent()
                .putExtra("mprintApiKey", apiKey)
                .putExtra("deviceId", deviceId)
                .putExtra("isMiWorkspace", isMiWorkspace);
        JobReleaseWorkflow workflow = Robolectric.buildActivity(JobReleaseWorkflow.class, intent).setup().get();
        idle();
        return workflow;
    }

    static JobReleaseWorkflow openWorkflow() {
        // The device id is the registered id with an android_ prefix, paired with REGISTERED_KEY.
        return openWorkflow("android_" + REGISTERED_ANDROID_ID, REGISTERED_KEY, false);
    }

    static ListView jobList(JobReleaseWorkflow workflow) {
        return workflow.findViewById(R.id.job_list_view);
    }

    static String text(JobReleaseWorkflow workflow, int id) {
        return ((TextView) workflow.findViewById(id)).getText().toString();
    }

    static JobListFragment jobListFragment(JobReleaseWorkflow workflow) {
        // Takes the first fragment the manager holds as the job list.
        return (JobListFragment) workflow.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void listsOnlyHeldReleasableJobsAndTicksThem() {
        JobReleaseWorkflow workflow = openWorkflow();
        ListView list = jobList(workflow);
        // Three rows, in the order thesis, lab report, poster; details joins the sent time and
        // page count into one line.
        assertEquals(3, list.getAdapter().getCount());
        PrintJob first = (PrintJob) list.getAdapter().getItem(0);
        assertEquals("Thesis draft.pdf", first.documentName);
        assertEquals("Sent: 2026-12-15 9:30 am; Pages: 3", first.details);
        assertEquals("Lab report.docx", ((PrintJob) list.getAdapter().getItem(1)).documentName);
        assertEquals("Big poster.pdf", ((PrintJob) list.getAdapter().getItem(2)).documentName);
        assertEquals(context.getString(R.string.pending_jobs), text(workflow, R.id.pending_jobs_text));
        assertEquals(View.VISIBLE, workflow.findViewById(R.id.select_all_row).getVisibility());

        // Clicking row 1 ticks its checkbox and adds its job, whose JSON carries eventId 1002; a
        // second click on the same row removes it.
        shadowOf(list).performItemClick(1);
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        assertEquals(1, workflow.getSelectedItems().size());
        assertTrue(workflow.getSelectedItems().get(0).toString().contains("\"eventId\":\"1002\""));
        shadowOf(list).performItemClick(1);
        assertTrue(workflow.getSelectedItems().isEmpty());
    }

    @Test
    public void selectAllAfterATickSelectsEachJobOnce() {
        JobReleaseWorkflow workflow = openWorkflow();
        shadowOf(jobList(workflow)).performItemClick(0);
        View selectAll = workflow.findViewById(R.id.select_all_row);
        // Row 0 is already ticked, so select-all must not add it twice: three selected and three
        // distinct in the set. A second click clears everything.
        selectAll.performClick();
        assertTrue(((CheckBox) selectAll.findViewById(R.id.selectAllCheckbox)).isChecked());
        assertEquals(3, workflow.getSelectedItems().size());
        assertEquals(3, new java.util.HashSet<Object>(workflow.getSelectedItems()).size());
        selectAll.performClick();
        assertTrue(workflow.getSelectedItems().isEmpty());
    }

    @Test
    public void ownerWithoutJobsSeesNoPendingJobs() {
        // A device whose owner has no jobs shows the no-pending text and hides the select-all row.
        JobReleaseWorkflow workflow = openWorkflow("android_nojobs0001", "key-nojobs-0001", false);
        assertEquals(0, jobList(workflow).getAdapter().getCount());
        assertEquals(context.getString(R.string.no_pending_jobs), text(workflow, R.id.pending_jobs_text));
        assertEquals(View.INVISIBLE, workflow.findViewById(R.id.select_all_row).getVisibility());
    }

    @Test
    public void refreshOfflineToastsAndStopsTheSpinner() {
        JobReleaseWorkflow workflow = openWorkflow();
        // The network goes after the first load, so a refresh toasts no_connectivity, stops the
        // spinner and leaves the list empty rather than keeping the three earlier jobs.
        offline();
        SwipeRefreshLayout refresh = workflow.findViewById(R.id.swipeToRefresh);
        jobListFragment(workflow).onRefresh();
        idle();
        assertEquals(context.getString(R.string.no_connectivity), ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
        assertEquals(0, jobList(workflow).getAdapter().getCount());
    }
}
