/*
 * Backs a list of checkable print-job rows: each row shows a job's document name and details, and
 * its checkbox mirrors the job's selected flag. The adapter keeps the caller's list itself, so
 * adding or clearing here changes that list too. Bulk check and uncheck set the flag on every job
 * and then refresh the views once.
 */
package edu.umich.mprint.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class CheckItemAdapter extends BaseAdapter{
    /**
     * Raw list expected to hold only PrintJob objects; any other element makes the casts below
     * throw ClassCastException.
     */
    private ArrayList items;
    private Context context;

    public CheckItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public void checkAll() {
        for (int i = 0; i < this.getCount(); i++) {
            check(i);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Only flips the flag; the row redraws after a later notifyDataSetChanged, as checkAll and
     * uncheckAll do.
     */
    public void check(int i) {
        PrintJob item = (PrintJob) this.getItem(i);
        item.selected = true;
    }

    public void addItem(PrintJob item) {
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void uncheck(int i) {
        PrintJob item = (PrintJob) this.getItem(i);
        item.selected = false;
    }

    public void uncheckAll() {
        for (int i = 0; i < this.getCount(); i++) {
            uncheck(i);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount () {
        return this.items.size();
    }

    @Override
    public Object getItem (int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId (int i) {
        return 0;
    }

    @Override
    public View getView (int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; only a missing one is inflated, and every field is then
        // overwritten below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.checkitem_listview, null);
        }

        TextView document = view.findViewById(R.id.document);
        TextView details = view.findViewById(R.id.details);
        CheckBox checkbox = view.findViewById(R.id.checkbox);

        document.setText(((PrintJob) items.get(i)).documentName);
        details.setText(((PrintJob) items.get(i)).details);
        checkbox.setChecked(((PrintJob) items.get(i)).selected);

        return view;
    }

}
