/*
 * Tracks whether the device has a connected active network and tells a listener whenever that
 * state flips. register() takes a first reading into isConnected, then subscribes the receiver to
 * connectivity-change broadcasts. Each broadcast re-reads the state and calls the listener only
 * when it differs from the previous reading. onStart and onStop map to register and unregister,
 * and the isRegistered flag makes repeated calls to either one do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

public final class ConnectivityMonitor implements ConnectivityLifecycle {
   public boolean isRegistered;
   public boolean isConnected;
   /**
    * Comparing with the previous value suppresses repeats: false then false fires nothing, while
    * false then true fires onConnectivityChanged(true).
    */
   public final BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(@NonNull Context context, Intent intent) {
         boolean wasConnected = ConnectivityMonitor.this.isConnected;
         ConnectivityMonitor.this.isConnected = ConnectivityMonitor.this.isNetworkConnected(context);
         if (wasConnected != ConnectivityMonitor.this.isConnected) {
            if (Log.isLoggable("ConnectivityMonitor", 3)) {
               String log = "connectivity changed, isConnected: " + ConnectivityMonitor.this.isConnected;
            }

            ConnectivityMonitor.this.listener.onConnectivityChanged(ConnectivityMonitor.this.isConnected);
         }

      }
   };
   public final Context appContext;
   public final ConnectivityLifecycle.ConnectivityListener listener;

   public ConnectivityMonitor(@NonNull Context context, @NonNull ConnectivityLifecycle.ConnectivityListener listener) {
      // The application context is kept so that register and unregister always use the same
      // context, whatever context the caller passed in.
      this.appContext = context.getApplicationContext();
      this.listener = listener;
   }

   @SuppressLint({"MissingPermission"})
   public boolean isNetworkConnected(@NonNull Context context) {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      Preconditions.checkNotNull(connectivityManager);

      NetworkInfo networkInfo;
      try {
         networkInfo = connectivityManager.getActiveNetworkInfo();
      } catch (RuntimeException e) {
         if (Log.isLoggable("ConnectivityMonitor", 5)) {
         }

         // Assume connected when the network state cannot be read
         return true;
      }

      // A null result, meaning no active network, counts as disconnected.
      return networkInfo != null && networkInfo.isConnected();
   }

   public final void unregister() {
      if (this.isRegistered) {
         this.appContext.unregisterReceiver(this.receiver);
         this.isRegistered = false;
      }
   }

   public final void register() {
      if (!this.isRegistered) {
         // Seeding isConnected before registering means the first broadcast notifies only if the
         // state really differs from this reading.
         this.isConnected = this.isNetworkConnected(this.appContext);

         try {
            this.appContext.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            // Set only after registration succeeds. On SecurityException it stays false, so a
            // later register() tries again and unregister() skips unregisterReceiver.
            this.isRegistered = true;
         } catch (SecurityException e) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
            }
         }

      }
   }

   @Override
   public void onStart() {
      this.register();
   }

   @Override
   public void onStop() {
      this.unregister();
   }

   @Override
   public void onDestroy() {
   }
}
