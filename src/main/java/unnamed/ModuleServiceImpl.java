package unnamed;

/**
 * The app's ModuleService.
 */
public class ModuleServiceImpl implements ModuleService {
}
