package app.ui.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the main list screen's views. The constructor accepts containerSearch, divider, the three
 * labels, listView and scrollView, but keeps only the fields declared above.
 */
public final class MainListBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnCancel;
    public final MaterialButton btnFilter;
    public final MaterialButton btnFilterIndicator;
    public final RecyclerView historyRecycler;
    public final TextInputEditText inputSearch;
    public final TextInputLayout inputSearchLayout;
    public final RecyclerView searchResult;
    /**
     * Views are matched by position alone. Swapping two arguments of the same type, such as
     * historyRecycler and searchResult, still compiles.
     */
    public MainListBinding(ConstraintLayout rootView, ImageButton btnCancel,
            ConstraintLayout containerSearch, MaterialButton btnFilter,
            MaterialButton btnFilterIndicator, View divider, RecyclerView historyRecycler,
            TextInputEditText inputSearch, TextInputLayout inputSearchLayout,
            MaterialTextView firstLabel, MaterialTextView secondLabel, MaterialTextView thirdLabel,
            ListView listView, NestedScrollView scrollView, RecyclerView searchResult) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnFilter = btnFilter;
        this.btnFilterIndicator = btnFilterIndicator;
        this.historyRecycler = historyRecycler;
        this.inputSearch = inputSearch;
        this.inputSearchLayout = inputSearchLayout;
        this.searchResult = searchResult;
    }
}
