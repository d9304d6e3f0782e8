// Stands in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served here):
// the one call a screen makes on any binding, getRoot().
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
