package edu.umich.mprint.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.cc;
import android.support.design.widget.ch;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class QueueListFragment extends android.support.v4.b.y implements cc, AdapterView.OnItemClickListener {
    private LinearLayout selectedRow;
    /**
     * Links the scanner launched below to its result in the result handler. It must differ from
     * any other request code this fragment uses.
     */
    private int barcodeRequestCode = 9001;
    private JobReleaseWorkflow activity;
    /**
     * Static, so it is shared by every instance. Nothing in this class sets it back to false.
     */
    public static Boolean scanning = false;
    private Boolean listLoaded = false;

    private void startBarcodeScan(Context context) {
        scanning = true;
        Intent intent = new Intent(context, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, barcodeRequestCode);
    }

    public static final QueueListFragment newInstance() {
        QueueListFragment listFragment = new QueueListFragment();
        Bundle bundle = new Bundle();
        listFragment.g(bundle);
        return listFragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (JobReleaseWorkflow) g();
        return inflater.inflate(R.layout.activity_queue_list, container, false);
    }

    public void backToJobs() {
        activity.selectPage(2);
    }

    @Override
    public void a (int requestCode, int resultCode, Intent data) {
        // Acts only on this fragment's scan with result code 0. Without a Barcode extra, nothing
        // happens and the page stays put.
        if (requestCode == barcodeRequestCode && resultCode == 0) {
            if (data != null && data.hasExtra("Barcode")) {
                com.google.android.gms.e.a.a_2 barcode = (com.google.android.gms.e.a.a_2) data.getParcelableExtra("Barcode");
                // The queue name is the last segment of the scanned value, as returned by
                // BarcodeGraphic.extractLastSegment.
                String queueName = BarcodeGraphic.extractLastSegment(barcode.c);
                activity.setSiteName(queueName);
                com.a.a.a.a_2.c().a((com.a.a.a.s) new com.a.a.a.s("QR Scan").a("queue", queueName));
                backToJobs();
            }
        }
    }

    @Override
    public void a (ch tab) {
        // Tab 0 fills the list only once until tab 1 is chosen. Tab 1 clears the flag, so
        // returning to tab 0 fills the list again, and it starts a scan.
        switch (tab.c()) {
            case 0:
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
    public void b (ch tab) {}
    @Override
    public void c (ch tab) {}

    @Override
    public void d () {
        super.d();
    }

    @Override
    public void e (boolean isVisibleToUser) {
        super.e(isVisibleToUser);

        if (isVisibleToUser && m()) {
            q();
        }
    }

    @Override
    public void q() {
        super.q();
        // Next-swipe is disabled and previous-swipe enabled. Any earlier radio choice and site
        // name are cleared so a stale queue is not carried forward.
        if (o()) {
            TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tabs);
            tabLayout.a(this);
            activity.setSwipeEnabledNext(false);
            activity.setSwipeEnabledPrev(true);
            activity.workflowController.checkAll();

            if (selectedRow != null) {
                RadioButton radio = (RadioButton) selectedRow.findViewById(R.id.radio);
                radio.setChecked(false);
            }
            activity.setSiteName(null);
            tabLayout.a(0).e();
            populateList();
            Toast.makeText(g(), a(R.string.queue_list_intro), Toast.LENGTH_SHORT).show();
        }
    }

    private void populateList() {
        ListView mainListView = (ListView) activity.findViewById(R.id.main_list_view);
        mainListView.setAdapter(activity.workflowController);
        mainListView.setOnItemClickListener(this);
        mainListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick (AdapterView<?> adapterView, View view, int position, long id) {
        activity.workflowController.check(position);
        // getChildAt counts only visible children, so the adapter position is offset by the first
        // visible one. For example, position 12 with row 10 first on screen gives child 2.
        int wantedPos = position - adapterView.getFirstVisiblePosition();
        View row = adapterView.getChildAt(wantedPos);
        RadioButton radio = (RadioButton) row.findViewById(R.id.radio);
        radio.setChecked(true);

        if (selectedRow != null) {
            RadioButton previous = (RadioButton) selectedRow.findViewById(R.id.radio);
            // A recycled row can be the same view as before, so it is not unchecked here after
            // just being checked.
            if (previous != radio) {
                previous.setChecked(false);
            }
        }

        selectedRow = (LinearLayout) row;

        // The queue name is taken from the row's displayed text.
        TextView textView = (TextView) view.findViewById(R.id.queue_name);
        activity.setSiteName(textView.getText().toString());
        backToJobs();
    }
}
