/*
 * Runnable whose mode selects one of several deferred actions on a single target object, with each
 * case casting target to the type that mode expects. Besides plain single calls, it keeps one job
 * from overlapping itself, gates another behind two flags, and force-releases a wake lock on
 * timeout.
 */
package ads.core;

import android.util.Log;

import app.core.v4_2;

import y5.bi0;
import y5.cr;
import y5.in1;
import y5.j71;
import y5.ka_2;
import y5.o52;
import y5.oq1;

public final class DeferredTask implements Runnable {
   public final int mode;
   public final Object target;

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         ((AdLoader)this.target).process();
         return;
      case 1:
         ((o5.u_2)this.target).e();
         return;
      case 2:
         // G works as a running flag guarded by lock F, so a run that arrives while the job is in
         // progress returns at once instead of calling i again.
         synchronized(((ka_2)this.target).F) {
            if (((ka_2)this.target).G) {
               return;
            }
            ((ka_2)this.target).G = true;
         }
         try {
            // Exceptions from i are reported through z rather than thrown, so the flag below is
            // still cleared after a failure in i.
            ka_2.i((ka_2)this.target);
         } catch (Exception e) {
            ((ka_2)this.target).z.c(2023, -1L, e);
         }
         synchronized(((ka_2)this.target).F) {
            ((ka_2)this.target).G = false;
         }
         return;
      case 3:
         w5.a_2 fragment = (w5.a_2)this.target;
         j71 pingConfig = u4.q_2.A.v;
         // The call runs only when the L3 setting is true and o52.t.a is set, and only if k0
         // yields an oq1.
         if ((Boolean)v4.p.d.c.a(cr.L3) && o52.t.a) {
            Object impl = w5.b_2.k0(fragment);
            if (impl instanceof oq1) {
               ((oq1)impl).b();
            }
         }
         return;
      case 4:
         in1.a(((bi0)this.target).c, true);
         return;
      case 5:
         ((v4_2)this.target).D = null;
         return;
      default:
         m6.a_2 v6WakeLock = (m6.a_2)this.target;
         synchronized(v6WakeLock.a) {
            if (v6WakeLock.b()) {
               String s = String.valueOf(v6WakeLock.j);
               Log.e("WakeLock", s.length() != 0 ? s.concat(" ** IS FORCE-RELEASED ON TIMEOUT **") : new String(s + " ** IS FORCE-RELEASED ON TIMEOUT **"));
               v6WakeLock.d();
               // If b() still reports true after d(), c is set to 1 and e() is called.
               if (v6WakeLock.b()) {
                  v6WakeLock.c = 1;
                  v6WakeLock.e();
               }
            }
            return;
         }
      }
   }

   public DeferredTask(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
