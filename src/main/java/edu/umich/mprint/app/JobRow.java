package edu.umich.mprint.app;

/**
 * One result row after a release: the job's name and details line, the result text and the icon
 * that shows it.
 */
public class JobRow {
    public String documentName;
    public String details;
    public String result;
    public int iconResource;

    public JobRow(String documentName, String details, String result, int iconResource) {
        this.documentName = documentName;
        this.details = details;
        this.result = result;
        this.iconResource = iconResource;
    }
}
