package app.bravovo;

import app.base.response.AppView;

/**
 * View of the AGI Select screen. The consumers here cast it to BravoVoFragment.
 */
public interface BravoVoView extends AppView {
    void showLoading();
}
