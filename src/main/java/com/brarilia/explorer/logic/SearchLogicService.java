package com.brarilia.explorer.logic;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This class contains logic for application and called by UI component action
 * listeners.
 */
public class SearchLogicService {

    /**
     * Static, so it is shared by every instance; searchType replaces it on each call.
     */
    private static StringBuilder stringBuilder;

    /**
     * Collects matches under root into one string. The third argument is ignored. Returns "Sorry!
     * No Results" when nothing matched.
     */
    public String searchType(File file, String searchValue, int searchType) {
        stringBuilder = new StringBuilder();

        search(file, searchValue);

        String output = stringBuilder.toString();

        // Whitespace-only output counts as no results.
        return output.isBlank() ? "Sorry! No Results" : output;
    }

    /**
     * Depth-first walk. Each readable file's matches are listed under a "#path" header, numbered
     * from 1 within each file.
     */
    private void search(File root, String searchValue) {
        if (root.isFile()) {
            try {
                // Reads the whole file as UTF-8; binary or undecodable files throw and are skipped
                // by the catch.
                String data = Files.readString(root.toPath());

                // The term is used as raw regex, so characters such as "." or "(" keep their regex
                // meaning. Each side must be one non-letter character, so the match cannot sit at
                // the very start or end of the file. The one after is only looked at, so it can
                // also start the next match.
                Pattern pattern = Pattern.compile("(\\s|[^a-z])" + searchValue +
                        "(?=\\s|[^a-z])", Pattern.CASE_INSENSITIVE);

                Matcher matcher = pattern.matcher(data);

                boolean find = matcher.find();

                if (find) {
                    stringBuilder.append("\n");
                    stringBuilder.append("#" + root.getPath());
                    stringBuilder.append("\n---------------------------------------------------------------------\n");
                    stringBuilder.append("\n");
                }

                int index = 1;
                while (find) {
                    if (find) {
                        stringBuilder.append("\n\n");
                        stringBuilder.append(index + ". ");
                        index++;
                    }

                    // The match span includes the boundary character before the term.
                    int startHigh = matcher.start();
                    int endHigh = matcher.end();

                    // Show up to 20 characters of context on each side of the match
                    int startSen = startHigh - 20 <= 0 ? 0 : startHigh - 20;
                    // Clamps the window to the file: a match ending at 5 in a 12-character file
                    // gives an end of 12, not 25.
                    int endSen = endHigh + 20 >= data.length() ? data.length() : endHigh + 20;

                    stringBuilder.append(data.substring(startSen, endSen).
                            replace("\n", " "))
                            .append("\n");
                    System.out.println();
                    find = matcher.find();
                }
            } catch (PatternSyntaxException e) {
                // A term that is not a valid regex fails for every file, so the caller reports it
                throw e;
            } catch (Exception e) {
                // Files that cannot be read or searched are skipped
            }
        } else if (root.isDirectory()) {
            // listFiles returns null when the folder cannot be read, so that folder is skipped.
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
