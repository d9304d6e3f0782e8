package app.bravovo;

import app.base.response.AppView;

/**
 * Marker view type. The consumers here cast it to BravoVoFragment.
 */
public interface BravoVoView extends AppView {
}
