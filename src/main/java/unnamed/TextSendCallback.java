/*
 * Second stage of a text send. execute sends the prepared TextMessage with its extension map on
 * the ApiClient given by AccountManager and attaches a TextSendListener. onError reports earlier
 * failures.
 */
package unnamed;

import java.util.HashMap;

public class TextSendCallback implements ImOperation{

    public final TextMessageTask task;
    public final HashMap extension;
    public final TextMessage message;

    public TextSendCallback(
        TextMessageTask task,
        TextMessage message,
        HashMap extension
    ) {
        this.task = task;
        this.message = message;
        this.extension = extension;
    }

    @Override
    public void execute(ApiClient client) {
        client.sendTextMessage(message, extension, new TextSendListener(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }

}
