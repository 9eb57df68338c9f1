package unnamed;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

public interface SslEngineFactory {
    /**
     * 创建SSLEngine。
     *
     * @param context SSLContext
     * @param peerHost 目标域名
     * @param peerPort 目标端口
     * @return SSLEngine
     */
    SSLEngine createEngine(SSLContext context, String peerHost, int peerPort);

    /**
     * 配置SSLEngine。
     *
     * @param engine 待配置的SSLEngine
     * @param options 相关配置
     * @param peerHost 目标域名
     * @param peerPort 目标端口
     */
    void configureEngine(SSLEngine engine, RequestListener2.Options options, String peerHost, int peerPort);

}
