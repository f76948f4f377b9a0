/*
 * Runs the quote picker as a dialog: a ViewPager with six tabbed quote-category fragments and a
 * TabLayout whose tab text gets the app's regular font. onCreateView wires the views, attaches the
 * tabs to the pager, fills the pager, and only then restyles the tab text, so the tabs exist when
 * they are restyled. onActivityCreated sets the dialog's window animation and, on API 21 and
 * above, its status bar color. The Close and Done buttons both call ExitFragment, which dismisses
 * the dialog registered under the fmQuotes tag and shows a thank-you toast.
 */
package com.calterix.smarttvphotoframes.QuotesFragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calterix.smarttvphotoframes.FontFactory;
import com.calterix.smarttvphotoframes.Photo_Edit_Activity;
import com.calterix.smarttvphotoframes.R;
import com.calterix.smarttvphotoframes.StickerImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class QuotesListFM extends DialogFragment implements View.OnClickListener {
    private View rootView;
    List<StickerImage> items;
    LinearLayout CloseFM, Done_FM;
    private TextView QuotesFMTV;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    public QuotesListFM() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation is set here, after the dialog and its window exist.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        // setStatusBarColor needs API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.quotesimagelist, container);
        this.items = new ArrayList<StickerImage>();

        QuotesFMTV = rootView.findViewById(R.id.QuotesFMTV);
        QuotesFMTV.setTypeface(FontFactory.getFontRegular(getActivity()));

        CloseFM = rootView.findViewById(R.id.CloseFM);
        Done_FM = rootView.findViewById(R.id.Done_FM);
        Done_FM.setOnClickListener(this);
        CloseFM.setOnClickListener(this);
        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tabs);
        // The TabLayout is attached before the adapter is set and builds its tabs from the
        // adapter's page titles once setupViewPager runs.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);
        // This runs after setupViewPager, so the tab views built from the adapter already exist.
        changeTabsFont();

        return rootView;

    }

    /**
     * Walks the TabLayout's first child, taken to be the container holding one ViewGroup per tab.
     * Every TextView found directly inside a tab gets the regular font.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontFactory.getFontRegular(getActivity()));
                }
            }
        }
    }

    /**
     * Keeps two parallel lists, where page i is mFragmentList[i] titled mFragmentTitleList[i].
     * addFragment appends to both, so they stay the same length.
     */
    protected class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, which addFragment keeps the same length
            // as the title list.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    protected void setupViewPager(ViewPager viewPager) {
        // The child fragment manager is used because the pages are nested inside this dialog
        // fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Pages appear in the order they are added here, and each string becomes its tab title.
        adapter.addFragment(new Birthday_Quotes(), "HAPPY BIRTHDAY");
        adapter.addFragment(new Anniversary_Quotes(), "ANNIVERSARY");
        adapter.addFragment(new Love_Quotes(), "LOVE");
        adapter.addFragment(new Christmas_Quotes(), "CHRISTMAS");
        adapter.addFragment(new Diwali_Quotes(), "DIWALI");
        adapter.addFragment(new Valentine_Quotes(), "VALENTINE");
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        try {
            // Close and Done act the same, and clicks from any other view do nothing.
            switch (v.getId()) {
                case R.id.CloseFM:
                    ExitFragment();
                    break;
                case R.id.Done_FM:
                    ExitFragment();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ExitFragment() {
        try {
            // Finds the dialog by the fmQuotes tag in the activity's fragment manager. If found,
            // the activity's quotes button is reset to the normal color before the dialog is
            // dismissed.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.fmQuotes));
            if (fragment != null) {
                Photo_Edit_Activity.QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fragment).dismiss();
            }
            Toast toast = Toast.makeText(getActivity(), "Thank You!", Toast.LENGTH_SHORT);
            // This assumes the default toast view is a LinearLayout whose first child is the
            // TextView. A failing cast or a null lands in the catch, and then no toast is shown.
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            toastTV.setTypeface(FontFactory.getFontRegular(getActivity()));
            toast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
