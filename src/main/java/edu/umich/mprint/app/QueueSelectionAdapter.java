/*
 * Lists discovered queue names for a single choice and draws the chosen row with its radio button
 * on and a light background. Each item has its own selected flag and the adapter also tracks the
 * chosen index; select, clearSelection and removeItem keep the two in step. addItem ignores names
 * already listed, so repeated discoveries never duplicate rows.
 */
package edu.umich.mprint.app;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

public class QueueSelectionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;
    /**
     * Null means nothing is chosen. Otherwise it is the index of the one item whose flag is set.
     */
    private Integer selectedPosition;

    public QueueSelectionAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    private void setRowColor(View view, int colorId) {
        int backgroundColor = ContextCompat.getColor(context, colorId);
        view.setBackgroundColor(backgroundColor);
    }

    /**
     * A linear search by exact name that returns the first match, or null.
     */
    private QueueItem findByName(String queueName) {
        for (Object o: items) {
            QueueItem q = (QueueItem) o;
            if (q.name.equals(queueName)) {
                return q;
            }
        }
        return null;
    }

    public void clearSelection() {
        if (selectedPosition != null) {
            // The bounds check covers a list that has since shrunk. The index is cleared either
            // way.
            if (getCount() > 0 && selectedPosition < getCount()) {
                ((QueueItem) getItem(selectedPosition)).selected = false;
            }
            selectedPosition = null;
        }
    }

    public void select(int itemIndex) {
        // The previous item is unmarked first so that only one item is flagged. itemIndex must be
        // a valid position, and the view is not notified.
        if (selectedPosition != null) {
            ((QueueItem) getItem(selectedPosition)).selected = false;
        }
        ((QueueItem) getItem(itemIndex)).selected = true;
        selectedPosition = itemIndex;
    }

    public void addItem(String queueName) {
        QueueItem q = findByName(queueName);

        if (q == null) {
            items.add(new QueueItem(queueName));
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        selectedPosition = null;
        notifyDataSetChanged();
    }

    public void removeItem(String queueName) {
        QueueItem q = findByName(queueName);

        // Unknown names are ignored. The selection follows its item, or goes with it.
        if (q != null) {
            int removed = items.indexOf(q);
            items.remove(q);
            // For example, with item 3 selected, removing item 1 moves the selection to 2,
            // removing item 3 clears it, and removing item 5 leaves it alone.
            if (selectedPosition != null && removed <= selectedPosition) {
                selectedPosition = removed == selectedPosition ? null : selectedPosition - 1;
            }
            notifyDataSetChanged();
        }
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
        return 0;
    }

    /**
     * Text, radio state and colour are set on every call, so a recycled row never shows another
     * item's state.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.queue_listview, null);
        }

        TextView nameText = row.findViewById(R.id.queue_name);
        RadioButton rb = row.findViewById(R.id.radio);

        nameText.setText(((QueueItem) items.get(position)).name);
        rb.setChecked(((QueueItem) items.get(position)).selected);

        if (((QueueItem) items.get(position)).selected) {
            setRowColor(row, R.color.backgroundColorLight);
        } else {
            setRowColor(row, R.color.white);
        }

        return row;
    }
}
