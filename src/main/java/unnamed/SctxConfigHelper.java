/*
 * Forwards the product id to the SCTX SDK's static configuration.
 */
package unnamed;

import com.amap.sctx.SCTXConfig;

public class SctxConfigHelper {
    public static void setProductId(String productId) {
        SCTXConfig.setProductId(productId);
    }
}
