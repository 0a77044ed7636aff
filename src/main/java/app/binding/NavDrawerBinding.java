package app.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import binding.Binding;

import io.alrenor.R;

/**
 * Views of the drawer content (layout nav_drawer, included in activity_main as navInclude).
 */
public final class NavDrawerBinding implements Binding {
    public final View root;
    public final ListView navListView;
    public final TextView navVersion;

    public NavDrawerBinding(View root, ListView navListView, TextView navVersion) {
        this.root = root;
        this.navListView = navListView;
        this.navVersion = navVersion;
    }

    /**
     * A missing id leaves its field null rather than throwing, so root must be the nav_drawer
     * content.
     */
    public static NavDrawerBinding bind(View root) {
        return new NavDrawerBinding(root, root.findViewById(R.id.navListView), root.findViewById(R.id.navVersion));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
