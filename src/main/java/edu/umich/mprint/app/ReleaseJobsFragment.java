/*
 * Releases the user's selected print jobs and shows the outcome of each. When its page becomes
 * visible, it reads the device ID, API key, queue name and selected job JSON strings from the host
 * JobReleaseWorkflow, parses the jobs and sends one release request per print server. Each
 * response arrives in onResult, which adds a row per job found in it and, once completed equals
 * pending, hides the loading panel and shows the results. The released flag keeps a revisit from
 * sending again until start over clears it.
 */
package edu.umich.mprint.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ReleaseJobsFragment extends Fragment implements View.OnClickListener, ApiCallback {
    /**
     * Parsed JSONObject jobs built from jobJsons in onResume; both lists are emptied together
     * after the last response.
     */
    private ArrayList jobs = new ArrayList();
    private JobItemAdapter resultAdapter;
    private String deviceId;
    private String apiKey;
    private String queueName;
    private ArrayList jobJsons;
    private JobReleaseWorkflow activity;
    /**
     * True once any response arrives; onResume then only reshows results instead of releasing
     * again.
     */
    private Boolean released = false;
    /**
     * Requests sent and responses received in the current round; their equality marks the last
     * response.
     */
    private int pendingRequests = 0;
    private int completedRequests = 0;

    public static final ReleaseJobsFragment newInstance() {
        ReleaseJobsFragment releaseJobsFragment = new ReleaseJobsFragment();
        Bundle bundle = new Bundle();
        releaseJobsFragment.setArguments(bundle);
        return releaseJobsFragment;
    }
    /**
     * Expects printTimeParts[0] to start with yyyyMMdd digits and printTimeParts[1] to start with
     * HH:mm. The month is shifted down by one because GregorianCalendar months start at 0, so 03
     * becomes 2. Locale.US fixes the am/pm text.
     */
    private String formatTimestamp(String[] printTimeParts) {
        Integer year = Integer.parseInt(printTimeParts[0].substring(0, 4));
        Integer month = Integer.parseInt(printTimeParts[0].substring(4, 6)) - 1;
        Integer day = Integer.parseInt(printTimeParts[0].substring(6, 8));
        // Hour and minute are the text before and after the first colon of the time part, so
        // anything after a second colon is ignored.
        Integer hour = Integer.parseInt(printTimeParts[1].split(":")[0]);
        Integer minute = Integer.parseInt(printTimeParts[1].split(":")[1]);
        GregorianCalendar cal = new GregorianCalendar(year, month, day, hour, minute);

        // %tl is the 12-hour hour without padding and %tp the am/pm marker, so hour 14 minute 5
        // prints as 2:05 pm.
        return String.format(Locale.US, "%1$tY-%1$tm-%1$td %1$tl:%1$tM %1$tp", cal);
    }

    public void submitReleases() {
        // Maps a print server to the request parameters for releasing its jobs
        HashMap<String, HashMap> jobMap = new HashMap();
        // Break the jobs down into queues at each server
        for (JSONObject job : (ArrayList<JSONObject>) this.jobs) {
            try {
                String printServer = job.getString("printServer");
                // Jobs on one server share a single request: eventIds 11 then 12 on the same
                // server give jobIds "11,12", while a job on another server starts a second
                // parameter map.
                if (jobMap.containsKey(printServer)) {
                    String jobIds = (String) jobMap.get(printServer).get("jobIds");
                    jobMap.get(printServer).remove("jobIds");
                    jobMap.get(printServer).put("jobIds", jobIds + "," + job.getString("eventId"));
                } else {
                    jobMap.put(printServer, new HashMap<>());
                    jobMap.get(printServer).put("method", "POST");
                    jobMap.get(printServer).put("pcut_action", "release");
                    jobMap.get(printServer).put("deviceId", deviceId);
                    jobMap.get(printServer).put("api_key", apiKey);
                    // The queue is addressed as the server name, a backslash, then the chosen
                    // queue name.
                    jobMap.get(printServer).put("selectedQueue", printServer + "\\" + queueName);
                    jobMap.get(printServer).put("jobIds", job.getString("eventId"));
                }
            } catch (Exception e) {
                // A job whose printServer cannot be read is logged and sent in no request, yet it
                // still counts in the jobs total used below.
                e.printStackTrace();
            }
        }

        for (Map.Entry<String, HashMap> entry : jobMap.entrySet()) {
            // Execute a call to each print server
            HttpRequestTask postRequest = new HttpRequestTask(getString(R.string.api_url), activity);
            postRequest.callback = this;
            // Counted per request so onResult knows how many responses to wait for.
            pendingRequests += 1;
            postRequest.execute(new HashMap[]{entry.getValue()});
        }
        // The toast reports the number of jobs, not the number of requests.
        Toast.makeText(activity.getApplicationContext(),
                String.format(getResources().getString(R.string.releasing_toast),
                        this.jobs.size()), Toast.LENGTH_SHORT).show();
    }

    public void resetState() {
        // Clear the currently selected queue and job IDs
        activity.setSiteName(null);
        activity.setSelectedItems(new ArrayList());
        // Returns the pager to page 0 after the queue and selection are cleared.
        activity.selectPage(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (JobReleaseWorkflow) getActivity();
        return inflater.inflate(R.layout.activity_release_jobs, container, false);
    }

    @Override
    public void onClick (View v) {
        // Clear previous results. A page opened offline made no adapter.
        if (resultAdapter != null && !resultAdapter.isEmpty()) {
            resultAdapter.clear();
        }

        // Clearing released lets the next visit to this page send new releases.
        released = false;
        resetState();
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        // Counted first so that even a response that fails to parse still lets the finally block
        // detect the last one.
        completedRequests += 1;
        released = true;
        ListView resultList = activity.findViewById(R.id.released_jobs_list);
        // The same adapter is reattached on every response, so rows accumulate across responses
        // from different servers.
        resultList.setAdapter(resultAdapter);
        TextView resultText = activity.findViewById(R.id.resultText);
        RelativeLayout loadingPanel = activity.findViewById(R.id.loadingPanel);

        try {
            JSONObject result = jsonObject.getJSONObject("result");
            // count is read from the top level of the response, beside result.
            int count = jsonObject.getInt("count");
            JSONObject failures = null;
            JSONObject successes = null;
            Object failureObj;
            Object successObj;

            // count is checked against the number of all jobs: with 3 jobs, count 3 reads only
            // success, count 0 only failure, and count 1 both.
            if (count < this.jobs.size()) {
                failureObj = result.get("failure");
                // A section that is not a JSONObject leaves its map null, so its jobs get no row.
                if (failureObj.getClass().equals(JSONObject.class)) {
                    failures = (JSONObject) failureObj;
                }
            }

            if (count > 0) {
                successObj = result.get("success");
                if (successObj.getClass().equals(JSONObject.class)) {
                    successes = (JSONObject) successObj;
                }
            }

            // Build up a list of jobs that were (un)successful
            resultText.setText(String.format(getResources().getString(R.string.result_status),
                    this.queueName,
                    ""));
            // Each job is looked up by eventId, failures first; a job found in neither section of
            // this response gets no row here.
            for (JSONObject jsonJob : (ArrayList<JSONObject>) this.jobs) {
                JSONObject jobResult = null;
                if (failures != null && failures.has(jsonJob.getString("eventId"))) {
                    jobResult = failures.getJSONObject(jsonJob.getString("eventId"));
                } else if (successes != null && successes.has(jsonJob.getString("eventId"))) {
                    jobResult = successes.getJSONObject(jsonJob.getString("eventId"));
                }

                if (jobResult != null) {
                    String error = "";
                    // The red error icon is the default; only error "none" switches to the green
                    // icon, and unknown codes fall to the generic message.
                    int drawableId = R.drawable.ic_error_red_24dp;

                    switch (jobResult.getString("error")) {
                        case "none":
                            error = getResources().getString(R.string.none);
                            drawableId = R.drawable.ic_done_green_24dp;
                            break;
                        case "no_access":
                            error = getResources().getString(R.string.no_access);
                            break;
                        case "no_balance":
                            error = getResources().getString(R.string.no_balance);
                            break;
                        case "no_redirect":
                            error = getResources().getString(R.string.no_redirect);
                            break;
                        case "queue_disabled":
                            error = getResources().getString(R.string.queue_disabled);
                            break;
                        default:
                            error = getResources().getString(R.string.other_error);
                    }
                    // Add this job to the result list
                    resultAdapter.add(new JobRow(
                            jsonJob.getString("documentName"),
                            "Sent: " + formatTimestamp(jsonJob.getString("printTime").split("T")) +
                                    "; Pages: " + jsonJob.getInt("totalPages"),
                            error,
                            drawableId));
                }
            }
            // Logged once per response, with the total job count rather than the count in this
            // response.
            CustomEvent event = new CustomEvent("ReleaseEvent")
                    .putCustomAttribute("queue", activity.getSiteName())
                    .putCustomAttribute("numJobs", this.jobs.size());
            Answers.getInstance().logCustom(event);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The result views are shown only after the last response, even one that failed to
            // parse. Clearing jobs stops them from being resubmitted, and the counters are reset
            // only when both lists are non-empty.
            if (completedRequests == pendingRequests) {
                loadingPanel.setVisibility(View.GONE);
                resultText.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.released_jobs_list).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.start_over).setVisibility(View.VISIBLE);

                // clear the jobs list
                if (!this.jobs.isEmpty() && !this.jobJsons.isEmpty()) {
                    this.jobs.clear();
                    this.jobJsons.clear();
                    this.completedRequests = 0;
                    this.pendingRequests = 0;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint (boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switched tabs
        if (getUserVisibleHint()) {
            // Values are reread on every visible resume, so a changed queue or selection is picked
            // up before sending.
            deviceId = activity.getMprintDeviceId();
            apiKey = activity.getMprintApiKey();
            queueName = activity.getSiteName();
            jobJsons = activity.getSelectedItems();
            activity.setSwipeEnabledNext(false);
            activity.setSwipeEnabledPrev(false);
            activity.findViewById(R.id.start_over).setOnClickListener(this);

            // Offline, nothing is sent and only start over is shown; after a release, the stored
            // results are shown again without sending.
            if (released|| !activity.isNetworkAvailable()) {
                if (!activity.isNetworkAvailable()) {
                    Toast.makeText(activity, getString(R.string.no_connectivity), Toast.LENGTH_LONG).show();
                    activity.findViewById(R.id.start_over).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.resultText).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.released_jobs_list).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.start_over).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                }
            } else {
                // A fresh round: counters start at zero and the loading panel replaces any earlier
                // results.
                completedRequests = 0;
                pendingRequests = 0;
                View resultText = activity.findViewById(R.id.resultText);
                resultText.setVisibility(View.GONE);
                activity.findViewById(R.id.released_jobs_list).setVisibility(View.GONE);
                activity.findViewById(R.id.start_over).setVisibility(View.GONE);
                activity.findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
                // Clear previous results
                if (resultAdapter != null && !resultAdapter.isEmpty()) {
                    resultAdapter.clear();
                } else {
                    // The adapter is created on the first visit and also replaced when it exists
                    // but is empty; a non-empty one is cleared and kept.
                    resultAdapter = new JobItemAdapter(activity.getApplicationContext(), new ArrayList<JobRow>());
                }

                for (String s : (ArrayList<String>) this.jobJsons) {
                    try {
                        // A string that is not valid JSON is logged and skipped, so it is neither
                        // sent nor counted.
                        JSONObject job = new JSONObject(s);
                        this.jobs.add(job);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                submitReleases();
            }
        }
    }

}
