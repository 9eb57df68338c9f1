package unnamed;

/**
 * The result of an Alipay sign-in.
 */
public class AuthResult {
}
