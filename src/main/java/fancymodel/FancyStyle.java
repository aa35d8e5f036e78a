package fancymodel;

/**
 * One row of the fancy-text list: the style's name and the text it previews.
 */
public class FancyStyle {
    public String name;
    /**
     * Every style previews this same text unless a caller replaces it.
     */
    public String previewText = "Fancy text";

    public FancyStyle(String name) {
        this.name = name;
    }
}
