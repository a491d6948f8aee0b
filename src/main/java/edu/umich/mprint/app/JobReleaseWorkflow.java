package edu.umich.mprint.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JobReleaseWorkflow extends android.support.v7.app.t
        implements com.google.android.gms.common.api.s, com.google.android.gms.common.api.t {

    private List fragments;

    protected com.google.android.gms.common.api.q googleApiClient;
    private String mprintApiKey;
    private String deviceId;
    boolean isMiWorkspace;

    private com.google.android.gms.nearby.messages.h messageListener;
    private JobPagerAdapter pagerAdapter;
    private MyViewPager viewPager;
    public QueueSelectionAdapter workflowController;
    private String siteName;

    private ArrayList unusedList = new ArrayList();
    private ArrayList selectedItems = new ArrayList();

    private List createFragments() {
        final List fragments = new ArrayList();

        fragments.add(JobListFragment.newInstance());
        fragments.add(QueueListFragment.newInstance());
        fragments.add(ReleaseJobsFragment.newInstance());

        return fragments;
    }

    private void initMessageListener() {
        messageListener = new NearbyMessageListener(this);
        buildGoogleApiClient();
    }

    private void buildGoogleApiClient() {
        if (googleApiClient == null) {
            com.google.android.gms.common.api.r googleApiBuilder = new com.google.android.gms.common.api.r(this);
            googleApiBuilder.a(com.google.android.gms.nearby.a_2.c);
            googleApiBuilder.a((com.google.android.gms.common.api.s) this);
            googleApiBuilder.a(this, this);

            googleApiClient = googleApiBuilder.b();
        }
    }

    private void subscribeToMessages() {
        this.workflowController.reset();

        com.google.android.gms.nearby.messages.e filter = new com.google.android.gms.nearby.messages.g()
                .a(getString(R.string.bluetooth_project), "miworkspace")
                .a(getString(R.string.bluetooth_project), "sites")
                .b();
        com.google.android.gms.nearby.messages.q options = new com.google.android.gms.nearby.messages.s()
                .a(com.google.android.gms.nearby.messages.n.b)
                .a(filter)
                .a(new NearbyConnectionCallback(this))
                .a();
        com.google.android.gms.nearby.a_2.d.a(googleApiClient, messageListener, options)
                .a(new StatusResultCallback(this));
    }

    @Override
    public void a(int i) {

        if ((i == 2) || !isNetworkAvailable()) {
            String message = getString(R.string.no_connectivity);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(Bundle bundle) {
        subscribeToMessages();
    }

    @Override
    public void a(com.google.android.gms.common.a_2 connectionResult) {
        com.a.a.a.a_2.c().a(new com.a.a.a.s("UnexpectedEvent")
                .a("Event location:", "QueueListFragment.java:330")
                .a("Event detail:", connectionResult.toString())
        );
    }

    // Public methods and interfaces
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSelectedItems(ArrayList selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setSwipeEnabledNext(boolean enabled) {
        viewPager.setSwipeEnabledNext(enabled);
    }

    public void selectPage(int index) {
        viewPager.a(index, true);
    }

    public void setSwipeEnabledPrev(boolean enabled) {
        viewPager.setSwipeEnabledPrev(enabled);
    }

    public String getMprintApiKey() {
        return mprintApiKey;
    }

    public String getDeviceId() {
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
        a((Toolbar) findViewById(R.id.toolbar));

        // Create the pages
        fragments = createFragments();

        pagerAdapter = new JobPagerAdapter(this, e(), fragments);
        viewPager = (MyViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        mprintApiKey = intent.getStringExtra("mprintApiKey");
        isMiWorkspace = intent.getBooleanExtra("isMiWorkspace", false);

        this.workflowController = new QueueSelectionAdapter(this, unusedList);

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

        if (id == R.id.logout_option) {
            SharedPreferences preferences = getSharedPreferences(getString(R.string.preferences_file_name), MODE_PRIVATE);
            preferences.edit().remove("mprintApiKey").apply();
            startActivity(new Intent(this, FullscreenActivity.class));
        } else if (id == R.id.about_option) {
            Uri uriUrl = Uri.parse(getString(R.string.mprintUrl) + "/app/legal");
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);

            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(launchBrowser, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.size() > 0) {
                startActivity(launchBrowser);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (googleApiClient != null && messageListener != null) {
            com.google.android.gms.nearby.a_2.d.a(googleApiClient, messageListener);
        }
        super.onStop();
    }

}
