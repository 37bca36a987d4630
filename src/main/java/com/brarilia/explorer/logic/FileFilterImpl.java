package com.brarilia.explorer.logic;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Folder filter for the Browse chooser, which lists only what this filter accepts.
 */
public class FileFilterImpl extends FileFilter {

    /**
     * Folders pass, so the chooser can list them; plain files do not.
     */
    @Override
    public boolean accept(File file) {
        // A folder must pass or the chooser could not open it to go deeper.
        return file.isDirectory();
    }

    /**
     * Text shown under "Files of Type".
     */
    @Override
    public String getDescription() {
        return "Folders";
    }
}
