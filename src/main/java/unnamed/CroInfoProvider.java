package unnamed;

/**
 * The app's PartnerConfig for CRO, with the public key CRO encrypts with.
 */
public interface CroInfoProvider extends PartnerConfig {

    String getCroPublicKey();
}
