package unnamed;

/**
 * The result of an Alipay payment.
 */
public class AliPayResult {
}
