/*
 * Builds a user report as a JSON string through the static Companion.build. The top level holds
 * type, cause and note, with fromUser set to true and logs empty. A nested "from" object carries
 * the OS, manufacturer, brand, model, first ABI and SDK level, plus an "app" object with fixed vc
 * and vn values. Any exception, including checked JSON ones, is rethrown unchanged.
 */
package io.tools.models.api;

import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.json.JSONObject;

public final class ReportBodyBuilder {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String build(String type, String cause, String note) {
            try {
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(cause, "cause");
                Intrinsics.checkNotNullParameter(note, "note");

                JSONObject report = new JSONObject().put("type", type).put("fromUser", true).put("cause", cause).put("note", note).put("logs", "");
                JSONObject device = new JSONObject().put("os", "android").put("manufacture", Build.MANUFACTURER).put("brand", Build.BRAND).put("model", Build.MODEL);
                // Only the first entry of SUPPORTED_ABIS is reported; an empty array would throw
                // here, and the catch rethrows that exception.
                String abi = Build.SUPPORTED_ABIS[0];
                Intrinsics.checkNotNullExpressionValue(abi, "Build.SUPPORTED_ABIS[0]");
                // The SDK level is stored as text, so SDK_INT 34 becomes "34" rather than a
                // number, while vc stays numeric.
                String str = report.put("from", device.put("abi", abi).put("api", String.valueOf(Build.VERSION.SDK_INT)).put("app", new JSONObject().put("vc", 33).put("vn", "0.7.2"))).toString();
                Intrinsics.checkNotNullExpressionValue(str, "JSONObject()\n           …             ).toString()");

                return str;
            } catch (Throwable thrown) {
                // sneakyThrow always throws, so the throw keyword only gives this path a value for
                // the return type.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked JSON exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
