/*
 * Abstract message handler; onResult and onCancel are no-op hooks that subclasses may override.
 */
package unnamed;

abstract public class MessageHandler {
    public abstract int[] getTypes();
    public abstract void onMessage(int type, Object arg);

    public void onResult(EmptyCallbacks callbacks){

    }

    public void onCancel(){
        
    }
}
