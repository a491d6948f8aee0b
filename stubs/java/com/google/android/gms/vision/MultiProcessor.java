/*
 * Stand-in for Google Play services' vision MultiProcessor: one tracker per detected id, from the
 * factory. A tracker gets onNewItem once, onUpdate on each frame that holds its item, onMissing on
 * a frame without it, and onDone once its item has been missing for more than MAX_GAP_FRAMES.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class MultiProcessor<T> implements Detector.Processor<T> {
    public static final int MAX_GAP_FRAMES = 3;

    private final Factory<T> factory;
    private final SparseArray<Tracker<T>> trackers = new SparseArray<Tracker<T>>();
    private final SparseIntArray gaps = new SparseIntArray();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = trackers.size() - 1; i >= 0; i--) {
            int id = trackers.keyAt(i);
            if (items.indexOfKey(id) < 0) {
                Tracker<T> tracker = trackers.valueAt(i);
                int gap = gaps.get(id) + 1;
                gaps.put(id, gap);
                tracker.onMissing(detections);
                if (gap > MAX_GAP_FRAMES) {
                    tracker.onDone();
                    trackers.removeAt(i);
                    gaps.delete(id);
                }
            }
        }
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                tracker = factory.create(item);
                tracker.onNewItem(id, item);
                trackers.put(id, tracker);
            }
            gaps.put(id, 0);
            tracker.onUpdate(detections, item);
        }
    }

    @Override
    public void release() {
        for (int i = 0; i < trackers.size(); i++) {
            trackers.valueAt(i).onDone();
        }
        trackers.clear();
        gaps.clear();
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<T>(factory);
        }
    }
}
