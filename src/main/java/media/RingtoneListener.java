/*
 * An ItemClickListener whose items are always ButtonItem rows.
 */
package media;

import listeners.ItemClickListener;

public interface RingtoneListener extends ItemClickListener<ButtonItem> {
}
