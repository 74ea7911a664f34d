/*
 * Builds the main window's tabs. A pager takes its page count and tab labels from the main_tabs
 * string array and picks each page's fragment by its position. The TabLayout gets one tab per
 * page, each titled by getPageTitle.
 */
package veldedor.build_calculate_pro.mainfragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import veldedor.build_calculate_pro.R;

/**
 * The main window's content: the four list fragments, one tab each.
 */
public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fragment, container, false);
        final String[] titles = getResources().getStringArray(R.array.main_tabs);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        // The pager sits inside this fragment, so its pages go through the child fragment manager.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return new AreasListFragment();
                    case 2:
                        return new MetalListFragment();
                    case 3:
                        return new ConvertListFragment();
                    // Position 0 gives MainListFragment, and so does any position past 3 if
                    // main_tabs has more than four titles.
                    default:
                        return new MainListFragment();
                }
            }

            @Override
            public int getCount() {
                // The titles must follow the order of the switch above: titles[1] labels the areas
                // page, for example.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) rootView.findViewById(R.id.tabs)).setupWithViewPager(pager);
        return rootView;
    }
}
