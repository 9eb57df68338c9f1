/*
 * Second stage of a bytes send. Once AccountManager supplies an ApiClient, execute sends the
 * prepared message with its extension map and attaches a BytesSendListener. Failures before that
 * point go to onError and then to the task's callback.
 */
package unnamed;

import java.util.HashMap;

public class BytesSendCallback implements ImOperation {

    public final BytesMessageTask task;
    public final BytesMessage message;
    public final HashMap extension;

    public BytesSendCallback(
        BytesMessageTask task,
        BytesMessage message,
        HashMap extension
    ) {
        this.task = task;
        this.message = message;
        this.extension = extension;
    }

    @Override
    public void execute(ApiClient client) {
        client.sendBytesMessage(message, extension, new BytesSendListener(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }

}
