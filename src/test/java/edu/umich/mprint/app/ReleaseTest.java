/*
 * Runs the last step of the job-release workflow against the local server. tickAndPickQueue ticks
 * jobs on page 0, swipes to the queue page, announces a queue and picks it. resultRows reads the
 * results list back as "name: result (colour)" strings. The tests check one request per print
 * server, the text and icon for each server result, and that start over returns to page 0 with
 * only the still-held jobs. They also check the offline ending and the ending where the reply
 * carries no results.
 */
package edu.umich.mprint.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Release the ticked jobs to the chosen queue. */
public class ReleaseTest extends AppTestBase {

    /** Ticks the jobs at these list positions, swipes on and picks the queue that a beacon announces. */
    void tickAndPickQueue(JobReleaseWorkflow workflow, String queue, int... positions) {
        // Each click ticks the job at that position; with no positions given, the list is left as
        // it is.
        for (int position : positions) {
            shadowOf(JobListTest.jobList(workflow)).performItemClick(position);
        }
        PagingTest.swipe(PagingTest.pager(workflow), true);
        // Once announced, the queue shows in the queue list, and its row is picked by its index in
        // NearbyTest.queues.
        announce(queue, "bluetooth_project", "sites");
        shadowOf((ListView) workflow.findViewById(R.id.main_list_view))
                .performItemClick(NearbyTest.queues(workflow).indexOf(queue));
        // Lets the release reply be handled before the caller reads the results page.
        idle();
    }

    static List<String> resultRows(JobReleaseWorkflow workflow) {
        ListView results = workflow.findViewById(R.id.released_jobs_list);
        List<String> rows = new ArrayList<String>();
        // Each row becomes, for example, "Thesis draft.pdf: Released (green)"; the colour comes
        // only from the icon, green for ic_done_green_24dp and red for any other.
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            JobRow row = (JobRow) results.getAdapter().getItem(i);
            rows.add(row.documentName + ": " + row.result
                    + (row.iconResource == R.drawable.ic_done_green_24dp ? " (green)" : " (red)"));
        }
        return rows;
    }

    @Test
    public void releasesPerPrintServerAndStartsOver() {
        JobReleaseWorkflow workflow = JobListTest.openWorkflow();
        AtomicInteger requests = countRequests();
        tickAndPickQueue(workflow, "lib-bw", 0, 1);

        assertEquals(2, PagingTest.pager(workflow).getCurrentItem());
        // Two jobs give two requests under the one-per-server rule, so jobs 0 and 1 sit on
        // different print servers.
        assertEquals("one request per print server", 2, requests.get());
        assertEquals("Releasing 2 job(s)…", ShadowToast.getTextOfLatestToast());
        assertEquals("Results for lib-bw", JobListTest.text(workflow, R.id.resultText));
        List<String> rows = resultRows(workflow);
        assertEquals(2, rows.size());
        assertEquals(true, rows.contains("Thesis draft.pdf: Released (green)"));
        assertEquals(true, rows.contains("Lab report.docx: Released (green)"));
        ListView results = workflow.findViewById(R.id.released_jobs_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, workflow.findViewById(R.id.loadingPanel).getVisibility());

        // Start over returns the pager to page 0, clears the chosen site and reloads the job list.
        workflow.findViewById(R.id.start_over).performClick();
        PagingTest.settle(PagingTest.pager(workflow));
        assertEquals(0, PagingTest.pager(workflow).getCurrentItem());
        assertEquals(null, workflow.getSiteName());
        ListView jobs = JobListTest.jobList(workflow);
        // Of the three held jobs, the two released are gone, leaving only Big poster.pdf.
        assertEquals("released jobs are no longer held", 1, jobs.getAdapter().getCount());
        assertEquals("Big poster.pdf", ((PrintJob) jobs.getAdapter().getItem(0)).documentName);
    }

    @Test
    public void eachErrorCodeGetsItsTextAndRedIcon() {
        JobReleaseWorkflow workflow = JobListTest.openWorkflow();
        // On lib-color the server releases job 0 and rejects jobs 1 and 2 with different codes,
        // each mapped to its own string and a red icon.
        tickAndPickQueue(workflow, "lib-color", 0, 1, 2);
        List<String> rows = resultRows(workflow);
        assertEquals(3, rows.size());
        assertEquals(true, rows.contains("Thesis draft.pdf: Released (green)"));
        assertEquals(true, rows.contains("Lab report.docx: " + context.getString(R.string.no_redirect) + " (red)"));
        assertEquals(true, rows.contains("Big poster.pdf: " + context.getString(R.string.no_balance) + " (red)"));

        workflow.findViewById(R.id.start_over).performClick();
        PagingTest.settle(PagingTest.pager(workflow));
        // Only Thesis draft.pdf was released, so position 0 is now Lab report.docx, which
        // dorm-color answers with the disabled-queue text.
        tickAndPickQueue(workflow, "dorm-color", 0);
        assertEquals(java.util.Collections.singletonList(
                "Lab report.docx: " + context.getString(R.string.queue_disabled) + " (red)"), resultRows(workflow));
    }

    @Test
    public void selectAllAfterATickReleasesEachJobOnce() {
        JobReleaseWorkflow workflow = JobListTest.openWorkflow();
        shadowOf(JobListTest.jobList(workflow)).performItemClick(0);
        workflow.findViewById(R.id.select_all_row).performClick();
        // One manual tick followed by select all still yields three result rows, one for each held
        // job, with no duplicates.
        tickAndPickQueue(workflow, "lib-bw");
        List<String> rows = resultRows(workflow);
        assertEquals(3, rows.size());
        assertEquals(true, rows.contains("Thesis draft.pdf: Released (green)"));
    }

    @Test
    public void offlineReleaseOnlyOffersStartOver() {
        JobReleaseWorkflow workflow = JobListTest.openWorkflow();
        shadowOf(JobListTest.jobList(workflow)).performItemClick(0);
        PagingTest.swipe(PagingTest.pager(workflow), true);
        announce("lib-bw", "bluetooth_project", "sites");
        // Connectivity drops after the queue is listed and before it is picked, so the pick ends
        // with a toast, no results header, no spinner and only start over.
        offline();
        shadowOf((ListView) workflow.findViewById(R.id.main_list_view)).performItemClick(0);
        idle();
        assertEquals(context.getString(R.string.no_connectivity), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, workflow.findViewById(R.id.start_over).getVisibility());
        assertEquals(View.GONE, workflow.findViewById(R.id.loadingPanel).getVisibility());
        assertEquals(View.GONE, workflow.findViewById(R.id.resultText).getVisibility());

        workflow.findViewById(R.id.start_over).performClick();
        PagingTest.settle(PagingTest.pager(workflow));
        assertEquals(0, PagingTest.pager(workflow).getCurrentItem());
    }

    @Test
    public void aReplyWithoutResultsStillEndsTheRelease() {
        JobReleaseWorkflow workflow = JobListTest.openWorkflow();
        // The server has since dropped this key, so it answers the release with a bare failure.
        ReflectionHelpers.setField(workflow, "mprintApiKey", "key-revoked");
        tickAndPickQueue(workflow, "lib-bw", 0);
        assertEquals(View.GONE, workflow.findViewById(R.id.loadingPanel).getVisibility());
        assertEquals(View.VISIBLE, workflow.findViewById(R.id.start_over).getVisibility());
    }
}
