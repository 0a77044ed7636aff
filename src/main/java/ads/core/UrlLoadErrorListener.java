/*
 * Error callback for a URL load. It logs the URL with the error text, then calls the response
 * callback with null so that callback sees a failure.
 */
package ads.core;

import y5.k7_2;
import y5.o7_2;
import y5.v90;

public final class UrlLoadErrorListener implements k7_2 {
   public final String url;
   public final ResponseListener callback;

   public UrlLoadErrorListener(String url, ResponseListener callback) {
      this.url = url;
      this.callback = callback;
   }

   @Override
   public final void a(o7_2 errorObj) {
      v90.g("Failed to load URL: " + this.url + "\n" + errorObj.toString());
      this.callback.a(null);
   }
}
