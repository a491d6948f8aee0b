/*
 * Holds one job's name, its details text and its checked state.
 */
package edu.umich.mprint.app;

public class PrintJob {
    public String documentName;
    public String details;
    public boolean selected = false;

    public PrintJob(String documentName, String details) {
        this.documentName = documentName;
        this.details = details;
    }
}
