/*
 * Adds setPremimPackage on top of LeftMenuView, using that class's tabLayout and leftMenuViewClick
 * fields. Each call replaces the earlier premium tab listener with one bound to the new list and
 * type. Tabs are rebuilt only when their count changes, and after 100 ms the tab whose package id
 * matches is selected.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.StringUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The left menu of the premium live screen: LeftMenuView (its layout, binding, lists, search and
 * tabs) that also takes the premium packages as tabs.
 */
public class PremimLiveMenuView extends LeftMenuView {

    /**
     * The listener added by the last setPremimPackage call, kept so the next call can remove it.
     * Without the removal, each call would add one more listener and a single tab change would be
     * reported once per call.
     */
    private TabLayout.OnTabSelectedListener premimTabListener;

    public PremimLiveMenuView(@NonNull Context context) {
        this(context, null);
    }

    public PremimLiveMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PremimLiveMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same flow as setPackagez for premium packages: one tab each, a tab selection reports the
     * package with type, and the tab of the package with the given id is selected 100 ms later.
     */
    public void setPremimPackage(final List<B_iptv> packages, final String type, final long id) {
        // A null or empty list leaves the current tabs and listener as they are.
        if (packages == null || packages.size() <= 0) {
            return;
        }
        if (premimTabListener != null) {
            tabLayout.removeOnTabSelectedListener(premimTabListener);
        }
        // With an unchanged count the existing tabs and their titles are kept, even if the new
        // packages have other names.
        if (tabLayout.getTabCount() != packages.size()) {
            tabLayout.removeAllTabs();
            for (B_iptv pkg : packages) {
                tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getTitleDate(pkg.getName())));
            }
        }
        premimTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTab(tab.getPosition());
            }

            private void onTab(int position) {
                L.i("current onTabSelected" + position);
                // A position past the end of this list is ignored.
                if (packages.size() > position && leftMenuViewClick != null) {
                    leftMenuViewClick.onTabSelect(packages.get(position), type);
                }
            }
        };
        tabLayout.addOnTabSelectedListener(premimTabListener);
        // Selection runs 100 ms later on the view's handler. tab.select() fires onTabSelected, or
        // onTabReselected for the tab already selected, on the new listener, so the matching
        // package is reported.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < packages.size(); i++) {
                    // Null ids are skipped, and the Long is unboxed, so == compares values. Only
                    // the first match is selected; when nothing matches, no tab is selected.
                    if (packages.get(i).getId() != null && packages.get(i).getId() == id) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                            tab.select();
                        }
                        return;
                    }
                }
            }
        }, 100);
    }
}
