package app.sequence;

public interface SizedSequence<T> extends Sequence<T> {
    /**
     * The only shown implementation returns a LimitedSequence so that repeated drops can collapse
     * into one.
     */
    LimitedSequence drop(int i);
}
