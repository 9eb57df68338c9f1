/*
 * Callback that delivers two boolean results, isNavi and isWalking, in one call.
 */
package unnamed;

public interface BoolPairCallback {
    void onResult(boolean isNavi, boolean isWalking);
}
