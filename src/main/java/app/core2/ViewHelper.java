/*
 * Static helpers for picking an s2_2 strategy, keeping a stored parent offset in step with a
 * view's ancestors, checking arguments and C-style escaping of a byte sequence. It also implements
 * q1_2 and i1_2 for a shared INSTANCE, with both i1_2 callbacks left empty. The helpers share no
 * state.
 */
package app.core2;

import android.view.View;
import android.view.ViewParent;

import e6.ja_2;
import e6.q6_2;
import e6.s2_2;

import app.core.q1_2;
import app.core.s1_2;

import java.util.List;
import java.util.WeakHashMap;

import m0.g0;
import m0.h1_2;
import m0.i1_2;

import m7.f_2;
import m7.h_2;

public class ViewHelper implements q1_2, i1_2 {
    public static final ViewHelper INSTANCE = new ViewHelper();

    /**
     * Only type 1 yields m7.d_2; 0 and every other value yield a new h_2.
     */
    public static s2_2 createStrategy(int type) {
        if (type != 0) {
            if (type != 1) {
                return new h_2();
            }
            return new m7.d_2();
        }
        return new h_2();
    }

    public static void updateParentOffset(View view, f_2 state) {
        c7.a_2 scrollConfig = state.c.b;
        // Nothing is recomputed unless the scroll config exists and its flag a is set.
        if (scrollConfig != null && scrollConfig.a) {
            float parentOffset = 0.0f;
            // Walks up while the parent is a View and sums g0.i_2.i over every such ancestor; the
            // walk stops at the first parent that is not a View.
            for (ViewParent viewParentAsParent = view.getParent(); viewParentAsParent instanceof View; viewParentAsParent = viewParentAsParent.getParent()) {
                WeakHashMap<View, h1_2> weakHashMap = g0.a;
                parentOffset += g0.i_2.i((View) viewParentAsParent);
            }
            f_2.b_2 info = state.c;
            // state.r() is called only when the summed offset differs from the stored one, so a
            // repeat call on an unchanged hierarchy triggers nothing.
            if (info.m != parentOffset) {
                info.m = parentOffset;
                state.r();
            }
        }
    }

    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Zero passes; only negative values throw, and the exception has no message.
     */
    public static void checkNonNegative(int reference) {
        if (reference < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Builds an escaped C-style literal body from the data.g() values read through data.e(i); the
     * builder is presized to the input length, but escapes can make the output longer.
     */
    public static String escapeCString(q6_2 data) {
        StringBuilder sb = new StringBuilder(data.g());
        for (int i = 0; i < data.g(); i++) {
            int b = data.e(i);
            // Double quote, single quote and backslash are each written with a leading backslash.
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            // The control values 7 through 13 get their named escapes, from \a to
                            // \r.
                            case 7:
                                sb.append("\\a");
                                break;
                            case 8:
                                sb.append("\\b");
                                break;
                            case 9:
                                sb.append("\\t");
                                break;
                            case 10:
                                sb.append("\\n");
                                break;
                            case 11:
                                sb.append("\\v");
                                break;
                            case 12:
                                sb.append("\\f");
                                break;
                            case 13:
                                sb.append("\\r");
                                break;
                            default:
                                // Any other value outside printable 32..126 becomes a three-digit
                                // octal escape from bits 7-6, 5-3 and 2-0: 200 gives \310, since
                                // 200>>>6&3 is 3, 200>>>3&7 is 1 and 200&7 is 0.
                                if (b < 32 || b > 126) {
                                    sb.append('\\');
                                    sb.append((char) (48 + ((b >>> 6) & 3)));
                                    sb.append((char) (48 + ((b >>> 3) & 7)));
                                    b = (b & 7) + 48;
                                }
                                // Printable values are copied unchanged; for an octal escape, b
                                // now holds the last digit.
                                sb.append((char) b);
                                break;
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    @Override
    public Object zza_5() {
        List flags = s1_2.a;
        return ja_2.s.zza_5().C();
    }

    @Override
    public void a(View view) {
    }

    @Override
    public void b() {
    }
}
