/*
 * Receives utterance events from the text-to-speech engine and walks the owning reader's
 * pendingTexts queue, speaking each entry in turn and reporting to the reader's callback when the
 * queue ends or an error occurs.
 */
package app.util;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.common.CommonUtils;

public final class SpeechProgressListener extends UtteranceProgressListener {
    @NotNull
    public final TextToSpeechReader reader;

    public SpeechProgressListener(@NotNull TextToSpeechReader reader) {
        this.reader = reader;
    }

    @Override
    public void onStart(@Nullable String s) {
        Log.d("TextToSpeechUtils", "onStart: ");
    }

    @Override
    public void onDone(@Nullable String s) {
        Log.d("TextToSpeechUtils", CommonUtils.newBuilderWithString("onDone: ").append(reader.queueIndex).append(' ').append(reader.queueIndex < reader.pendingTexts.size() - 1).toString());
        // Speaks the next queued text, or resets the queue once the last one is done
        if (reader.queueIndex < reader.pendingTexts.size() - 1) {
            // With three texts, index 0 finishing gives 0 < 2, so the index becomes 1 and text 1
            // is spoken; after index 2, 2 < 2 fails and the queue ends. An empty list gives -1, so
            // it ends at once.
            reader.speak(reader.pendingTexts.get(++reader.queueIndex));
            return;
        }
        reader.listener.onSpeechFinished(false);
        reader.queueIndex = 0;
        reader.pendingTexts = EmptyList.INSTANCE;
    }

    @Override
    public void onError(@Nullable String s) {
        Log.d("TextToSpeechUtils", "onError: ");
        reader.listener.onSpeechReady(false);
    }
}
