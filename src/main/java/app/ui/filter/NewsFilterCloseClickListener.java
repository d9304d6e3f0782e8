package app.ui.filter;

import android.view.View;

public final class NewsFilterCloseClickListener implements View.OnClickListener {
    public final NewsFilterDialogFragment fragment;

    public NewsFilterCloseClickListener(NewsFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only dismisses the dialog. No filters are applied or cleared.
        this.fragment.dismiss();
    }
}
