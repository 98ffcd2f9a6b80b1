/*
 * Builds the ButtonItem list from the int fields of ResourceIds, found by reflection and grouped
 * by the name prefixes sound, clicked and button. loadButtonItems makes one item per sound id and
 * labels it from the button_descriptions array. It picks each item's normal and clicked images by
 * the same index, falling back to the first image when a list is shorter.
 */
package app.sounds;

import android.content.Context;

import com.solrebex.apphub.R;
import com.solrebex.apphub.ResourceIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import media.ButtonItem;

public class ButtonLoader {
    /**
     * Returns the values of every declared field named with the sound prefix, in the order
     * getDeclaredFields returns; a field that cannot be read as an int is skipped.
     */
    public static List<Integer> listSoundIds() {
        ResourceIds ids = new ResourceIds();
        Field[] fields = ResourceIds.class.getDeclaredFields();
        List<Integer> list = new ArrayList();
        for (Field f : fields) {
            if (f.getName().startsWith("sound")) {
                try {
                    list.add(f.getInt(ids));
                } catch (Exception e) {
                }
            }
        }
        return list;
    }

    public static List<Integer> listClickedIds() {
        ResourceIds ids = new ResourceIds();
        Field[] fields = ResourceIds.class.getDeclaredFields();
        List<Integer> list = new ArrayList();
        for (Field f : fields) {
            if (f.getName().startsWith("clicked")) {
                try {
                    list.add(f.getInt(ids));
                } catch (Exception e) {
                }
            }
        }
        return list;
    }

    public static int getButtonIdAt(int position) {
        return getIdByPrefix("button", position);
    }

    // Value of the position-th field whose name starts with prefix, or 0 if there is none.
    public static int getIdByPrefix(String prefix, int position) {
        ResourceIds ids = new ResourceIds();
        Field[] fields = ResourceIds.class.getDeclaredFields();
        int ctr = 0;
        int resId = 0;
        for (Field f : fields) {
            if (f.getName().startsWith(prefix)) {
                // ctr counts matching fields. For position 1, the first match moves ctr from 0 to
                // 1 without reading, and the second match is read. If that read fails, the next
                // match stops the loop and 0 is returned.
                if (ctr++ == position) {
                    try {
                        resId = f.getInt(ids);
                        break;
                    } catch (Exception e) {
                    }
                } else if (ctr > position) break;
            }
        }
        return resId;
    }

    public static List<Integer> listButtonIds() {
        ResourceIds ids = new ResourceIds();
        Field[] fields = ResourceIds.class.getDeclaredFields();
        List<Integer> list = new ArrayList();
        for (Field f : fields) {
            if (f.getName().startsWith("button")) {
                try {
                    list.add(f.getInt(ids));
                } catch (Exception e) {
                }
            }
        }
        return list;
    }

    public static List<ButtonItem> loadButtonItems(Context context) {
        List<Integer> buttonIds = listButtonIds();
        List<Integer> clickedIds = listClickedIds();
        List<Integer> soundIds = listSoundIds();
        String[] labels = context.getResources().getStringArray(R.array.button_descriptions);
        for (int i = 0; i < labels.length; i++) {
            // Underscores and hyphens become spaces, so dog_bark-2 reads as dog bark 2.
            labels[i] = labels[i].replaceAll("[_-]", " ");
        }

        List<ButtonItem> items = new ArrayList();
        // The sounds set the item count; items past the last label get no label, and extra labels
        // are unused.
        for (int i=0; i < soundIds.size(); i++) {
            ButtonItem item = new ButtonItem();
            item.setSelected(false);
            item.setNumber(i + 1);
            if (i < labels.length) {
                item.setLabel(labels[i]);
            }
            if (buttonIds.size() != 0) {
                // An index past the end uses the first button; for example, i = 5 with 3 buttons
                // takes index 0.
                int buttonId = buttonIds.get(i > buttonIds.size()-1?0:i);
                item.setImageId(buttonId);
                item.setClickedImageId(buttonId);
            }
            if (clickedIds.size() != 0) {
                int clickedId = clickedIds.get(i > clickedIds.size()-1?0:i);
                item.setClickedImageId(clickedId);
            }

            item.setSoundId(soundIds.get(i));
            items.add(item);
        }
        return items;
    }
}
