/*
 * Callbacks from the promo view: apps loaded, and one app tapped.
 */
package crosspromo;

import model.PromoApp;

public interface CrossPromoListener {

    void onAppsLoaded();

    void onAppClicked(PromoApp app);
}
