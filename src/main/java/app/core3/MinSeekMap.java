/*
 * Exposes a seekable position map over several segment indexes with a fixed duration. For a given
 * seek time, it returns the seek points whose first position is smallest across all segments.
 */
package app.core3;

public final class MinSeekMap implements PositionMap {
    public final SegmentTable segmentSet;
    public final long durationUs;

    public MinSeekMap(SegmentTable segmentSet, long durationUs) {
        this.segmentSet = segmentSet;
        this.durationUs = durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    // Picks the segment whose seek point has the smallest position.
    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        // Segment 0 seeds the result, so the table must hold at least one segment. A later segment
        // wins only with a strictly smaller position, so ties keep the earlier one; for example,
        // positions 500, 300, 300 pick segment 1.
        SeekPointPair result = segmentSet.segments[0].seekPointsAt(timeUs);
        int i = 1;
        while (true) {
            SegmentIndex[] segments = segmentSet.segments;
            if (i >= segments.length) {
                return result;
            }
            SeekPointPair candidate = segments[i].seekPointsAt(timeUs);
            if (candidate.first.position < result.first.position) {
                result = candidate;
            }
            i++;
        }
    }
}
