package unnamed;

/**
 * The result of a WeChat payment.
 */
public interface WxPayCallback {
}
