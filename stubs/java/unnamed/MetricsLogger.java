package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: receives the timing of a finished task.
 */
public interface MetricsLogger {
    void logTiming(int type, int id, long elapsedMicros);
}
