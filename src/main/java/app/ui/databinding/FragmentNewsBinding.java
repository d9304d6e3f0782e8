package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.cylanix.b2c.android.R;

/**
 * News screen views (fragment_news): the counter of new news.
 */
public final class FragmentNewsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View newsCounterView;

    public FragmentNewsBinding(ConstraintLayout rootView, View newsCounterView) {
        this.rootView = rootView;
        this.newsCounterView = newsCounterView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing stops binding with a
     * NullPointerException naming its id.
     */
    public static FragmentNewsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.newsCounterView;
            View newsCounterView = rootView.findViewById(id);
            if (newsCounterView == null) {
                break missingId;
            }
            return new FragmentNewsBinding((ConstraintLayout) rootView, newsCounterView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
