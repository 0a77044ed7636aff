package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import binding.Binding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * A page shown over the main screen: inflates its layout through the binding inflater it is given and
 * keeps the binding while its view lives.
 */
public abstract class PageFragment<B extends Binding> extends Fragment {
    public final Function3<LayoutInflater, ViewGroup, Boolean, B> inflater;
    public B binding;

    public PageFragment(Function3<LayoutInflater, ViewGroup, Boolean, B> inflater) {
        this.inflater = inflater;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = this.inflater.invoke(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewCreated(view);
    }

    public abstract void onViewCreated(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public final void runAction(Function0<Unit> action) {
        action.invoke();
    }

    /** Runs the action on the main thread while the page is attached. */
    public final void runOnUi(Function0<Unit> action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(action::invoke);
        }
    }
}
