package unnamed;

/**
 * The security SDK's cloud config ("securitySdk" of ajx_cloud_nativeDepend).
 */
public interface SecurityConfigSource {

    String getSecuritySdkConfig();
}
