package unnamed;

/**
 * Picks files, images and videos for the pages; results come back as JSON through a PickCallback.
 */
public interface ActivityPickerApi {
    void startVideoPick(String optionsJson, PickCallback callback);

    void startImagePick(String optionsJson, PickCallback callback);

    void pickDocuments(String optionsJson, PickCallback callback);
}
