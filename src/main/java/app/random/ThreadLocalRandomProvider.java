/*
 * Overrides b() to return ThreadLocalRandom.current(), giving each calling thread its own
 * generator without locking on a shared Random.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import bb.RandomProvider;
import za.Intrinsics;

/**
 * Supplies the current thread's ThreadLocalRandom.
 */
public final class ThreadLocalRandomProvider extends RandomProvider {
  @Override
  public final Random b() {
    ThreadLocalRandom current = ThreadLocalRandom.current();
    Intrinsics.e("current()", current);
    return current;
  }
}
