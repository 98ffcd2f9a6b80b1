/*
 * A holder filled through setters and read through getters whose names differ from the fields.
 * getId gives the sound, getTitle the label, and getDrawableId and getPressedDrawableId the normal
 * and pressed images.
 */
package media;

/**
 * One sound of the board: its label, number, images and raw sound resource.
 */
public class ButtonItem {
    private boolean selected;
    private int number;
    private String label;
    private int imageId;
    private int clickedImageId;
    private int soundId;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setClickedImageId(int clickedImageId) {
        this.clickedImageId = clickedImageId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    /**
     * The raw resource id of the sound.
     */
    public int getId() {
        // getId returns the sound resource and not number, which only getNumber returns.
        return soundId;
    }

    public String getTitle() {
        return label;
    }

    public int getNumber() {
        return number;
    }

    public int getDrawableId() {
        return imageId;
    }

    public int getPressedDrawableId() {
        return clickedImageId;
    }
}
