/*
 * Covers three roles chosen by constructor. Mode 0 keeps three parallel lists of keys, weights and
 * percentages in sorted order for SortedSnapshot to copy. Mode 1 installs a new script engine when
 * f_5 fires, and mode 2, created by AdLoadTask, hands its listener to the event it receives. The
 * fields are typed Object so each mode can store different types in them.
 */
package ads.core;

import java.util.ArrayList;
import java.util.List;

import y5.a00;
import y5.d3_2;
import y5.dw0;
import y5.gs;
import y5.hl2;
import y5.il2;
import y5.jf2;
import y5.ma0;
import y5.op1;
import y5.wp1;
import y5.zz;

public final class ScoreBuffer implements ma0, dw0 {
   public final int mode;
   public final Object keys;
   public final Object values;
   public final Object weights;

   public ScoreBuffer() {
      this.mode = 0;
      this.keys = new ArrayList();
      this.values = new ArrayList();
      this.weights = new ArrayList();
   }

   @Override
   public final void f_5(Object event) {
      switch(this.mode) {
      case 1:
         // The engine's state changes under its lock a, so releasing the old engine and installing
         // the new one happen as one step.
         synchronized(((a00)this.weights).a) {
            a00 scriptEngine = (a00)this.weights;
            scriptEngine.g = 0;
            zz previousEngine = scriptEngine.f;
            // f() goes to the previous engine only when it differs from the incoming one, so
            // installing the same engine again does not call f on it.
            if (previousEngine != null && (zz)this.keys != previousEngine) {
               InternalLog.debug("New JS engine is loaded, marking previous one as destroyable.");
               ((a00)this.weights).f.f();
            }
            ((a00)this.weights).f = (zz)this.keys;
            if ((Boolean)gs.d.d()) {
               wp1 tracker = ((a00)this.weights).e;
               if (tracker != null) {
                  op1 signal = (op1)this.values;
                  signal.l(true);
                  tracker.b(signal.i());
               }
            }
            return;
         }
      default:
         d3_2 listener = (d3_2)this.values;
         ((il2)event).r(listener);
         return;
      }
   }

   public ScoreBuffer(a00 scriptEngine, zz newEngine, op1 signal) {
      this.mode = 1;
      this.weights = scriptEngine;
      this.keys = newEngine;
      this.values = signal;
   }

   public ScoreBuffer(hl2 request, d3_2 listener, jf2 response) {
      this.mode = 2;
      this.keys = request;
      this.values = listener;
      this.weights = response;
   }

   // Keeps the entries ordered by weight, then by percentage.
   public final void insertSorted(String key, double weight, double percentage) {
      // A linear scan finds the first entry that should follow the new one, and an entry with
      // equal weight and percentage goes after the existing ones. For example, weights [1.0, 3.0]
      // and a new weight of 2.0 stop at index 1. Inserting at that same index in all three lists
      // keeps them aligned.
      int insert;
      for (insert = 0; insert < ((List)this.keys).size(); ++insert) {
         double currentWeight = (Double)((List)this.weights).get(insert);
         double currentPercent = (Double)((List)this.values).get(insert);
         if (weight < currentWeight || currentWeight == weight && percentage < currentPercent) {
            break;
         }
      }

      ((List)this.keys).add(insert, key);
      ((List)this.weights).add(insert, Double.valueOf(weight));
      ((List)this.values).add(insert, Double.valueOf(percentage));
   }
}
