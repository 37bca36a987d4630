package com.brarilia.explorer.logic;

/**
 * States for text pane.
 */
public enum TextType {
    /**
     * Chooses the title style in TextPaneUtil.
     */
    TITLE,
    NORMAL,
    HIGH_LIGHT

}
