package unnamed;

/**
 * The vendor push channels' ids and keys.
 */
public interface PushChannelConfig {
    String getXiaomiPushId();

    String getXiaomiPushKey();

    String getMeizuPushId();

    String getMeizuPushKey();

    String getOppoPushKey();

    String getOppoPushSecret();
}
