/*
 * Click listener that opens JobReleaseWorkflow, passing the API key, device ID and isMiWorkspace
 * flag captured at construction as intent extras.
 */
package edu.umich.mprint.app;

import android.content.Intent;
import android.view.View;

/* Launch the job release workflow */
class WorkflowLaunchListener implements View.OnClickListener {
    final String deviceId;
    final String apiKey;
    final PostRegisterActivity activity;
    final boolean isMiWorkspace;

    WorkflowLaunchListener(PostRegisterActivity activity, String apiKey, String deviceId, boolean isMiWorkspace) {
        this.activity = activity;
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.isMiWorkspace = isMiWorkspace;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), JobReleaseWorkflow.class);
        intent.putExtra("mprintApiKey", this.apiKey);
        intent.putExtra("deviceId", this.deviceId);
        intent.putExtra("isMiWorkspace", this.isMiWorkspace);
        // Started through the stored activity, while the intent's context comes from the clicked
        // view.
        activity.startActivity(intent);
    }
}
