/*
 * Static helpers for coroutine contexts, regex-based ad unit lookup over JSON, XML pull parsing
 * and null-safe equality, plus a shared INSTANCE for the interfaces it implements.
 * getEffectiveAdUnitId drives hasRegexMatch: each JSON rule entry is tested against the input with
 * its "including" and "excluding" pattern lists. The coroutine helpers pass a Throwable to a
 * handler found in the context and fall back to w_2.a.
 */
package app.core2;

import e6.ja_2;

import hb.u0;
import hb.u_2;
import hb.v_2;
import hb.w_2;
import hb.x0_2;

import i9.j_2;

import app.core.q1_2;
import app.core.s1_2;

import ra.f_2;

import u4.q_2;

import v4.p;

import app.core3.cr;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ParserUtils implements j_2, q1_2 {
    public static final ParserUtils INSTANCE = new ParserUtils();

    /**
     * If the context has no element under the u0.b_2.c key, a new x0_2(null) is combined in before
     * wrapping in kb.c_2; otherwise the context is wrapped as it is.
     */
    public static final kb.c_2 wrapContext(u_2 context) {
        return new kb.c_2(context.a(u0.b_2.c) == null ? f_2.b_2.a_2.c(context, new x0_2(null)) : context);
    }

    public static final void handleCoroutineException(f_2 coroutineContext, Throwable th) {
        try {
            // Looks up a handler under the v_2.a_2.c key; when one exists, it receives the
            // throwable and nothing else runs.
            v_2 coroutineExceptionHandler = coroutineContext.a(v_2.a_2.c);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.u(coroutineContext, th);
                return;
            }
        } catch (Throwable handlerException) {
            // If the handler threw something other than th, that failure is wrapped, passed to
            // b8.f_2.a together with th, and the wrapper is what reaches w_2.a; a rethrow of th
            // itself goes on unchanged.
            if (th != handlerException) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                b8.f_2.a(runtimeException, th);
                th = runtimeException;
            }
            w_2.a(coroutineContext, th);
            return;
        }
        // With no handler in the context, th goes straight to w_2.a.
        w_2.a(coroutineContext, th);
    }

    /**
     * Returns true at the first pattern that matches a prefix of str; a null array or a null str
     * gives false, so a missing "excluding" list never excludes anything.
     */
    public static boolean hasRegexMatch(JSONArray jSONArray, String str) {
        if (jSONArray != null && str != null) {
            for (int idx = 0; idx < jSONArray.length(); idx++) {
                String pattern = jSONArray.optString(idx);
                try {
                    // Flag 2 is Pattern.CASE_INSENSITIVE and is used only when the value read for
                    // cr.N7 is true. lookingAt needs a match that starts at index 0 but need not
                    // cover the whole string: "ab" matches "abc" but not "cab".
                    Pattern compiled = ((Boolean) p.d.c.a(cr.N7)).booleanValue() ? Pattern.compile(pattern, 2) : Pattern.compile(pattern);
                    if (compiled.matcher(str).lookingAt()) {
                        return true;
                    }
                } catch (PatternSyntaxException e) {
                    q_2.A.g.f("RtbAdapterMap.hasAtleastOneRegexMatch", e);
                }
            }
        }
        return false;
    }

    @Override
    public Object zza_5() {
        List flags = s1_2.a;
        return ja_2.s.zza_5().f();
    }

    @Override
    public Object i() {
        // Each call returns a new, empty map.
        return new ConcurrentHashMap<>();
    }

    public static final void runAction(ya.a_2 action) {
        action.a();
    }

    /**
     * Scans the array under key str2 in order and returns the "effective_ad_unit_id" of the first
     * entry whose "including" patterns match str and whose "excluding" patterns do not. A null
     * object, a missing array or no qualifying entry gives "". An entry without "including" never
     * qualifies.
     */
    public static String getEffectiveAdUnitId(JSONObject jSONObject, String str, String str2) {
        if (jSONObject == null) {
            return "";
        }
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray(str2);
        if (jSONArrayOptJSONArray != null) {
            for (int idx = 0; idx < jSONArrayOptJSONArray.length(); idx++) {
                JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(idx);
                if (jSONObjectOptJSONObject != null) {
                    JSONArray jSONArrayOptJSONArray2 = jSONObjectOptJSONObject.optJSONArray("including");
                    JSONArray jSONArrayOptJSONArray3 = jSONObjectOptJSONObject.optJSONArray("excluding");
                    if (hasRegexMatch(jSONArrayOptJSONArray2, str)) {
                        if (!hasRegexMatch(jSONArrayOptJSONArray3, str)) {
                            return jSONObjectOptJSONObject.optString("effective_ad_unit_id", "");
                        }
                    }
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Linear scan by exact attribute name that returns the first matching value, or null when no
     * name matches.
     */
    public static String getAttributeValue(XmlPullParser xmlPullParser, String str) {
        int attributeCount = xmlPullParser.getAttributeCount();
        for (int idx = 0; idx < attributeCount; idx++) {
            if (xmlPullParser.getAttributeName(idx).equals(str)) {
                return xmlPullParser.getAttributeValue(idx);
            }
        }
        return null;
    }

    /**
     * The same reference, including two nulls, is equal; a null against a non-null is not;
     * otherwise obj.equals decides.
     */
    public static boolean objectsEqual(Object obj, Object obj2) {
        if (obj != obj2) {
            if (obj == null) {
                return false;
            }
            return obj.equals(obj2);
        }
        return true;
    }

    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        // Event type 2 is XmlPullParser.START_TAG, so end tags and text events with the same name
        // give false.
        return xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(str);
    }
}
