/*
 * Empty subclass of c_2 with no members of its own; SequencesKt extends it.
 */
package app.sequence;

import d3.c_2;

public class SequenceBase extends c_2 {
}
