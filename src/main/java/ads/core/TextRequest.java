/*
 * Request that decodes its response body as text and passes it to a listener. b picks the charset
 * from the Content-Type header and builds the result with cache data from b8_2. g optionally logs
 * the body bytes and then forwards the string. e and l supply the headers and body for sending.
 */
package ads.core;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import y5.b8_2;
import y5.d7_2;
import y5.g7_2;
import y5.ja0;
import y5.l7_2;
import y5.q6_2;
import y5.u90;

public final class TextRequest extends g7_2 {
   public final byte[] body;
   public final Map headers;
   public final u90 logger;
   public final Object lock = new Object();
   public final ResponseListener listener;

   @Override
   public final l7_2 b(d7_2 response) {
      String text;
      try {
         byte[] data = response.b;
         Map headers = response.c;
         // ISO-8859-1 is used when there are no headers, no Content-Type, or no charset parameter.
         String characterSet = "ISO-8859-1";
         if (headers != null) {
            String header = (String)headers.get("Content-Type");
            if (header != null) {
               String[] parts = header.split(";", 0);

               // Parameters after the media type are scanned, and the first whose key is exactly
               // charset wins. For example, "text/html; charset=UTF-8" gives UTF-8.
               for(int i = 1; i < parts.length; ++i) {
                  String[] keyvals = parts[i].trim().split("=", 0);
                  if (keyvals.length == 2 && keyvals[0].equals("charset")) {
                     characterSet = keyvals[1];
                     break;
                  }
               }
            }
         }

         text = new String(data, characterSet);
      } catch (UnsupportedEncodingException e) {
         byte[] data = response.b;
         // An unknown charset name falls back to the platform default charset instead of failing
         // the request.
         text = new String(data);
      }

      q6_2 cacheOrNull = b8_2.b(response);
      return new l7_2(text, cacheOrNull);
   }

   @Override
   public final void g(Object response) {
      String stringResponse = (String)response;
      u90 logger = this.logger;
      if (u90.c() && stringResponse != null) {
         byte[] bytes = stringResponse.getBytes();
         logger.d("onNetworkResponseBody", new n2.e_2(1, bytes));
      }

      ja0 listener;
      // The listener is read under lock but called outside it, so the callback does not run while
      // the lock is held.
      synchronized(this.lock) {
         listener = this.listener;
      }

      listener.a(stringResponse);
   }

   public TextRequest(int method, String urlString, ResponseListener listener, UrlLoadErrorListener errorListener, byte[] body, HashMap headers, u90 logger) {
      super(method, urlString, errorListener);
      this.body = body;
      this.headers = headers;
      this.logger = logger;
      this.listener = listener;
   }

   @Override
   public final Map e() {
      Map headers = this.headers;
      return (Map)(headers == null ? Collections.emptyMap() : headers);
   }

   @Override
   public final byte[] l() {
      byte[] body = this.body;
      return (byte[])(body == null ? null : body);
   }
}
