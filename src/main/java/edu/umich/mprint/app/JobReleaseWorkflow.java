/*
 * Runs the print-release flow as three pages in a MyViewPager whose swipe directions the pages
 * switch on and off. It holds the state the pages share (API key, device id, workspace flag,
 * chosen site, selected items and the queue adapter) and exposes it through public getters and
 * setters. onCreate builds the pages, reads the extras, creates the queue adapter and then the
 * Nearby client, whose auto-managed connection calls onConnected. onConnected clears the adapter
 * and subscribes to BLE-only Nearby messages of two types, which NearbyMessageListener receives.
 * onStop unsubscribes the listener.
 */
package edu.umich.mprint.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.SubscribeOptions;

import java.util.ArrayList;
import java.util.List;

public class JobReleaseWorkflow extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private List fragments;

    protected GoogleApiClient googleApiClient;
    private String mprintApiKey;
    private String deviceId;
    boolean isMiWorkspace;

    private MessageListener messageListener;
    private JobPagerAdapter pagerAdapter;
    private MyViewPager viewPager;
    public QueueSelectionAdapter queueAdapter;
    private String siteName;

    /**
     * Backing list handed to queueAdapter in onCreate.
     */
    private ArrayList queueItems = new ArrayList();
    /**
     * Replaced as a whole by setSelectedItems rather than filled in place.
     */
    private ArrayList selectedItems = new ArrayList();

    /**
     * The list order fixes the page indices that selectPage uses: 0 is the job list, 1 the queue
     * list and 2 the release page.
     */
    private List createFragments() {
        final List fragments = new ArrayList();

        fragments.add(JobListFragment.newInstance());
        fragments.add(QueueListFragment.newInstance());
        fragments.add(ReleaseJobsFragment.newInstance());

        return fragments;
    }

    /**
     * The listener is created before the client is built, so it exists when onConnected subscribes
     * with it.
     */
    private void initMessageListener() {
        messageListener = new NearbyMessageListener(this);
        buildGoogleApiClient();
    }

    /**
     * Built at most once per activity. enableAutoManage connects and disconnects the client along
     * with the activity lifecycle and sends failures it cannot resolve to onConnectionFailed.
     */
    private void buildGoogleApiClient() {
        if (googleApiClient == null) {
            GoogleApiClient.Builder googleApiBuilder = new GoogleApiClient.Builder(this);
            googleApiBuilder.addApi(Nearby.MESSAGES_API);
            googleApiBuilder.addConnectionCallbacks(this);
            googleApiBuilder.enableAutoManage(this, this);

            googleApiClient = googleApiBuilder.build();
        }
    }

    /**
     * Clears the adapter first so a repeated connection does not keep entries from an earlier
     * subscription. Only messages of the types miworkspace and sites, in the namespace from
     * R.string.bluetooth_project, pass the filter.
     */
    private void subscribeToMessages() {
        this.queueAdapter.clearItems();

        MessageFilter filter = new MessageFilter.Builder()
                .includeNamespacedType(getString(R.string.bluetooth_project), "miworkspace")
                .includeNamespacedType(getString(R.string.bluetooth_project), "sites")
                .build();
        SubscribeOptions options = new SubscribeOptions.Builder()
                .setStrategy(Strategy.BLE_ONLY)
                .setFilter(filter)
                .setCallback(new NearbyConnectionCallback(this))
                .build();
        // The subscribe status goes to StatusResultCallback, and the subscription's own callbacks
        // go to NearbyConnectionCallback.
        Nearby.Messages.subscribe(googleApiClient, messageListener, options)
                .setResultCallback(new StatusResultCallback(this));
    }

    @Override
    public void onConnectionSuspended(int i) {

        // Cause 2 is the network-lost cause; the toast also appears for any cause while no network
        // is available.
        if ((i == 2) || !isNetworkAvailable()) {
            String message = getString(R.string.no_connectivity);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        subscribeToMessages();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A connection failure is only logged to analytics; nothing here connects again.
        Answers.getInstance().logCustom(new CustomEvent("UnexpectedEvent")
                .putCustomAttribute("Event location:", "QueueListFragment.java:330")
                .putCustomAttribute("Event detail:", connectionResult.toString())
        );
    }

    // Public methods and interfaces
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it are seen
     * here.
     */
    public void setSelectedItems(ArrayList selectedItems) {
        this.selectedItems = selectedItems;
    }

    /**
     * Lets the current page allow or block swiping to the next page; MyViewPager blocks both
     * directions until it is told otherwise.
     */
    public void setSwipeEnabledNext(boolean enabled) {
        viewPager.setSwipeEnabledNext(enabled);
    }

    public void selectPage(int index) {
        viewPager.setCurrentItem(index, true);
    }

    public void setSwipeEnabledPrev(boolean enabled) {
        viewPager.setSwipeEnabledPrev(enabled);
    }

    public String getMprintApiKey() {
        return mprintApiKey;
    }

    public String getMprintDeviceId() {
        return deviceId;
    }

    public ArrayList getSelectedItems() {
        return selectedItems;
    }

    public String getSiteName() {
        return siteName;
    }

    public Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    // Android activity life cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_release_workflow);
        setSupportActionBar(findViewById(R.id.toolbar));

        // Create the pages
        fragments = createFragments();

        pagerAdapter = new JobPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        Intent intent = getIntent();
        // Extras set by the launching activity; missing strings are null and the workspace flag
        // defaults to false.
        deviceId = intent.getStringExtra("deviceId");
        mprintApiKey = intent.getStringExtra("mprintApiKey");
        isMiWorkspace = intent.getBooleanExtra("isMiWorkspace", false);

        // Must be created before initMessageListener, because subscribeToMessages clears it as
        // soon as the client connects.
        this.queueAdapter = new QueueSelectionAdapter(this, queueItems);

        initMessageListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_job_release_workflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logout removes the saved key, so the start screen begins with an empty key, and finish
        // takes this screen off the back stack.
        if (id == R.id.logout_option) {
            SharedPreferences preferences = getSharedPreferences(getString(R.string.preferences_file_name), MODE_PRIVATE);
            preferences.edit().remove("mprintApiKey").apply();
            startActivity(new Intent(this, FullscreenActivity.class));
            finish();
        } else if (id == R.id.about_option) {
            // About opens the legal page under the service URL, but only if a browser can handle
            // it; otherwise nothing happens.
            Uri uriUrl = Uri.parse(getString(R.string.mprintUrl) + "/app/legal");
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);

            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(launchBrowser, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.size() > 0) {
                startActivity(launchBrowser);
            }
        }

        // Both handled items still reach the default handler, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Unsubscribes only when both the client and the listener exist; the auto-managed client
        // handles its own disconnect.
        if (googleApiClient != null && messageListener != null) {
            Nearby.Messages.unsubscribe(googleApiClient, messageListener);
        }
        super.onStop();
    }

}
