/*
 * Pairs a TabLayout reference with a mutable dirty flag that starts false.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutHolder {

    public final TabLayout tabLayout;
    public boolean dirty;

    public TabLayoutHolder(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
