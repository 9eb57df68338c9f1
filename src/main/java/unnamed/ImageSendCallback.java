/*
 * Second stage of an image send. Given an ApiClient by AccountManager, execute sends the prepared
 * message and extension map with an ImageSendListener attached. Failures before sending are
 * reported to the task's callback via reportFailure.
 */
package unnamed;

import java.util.HashMap;

public class ImageSendCallback implements ImOperation {

    public final ImageMessageTask task;
    public final ImageMessage message;
    public final HashMap extension;

    public ImageSendCallback(
        ImageMessageTask task,
        ImageMessage message,
        HashMap extension
    ) {
        this.task = task;
        this.message = message;
        this.extension = extension;
    }

    @Override
    public void execute(ApiClient client) {
        client.sendImageMessage(message, extension, new ImageSendListener(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }
}
