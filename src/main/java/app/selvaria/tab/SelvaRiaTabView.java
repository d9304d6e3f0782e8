package app.selvaria.tab;

import app.base.response.AppView;

/**
 * Adds no methods to AppView; it only types SelvaRiaTabPresenter's view.
 */
public interface SelvaRiaTabView extends AppView {
}
