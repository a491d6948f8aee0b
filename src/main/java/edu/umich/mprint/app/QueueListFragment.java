/*
 * Lets the user pick a print queue either by tapping it in a list or by scanning a QR code, then
 * stores the chosen name as the activity's site name and moves the pager to page 2. The host must
 * be a JobReleaseWorkflow, which supplies the queue adapter, tab layout and page controls. Each
 * time the page becomes visible it clears the previous choice and reshows the list; tab 1 starts
 * the scan, whose answer comes back through onActivityResult.
 */
package edu.umich.mprint.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.vision.barcode.Barcode;

public class QueueListFragment extends Fragment implements TabLayout.OnTabSelectedListener, AdapterView.OnItemClickListener {
    private LinearLayout selectedRow;
    /**
     * Tags the scan request so onActivityResult can tell its answer from others.
     */
    private int barcodeRequestCode = 9001;
    private JobReleaseWorkflow activity;
    /**
     * Static, so the flag is shared by all instances; set true whenever a scan starts.
     */
    public static Boolean scanning = false;
    private Boolean listLoaded = false;

    private void startBarcodeScan(Context context) {
        scanning = true;
        Intent intent = new Intent(context, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        // Called on the fragment, so the result is delivered to this fragment's onActivityResult.
        startActivityForResult(intent, barcodeRequestCode);
    }

    public static final QueueListFragment newInstance() {
        QueueListFragment listFragment = new QueueListFragment();
        Bundle bundle = new Bundle();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (JobReleaseWorkflow) getActivity();
        return inflater.inflate(R.layout.activity_queue_list, container, false);
    }

    public void backToJobs() {
        activity.selectPage(2);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Only this request code with result code 0 is handled, and only when a Barcode extra is
        // present.
        if (requestCode == barcodeRequestCode && resultCode == 0) {
            if (data != null && data.hasExtra("Barcode")) {
                Barcode barcode = data.getParcelableExtra("Barcode");
                // Only the last segment of the scanned text is used as the queue name.
                String queueName = BarcodeGraphic.extractLastSegment(barcode.displayValue);
                activity.setSiteName(queueName);
                Answers.getInstance().logCustom(new CustomEvent("QR Scan").putCustomAttribute("queue", queueName));
                backToJobs();
            }
        }
    }

    @Override
    public void onTabSelected (TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                // The list is attached once per visit to tab 0; going to the scan tab resets
                // listLoaded, so coming back reattaches it.
                if (!listLoaded) {
                    populateList();
                    listLoaded = true;
                }
                break;
            case 1:
                listLoaded = false;
                startBarcodeScan(activity.getApplicationContext());
                break;
        }
    }
    @Override
    public void onTabUnselected (TabLayout.Tab tab) {}
    @Override
    public void onTabReselected (TabLayout.Tab tab) {}

    @Override
    public void onDestroy () {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint (boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A fragment already resumed gets no second onResume when its page turns visible, so the
        // page setup is run from here.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            TabLayout tabLayout = activity.findViewById(R.id.tabs);
            // Registered on every visible resume because the tab layout belongs to the activity,
            // not to this fragment.
            tabLayout.setOnTabSelectedListener(this);
            activity.setSwipeEnabledNext(false);
            activity.setSwipeEnabledPrev(true);
            activity.queueAdapter.clearSelection();

            if (selectedRow != null) {
                RadioButton radio = selectedRow.findViewById(R.id.radio);
                radio.setChecked(false);
            }
            // Resetting the selection, radio and site name means each visit starts with no queue
            // chosen.
            activity.setSiteName(null);
            tabLayout.getTabAt(0).select();
            populateList();
            Toast.makeText(getActivity(), getString(R.string.queue_list_intro), Toast.LENGTH_SHORT).show();
        }
    }

    private void populateList() {
        ListView mainListView = activity.findViewById(R.id.main_list_view);
        mainListView.setAdapter(activity.queueAdapter);
        mainListView.setOnItemClickListener(this);
        mainListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick (AdapterView<?> adapterView, View view, int position, long id) {
        activity.queueAdapter.select(position);
        // getChildAt counts only on-screen rows, so the adapter position is shifted by the first
        // visible one; position 12 with row 10 at the top gives child 2.
        int wantedPos = position - adapterView.getFirstVisiblePosition();
        View row = adapterView.getChildAt(wantedPos);
        RadioButton radio = row.findViewById(R.id.radio);
        radio.setChecked(true);

        if (selectedRow != null) {
            RadioButton previous = selectedRow.findViewById(R.id.radio);
            // Skipped when the tapped row is the previously selected view, which would otherwise
            // uncheck the radio just set.
            if (previous != radio) {
                previous.setChecked(false);
            }
        }

        selectedRow = (LinearLayout) row;

        TextView textView = view.findViewById(R.id.queue_name);
        activity.setSiteName(textView.getText().toString());
        backToJobs();
    }
}
