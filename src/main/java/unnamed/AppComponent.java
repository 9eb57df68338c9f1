/*
 * Abstract base that gives subclasses lazily fetched access to the application context and a
 * helper from the AppContextHolder singleton, plus logging and toast helpers; the toast is drawn
 * with the layout resource each subclass supplies.
 */
package unnamed;

import android.content.Context;

public abstract class AppComponent {
   public Context appContext;
   public AppContext2 helper;

   public void logInfo(String message) {
      DebugLog.logInfo(message);
   }

   public abstract int getLayoutRes();

   public AppContext2 getHelper() {
      if (this.helper == null) {
         this.helper = AppContextHolder.getInstance().getComponent();
      }

      return this.helper;
   }

   /**
    * Errors are tagged with the runtime subclass's simple name, not with AppComponent.
    */
   public void logError(String error) {
      ErrorReporter.report(this.getClass().getSimpleName(), error);
   }

   public Context getContext() {
      if (this.appContext == null) {
         this.appContext = AppContextHolder.getInstance().getComponent().getApplication();
      }

      return this.appContext;
   }

   public void onLog(String message) {
   }

   public void showToast(String message, int duration) {
      DisplayController.getInstance().display(this.getLayoutRes(), duration, message);
      DisplayController.getInstance().finish();
   }
}
