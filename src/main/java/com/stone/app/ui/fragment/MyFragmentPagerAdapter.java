package com.stone.app.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments (the tabs of the home and cloud screens).
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentsList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
        super(fm);
        this.fragmentsList = fragmentsList;
    }

    /**
     * behavior is FragmentPagerAdapter's: 1 (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) resumes only
     * the fragment of the current page.
     */
    public MyFragmentPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragmentsList) {
        super(fm, behavior);
        this.fragmentsList = fragmentsList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList == null ? 0 : fragmentsList.size();
    }
}
