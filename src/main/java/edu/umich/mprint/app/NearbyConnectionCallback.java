/*
 * When the nearby subscription expires, clears the site name, blocks swiping forward and empties
 * the queue adapter.
 */
package edu.umich.mprint.app;

import com.google.android.gms.nearby.messages.SubscribeCallback;

class NearbyConnectionCallback extends SubscribeCallback {
    final JobReleaseWorkflow workflow;
    NearbyConnectionCallback(JobReleaseWorkflow workflow) {
        this.workflow = workflow;
    }
    @Override
    public void onExpired() {
        super.onExpired();
        workflow.setSiteName("");
        workflow.setSwipeEnabledNext(false);
        workflow.queueAdapter.clearItems();
    }
}
