/*
 * Checks that a ranged append in TextPaneUtil swaps out just its span of the pane and styles that
 * span apart from the text around it.
 */
package com.brarilia.explorer.logic;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class TextPaneUtilTest {

    @Test
    public void rangeReplaceTakesItsOwnStyle() {
        JTextPane pane = new JTextPane();
        TextPaneUtil paneUtil = new TextPaneUtil(pane);
        paneUtil.appendToPane("Title\n", TextType.TITLE);
        paneUtil.appendToPane("one two three", TextType.NORMAL);
        // "Title\n" is 6 characters and "one " 4 more, so offsets 10 to 13 cover "two", which
        // becomes "TWO".
        paneUtil.appendToPane("TWO", TextType.HIGH_LIGHT, 10, 13);

        assertEquals("Title\none TWO three", pane.getText());
        assertEquals(Color.YELLOW, background(pane, 10));
        assertEquals(Color.YELLOW, background(pane, 12));
        // The text around it keeps the normal style.
        for (int offset : new int[]{9, 13}) {
            // Offsets 9 and 13 are the spaces on either side of the replaced span.
            assertEquals(Color.WHITE, background(pane, offset));
            assertEquals(Color.BLUE, StyleConstants.getForeground(at(pane, offset)));
        }
    }

    private static AttributeSet at(JTextPane pane, int offset) {
        return pane.getStyledDocument().getCharacterElement(offset).getAttributes();
    }

    private static Color background(JTextPane pane, int offset) {
        return StyleConstants.getBackground(at(pane, offset));
    }
}
