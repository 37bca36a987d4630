package com.brarilia.explorer.logic;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JTextPane;

/**
 * This class contains logic for application and called by UI component action
 * listeners with text color.
 */
public class SearchLogicServiceColored {

    /**
     * Static and shared between instances; it is reset on every call, but this class never appends
     * to it.
     */
    private static StringBuilder stringBuilder;

    private TextPaneUtil paneUtil;

    public SearchLogicServiceColored(JTextPane textArea) {
        paneUtil = new TextPaneUtil(textArea);
    }

    /**
     * Writes results into the pane as they are found, so the string it returns is always "Sorry!
     * No Results".
     */
    public String searchType(File file, String searchValue, int searchType) {
        stringBuilder = new StringBuilder();

        search(file, searchValue);

        String output = stringBuilder.toString();

        return output.isBlank() ? "Sorry! No Results" : output;
    }

    /**
     * Depth-first walk. For each match it writes the path title once, then a number, the context
     * before, the highlighted match, and the context after.
     */
    private void search(File root, String searchValue) {
        if (root.isFile()) {
            try {
                // Whole file read as UTF-8; failures skip the file.
                String data = Files.readString(root.toPath());

                // The raw term becomes regex, with one non-letter character required on each side;
                // the one after is only looked at, so it can also start the next match.
                Pattern pattern = Pattern.compile("(\\s|[^a-z])" + searchValue +
                        "(?=\\s|[^a-z])", Pattern.CASE_INSENSITIVE);

                Matcher matcher = pattern.matcher(data);

                boolean find = matcher.find();

                if (find) {
                    paneUtil.appendToPane("\n");
                    paneUtil.appendToPane(root.getPath() + "\n", TextType.TITLE);
                }

                int index = 1;
                while (find) {
                    if (find) {
                        paneUtil.appendToPane(index + ".", TextType.NORMAL);
                        index++;
                    }

                    int startHigh = matcher.start();
                    int endHigh = matcher.end();

                    // Show up to 20 characters of context on each side of the match
                    int startSen = startHigh - 20 <= 0 ? 0 : startHigh - 20;
                    // Example: a match from 30 to 35 in a 40-character file shows 10..40.
                    int endSen = endHigh + 20 >= data.length() ? data.length() : endHigh + 20;

                    // Line breaks in the context are shown as spaces so each match stays on one
                    // line; the match text itself is kept as it is.
                    paneUtil.appendToPane(data.substring(startSen, startHigh).
                            replace("\n", " "), TextType.NORMAL);
                    paneUtil.appendToPane(data.substring(startHigh, endHigh),
                            TextType.HIGH_LIGHT);
                    paneUtil.appendToPane(data.substring(endHigh, endSen).
                            replace("\n", " "), TextType.NORMAL);

                    paneUtil.appendToPane("\n");
                    find = matcher.find();
                }
            } catch (PatternSyntaxException e) {
                // A term that is not a valid regex fails for every file, so the caller reports it
                throw e;
            } catch (Exception e) {
                // Files that cannot be read or searched are skipped
            }
        } else if (root.isDirectory()) {
            // A null result means the folder could not be read, so it is skipped.
            File[] listFiles = root.listFiles();
            if (listFiles == null) {
                return;
            }
            for (File f : listFiles) {
                search(f, searchValue);
            }
        }
    }
}
