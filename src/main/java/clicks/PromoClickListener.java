/*
 * Callback for a tap on one promoted app, given that app.
 */
package clicks;

import model.PromoApp;

public interface PromoClickListener {

    void onPromoClicked(PromoApp app);
}
