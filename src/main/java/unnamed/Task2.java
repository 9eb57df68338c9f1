package unnamed;

/**
 * 继承此接口定义一个可被执行的任务
 */
public interface Task2 {

    /**
     * 执行该任务的实际操作
     */
    void run();
}
