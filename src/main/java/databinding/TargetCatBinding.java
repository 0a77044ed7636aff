package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import io.alrenor.R;

/**
 * The views of res/layout/row_target_cat.xml (one category of the picker sheet).
 */
public final class TargetCatBinding {
    public final View rootView;
    public final TextView title;
    public final ImageView icon;
    public final ConstraintLayout limitsParent;
    public final TextView limitsTxt;
    public final TextView catType;
    public final RecyclerView serverRecycler;
    public final MaterialCardView catHeader;
    public final ImageView indicator;
    public final TextView noServers;
    public final ConstraintLayout content;

    /**
     * findViewById returns null for an id missing from the layout, so that field stays null here
     * without failing. A view of another type fails with ClassCastException at its assignment.
     */
    private TargetCatBinding(View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.icon = rootView.findViewById(R.id.icon);
        this.limitsParent = rootView.findViewById(R.id.limits_parent);
        this.limitsTxt = rootView.findViewById(R.id.limits_txt);
        this.catType = rootView.findViewById(R.id.cat_type);
        this.serverRecycler = rootView.findViewById(R.id.server_recycler);
        this.catHeader = rootView.findViewById(R.id.cat_header);
        this.indicator = rootView.findViewById(R.id.indicator);
        this.noServers = rootView.findViewById(R.id.no_serversTV);
        this.content = rootView.findViewById(R.id.content);
    }

    /**
     * The constructor is private, so every instance is built from a root view through this method.
     */
    public static TargetCatBinding bind(View rootView) {
        return new TargetCatBinding(rootView);
    }
}
