package unnamed;

/**
 * The Tencent face-verify component.
 */
public class FaceRequest extends AppServiceBase implements TencentFaceServiceImpl {
}
