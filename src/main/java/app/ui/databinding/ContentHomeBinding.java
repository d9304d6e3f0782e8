package app.ui.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the home content views. The divider and the four labels are accepted but not stored.
 */
public final class ContentHomeBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnCancel;
    public final MaterialButton btnFilter;
    public final RecyclerView filterRecycler;
    public final RecyclerView historyRecycler;
    public final TextInputEditText inputSearch;
    public final TextInputLayout inputSearchLayout;
    public final GlobalSearchBarBinding toolbarSearch;
    /**
     * filterRecycler and historyRecycler share a type, as do the labels, so swapping them in a
     * call still compiles. toolbarSearch is a nested binding, not a view.
     */
    public ContentHomeBinding(ConstraintLayout rootView, ImageButton btnCancel,
            MaterialButton btnFilter, View divider, RecyclerView filterRecycler,
            MaterialTextView firstLabel, MaterialTextView secondLabel,
            RecyclerView historyRecycler, TextInputEditText inputSearch,
            TextInputLayout inputSearchLayout, MaterialTextView thirdLabel,
            MaterialTextView fourthLabel, GlobalSearchBarBinding toolbarSearch) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnFilter = btnFilter;
        this.filterRecycler = filterRecycler;
        this.historyRecycler = historyRecycler;
        this.inputSearch = inputSearch;
        this.inputSearchLayout = inputSearchLayout;
        this.toolbarSearch = toolbarSearch;
    }
}
