/*
 * Keeps one ImpressionSession per AdSlot and forwards start, pause, resume, clear and stop
 * requests to it. All access is serialized on a single lock. The map holds slots weakly, while a
 * list holds active sessions strongly until each session reports that it has ended through
 * onSessionEnded. Each start attaches a state listener: one wrapping the caller's callback if one
 * is given, otherwise one backed by a shared ViewabilityTracker.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.ParametersAreNonnullByDefault;

@Retained
@ParametersAreNonnullByDefault
public final class ImpressionManager implements ImpressionListener {
   /**
    * Guards both sessions and activeSessions. Every public method and the listener callback take
    * it.
    */
   private final Object lock = new Object();
   /**
    * Weak keys let an entry disappear once its AdSlot is no longer otherwise reachable.
    */
   private final WeakHashMap<AdSlot, ImpressionSession> sessions = new WeakHashMap<>();
   /**
    * Strong references that keep sessions alive after their slot key is collected, until
    * onSessionEnded removes them.
    */
   private final ArrayList<ImpressionSession> activeSessions = new ArrayList<>();
   private final Context appContext;
   private final AdConfig config;
   private final ViewabilityTracker tracker;

   public ImpressionManager(Context context, AdConfig config) {
      // Only the application context is kept, not the context passed in.
      this.appContext = context.getApplicationContext();
      this.config = config;
      String value = SettingsProvider.getFlags().getValue(ConfigKeys.stringKey);
      this.tracker = new ViewabilityTracker(this.appContext, config, value);
   }

   /**
    * Takes the lock again; Java monitors are reentrant, so calling this from startSessionInternal
    * while holding the lock is fine.
    */
   private boolean isSessionActive(AdSlot slot) {
      synchronized(this.lock) {
         ImpressionSession session = this.sessions.get(slot);
         return session != null && session.isActive();
      }
   }

   public final void clearSession(AdSlot slot) {
      synchronized(this.lock) {
         ImpressionSession session = this.sessions.get(slot);
         if(session != null) {
            session.clear();
         }

      }
   }

   @Override
   public final void onSessionEnded(ImpressionSession session) {
      synchronized(this.lock) {
         // A session that still reports active is left in place, so this callback removes nothing
         // for it.
         if(!session.isActive()) {
            this.activeSessions.remove(session);
            // Scans every entry rather than looking up a key, because the session is matched by
            // identity and its slot is not known here.
            Iterator<Map.Entry<AdSlot, ImpressionSession>> iterator = this.sessions.entrySet().iterator();

            while(iterator.hasNext()) {
               if(iterator.next().getValue() == session) {
                  iterator.remove();
               }
            }
         }

      }
   }

   public final void pauseSession(AdSlot slot) {
      synchronized(this.lock) {
         ImpressionSession session = this.sessions.get(slot);
         if(session != null) {
            session.pause();
         }

      }
   }

   public final void resumeSession(AdSlot slot) {
      synchronized(this.lock) {
         ImpressionSession session = this.sessions.get(slot);
         if(session != null) {
            session.resume();
         }

      }
   }

    public final void startSession(AdRequest request, AdSlot slot) {
       // Uses the view of slot.adView, so slot.adView must not be null.
       View view = slot.adView.getView();
       this.startSessionForView(request, slot, view);
    }

    public final void startSessionForView(AdRequest request, AdSlot slot, View view) {
       ViewAdContainer container = new ViewAdContainer(view, slot);
       this.startSessionInternal(request, slot, container, null);
    }

   public final void startSessionInternal(AdRequest request, AdSlot slot, AdContainer container, ResultCallback callback) {
      synchronized(this.lock) {
         ImpressionSession session;
         // Builds a new session if the slot has none or only an inactive one. put then replaces
         // the slot's old map entry.
         if(!this.isSessionActive(slot)) {
            session = new ImpressionSession(this.appContext, request, slot, this.config, container);
            session.setListener(this);
            this.sessions.put(slot, session);
            this.activeSessions.add(session);
         } else {
            session = this.sessions.get(slot);
         }

         // Each call adds another listener, so starting an already active slot twice leaves two
         // listeners on the same session.
         if(callback != null) {
            session.addStateListener(new CallbackListener(session, callback));
         } else {
            session.addStateListener(new DefaultListener(session, this.tracker, this.appContext));
         }

      }
   }

    public final void startSessionWithCallback(AdRequest request, AdSlot slot, View view, ResultCallback callback) {
       ViewAdContainer container = new ViewAdContainer(view, slot);
       this.startSessionInternal(request, slot, container, callback);
    }

   public final void stopSession(AdSlot slot) {
      synchronized(this.lock) {
         ImpressionSession session = this.sessions.get(slot);
         if(session != null) {
            // stop does not remove the session. It leaves the collections only through
            // onSessionEnded.
            session.stop();
         }

      }
   }
}
