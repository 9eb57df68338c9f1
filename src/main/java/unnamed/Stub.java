/*
 * Both navigation methods always throw NullPointerException, because throw null throws one.
 */
package unnamed;

public class Stub {
    public Stub getNext (){
        throw null;
    }
    public Stub getPrevious(){
        throw null;
    }
}
