/*
 * Builds converters for a given Type: both methods ask the held h_2 for a w_2 adapter through b,
 * passing an a_2 that wraps the type, and wrap it with that same h_2.
 */
package app.json;

import app.coroutines.f0_2;
import app.coroutines.f_2;

import g9.h_2;
import g9.w_2;
import l5.p;
import n9.a_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ob.b0_2;

public final class JsonConverterFactory extends f_2.a_2 {
    public final h_2 retrofit;

    @Override
    public final f_2 a(Type type) {
        w_2 adapter = retrofit.b(new a_2<>(type));
        return new JsonRequestBodyConverter<>(retrofit, adapter);
    }

    @Override
    public final f_2<b0_2, ?> b(Type type, Annotation[] annotationArr, f0_2 client) {
        w_2 adapter = retrofit.b(new a_2<>(type));
        return new p(retrofit, adapter);
    }

    public JsonConverterFactory(h_2 json) {
        retrofit = json;
    }
}
