package app.core2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import e6.ja_2;
import e6.z2_2;

import app.coroutines.a0_2;
import app.coroutines.e0_2;
import app.coroutines.f0_2;
import app.coroutines.j_2;
import app.coroutines.v_2;

import f.r_2;

import g9.h_2;

import gb.g_2;
import gb.l_2;

import io.ovpn.R;

import app.core.d3_2;
import app.core.q1_2;
import app.core.s1_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import coroutines.p;

import ob.q_2;
import ob.u_2;

import app.core3.bc1;
import app.core3.dw1;
import app.core3.ig0;
import app.core3.il2;
import app.core3.ms0;
import app.core3.xk1;
import app.core3.xw0;

import za.i_2;

import app.ads.AdsSettings;
import analytics.App;
import api.ApiProvider;
import api.ApiService;
import app.util3.AppContext;
import config.HostConfig;
import app.connector.VpnConnector;
import modules.ModuleLoader;
import app.network.HeaderInterceptor;
import app.network.RestInterceptor;
import session.AdSessionState;
import app.util2.AppUtils;

/**
 * Library statics and lambdas R8 merged into app/core2/AppLaunch.java (OkHttp, Retrofit, Gson,
 * ExoPlayer, Guava, measurement, AndroidX attrs), moved here unchanged. Out of the build: the real
 * libraries replace them. The startup constructor stays in AppLaunch.java.
 */
public final class AppLaunch implements q1_2, xk1, xw0 {
    public static final AppLaunch INSTANCE = new AppLaunch();
    public static final r_2 conditionFalse = new r_2(3, "CONDITION_FALSE");
    public static String[] interpolatorNames = {"standard", "accelerate", "decelerate", "linear"};
    /**
     * final fixes only the reference. The bytes stay writable, so callers must not change them.
     */
    public static final byte[] nalStartCode = {0, 0, 0, 1};
    /**
     * Indexed by buildHevcCodec, so the index must be 0..3. Index 0 yields no prefix.
     */
    public static final String[] profileSpaces = {"", "A", "B", "C"};
    public static final ms0 zeroTask = new ms0(0);
    public static final ig0 oneTask = new ig0(1);
    public static final AppLaunch primaryInstance = new AppLaunch();
    public static final AppLaunch secondaryInstance = new AppLaunch();
    /**
     * A styled-attributes read returns values by position in this array, as it does for the arrays
     * below. Reordering an entry shifts the index every reader uses.
     */
    public static final int[] colorAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
    public static final int[] fontProviderAttrs = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
    public static final int[] fontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    public static final int[] gradientAttrs = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    public static final int[] gradientItemAttrs = {android.R.attr.color, android.R.attr.offset};
    public static boolean firstLaunch;
    public static SharedPreferences prefs;

    /**
     * Retrofit.Builder.build() and Retrofit.create(ApiService) with the OkHttpClient.Builder, as R8
     * inlined them into the startup constructor; moved here unchanged. AppLaunch uses the real
     * builders.
     */
    static void inlinedRetrofitCreate(Context ctx) {
        String str = "";
        ApiService api = ApiProvider.api;
        u_2.a_2 builder = new u_2.a_2();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        // HeaderInterceptor is added ahead of RestInterceptor, and the list keeps that order.
        builder.c.add(headerInterceptor);
        RestInterceptor restInterceptor = new RestInterceptor(ctx);
        builder.c.add(restInterceptor);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        i_2.f("unit", unit);
        builder.r = pb.c_2.b(unit);
        builder.s = pb.c_2.b(unit);
        a0_2 platform = a0_2.c;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // A null HostConfig.host throws NullPointerException at length(). An empty one skips the
        // charAt, so l_2.r is never called on it.
        String str2 = HostConfig.host;
        // A slash is appended only when the host does not already end in one, so "api.host"
        // becomes "api.host/".
        boolean z = str2.length() > 0 && AppContext.charsEqualOptionalCase(str2.charAt(l_2.r(str2)), '/', false);
        String str3 = HostConfig.host;
        if (!z) {
            str = "/";
        }
        String stringBuilder = new StringBuilder().append(str3).append(str).toString();
        Objects.requireNonNull(stringBuilder, "baseUrl == null");
        q_2.l.getClass();
        q_2.a_2 builder2 = new q_2.a_2();
        builder2.c(null, stringBuilder);
        q_2 build = builder2.a();
        List<String> list = build.g;
        // An empty last path segment means the base URL ends in '/'. Any other URL falls through
        // to the exception at the end.
        if ("".equals(list.get(list.size() - 1))) {
            // Added before arrayList is copied below, so this entry sits in arrayList4 right
            // behind ec.a_2.
            arrayList.add(new fc.a_2(new h_2()));
            u_2 httpClient = new u_2(builder);
            Executor executor = platform.a();
            ArrayList arrayList3 = new ArrayList(arrayList2);
            j_2 callbackExecutor = new j_2(executor);
            // arrayList2 is empty, so these are the only entries. With platform.a set they are
            // ec.e_2.a then callbackExecutor; otherwise callbackExecutor alone.
            arrayList3.addAll(platform.a ? Arrays.asList(new ec.c_2.a_2[]{ec.e_2.a, callbackExecutor}) : Collections.singletonList(callbackExecutor));
            // Room for ec.a_2, the added converters, and one more entry when platform.a is set.
            int size = arrayList.size() + 1;
            int i = platform.a ? 1 : 0;
            ArrayList arrayList4 = new ArrayList(size + i);
            // ec.a_2 goes first, ahead of the entries from arrayList.
            arrayList4.add(new ec.a_2());
            arrayList4.addAll(arrayList);
            // This entry goes last, behind everything from arrayList.
            arrayList4.addAll(platform.a ? Collections.singletonList(v_2.a) : Collections.emptyList());
            // The local lists are not touched after wrapping, so f0_2 gets lists that cannot
            // change.
            List unmodifiableList = Collections.unmodifiableList(arrayList4);
            List unmodifiableList2 = Collections.unmodifiableList(arrayList3);
            f0_2 restAdapter = new f0_2(httpClient, build, unmodifiableList, unmodifiableList2, executor);
            // platform2 reads the same a0_2.c as platform above.
            a0_2 platform2 = a0_2.c;
            Class<ApiService> cls = ApiService.class;
            // Proxy.newProxyInstance can only implement interfaces.
            if (!cls.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // 1 is only the starting capacity. The deque grows as super-interfaces are queued.
            ArrayDeque arrayDeque = new ArrayDeque(1);
            arrayDeque.add(cls);
            // Breadth-first walk over the interface and all its super-interfaces. A type parameter
            // on any of them is rejected.
            while (!arrayDeque.isEmpty()) {
                Class<?> cls2 = (Class) arrayDeque.removeFirst();
                if (cls2.getTypeParameters().length != 0) {
                    StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                    sb.append(cls2.getName());
                    // The "interface of" part is added only when the offender is a
                    // super-interface, not ApiService itself.
                    if (cls2 != cls) {
                        sb.append(" which is an interface of ");
                        sb.append(cls.getName());
                    }
                    throw new IllegalArgumentException(sb.toString());
                }
                // There is no visited set, so an interface reached by two paths is checked twice,
                // with the same result.
                Collections.addAll(arrayDeque, cls2.getInterfaces());
            }
            // When g is set, every non-static method is resolved now rather than on first call.
            // Default methods are skipped when platform.a is set.
            if (restAdapter.g) {
                for (Method method : cls.getDeclaredMethods()) {
                    if (!(platform2.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        restAdapter.b(method);
                    }
                }
            }
            // All API calls now go through this proxy and e0_2.
            ApiProvider.api = (ApiService) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new e0_2(restAdapter));
            // Success returns here. The exception below is reached only when the last path segment
            // is not empty.
            return;
        }
        StringBuilder sb2 = new StringBuilder("baseUrl must end in /: ");
        sb2.append(build);
        throw new IllegalArgumentException(sb2.toString());
    }

    /**
     * Returns j when the property is absent or unreadable. Throws when the value does not parse or
     * lies outside j2..j3; both ends are inclusive. With range 1..10, "0" throws and "10" is
     * returned.
     */
    public static final long getLongProperty(String str, long j, long j2, long j3) {
        int processors = p.a;
        String str2 = null;
        try {
            str2 = System.getProperty(str);
        } catch (SecurityException e) {
        }
        // The default j is returned as given, without the range check.
        long j4 = j;
        if (str2 != null) {
            // A null result is reported below as an unrecognized value.
            Long g = g_2.g(str2);
            if (g != null) {
                long longValue = g.longValue();
                j4 = j;
                // With j2 above j3 every present value throws, and only an absent property returns
                // j.
                if (!(longValue < j2)) {
                    j4 = longValue;
                    if (!(longValue > j3)) {
                        return longValue;
                    }
                }
                throw new IllegalStateException(("System property '" + str + "' should be in range " + j2 + ".." + j3 + ", but is '" + longValue + "'").toString());
            }
            throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + str2 + "'").toString());
        }
        return j4;
    }

    // Bits 4 and 8 of the mask select the default minimum (1) and maximum (Integer.MAX_VALUE).
    public static int getIntProperty(String str, int i, int min, int max, int mask) {
        // The bounds are ints, so the narrowing cast cannot lose bits. Mask 12 gives the range
        // 1..Integer.MAX_VALUE whatever min and max are.
        return (int) getLongProperty(str, i, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    /**
     * Maps 0..8 to 1..9. Any other input gives 0.
     */
    public static int toOneBased(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            // 0 never comes from a valid input, so callers can treat it as out of range.
            default:
                return 0;
        }
    }

    /**
     * Throws when the value does not fit in an int; 2147483648 throws.
     */
    public static int toIntChecked(long value) {
        int i = (int) value;
        // The cast keeps the low 32 bits, and widening back differs whenever bits were lost, so
        // -2147483649 also throws.
        if (i == value) {
            return i;
        }
        throw new IllegalArgumentException(dw1.d("Out of range: %s", Long.valueOf(value)));
    }

    /**
     * Each value becomes at least two uppercase hex digits: 100, 0, 31 gives "avc1.64001F". Values
     * over 255 widen the string.
     */
    public static String buildAvcCodec(int i, int j, int i5) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(i5));
    }

    /**
     * i indexes profileSpaces (0..3) and iArr needs at least six entries. Profile space "", idc 1,
     * j2 6, z false, i4 93 and iArr {0x90, 0, 0, 0, 0, 0} give "hvc1.1.6.L93.90".
     */
    public static String buildHevcCodec(int i, boolean z, int profileIdc, int j2, int[] iArr, int i4) {
        String str = profileSpaces[i];
        char c = true != z ? 'L' : 'H';
        Object[] objArr = {str, Integer.valueOf(profileIdc), Integer.valueOf(j2), Character.valueOf(c), Integer.valueOf(i4)};
        int i6 = bc1.a;
        // Locale.US keeps the decimal digits ASCII whatever the device locale.
        StringBuilder sb = new StringBuilder(String.format(Locale.US, "hvc1.%s%d.%X.%c%d", objArr));
        // Only the first six entries are read. A longer array's extra entries are ignored.
        int i7 = 6;
        // Trailing zero entries are dropped. Zeros before a non-zero entry are kept.
        while (i7 > 0 && iArr[i7 - 1] == 0) {
            i7--;
        }
        for (int i2 = 0; i2 < i7; i2++) {
            // Zeros ahead of the last non-zero entry still print: {0, 0x90, 0, 0, 0, 0} adds
            // ".00.90".
            sb.append(String.format(".%02X", Integer.valueOf(iArr[i2])));
        }
        return sb.toString();
    }

    /**
     * True for every byte except 0x80..0xBF, which are -128..-65 as signed bytes.
     */
    public static boolean isUtf8Trail(byte b) {
        return b > -65;
    }

    /**
     * A null uri gives false. Scheme and authority must match exactly.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Returns null rather than throwing when the string is absent. str names the package searched.
     */
    public static String getGoogleAppId(Context context, String str) {
        p5.l_2.h(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(str)) {
            // An empty or null name falls back to the value from d3_2.a.
            str = d3_2.a(context);
        }
        // getIdentifier signals an unknown name or package with 0, not an exception.
        int identifier = resources.getIdentifier("google_app_id", "string", str);
        // A missing resource returns null instead of throwing.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Rounds half away from zero to µs, ms or s. The 999,500 and 999,500,000 cutoffs stop rounding
     * from printing "1000 µs" or "1000 ms". For example, 1,500,000 gives "  2 ms" and -1,500,000
     * gives " -2 ms".
     */
    public static final String formatNanos(long j) {
        StringBuilder sb;
        long j2 = j;
        if (j > -999500000) {
            if (j > -999500) {
                // Division truncates toward zero, so negatives subtract the half before dividing.
                // -1,500 gives " -2 µs" and 0 gives "  0 µs".
                if (j <= 0) {
                    sb = new StringBuilder();
                    sb.append((j2 - 500) / 1000);
                    sb.append(" µs");
                } else {
                    // 999,499 gives "999 µs". 999,500 moves to the ms branch and prints "  1 ms".
                    if (j2 < 999500) {
                        sb = new StringBuilder();
                        sb.append((j2 + 500) / 1000);
                        sb.append(" µs");
                    } else if (j2 < 999500000) {
                        sb = new StringBuilder();
                        sb.append((j2 + 500000) / 1000000);
                        sb.append(" ms");
                    } else {
                        sb = new StringBuilder();
                        sb.append((j2 + 500000000) / 1000000000);
                        // The trailing space keeps "s " the same width as "ms" and "µs".
                        sb.append(" s ");
                    }
                }
            } else {
                sb = new StringBuilder();
                sb.append((j2 - 500000) / 1000000);
                sb.append(" ms");
            }
        } else {
            sb = new StringBuilder();
            sb.append((j2 - 500000000) / 1000000000);
            sb.append(" s ");
        }
        // Right-aligned to at least six characters.
        String format = String.format("%6s", Arrays.copyOf(new Object[]{sb.toString()}, 1));
        i_2.e("java.lang.String.format(format, *args)", format);
        return format;
    }

    /**
     * Looks up str in strArr and returns the value at the same index; the first match wins. Extra
     * entries in the longer array are ignored. A null str matches a null entry. With no match,
     * returns null.
     */
    public static String mapValue(String str, String[] strArr, String[] strArr2) {
        int min = Math.min(strArr.length, strArr2.length);
        for (int i = 0; i < min; i++) {
            String str2 = strArr[i];
            if (str == null && str2 == null) {
                return strArr2[i];
            }
            if (str != null && str.equals(str2)) {
                return strArr2[i];
            }
        }
        return null;
    }

    /**
     * Saturates instead of wrapping: 3,000,000,000 gives Integer.MAX_VALUE.
     */
    public static int clampToInt(long j) {
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        return j < -2147483648L ? Integer.MIN_VALUE : (int) j;
    }

    /**
     * Does no startup work, unlike the Context constructor.
     */
    public AppLaunch() {
    }

    @Override
    public Object zza_5() {
        List flags = s1_2.a;
        return ja_2.s.zza_5().i();
    }

    @Override
    public void c(Object obj, y5.a_2 info) {
        il2 event = (il2) obj;
    }

    @Override
    public void f_5(Object obj) {
        ((w4.p) obj).b();
    }

    /**
     * The message is built even when FINE is not logged, so each call pays for the formatting.
     */
    public static final void logMessage(rb.a_2 task, rb.c_2 queue, String str) {
        // The message is left-aligned and padded to 22 characters so that the task column lines
        // up.
        rb.d_2.i.fine(queue.f + ' ' + String.format("%-22s", Arrays.copyOf(new Object[]{str}, 1)) + ": " + task.c);
    }
}
