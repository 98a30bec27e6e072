/*
 * Callback that reports a change of a boolean state on an ImpressionSession.
 */
package unnamed;

public interface SessionStateListener {
   void onStateChanged(ImpressionSession session, boolean state);
}
