package app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.text.StringsKt;

/**
 * Trims whitespace and control characters from both ends of the field's text as it changes.
 */
public final class TrimSpaceWatcher implements TextWatcher {

   public final EditText editText;

    public TrimSpaceWatcher(EditText editText) {
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s,
                                  int start,
                                  int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s,
                              int start,
                              int before,
                              int count) {

        final String text = this.editText.getText().toString();
        // The field text is read directly, so the watcher ignores the callback's arguments.
        if (StringsKt.contains(text, " ", false)) {
            final EditText target = this.editText;
            int endIndex = text.length() - 1;
            int startIndex = 0;
            boolean startFound = false;

            // Strip leading and trailing characters up to and including the space
            while (startIndex <= endIndex) {
                int index = !startFound ? startIndex : endIndex;
                // Any char up to 32 counts as trimmable, so tabs and newlines go along with
                // spaces.
                boolean match = text.charAt(index) <= 32;
                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        ++startIndex;
                    }
                } else {
                    if (!match) {
                        break;
                    }

                    --endIndex;
                }
            }

            // For example, "  ab c " becomes "ab c", keeping the inner space. Text made only of
            // trimmable chars becomes "". Text with only inner spaces is left as it is, and the
            // cursor goes to the end of the text.
            String trimmed = text.subSequence(startIndex, endIndex + 1).toString();
            if (!trimmed.equals(text)) {
                target.setText(trimmed);
                target.setSelection(trimmed.length());
            }
        }

    }
    public void afterTextChanged(Editable s) {
    }
}
