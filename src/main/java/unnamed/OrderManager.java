package unnamed;

/**
 * The order in progress, as the app saves it in AppSettings ("orderId").
 */
public class OrderManager {
    public static final OrderManager INSTANCE = new OrderManager();

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public String getOrderId() {
        return ServiceLocator.get(AppSettings.class).getString("orderId", "");
    }
}
