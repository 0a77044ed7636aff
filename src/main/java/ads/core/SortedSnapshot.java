/*
 * Copies a mode-0 ScoreBuffer's three parallel lists into arrays in the same order, and adds a
 * zero-filled counts array and a cursor starting at 0.
 */
package ads.core;

import java.util.List;

public final class SortedSnapshot {
   public final String[] names;
   public final double[] values;
   public final double[] weights;
   public final int[] counts;
   public int cursor;

   public SortedSnapshot(ScoreBuffer buffer) {
      // Size comes from the values list, which insertSorted keeps the same length as keys and
      // weights.
      int size = ((List)buffer.values).size();
      this.names = (String[])((List)buffer.keys).toArray(new String[size]);
      this.values = toDoubleArray((List)buffer.values);
      this.weights = toDoubleArray((List)buffer.weights);
      this.counts = new int[size];
      this.cursor = 0;
   }

   private static double[] toDoubleArray(List listOfDoubles) {
      int size = listOfDoubles.size();
      double[] array = new double[size];

      for(int i = 0; i < size; ++i) {
         // Unboxing throws NullPointerException if the list holds a null element.
         array[i] = (Double)listOfDoubles.get(i);
      }

      return array;
   }
}
