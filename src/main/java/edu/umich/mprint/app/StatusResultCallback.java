/*
 * Logs an analytics event for each failed nearby messages call, with the status text and the
 * readable name of its code. Successful results are ignored.
 */
package edu.umich.mprint.app;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.messages.NearbyMessagesStatusCodes;

class StatusResultCallback implements ResultCallback<Status> {
    final JobReleaseWorkflow workflow;

    StatusResultCallback(JobReleaseWorkflow workflow) {
        this.workflow = workflow;
    }

    @Override
    public void onResult(Status status) {
        if (! status.isSuccess()) {
            // The location attribute is a fixed label, and the detail joins the status text with
            // the code name.
            Answers.getInstance().logCustom(
                    new CustomEvent("UnexpectedEvent")
                            .putCustomAttribute("Event location:", "QueueListFragment.java:235")
                            .putCustomAttribute("Event detail:", status.toString() + "; " +
                                    NearbyMessagesStatusCodes.getStatusCodeString(status.getStatusCode())));
        }
    }
}
