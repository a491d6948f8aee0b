/*
 * Shows the user's held print jobs as a checkable list and keeps the workflow's selection in step
 * with it. When the page resumes while visible, it wires up the list, the select-all row and
 * pull-to-refresh. loadJobs then clears everything and posts a get_jobs request. onResult fills
 * the adapter with releasable held jobs and keeps each job's raw JSON in jobStrings at the same
 * index. Taps on a row or on select-all update selectedJobs and pass it to the workflow, and
 * swiping forward is allowed only while something is selected.
 */
package edu.umich.mprint.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        ApiCallback {

    private CheckItemAdapter jobAdapter;
    private ListView jobListView;
    private CheckBox selectAllBox;
    /**
     * Taken from the workflow in onResume and handed back with setSelectedItems after each change.
     * It holds entries of jobStrings.
     */
    private ArrayList selectedJobs;
    private String apiKey;
    private String deviceId;
    /**
     * Holds each shown job's JSON text in adapter order, so list position i maps to
     * jobStrings.get(i).
     */
    private ArrayList jobStrings = new ArrayList();
    private JobReleaseWorkflow workflow;
    SwipeRefreshLayout refreshLayout;
    /**
     * Null before the first load and again after each reply is handled, so the next load builds a
     * new task.
     */
    private HttpRequestTask apiTask = null;

    public static final JobListFragment newInstance() {
        JobListFragment f = new JobListFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    private void loadJobs() {
        jobAdapter.clear();
        selectedJobs.clear();
        jobStrings.clear();
        // The workflow gets a fresh empty list, while selectedJobs is only cleared in place.
        workflow.setSelectedItems(new ArrayList());
        selectAllBox.setChecked(false);
        workflow.setSwipeEnabledNext(false);
        workflow.findViewById(R.id.select_all_row).setVisibility(View.INVISIBLE);
        Toast.makeText(workflow, getString(R.string.checking_for_jobs), Toast.LENGTH_SHORT).show();
        // An AsyncTask can execute only once, so every load builds a new task, unless the one
        // before is still in flight.
        if (apiTask == null || ! apiTask.isRunning()) {
            apiTask = new HttpRequestTask(getString(R.string.api_url), getActivity());
        }
        apiTask.callback = this;
        // While a request is running, nothing is sent and the spinner stays on. Only a lost
        // network stops the spinner here; otherwise onResult stops it.
        if (workflow.isNetworkAvailable() && ! apiTask.isRunning()) {
            HashMap params = new HashMap();
            params.put("method", "POST");
            params.put("pcut_action", "get_jobs");
            params.put("deviceId", deviceId);
            params.put("api_key", apiKey);
            apiTask.execute(new HashMap[]{params});
        } else if (! workflow.isNetworkAvailable()) {
            Toast.makeText(workflow, getString(R.string.no_connectivity), Toast.LENGTH_LONG).show();
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast fails under any activity other than JobReleaseWorkflow.
        workflow = (JobReleaseWorkflow) getActivity();
        apiKey = workflow.getMprintApiKey();
        deviceId = workflow.getMprintDeviceId();

        return inflater.inflate(R.layout.activity_job_list, container, false);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadJobs();
    }

    @Override
    public void onResult(JSONObject response) {
        TextView statusMessageView = getActivity().findViewById(R.id.pending_jobs_text);
        try {
            // Each job must carry printTime, action, canRelease, documentName and totalPages. A
            // missing key or a badly formed time throws, which ends the loop but keeps the jobs
            // already added.
            JSONArray jobs = response.getJSONArray("result");
            if (jobs.length() > 0) {
                for(int i = 0; i < jobs.length(); i++) {
                    JSONObject elem = jobs.getJSONObject(i);
                    // Before the T, characters 0 to 3 give the year, 4 to 5 the month, less one
                    // because calendar months count from zero, and 6 to 7 the day. After the T,
                    // the first two colon-separated fields give the hour and minute.
                    String[] printTimeString = elem.getString("printTime").split("T");
                    Integer jobYear = Integer.parseInt(printTimeString[0].substring(0, 4));
                    Integer jobMonth = Integer.parseInt(printTimeString[0].substring(4, 6))
                            - 1;
                    Integer jobDay = Integer.parseInt(printTimeString[0].substring(6, 8));
                    Integer jobHour = Integer.parseInt(printTimeString[1].split(":")[0]);
                    Integer jobMinute = Integer.parseInt(printTimeString[1].split(":")[1]);
                    GregorianCalendar printTime = new GregorianCalendar(
                            jobYear, jobMonth, jobDay, jobHour, jobMinute);
                    String jobAction = elem.getString("action");
                    Integer canRelease;
                    // canRelease counts only when it equals 1, and an empty value counts as 0.
                    if (elem.get("canRelease") == null ||
                            elem.getString("canRelease").equals("")) {
                        canRelease = 0;
                    } else {
                        canRelease = elem.getInt("canRelease") == 1 ? 1 : 0;
                    }
                    String jobName = elem.getString("documentName");
                    // Formats as year-month-day, then the unpadded 12-hour hour, the minute and am
                    // or pm, in the US locale.
                    String formattedPrintTime = String.format(Locale.US,
                            "%1$tY-%1$tm-%1$td %1$tl:%1$tM %1$tp", printTime);
                    Integer pages = elem.getInt("totalPages");
                    PrintJob job =
                            new PrintJob(jobName,
                                    "Sent: " + formattedPrintTime +
                                    "; Pages: " + pages);
                    // Only held jobs marked releasable are added, and jobStrings grows with the
                    // adapter so their indexes match.
                    if (jobAction.equals("HOLD") &&
                            canRelease != 0) {
                        jobAdapter.addItem(job);
                        jobStrings.add(elem.toString());
                    }
                }
                // If jobs came back but none were releasable, the no-pending message still shows.
                if (jobAdapter.isEmpty()) {
                    statusMessageView.setText(R.string.no_pending_jobs);
                } else {
                    workflow.findViewById(R.id.select_all_row)
                            .setVisibility(View.VISIBLE);
                    statusMessageView.setText(R.string.pending_jobs);
                }
            } else {
                statusMessageView.setText(R.string.no_pending_jobs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on success or failure: the status text appears, the spinner stops, apiTask
            // is cleared and the job count is logged.
            statusMessageView.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
            apiTask = null;
            Answers.getInstance().logCustom(new CustomEvent("RetrieveJobs")
                    .putCustomAttribute("numJobs", jobAdapter.getCount()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onResume acts only while the page is visible, so when an already resumed page becomes
        // visible, onResume runs again to set up the page and reload.
        if (isVisibleToUser && isResumed()) onResume();
    }

    @Override
    public void onClick(View v) {
        CheckBox selectAllCheckbox = v.findViewById(R.id.selectAllCheckbox);
        Boolean checked = selectAllCheckbox.isChecked();
        // The box is read before it is toggled. Checked means the user is clearing the selection;
        // unchecked means select all.
        if (checked) {
            selectedJobs.clear();
            jobAdapter.uncheckAll();
        } else {
            jobAdapter.checkAll();
            selectedJobs.clear();
            // Copies each job's JSON, which relies on jobStrings having the adapter's count.
            for (int i = 0; i < jobAdapter.getCount(); i++) {
                selectedJobs.add(jobStrings.get(i));
            }
        }

        selectAllCheckbox.toggle();
        workflow.setSelectedItems(selectedJobs);
        if (selectedJobs.size() > 0) {
            workflow.setSwipeEnabledNext(true);
        } else {
            workflow.setSwipeEnabledNext(false);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        CheckBox jobbox = view.findViewById(R.id.checkbox);
        LinearLayout row = view.findViewById(R.id.job_list_row);
        String element = (String) jobStrings.get(position);
        // Matching is by JSON text, so contains and remove act on the first equal entry.
        if (selectedJobs.contains(element)) {
            selectedJobs.remove(element);
            jobAdapter.uncheck(position);
            jobbox.setChecked(false);
            selectAllBox.setChecked(false);
        } else {
            selectedJobs.add(element);
            jobAdapter.check(position);
            jobbox.setChecked(true);
            // Select-all turns on only once every job is selected, and any deselection turns it
            // off.
            if (selectedJobs.size() == jobAdapter.getCount()) {
                selectAllBox.setChecked(true);
            }
        }
        workflow.setSelectedItems(selectedJobs);
        if (selectedJobs.size() > 0) {
            workflow.setSwipeEnabledNext(true);
        } else {
            workflow.setSwipeEnabledNext(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            selectedJobs = workflow.getSelectedItems();
            workflow.setSwipeEnabledPrev(false);
            if (selectedJobs != null && ! selectedJobs.isEmpty()) {
                workflow.setSwipeEnabledNext(true);
            } else {
                workflow.setSwipeEnabledNext(false);
            }
            refreshLayout = workflow.findViewById(R.id.swipeToRefresh);
            refreshLayout.setOnRefreshListener(this);
            // The adapter is kept across resumes, and the list view is bound to it again each
            // time.
            if (jobAdapter == null) {
                jobAdapter = new CheckItemAdapter(getActivity().getApplicationContext(),
                        new ArrayList());
            }
            jobListView = workflow.findViewById(R.id.job_list_view);
            jobListView.setAdapter(jobAdapter);
            jobListView.setOnItemClickListener(this);
            jobListView.setOnScrollListener(new JobListScrollListener(this));
            LinearLayout selectAllRow = workflow.findViewById(R.id.select_all_row);
            selectAllRow.setOnClickListener(this);
            selectAllBox = selectAllRow.findViewById(R.id.selectAllCheckbox);
            selectAllRow.setVisibility(View.INVISIBLE);
            // Resets the static scanning flag on QueueListFragment.
            QueueListFragment.scanning = false;

            loadJobs();
        }
    }
}
