package unnamed;

/**
 * The app's TaskService.
 */
public class TaskServiceImpl implements TaskService {
}
