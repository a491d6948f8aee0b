/*
 * Adds queue names found through nearby messages to the workflow's queue adapter and removes them
 * when they are lost. Each message body is read as UTF-8 text.
 */
package edu.umich.mprint.app;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;

class NearbyMessageListener extends MessageListener {
    final JobReleaseWorkflow workflow;
    NearbyMessageListener(JobReleaseWorkflow workflow) {
        this.workflow = workflow;
    }
    @Override
    public void onFound(final Message message) {
        String queueName = "";
        try {
            // Site messages are always taken, and workspace messages only while the workflow is in
            // that mode. Other types still log an event, with an empty queue name.
            if (message.getType().equals("sites") ||
                    (message.getType().equals("miworkspace") &&
                            workflow.isMiWorkspace)) {
                queueName = new String(message.getContent(), "UTF-8");
                workflow.queueAdapter.addItem(queueName);
            }

            Answers.getInstance().logCustom(new CustomEvent("BluetoothDiscovery")
                    .putCustomAttribute("queueDiscovered", queueName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLost(Message message) {
        String queueData = "";
        try {
            queueData = new String(message.getContent(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even if decoding failed, in which case the name is empty.
        workflow.queueAdapter.removeItem(queueData);
    }
}
