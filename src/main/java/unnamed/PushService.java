package unnamed;

/**
 * The IM service as the AJX "im" module, ImProcessManager and ImageLoader call it: logins,
 * conversations, messages, group members and event listeners. Each request answers through its
 * callback with a Bundle {code, error, result, hasMore}; listeners get {event, result, cid, type}.
 */
public interface PushService {
    void login(String uid, ResultCallback3 callback);

    void logout(ResultCallback3 callback);

    void isLogin(ResultCallback3 callback);

    void loginStatus(ResultCallback3 callback);

    void getCachedConversationList(ResultCallback3 callback);

    void loadConversationList(String cursor, int limit, ResultCallback3 callback);

    void createSingleConversation(String me, String peer, ResultCallback3 callback);

    void createGroupConversation(String param, ResultCallback3 callback);

    void getConversationById(String cid, ResultCallback3 callback);

    void getUnreadCount(String cid, ResultCallback3 callback);

    void clearUnreadCount(String cid, ResultCallback3 callback);

    void hideConversation(String cid, ResultCallback3 callback);

    void disbandGroup(String cid, ResultCallback3 callback);

    void setActive(String cid, int active, ResultCallback3 callback);

    void saveDraft(String cid, String draft, ResultCallback3 callback);

    void loadAllMembers(String cid, ResultCallback3 callback);

    void loadLocalMembers(String cid, String offset, String limit, ResultCallback3 callback);

    void addMembers(String cid, String operatorNick, String memberIds, ResultCallback3 callback);

    void removeMembers(String cid, String operatorNick, String memberIds, ResultCallback3 callback);

    void quitGroup(String cid, String operatorNick, ResultCallback3 callback);

    void updateGroupIcon(String cid, String icon, String operatorNick, ResultCallback3 callback);

    void updateGroupTitle(String cid, String title, String operatorNick, ResultCallback3 callback);

    void loadMessageList(String cid, long timestamp, int count, ResultCallback3 callback);

    void sendText(String cid, String content, ResultCallback3 callback);

    void sendImage(String cid, String content, ResultCallback3 callback);

    void sendData(String cid, String content, ResultCallback3 callback);

    void sendGeo(String cid, String content, ResultCallback3 callback);

    void sendAudio(String cid, String content, ResultCallback3 callback);

    void resendMessage(String cid, String content, ResultCallback3 callback);

    void readMessage(String cid, String mid, ResultCallback3 callback);

    void readMessageList(String cid, String messages, ResultCallback3 callback);

    void deleteMessage(String cid, String mid, ResultCallback3 callback);

    void deleteMessageList(String cid, String messages, ResultCallback3 callback);

    void recallMessage(String cid, String mid, ResultCallback3 callback);

    void updateMessageExtension(String cid, String mid, String extension, ResultCallback3 callback);

    void downloadAudio(String url, ResultCallback3 callback);

    void getAudioFilePath(String url, ResultCallback3 callback);

    void fetchImage(String url, ResultCallback3 callback);

    void downloadImage(String url, String key, ResultCallback3 callback);

    void registerCallback(ResultCallback3 callback);

    void addGroupListener(ResultCallback3 callback, String tag);

    void clearGroupListener(String tag);

    void registerConversationListener(String cid, ResultCallback3 callback, String tag);

    void removeConversationListener(String cid, String tag);

    void clearConversationListener(String cid);

    void attachServiceListener(String type, String tag, ResultCallback3 callback);

    void detachBizListener(String type, String tag);

    void attachBizListener(String type, String tag, ResultCallback3 callback);

    void unregisterBizListener(String type, String tag);
}
