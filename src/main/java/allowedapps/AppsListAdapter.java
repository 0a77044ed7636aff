/*
 * Binds the shared AppsListItem list to RecyclerView rows of name, package, icon and switch.
 * Switch changes are forwarded to the fragment's OnItemCheckedListener with the row position.
 */
package allowedapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.alrenor.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final Context context;
  /**
   * This is the fragment's apps list itself. getItemCount and binding read it directly, so the
   * fragment must notify the adapter after structural changes.
   */
  public final List<AppsListItem> apps;
  /**
   * Stays null until the fragment assigns it. Until then, switch changes are ignored.
   */
  public OnItemCheckedListener listener;

  public AppsListAdapter(Context context, ArrayList list) {
    super();
    Intrinsics.checkNotNullParameter(list, "list");
    this.context = context;
    this.apps = list;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
    Intrinsics.checkNotNullParameter(recyclerView, "parent");
    // Passing the parent with attach false gives the row the parent's layout params, while
    // RecyclerView adds the row itself.
    View inflate = LayoutInflater.from(this.context).inflate(R.layout.allowed_apps_list_item, recyclerView, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "view");
    return new AppViewHolder(inflate);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final AppViewHolder appViewHolder = (AppViewHolder) holder;
    try {
      final AppsListItem item = (AppsListItem)this.apps.get(position);
      appViewHolder.appName.setText(item.appName);
      appViewHolder.packageName.setText(item.packageName);
      appViewHolder.icon.setImageDrawable(item.icon);
      // setChecked runs before the new listener is set. On a recycled holder, the previous row's
      // listener can therefore fire with its old position. The fragment ignores that call because
      // the switch is not pressed.
      appViewHolder.checkSwitch.setChecked(item.checked);
      appViewHolder.checkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
          AppsListAdapter adapter = AppsListAdapter.this;
          // The listener captures the position as of this bind. A later bind of the same holder
          // replaces the listener.
          int itemPosition = position;
          Intrinsics.checkNotNullParameter(adapter, "$this_runCatching");
          OnItemCheckedListener listener = adapter.listener;
          if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(compoundButton, "view");
            listener.onItemChecked(compoundButton, itemPosition, bl);
          }
        }
      });
      Unit unit = Unit.INSTANCE;
    } catch (Throwable throwable) {
      ResultKt.createFailure(throwable);
    }
  }

  @Override
  public final int getItemCount() {
    return this.apps.size();
  }

  /**
   * Looks up the four row views once per holder, so binding only sets values.
   */
  public static final class AppViewHolder extends RecyclerView.ViewHolder {

    public final View itemView;
    public TextView appName;
    public TextView packageName;
    public ImageView icon;
    public SwitchCompat checkSwitch;

    public AppViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      // Each lookup is done twice: once to check it is not null, then again to keep it.
      Intrinsics.checkNotNullExpressionValue(this.itemView.findViewById(R.id.allowed_apps_list_app_name), "view.findViewById(R.id.allowed_apps_list_app_name)");
      this.appName = (TextView) itemView.findViewById(R.id.allowed_apps_list_app_name);
      Intrinsics.checkNotNullExpressionValue(this.itemView.findViewById(R.id.allowed_apps_list_package_name), "view.findViewById(R.id.a\u2026d_apps_list_package_name)");
      this.packageName = (TextView) itemView.findViewById(R.id.allowed_apps_list_package_name);
      Intrinsics.checkNotNullExpressionValue(this.itemView.findViewById(R.id.allowed_apps_list_drawable), "view.findViewById(R.id.allowed_apps_list_drawable)");
      this.icon = (ImageView) itemView.findViewById(R.id.allowed_apps_list_drawable);
      Intrinsics.checkNotNullExpressionValue(this.itemView.findViewById(R.id.allowed_apps_list_switch), "view.findViewById(R.id.allowed_apps_list_switch)");
      this.checkSwitch = (SwitchCompat) itemView.findViewById(R.id.allowed_apps_list_switch);
    }
  }

  /**
   * Implemented by the fragment, which receives the switch view so it can check isPressed.
   */
  public interface OnItemCheckedListener {
    void onItemChecked(View view, int position, boolean checked);
  }
}
