/*
 * One discovered queue name and whether it is the chosen one.
 */
package edu.umich.mprint.app;

public class QueueItem {
    public String name;
    public boolean selected;

    public QueueItem(String name) {
        this.name = name;
    }
}
