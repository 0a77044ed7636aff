/*
 * Runnable with two jobs picked by mode. Mode 0, set by the AdLoader constructor, prepares that
 * loader with a Context. Mode 1 takes a request from a dispatcher reached through the processor
 * and dispatches it with a ScoreBuffer that carries the request, listener and response.
 */
package ads.core;

import android.content.Context;

import y5.bc1;
import y5.d3_2;
import y5.hl2;
import y5.jf2;
import y5.jm2;
import y5.sj2;
import y5.tl2;
import y5.vj2;

public final class AdLoadTask implements Runnable {
   public final int mode;
   public final Object owner;
   public final Object context;
   public final Object tag;

   public AdLoadTask(AdLoader adLoader, Context context) {
      this.mode = 0;
      this.owner = adLoader;
      this.context = context;
      this.tag = "admob";
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         ((AdLoader)this.owner).prepare((Context)this.context);
         return;
      default:
         jm2 processor = (jm2)this.owner;
         d3_2 listener = (d3_2)this.context;
         jf2 response = (jf2)this.tag;
         int level = bc1.a;
         sj2 source = (sj2)processor.b;
         int offset = vj2.Y;
         tl2 dispatcher = source.c.p;
         hl2 request = dispatcher.G();
         // The ScoreBuffer built here is in its request mode, so when its callback fires it passes
         // the listener on to the event it receives.
         dispatcher.i(request, 1009, new ScoreBuffer(request, listener, response));
         return;
      }
   }

   public AdLoadTask(jm2 processor, d3_2 listener, jf2 response) {
      this.mode = 1;
      this.owner = processor;
      this.context = listener;
      this.tag = response;
   }
}
