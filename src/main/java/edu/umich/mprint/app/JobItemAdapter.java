/*
 * Backs a list view with JobRow items, filling one row per item with the document name, details,
 * an icon and the result text. add and clear change the list passed to the constructor and notify
 * the view, so the caller's list and the adapter's list are the same object.
 */
package edu.umich.mprint.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class JobItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;

    public JobItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void add(JobRow item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // A recycled row is reused when given, and a new one is inflated only otherwise. Every
        // field is set below, so a reused row never keeps another item's text.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.jobstorelease_listview, null);
        }

        TextView jobname = row.findViewById(R.id.document);
        TextView details = row.findViewById(R.id.details);
        ImageView img = row.findViewById(R.id.resultIcon);
        TextView resultStatus = row.findViewById(R.id.result);

        jobname.setText(((JobRow) items.get(position)).documentName);
        details.setText(((JobRow) items.get(position)).details);
        img.setImageResource(((JobRow) items.get(position)).iconResource);
        resultStatus.setText(((JobRow) items.get(position)).result);
        row.setVisibility(View.VISIBLE);

        return row;
    }
}
