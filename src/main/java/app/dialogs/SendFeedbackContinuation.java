/*
 * Coroutine body that posts the rating dialog's feedback text as a "feedback"/"rating" report
 * through ApiProvider. It has no suspension points, so one invokeSuspend call performs the whole
 * request.
 */
package app.dialogs;

import api.ApiProvider;

import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import okhttp3.RequestBody;

import io.tools.models.api.ReportBodyBuilder;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "io.tools.fragments.dialogs.RatingDialog$sendFeedback$1", f = "RatingDialog.kt", l = {}, m = "invokeSuspend")
public final class SendFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadingDialog2 loadingDialog;

    public SendFeedbackContinuation(LoadingDialog2 loadingDialog2, Continuation<? super SendFeedbackContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.loadingDialog = loadingDialog2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendFeedbackContinuation(this.loadingDialog, (Continuation) continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs its body with Unit as the resumed value.
        return ((SendFeedbackContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        try {
            // execute() is called directly, so this blocks until a response arrives or an
            // IOException is thrown; the text is read from the feedback box at this moment.
            ApiProvider.getApi().sendReport(RequestBody.Companion.create(ReportBodyBuilder.Companion.build("feedback", "rating", this.loadingDialog.binding.feedbackEdt.getText().toString()), ApiProvider.mediaType)).execute();
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so the coroutine fails instead of returning
            // Unit.
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }
}
