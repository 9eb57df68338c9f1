package unnamed;

/**
 * The Tencent face-verify component.
 */
public interface TencentFaceServiceImpl {
}
