/*
 * Marker view type that adds no methods to AppView, so ContentPresenter can bind to it.
 */
package app.content.ui;

import app.base.response.AppView;

public interface ContentView extends AppView {
}
