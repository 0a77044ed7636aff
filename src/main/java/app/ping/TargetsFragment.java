package app.ping;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.alrenor.R;
import io.tools.fragments.targets.TargetsAdapter;
import io.tools.models.api.BaseBody;
import io.tools.models.api.TargetModel;
import io.tools.models.api.TargetsModelActions;
import io.tools.models.api.TargetsResponse;

import java.util.ArrayList;

import api.ApiProvider;
import app.connector.ConnectorGlobals;
import app.rewardedads.RewardedAdHolder;
import app.util2.AppUtils;
import events.ConnectionEvents;
import events.Dispatchers;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server picker sheet (tag "TargetsFrag" in MainActivity's bottom sheet): loads the categories
 * from the server, keeps them in ConnectorGlobals and lists them with a TargetsAdapter; retry,
 * close and best-location buttons; removes itself when the sheet hides.
 */
public final class TargetsFragment extends Fragment {
    /** The rewarded-ad state of the sheet's activity, for RewardedAdDialog; null without a sheet. */
    public static RewardedAdHolder rewardedAdHolder;
    public final ArrayList<TargetModel> targets = new ArrayList<>();
    private RecyclerView recycler;
    private View progress;
    private View errorGroup;

    public TargetsFragment() {
        super(R.layout.fragment_targets);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardedAdHolder = new RewardedAdHolder((AppCompatActivity) requireActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recycler = view.findViewById(R.id.targets_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        progress = view.findViewById(R.id.progress);
        errorGroup = view.findViewById(R.id.error_group);
        AppUtils.setOnClick(view.findViewById(R.id.retry), new ClearAndRefresh(this));
        AppUtils.setOnClick(view.findViewById(R.id.close), DisableClick.INSTANCE);
        AppUtils.setOnClick(view.findViewById(R.id.auto_connect), OpenLimitsClick.INSTANCE);
        ConnectionEvents.register(Dispatchers.serverSheet, getViewLifecycleOwner(), new FragmentRemover(this));
        loadTargets();
    }

    /**
     * Asks the server for the categories; they are added to targets, so a reload starts from a
     * cleared list (ClearAndRefresh).
     */
    public final void loadTargets() {
        progress.setVisibility(View.VISIBLE);
        errorGroup.setVisibility(View.GONE);
        // The answer is handled on the main thread, where Retrofit does not always deliver it.
        ApiProvider.getApi().targets(TargetsModelActions.list.name()).enqueue(new Callback<BaseBody<TargetsResponse>>() {
            @Override
            public void onResponse(Call<BaseBody<TargetsResponse>> call, Response<BaseBody<TargetsResponse>> response) {
                BaseBody<TargetsResponse> body = response.body();
                AppUtils.runOnMainThread(() -> {
                    if (getView() == null) return Unit.INSTANCE;
                    if (body == null || !body.getSuccess() || body.getData() == null) {
                        new ResetAction(TargetsFragment.this).invoke();
                    } else {
                        showTargets(body.getData().getCats());
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onFailure(Call<BaseBody<TargetsResponse>> call, Throwable t) {
                AppUtils.runOnMainThread(() -> {
                    if (getView() != null) new ResetAction(TargetsFragment.this).invoke();
                    return Unit.INSTANCE;
                });
            }
        });
    }

    private void showTargets(ArrayList<TargetModel> cats) {
        targets.addAll(cats);
        ConnectorGlobals.categoryCache.clear();
        ConnectorGlobals.categoryCache.addAll(cats);
        ConnectorGlobals.serverCache.clear();
        for (TargetModel cat : cats) {
            ConnectorGlobals.serverCache.addAll(cat.getServers());
        }
        progress.setVisibility(View.GONE);
        recycler.setAdapter(new TargetsAdapter(requireActivity(), getViewLifecycleOwner(), targets));
    }

    public static void showLoadError(TargetsFragment fragment) {
        fragment.progress.setVisibility(View.GONE);
        fragment.errorGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardedAdHolder = null;
    }
}
