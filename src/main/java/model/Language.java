package model;

/**
 * One row of the language list: its name as shown and its code ("" for English).
 */
public class Language {
    private final String name;
    private final String code;

    /**
     * Both fields are set once here and never change.
     */
    public Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
