/*
 * Abstract base type that joins the superclass c1_2 with interface c0_2 and adds no members.
 */
package app.concurrency;

import hb.c0_2;
import hb.c1_2;

public abstract class BaseBackgroundTask extends c1_2 implements c0_2 {
}
