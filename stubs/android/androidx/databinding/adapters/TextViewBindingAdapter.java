// Stands in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not
// served here): the text setter bindings call. It leaves a view alone when its text is already the
// same, so a rebind does not move the cursor of an input.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
