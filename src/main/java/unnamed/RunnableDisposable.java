/*
 * Task3 variant whose active state follows the loc_scene value pushed through the host's parameter
 * listener. registerListener subscribes and unregisterListener unsubscribes. Each change is posted
 * to the task's handler, parsed, stored as state, and reported to the listener when it differs
 * from the previous value. isActive is true only while the stored scene equals the one given at
 * construction.
 */
package unnamed;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamParamListener;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public class RunnableDisposable extends Task3 {
   public int expectedScene;
   public IcecreamParamListener paramListener = new IcecreamParamListener() {
      @Override
      public void onParamChanged(final String params) {
         AmapHandler handler = RunnableDisposable.this.handler;
         // Without a handler the update is dropped.
         if (handler != null) {
            handler.post(new Runnable() {
               @Override
               public void run() {
                  try {
                     // -100023 marks a missing "loc_scene" entry
                     int sceneValue = (new JSONObject(params)).optInt("loc_scene", -100023);
                     // A missing entry leaves state and lastState untouched.
                     if (sceneValue == -100023) {
                        return;
                     }

                     RunnableDisposable.this.state = sceneValue;
                     // The listener fires only on a real change: 3 after 3 stays silent, while 5
                     // after 3 notifies.
                     if (RunnableDisposable.this.lastState != RunnableDisposable.this.state) {
                        RunnableDisposable.this.listener.onStateChanged();
                     }

                     RunnableDisposable.this.lastState = RunnableDisposable.this.state;
                  } catch (Exception e) {
                     // Malformed JSON is only logged.
                     ALLog.d(e);
                  }
               }
            });
         }
      }
   };

   public RunnableDisposable(AmapLooper looper, TickListener source, int expectedScene) {
      super(looper, source);
      this.expectedScene = expectedScene;
   }

   @Override
   public void registerListener() {
      IcecreamHostUtils.addParamListener(this.paramListener);
   }

   @Override
   public boolean isActive() {
      int currentScene = this.state;
      int wantedScene = this.expectedScene;
      boolean matched = true;
      if (currentScene != wantedScene) {
         matched = false;
      }

      return matched;
   }

   @Override
   public void unregisterListener() {
      IcecreamHostUtils.removeParamListener(this.paramListener);
   }
}
