/*
 * Marker view type for the optional data screen, adding nothing to AppView.
 */
package app.ui.optionaldata;

import app.base.response.AppView;

public interface OptionalDataView extends AppView {
}
