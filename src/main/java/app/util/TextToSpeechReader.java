/*
 * Wraps an Android TextToSpeech engine set to Italian at a 0.9 speech rate, turning HTML strings
 * into spoken audio. The constructor starts the engine with this object as its init listener.
 * onInit then either reports failure through SpeechCallback and clears ready, or attaches a
 * SpeechProgressListener. That listener feeds pendingTexts through speak one item at a time,
 * tracking its place with queueIndex. The reader's public fields are shared state that the
 * listener reads and writes.
 */
package app.util;

import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class converts text into speech (Text To Speech)
 */
public final class TextToSpeechReader implements TextToSpeech.OnInitListener {
    @NotNull
    public final SpeechCallback listener;
    /**
     * Starts true and becomes false only when onInit hits an engine error or an unusable Italian
     * locale.
     */
    public boolean ready;
    @Nullable
    public TextToSpeech tts;
    /**
     * Position in pendingTexts of the text being spoken; the progress listener advances it and
     * resets it to 0 at the end.
     */
    public int queueIndex;
    @NotNull
    public List<String> pendingTexts;

    /**
     * Speech Callback definition to notify the status of the speech reading process
     */
    public interface SpeechCallback {
        void onSpeechReady(boolean error);

        void onSpeechFinished(boolean error);
    }

    public TextToSpeechReader(@NotNull AppCompatActivity activity, @NotNull SpeechCallback listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.ready = true;
        this.pendingTexts = EmptyList.INSTANCE;
        TextToSpeech textToSpeech = new TextToSpeech(activity, this);
        textToSpeech.setSpeechRate(0.9f);
        this.tts = textToSpeech;
    }

    /**
     * Strips HTML markup into a Spanned before speaking. QUEUE_FLUSH drops whatever the engine is
     * already saying, and every call reuses one utterance id. While tts is null nothing is spoken,
     * so no progress callback follows.
     */
    public final void speak(final String text) {
        Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
        TextToSpeech textToSpeech = tts;
        if (textToSpeech != null) {
            final Spanned converted;
            Intrinsics.checkNotNullParameter(text, "<this>");
            if (Build.VERSION.SDK_INT >= 24) {
                Spanned fromHtml = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
                Intrinsics.checkNotNullExpressionValue(fromHtml, "{\n            Html.fromH\u2026L_MODE_COMPACT)\n        }");
                converted = fromHtml;
            } else {
                Spanned fromHtml = Html.fromHtml(text);
                Intrinsics.checkNotNullExpressionValue(fromHtml, "{\n            Html.fromHtml(this)\n        }");
                converted = fromHtml;
            }
            textToSpeech.speak(converted, TextToSpeech.QUEUE_FLUSH, params, "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED");
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.ERROR) {
            listener.onSpeechReady(true);
        } else {
            TextToSpeech textToSpeech = tts;
            // A null tts skips the language check and falls through to the last branch, which then
            // returns without attaching a listener.
            Integer language = textToSpeech == null ? null : textToSpeech.setLanguage(Locale.ITALY);
            if (language != null && language.intValue() == TextToSpeech.LANG_NOT_SUPPORTED) {
                listener.onSpeechReady(true);
            } else if (language != null && language.intValue() == TextToSpeech.LANG_MISSING_DATA) {
                listener.onSpeechReady(true);
            } else {
                TextToSpeech textToSpeech2 = tts;
                if (textToSpeech2 == null) {
                    return;
                }
                textToSpeech2.setOnUtteranceProgressListener(new SpeechProgressListener(this));
                return;
            }
        }
        this.ready = false;
    }
}
