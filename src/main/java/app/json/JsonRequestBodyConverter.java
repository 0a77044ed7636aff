/*
 * Turns a value into a body of type x. The held w_2 adapter writes the value through an o9.b_2
 * writer into an in-memory e_2 buffer as UTF-8. The buffer's contents are then paired with a JSON
 * media type. JsonConverterFactory builds one converter per type.
 */
package app.json;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import ac.e_2;
import ac.i_2;
import app.coroutines.f_2;
import g9.h_2;
import g9.w_2;
import ob.s;
import ob.x;
import ob.z;

public final class JsonRequestBodyConverter<T> implements f_2 {
    public final w_2<T> adapter;
    public final h_2 retrofit;

    public static final s MEDIA_TYPE;
    public static final Charset UTF_8;

    @Override
    public final Object a(Object value) {
        e_2 buffer = new e_2();
        OutputStreamWriter writer = new OutputStreamWriter(new ac.f_2(buffer), UTF_8);
        retrofit.getClass();
        o9.b_2 jsonWriter = new o9.b_2(writer);
        jsonWriter.A = false;
        adapter.b(jsonWriter, (T) value);
        // Closing comes before the buffer is read, so the snapshot is taken only once writing has
        // ended.
        jsonWriter.close();
        s mediaType = MEDIA_TYPE;
        i_2 snapshot = buffer.L();
        z.a.getClass();
        za.i_2.f("content", snapshot);
        return new x(mediaType, snapshot);
    }

    public JsonRequestBodyConverter(h_2 retrofit, w_2<T> adapter) {
        this.retrofit = retrofit;
        this.adapter = adapter;
    }

    static {
        s.f.getClass();
        MEDIA_TYPE = s.a_2.a("application/json; charset=UTF-8");
        Charset charset = Charset.forName("UTF-8");
        UTF_8 = charset;
    }
}
