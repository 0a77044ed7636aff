package app.bugreport;

import android.app.Activity;

import app.api.ApiProvider;
import app.databinding.FragmentBugReportBinding;
import app.runnables.ReportResultRunnable;

import io.tools.models.api.BaseBody;
import io.tools.models.api.ReportBodyBuilder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.tools.fragments.bug.BugReportFrag$submit$1", f = "BugReportFrag.kt", l = {}, m = "invokeSuspend")
public final class SubmitReportCoroutine extends ta.g_2 implements ya.p {
    public final BugReportFragment this$0;

    public SubmitReportCoroutine(BugReportFragment bugReportFragment, Continuation<? super SubmitReportCoroutine> continuation) {
        super(continuation);
        this.this$0 = bugReportFragment;
    }

    @Override
    public final Continuation<Unit> a(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SubmitReportCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((SubmitReportCoroutine) a(obj, (Continuation) obj2)).h(Unit.INSTANCE);
    }

    @Override
    public final Object h(Object obj) {
        b8.f_2.n(obj);
        // The note is read from the view here, so its text is taken at send time, not at click
        // time.
        ec.d0_2<BaseBody> response = ApiProvider.getService().submitBugReport(ob.z.a_2.a(ReportBodyBuilder.Companion.build("report", this.this$0.cause, ((FragmentBugReportBinding) this.this$0.binding).reportBugNote.getText().toString()), ApiProvider.APPLICATION_JSON_TYPE)).a();
        Activity activity = this.this$0.getActivity();
        // If the fragment has left its activity, the response is dropped and no result is shown.
        if (activity != null) {
            activity.runOnUiThread(new ReportResultRunnable(2, this.this$0, response));
        }
        return Unit.INSTANCE;
    }
}
