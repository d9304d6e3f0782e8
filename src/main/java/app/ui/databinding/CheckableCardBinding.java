/*
 * Keeps a card, its checkbox and its label, all passed to the constructor, so a caller can toggle
 * or relabel the card without looking views up; the card itself is the ViewBinding root.
 */
package app.ui.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckableCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final MaterialCheckBox checkBox;
    @NonNull
    public final MaterialTextView labelView;

    public CheckableCardBinding(
            @NonNull CardView rootCard,
            @NonNull MaterialCheckBox checkBox,
            @NonNull MaterialTextView labelView) {
        this.rootCard = rootCard;
        this.checkBox = checkBox;
        this.labelView = labelView;
    }

    /**
     * The returned CardView is the same object stored at construction.
     */
    @Override
    public CardView getRoot() {
        return rootCard;
    }
}
