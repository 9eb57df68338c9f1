package unnamed;

/**
 * The answer of a WeChat mini-program launch.
 */
public interface MiniProgramListener {
    void onMiniProgramResult(int errCode, String errStr, String extMsg);
}
