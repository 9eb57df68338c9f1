package unnamed;

/**
 * A body builder that decorates another: buildBody hands the body to the wrapped builder, or
 * returns it unchanged at the end of the chain.
 */
public class BaseRequest {
    public final BaseRequest base;

    public BaseRequest(BaseRequest base) {
        this.base = base;
    }

    public byte[] buildBody(byte[] body) throws Exception {
        return base == null ? body : base.buildBody(body);
    }
}
