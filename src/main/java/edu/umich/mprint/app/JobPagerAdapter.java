/*
 * Serves the pager's pages by position from the fragment list given at construction. The page
 * count is that list's size.
 */
package edu.umich.mprint.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class JobPagerAdapter extends FragmentPagerAdapter {

    final JobReleaseWorkflow workflow;
    private List fragments;

    public JobPagerAdapter(JobReleaseWorkflow workflow, FragmentManager fm, List fragments) {
        super(fm);
        this.workflow = workflow;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements must be Fragments, and position must be below getCount.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
