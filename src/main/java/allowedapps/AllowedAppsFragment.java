/*
 * Shows the installed apps as a switchable list and persists which ones go through the VPN.
 * onViewCreated builds the presenter, adapter and listeners, then starts loading the apps into the
 * shared apps list. Each user toggle, for one row or for all, flips AppsListItem.checked and calls
 * saveState. saveState queues a job on the single-lane SAVES dispatcher. The job splits the list,
 * asks for the switch and counter to be refreshed, and writes the shorter list to preferences.
 */
package allowedapps;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.util2.AppUtils;
import base.PageFragment;
import binding.Binding;
import databinding.FragmentAllowedAppsBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AllowedAppsFragment extends PageFragment<FragmentAllowedAppsBinding> {
    public AllowedAppsPresenter presenter;
    public ContextHolder contextHolder;
    /**
     * This same list object is passed to AppsListAdapter, so changing an item here changes what
     * its row shows after the next notify.
     */
    public final ArrayList<AppsListItem> apps = new ArrayList<>();
    public AppsListAdapter adapter;

    public static final int DEFAULT_STATE = 0;

    /** One save at a time, in the order the changes were made, so the last change is saved last. */
    private static final CoroutineDispatcher SAVES = Dispatchers.getIO().limitedParallelism(1);

    public AllowedAppsFragment() {
        super(BindingInflater.INSTANCE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Initialize presenter, context holder and adapter
        this.presenter = new AllowedAppsPresenter(requireContext());
        this.contextHolder = new ContextHolder(requireContext());
        // The adapter keeps a reference to this.apps, not a copy. Loading and toggling must
        // therefore mutate this list in place.
        this.adapter = new AppsListAdapter(requireContext(), this.apps);

        // Back button click listener
        Binding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentAllowedAppsBinding) viewBinding).back.setOnClickListener(new BackClickListener(this));

        // All check switch listener
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentAllowedAppsBinding) viewBinding).allCheckSwitch.setOnCheckedChangeListener(new AllCheckedListener(this));

        // List item checked listener
        this.adapter.listener = new AppsListAdapter.OnItemCheckedListener() {
            @Override
            public final void onItemChecked(View view, int position, boolean isChecked) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Rows are bound with setChecked in code, which does not count as pressed. Only a
                // real tap changes the item and saves. No notify is needed here because the switch
                // already shows the new state.
                if (view.isPressed()) {
                    AppsListItem currentApp = (AppsListItem) AllowedAppsFragment.this.apps.get(position);
                    currentApp.checked = isChecked;
                    AllowedAppsFragment.this.saveState();
                }
            }
        };

        // Initialize RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentAllowedAppsBinding) viewBinding).allowedAppsRecycler.setLayoutManager(layoutManager);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentAllowedAppsBinding) viewBinding).allowedAppsRecycler.setAdapter(this.adapter);

        // Loading starts only after the adapter, its listener and the RecyclerView are all set up.
        LoadAppsJob.launch(this);
    }

    @SuppressLint("SetTextI18n")
    public final void showAppCount(int selectedCount) {
        Binding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        String string = requireContext().getResources().getString(io.alrenor.R.string.apps_using_vpn, selectedCount);
        ((FragmentAllowedAppsBinding) viewBinding).appsCounter.setText(string);
    }

    public final void saveState() {

        // With no app selected, every app goes through the VPN
        boolean noneChecked = true;
        // Stops at the first checked item. The toast shows only when no item is checked, which
        // includes an empty list.
        for (Object item : this.apps) {
            if (((AppsListItem) item).checked) {
                noneChecked = false;
                break;
            }
        }
        if (noneChecked) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String message = getString(io.alrenor.R.string.all_apps_will_use_vpn);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.all_apps_will_use_vpn)");
                AppUtils.showToast(activity, message, true);
            }
        }

        @DebugMetadata(c = "io.tools.fragments.allowed_apps.AllowedAppsFrag$setState$1", f = "AllowedAppsFrag.kt", l = {}, m = "invokeSuspend")
        final class SaveSelectionJob extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // Each item goes into exactly one of the two lists, so their sizes add up to
                // apps.size().
                ArrayList<AppsListItem> checkedApps = new ArrayList<>();
                ArrayList<AppsListItem> uncheckedApps = new ArrayList<>();
                for (AppsListItem item : AllowedAppsFragment.this.apps) {
                    if (item.checked) {
                        checkedApps.add(item);
                        continue;
                    }
                    uncheckedApps.add(item);
                }
                boolean isAllowed = false;
                // With 10 apps and 10 checked, this is true. With no apps at all, 0 == 0 also
                // makes it true.
                boolean allChecked = checkedApps.size() == AllowedAppsFragment.this.apps.size();
                AllowedAppsFragment fragment = AllowedAppsFragment.this;
                // The checked list from this pass is handed over, so the counter shows the same
                // count that is being saved.
                fragment.runAction(new ScheduleSelectionUpdate(fragment, allChecked, checkedApps));

                // Store whichever list is shorter, together with its meaning
                ArrayList<AppsListItem> savedApps = checkedApps;
                // With 10 apps: 3 checked stores 3 names with isAllowed true; 8 checked stores the
                // 2 unchecked names with isAllowed false; a 5/5 tie stores the checked ones with
                // isAllowed true.
                if (checkedApps.size() <= uncheckedApps.size()) {
                    isAllowed = true;
                } else {
                    savedApps = uncheckedApps;
                }
                AllowedAppsPresenter presenter = AllowedAppsFragment.this.presenter;
                ArrayList<String> packageNames = new ArrayList<>(savedApps.size());
                Iterator<AppsListItem> iterator = savedApps.iterator();
                while (iterator.hasNext()) {
                    packageNames.add(iterator.next().packageName);
                }
                HashSet<String> set = new HashSet<>(packageNames);
                SharedPreferences.Editor editor = presenter.prefs.edit();
                // When every app is checked, the key is removed instead of storing a set.
                // isAllowed then ends up false, because the checked count is greater than the
                // unchecked count of 0.
                if (allChecked) {
                    editor.remove("apps");
                } else {
                    editor.putStringSet("apps", set);
                }
                // apply commits the editor in memory and writes to disk in the background, so this
                // job does not wait for the write.
                editor.putBoolean("isAllowed", isAllowed).apply();
                return Unit.INSTANCE;
            }

            public SaveSelectionJob(Continuation<? super SaveSelectionJob> completion) {
                // The arity of 2 matches Function2, which takes the scope and the continuation.
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new SaveSelectionJob((Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // Each invocation builds a fresh job through create and runs its body, passing
                // Unit as the result.
                return ((SaveSelectionJob) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }

        // A new job per change; SAVES runs them one after another.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SAVES), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveSelectionJob(null));
    }
}
