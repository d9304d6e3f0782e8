package app.selvaria.section;

import app.base.response.AppView;

/**
 * Adds no methods to AppView; it only types the section detail presenter.
 */
public interface SectionDetailView extends AppView {
}
