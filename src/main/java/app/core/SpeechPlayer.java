package app.core;

import android.speech.tts.TextToSpeech;

import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;

import java.util.ArrayDeque;

/**
 * Holds texts in pendingTexts until the TextToSpeech engine has finished init.
 */
public final class SpeechPlayer extends BasePresenter<Object> implements TextToSpeech.OnInitListener {
    public final ArrayDeque pendingTexts = new ArrayDeque();
    public TextToSpeech tts;
    // 1 until the engine reports its init status
    public int ttsStatus = 1;

    public static final class InstanceHolder {
        public static final SpeechPlayer INSTANCE = new SpeechPlayer();
    }

    public SpeechPlayer() {
        synchronized (this) {
            if (tts == null || ttsStatus != TextToSpeech.SUCCESS) {
                tts = new TextToSpeech(Utils.getApp(), this);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The engine is shut down only when no listeners remain; ttsStatus goes back to 1 so it no
        // longer reads as SUCCESS.
        if (ProHttpClient.isEmpty(listeners)) {
            if (tts != null) {
                tts.shutdown();
                ttsStatus = 1;
            }
        }
    }

    /** Speaks the text now, or once the engine has finished init. */
    public final synchronized void speak(String text) {
        if (ttsStatus == TextToSpeech.SUCCESS) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        } else {
            pendingTexts.add(text);
        }
    }

    @Override // TextToSpeech.OnInitListener
    public final void onInit(int status) {
        ttsStatus = status;

        if (status == TextToSpeech.SUCCESS) {
            while (!pendingTexts.isEmpty()) {
                // The queued texts are spoken in order, and poll takes each off pendingTexts so it
                // is spoken once. QUEUE_ADD plays each after the one before, and the text doubles
                // as the utterance id.
                String text = (String) pendingTexts.poll();
                tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text));
            }
        } else {
            // A failed init drops every queued text.
            pendingTexts.clear();
        }
    }
}
