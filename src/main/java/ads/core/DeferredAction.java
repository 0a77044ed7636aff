/*
 * Runnable that runs one deferred call on a stored target, with the int mode choosing both how
 * target is cast and which action runs. Modes 0 to 3 call straight into the target, while any
 * other mode queues a ScheduledTask on the scheduler's executor.
 */
package ads.core;

import y5.bb0;
import y5.cc1;
import y5.l41;
import y5.ne0;

public final class DeferredAction implements Runnable {
   public final int mode;
   public final Object target;

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         DeferredCall call = (DeferredCall)this.target;
         call.invoke(call.argument);
         return;
      case 1:
         ((bb0)this.target).x();
         return;
      case 2:
         ne0 overlayHost = (ne0)this.target;
         overlayHost.c.B0();
         w4.n_2 adOverlay = overlayHost.c.S();
         // The overlay view is removed and d4(true) called only when S returns an overlay; B0
         // still runs when S returns null.
         if (adOverlay != null) {
            adOverlay.F.removeView(adOverlay.z);
            adOverlay.d4(true);
         }
         return;
      case 3:
         ((l41)this.target).a();
         return;
      default:
         cc1 scheduler = (cc1)this.target;
         scheduler.d.execute(new ScheduledTask(5, scheduler));
         return;
      }
   }

   public DeferredAction(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
