/*
 * Marker view type for OnAirPresenter that adds no methods to AppView.
 */
package app.onair.ui;

import app.base.response.AppView;

public interface OnAirView extends AppView {
}
