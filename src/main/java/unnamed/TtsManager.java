/*
 * Drives text-to-speech through the native NUI engine, with a one-time asynchronous setup and
 * per-task tracking of playback. init moves the state to initializing and chains a device-info
 * step, asset copying, and native setup with voice, speed and volume. Every outcome reaches
 * notifyInitResult, which records success or error and answers each waiting callback. speak starts
 * synthesis under a unique id. NativeTtsCallback feeds audioBuffer and ends tasks through
 * onTtsEnd, which tells listeners. stop cancels all tasks and reports each pending text as failed.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.mit.nui.Constants;
import com.alibaba.mit.nui.INativeTtsCallback;
import com.alibaba.mit.nui.NativeNui;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsManager implements TtsEngine {

  // Initialization states
  private static final int S_IDLE = 0;
  private static final int S_INIT = 1;
  private static final int S_OK = 2;
  private static final int S_ERROR = 3;

  /**
   * Written under the instance lock in init and notifyInitResult; S_ERROR lets a later init start
   * over, since only S_INIT makes callers wait and only S_OK answers at once.
   */
  public final AtomicInteger initState = new AtomicInteger(S_IDLE);
  public TtsHost config;
  public Context context;
  public NativeNui nui;
  public InitCallback initListener;
  public TelephonyManager telephonyManager;

  /**
   * Texts started but not yet ended; guarded by its own lock because onTtsEnd can run from native
   * callbacks without the instance lock.
   */
  public final Queue<String> pendingTexts = new LinkedList<>();
  public final Set<TtsListener> listeners = new CopyOnWriteArraySet<>();
  public final ConcurrentHashMap<String, String> textById = new ConcurrentHashMap<>();
  private long lastTaskId;
  /**
   * Callbacks of init calls made while one was running; drained by notifyInitResult.
   */
  private final Queue<InitCallback> waitingCallbacks = new LinkedList<>();

  public final AudioBuffer audioBuffer = new AudioBuffer(24000);

  public TtsManager() {
  }

  public static TtsManager getInstance() {
    return StaticHolder.get();
  }

  public void configure(Context context, TtsHost config) {
    this.context = context;
    this.config = config;
  }

  /**
   * Rules: without configure() it fails at once, and once initialized it reports success again. A
   * call made while another init is running waits, and its callback gets that init's result.
   */
  public synchronized void init(InitCallback callback) {
    if (context == null || config == null) {
      notifyInitResult(callback, false, -1, "not set config");
      return;
    }
    if (isInitialized()) {
      notifyInitResult(callback, true, 0, "mInitialized is true");
      return;
    }
    if (initState.get() == S_INIT) {
      waitingCallbacks.add(callback);
      return;
    }
    initState.set(S_INIT);
    // The first stage runs on ThreadExecutor and delivers on BackgroundExecutor; its emitted value
    // is treated as a Boolean by onAssetsCopied.
    Observable.create(emitter -> this.fetchDeviceId(emitter))
        .subscribeOn(ThreadExecutor.getInstance())
        .observeOn(BackgroundExecutor.getInstance())
        .subscribe(
            result -> this.onAssetsCopied(callback, (Boolean) result),
            error -> this.onInitError(callback, (Throwable) error));
  }

  private void fetchDeviceId(ResultSink sink) throws Throwable {
    sink.onResult(DeviceInfo.getDeviceId(context));
  }

  private void onAssetsCopied(InitCallback callback, Boolean result) throws Throwable {
    if (!result) {
      notifyInitResult(callback, false, -1, "copyAssetsData error");
    } else {
      // Asset copying hands back a JSON string; an empty one fails the init, otherwise the native
      // stage follows.
      TtsAssets.copyAssets(context, config.getSettings(), ticketJson -> onTicketFetched(callback, ticketJson));
    }
  }

  private void onTicketFetched(InitCallback callback, String ticketJson) {
    if (TextUtils.isEmpty(ticketJson)) {
      notifyInitResult(callback, false, -1, "get ticket failed");
    } else {
      fetchTicket(ticketJson, callback);
    }
  }

  /**
   * Second stage: initNative runs on ThreadExecutor and yields a result code; a thrown error
   * becomes a -1 failure.
   */
  public final void fetchTicket(String ticketJson, InitCallback callback) {
    Observable.create(emitter -> this.initNative(ticketJson, emitter))
        .subscribeOn(ThreadExecutor.getInstance())
        .observeOn(BackgroundExecutor.getInstance())
        .subscribe(
            result -> this.onInitResult(callback, (Integer) result),
            error -> this.onTicketError(callback, (Throwable) error));
  }

  private void onInitResult(InitCallback callback, Integer result) throws Throwable {
    String msg = getErrorMsg();
    notifyInitResult(callback, result.intValue() == 0, result, msg);
  }

  private void onInitError(InitCallback callback, Throwable error) throws Throwable {
    notifyInitResult(callback, false, -1, error == null ? "init  error" : error.getMessage());
  }

  private void onTicketError(InitCallback callback, Throwable error) throws Throwable {
    notifyInitResult(callback, false, -1, error == null ? "initTts  error" : error.getMessage());
  }

  public final String getErrorMsg() {
    return nui.getparamTts("error_msg");
  }

  public final void notifyInitResult(InitCallback callback, boolean success, int code, String msg) {
    Queue<InitCallback> waiting;
    // Changing state and draining waiters under the lock means a concurrent init either queues
    // before the drain or sees the final state; callbacks then run outside the lock.
    synchronized (this) {
      initState.set(success ? S_OK : S_ERROR);
      waiting = new LinkedList<>(waitingCallbacks);
      waitingCallbacks.clear();
    }
    if (initListener != null) {
      initListener.onInitResult(success, code, msg);
    }
    if (callback != null) {
      callback.onInitResult(success, code, msg);
    }
    for (InitCallback each : waiting) {
      if (each != null) {
        each.onInitResult(success, code, msg);
      }
    }
    reportStatus("init", code, msg);

    if (success) {
      PushStatsService pushStatsService = ServiceLocator.getService(PushStatsService.class);
      pushStatsService.logEvent("ttsNoReduceFlag", "aliYunTTSInitSucc", "0", "");
    }
  }

  public final boolean isInitialized() {
    return initState.get() == S_OK;
  }

  /**
   * The saved name defaults to aijia, and only aiqi selects a named file, so any other value keeps
   * the default file. Returns -1 if the file is missing, else the engine's code.
   */
  public final int applyVoice() {

    String voice = config.getPrefs().get("aliTtsVoice", "aijia");
    
    File voiceFile = VoiceFiles.getDefaultVoiceFile(context);

    if ("aiqi".equals(voice)) {
      voiceFile = VoiceFiles.getVoiceFile(context, "aiqi");
    }

    if (!voiceFile.exists()) {
      reportStatus("setVoice", -1, "file not exists");
      return -1;
    }
    
    int ret = nui.setparamTts("extend_font_name", voiceFile.getAbsolutePath());
    if (ret != 0) {
      return ret;
    }

    return 0;

  }

  /**
   * The name is saved only after the engine accepts the file, so a failed switch leaves the stored
   * choice unchanged.
   */
  public int setVoice(String voice) {
    File voiceFile = VoiceFiles.getVoiceFile(context, voice);
    if (!voiceFile.exists()) {
      reportStatus("setVoice", -1, "file not exists");
      return -1;
    }
    int ret = nui.setparamTts("extend_font_name", voiceFile.getAbsolutePath());
    if (ret != 0) {
      return ret;
    }
    this.config.getPrefs().put("aliTtsVoice", voice);
    return 0;
  }

  public synchronized void speak(String text) {

    // 30002: playback failed or was cancelled
    if (isPhoneCalling()) {
      reportPlayError(text, 30002);
      reportStatus("playSound", -1, "call: " + text);
      return;
    }

    synchronized (pendingTexts) {
      pendingTexts.add(text);
    }
    // Ids are the current millisecond but at least one above the last, so calls in the same
    // millisecond differ; e.g. last 1000 and clock 1000 give 1001.
    lastTaskId = Math.max(System.currentTimeMillis(), lastTaskId + 1);
    String id = String.valueOf(lastTaskId);
    textById.put(id, text);
    int ret = nui.startTts(String.valueOf(1), id, text);
    // A rejected start ends the task at once as failed, so the text leaves both trackers and
    // listeners hear 30002.
    if (ret != 0) {
      onTtsEnd(id, 30002);
      reportStatus("startTts", ret, text + ": " + getErrorMsg());
    }
  }

  public synchronized boolean isAudioPlaying() {
    return audioBuffer.isPlaying();
  }

  public final void onTtsEnd(String id, int error) {
    // After stop clears the map, late end or cancel events for cancelled tasks stop here, so those
    // texts are not reported twice.
    if (textById.isEmpty()) {
      return;
    }
    String text = textById.remove(id);
    if (text == null) {
      reportStatus("onTtsConvertEnd", -1, "text is null");
      return;
    }
    synchronized (pendingTexts) {
      // remove(Object) drops only the first equal text, so duplicate texts leave one per end
      // event.
      pendingTexts.remove(text);
    }
    reportPlayError(text, error);
  }

  public synchronized void stop() {
    if (!isInitialized()) {
      reportStatus("clear", -1, "not init");
      return;
    }
    // Clearing ids first makes onTtsEnd ignore the cancel events that follow; pending texts are
    // reported here instead.
    textById.clear();
    synchronized (pendingTexts) {
      for (String text : pendingTexts) {
        reportPlayError(text, 30002);
      }
      pendingTexts.clear();
    }
    int ret = nui.cancelTts("");
    if (ret != 0) {
      reportStatus("cancelTts", ret, getErrorMsg());
    }
    audioBuffer.clear();
  }

  public final boolean isPhoneCalling() {
    // The TelephonyManager is fetched once and kept; ringing and off-hook both count as a call.
    if (telephonyManager == null && context != null) {
      telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    return telephonyManager != null && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
  }

  public final void reportPlayError(final String text, final int error) {
    // 30001 marks a completed playback, which is not reported as an error
    if (config != null && config.getReporter() != null && error != 30001) {
      try {
        JSONObject json = new JSONObject();
        json.put("action", "playTTSError");
        config.getReporter().sendError(json.toString());
      } catch (JSONException ignored) {
      }
    }
    // Listeners hear every code, including 30001, on BackgroundExecutor.
    BackgroundExecutor.getInstance().post(() -> notifyListeners(text, error));
  }

  private void notifyListeners(String text, int error) {
    for (TtsListener l : listeners) {
      if (l != null) {
        l.onEvent(text, error);
      }
    }
  }

  public final void applySpeedAndVolume() {
    // Speed is fixed at 1.0; volume comes from settings, falling back to 1.0 when empty.
    nui.setparamTts("speed_level", "1.0");
    String volume = config.getSettings().getVolume();
    if (TextUtils.isEmpty(volume)) {
      volume = "1.0";
    }
    nui.setparamTts("volume", volume);
  }

  private void initNative(String ticket, ResultSink sink) throws Throwable {
    nui = new NativeNui(Constants.ModeType.MODE_TTS);
    NativeTtsCallback callback = new NativeTtsCallback();
    int result = nui.tts_initialize(callback, ticket, Constants.LogLevel.LOG_LEVEL_ERROR, false);
    boolean initResult = result == 0;

    // On success the voice result is added to the 0 code, so a missing voice file (-1) turns the
    // whole init into a failure with code -1.
    if (initResult) {
      int voiceResult = applyVoice();
      applySpeedAndVolume();
      sink.onResult(result + voiceResult);
    } else {
      TtsAssets.setLicense("");
      sink.onResult(result);
    }
  }

  /**
   * Sends an event whose value field is itself a JSON string with code and msg; without a reporter
   * nothing is sent.
   */
  public final void reportStatus(String action, int status, String msg) {
    if (config == null || config.getReporter() == null) {
      return;
    }
    try {
      JSONObject json = new JSONObject();
      json.put("action", action);
      JSONObject value = new JSONObject();
      value.put("code", status);
      value.put("msg", msg);
      json.put("value", value.toString());
      config.getReporter().sendEvent(json.toString());
    } catch (JSONException e) {
      ErrorLogger.log(e);
    }
  }

  public void setInitListener(InitCallback initListener) {
    this.initListener = initListener;
  }

  public void addListener(TtsListener l) {
    if (l != null) {
      this.listeners.add(l);
    }
  }

  public void addListeners(Set<TtsListener> ls) {
    if (ls != null && !ls.isEmpty()) {
      this.listeners.addAll(ls);
    }
  }

  public void clearListeners() {
    listeners.clear();
  }

  public Set<TtsListener> getListeners() {
    return listeners;
  }

  public TtsHost getConfig() {
    return config;
  }

  /**
   * The instance is created with the holder class, so getInstance returns the same object on each
   * call.
   */
  public static class StaticHolder {
    public static final TtsManager INSTANCE = new TtsManager();

    public static TtsManager get() {
      return INSTANCE;
    }
  }

  public class NativeTtsCallback implements INativeTtsCallback {

    @Override
    public void onTtsDataCallback(String _task_id, int codec, byte[] _data) {
      if (_data != null && _data.length != 0) {
        audioBuffer.write(_data);
      } else {
        reportStatus("onTtsDataCallback", -1, "data is null");
      }
    }

    @Override
    public void onTtsVolCallback(int volume) {
    }

    @Override
    public void onTtsEventCallback(TtsEvent ev, String id, int err_code) {
      // Start and resume begin buffer playback; end finishes the task with 30001; cancel and error
      // finish it with 30002, and errors also report the engine code and message.
      switch (ev) {
        case TTS_EVENT_START:
        case TTS_EVENT_RESUME:
          if (!audioBuffer.play()) {
            reportStatus("ttsEvent", -1, "play fail");
          }
          break;
        case TTS_EVENT_END:
          onTtsEnd(id, 30001);
          break;
        case TTS_EVENT_CANCEL:
        case TTS_EVENT_ERROR:
          onTtsEnd(id, 30002);
          if (ev == TtsEvent.TTS_EVENT_ERROR) {
            reportStatus("ttsEvent", err_code, getErrorMsg());
          }
          break;
        default:
          break;
      }
    }
  }

}
