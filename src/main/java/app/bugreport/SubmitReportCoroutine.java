/*
 * Coroutine body that sends the bug report and hands the HTTP response to the UI thread. It reads
 * the current cause and note text from the fragment, builds a report body and makes a blocking
 * sendReport call. An IOException from the call is rethrown unchecked so the job's error handler
 * receives it. Otherwise the response, successful or not, is posted to the activity's UI thread in
 * a ReportResultRunnable.
 */
package app.bugreport;

import android.app.Activity;

import java.io.IOException;
import java.io.UncheckedIOException;

import api.ApiProvider;
import app.databinding.FragmentBugReportBinding;
import app.runnables.ReportResultRunnable;

import io.tools.models.api.BaseBody;
import io.tools.models.api.ReportBodyBuilder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import okhttp3.RequestBody;

import retrofit2.Response;

@DebugMetadata(c = "io.tools.fragments.bug.BugReportFrag$submit$1", f = "BugReportFrag.kt", l = {}, m = "invokeSuspend")
public final class SubmitReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BugReportFragment this$0;

    public SubmitReportCoroutine(BugReportFragment bugReportFragment, Continuation<? super SubmitReportCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = bugReportFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per start gives each run its own continuation; obj, the coroutine input,
        // is ignored.
        return (Continuation<Unit>) (Continuation) new SubmitReportCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Resumes with Unit as the initial result, which passes throwOnFailure.
        return ((SubmitReportCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Response<BaseBody<Object>> response;
        try {
            // execute() blocks until the server replies, so this must run off the main thread; the
            // note text is read at send time, not when submit was tapped.
            response = ApiProvider.getApi().sendReport(RequestBody.Companion.create(ReportBodyBuilder.Companion.build("report", this.this$0.cause, ((FragmentBugReportBinding) this.this$0.binding).reportBugNote.getText().toString()), ApiProvider.mediaType)).execute();
        } catch (IOException e) {
            // Handed on to the job's onError.
            throw new UncheckedIOException(e);
        }
        // If the fragment is no longer attached, getActivity returns null and the response is
        // dropped without showing anything.
        Activity activity = this.this$0.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ReportResultRunnable(this.this$0, response));
        }
        return Unit.INSTANCE;
    }
}
