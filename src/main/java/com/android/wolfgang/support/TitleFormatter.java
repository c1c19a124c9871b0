package com.android.wolfgang.support;

/** Makes a title of a field name: camel-case words split apart, each word capitalised. */
public final class TitleFormatter {

    private TitleFormatter() {
    }

    /** "OldTownRoad" gives "Old Town Road"; a capital before a capitalised word stands alone. */
    public static String format(String name) {
        StringBuilder title = new StringBuilder();
        // Splits at whitespace, between a lowercase letter or digit and a capital, and inside a
        // run of capitals: "XMLFile" gives "XML File".
        for (String word : name.split("\\s+|(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])")) {
            // Leading whitespace gives an empty first piece; empty input returns an empty title.
            if (word.isEmpty())
                continue;
            if (title.length() > 0)
                title.append(' ');
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.toString();
    }
}
