/*
 * Three group silence states, each holding a fixed int code from 0 to 2, read back through
 * getCode.
 */
package unnamed;

public enum GroupSilenceStatus {

    GROUP_SILENCE_STATUS_NORMAL(0),
    GROUP_SILENCE_STATUS_IN_WHITELIST(1),
    GROUP_SILENCE_STATUS_IN_BLACKLIST(2);

    public int code;

    GroupSilenceStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
