/*
 * Appends styled text to one JTextPane, choosing among three fixed character styles by TextType:
 * TITLE red on white and upright, NORMAL blue italic on white, HIGH_LIGHT black italic on yellow,
 * all 20 point Lucida Console and justified. The styles are built once in the constructor. The
 * end-append forms set the style as the pane's input attributes and insert at the document's end,
 * while the range form replaces a span and then styles the new text. Every append works through
 * the pane's caret and selection, so it moves them.
 */
package com.brarilia.explorer.logic;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class TextPaneUtil {

    /**
     * The pane every append edits; only the public constructor sets it.
     */
    private JTextPane tp;

    /**
     * addAttribute returns a new immutable set with one more attribute, which is why every line in
     * the constructors reassigns these fields.
     */
    private AttributeSet title;
    private AttributeSet normal;
    private AttributeSet highlight;

    /**
     * Builds the same three styles as the public constructor but leaves tp null, so the append
     * methods need an instance made by the public constructor.
     */
    private TextPaneUtil() {
        StyleContext sc1 = StyleContext.getDefaultStyleContext();
        title = sc1.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Foreground, Color.RED);
        title = sc1.addAttribute(title, StyleConstants.Background, Color.WHITE);
        title = sc1.addAttribute(title, StyleConstants.FontSize, 20);
        title = sc1.addAttribute(title, StyleConstants.Italic, false);
        title = sc1.addAttribute(title, StyleConstants.FontFamily, "Lucida Console");
        title = sc1.addAttribute(title, StyleConstants.Alignment, StyleConstants.ALIGN_JUSTIFIED);

        StyleContext sc2 = StyleContext.getDefaultStyleContext();
        normal = sc2.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Foreground, Color.BLUE);
        normal = sc1.addAttribute(normal, StyleConstants.Background, Color.WHITE);
        normal = sc2.addAttribute(normal, StyleConstants.FontSize, 20);
        normal = sc2.addAttribute(normal, StyleConstants.Italic, true);
        normal = sc2.addAttribute(normal, StyleConstants.FontFamily, "Lucida Console");
        normal = sc2.addAttribute(normal, StyleConstants.Alignment, StyleConstants.ALIGN_JUSTIFIED);

        StyleContext sc3 = StyleContext.getDefaultStyleContext();
        highlight = sc3.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Background, Color.YELLOW);
        highlight = sc3.addAttribute(highlight, StyleConstants.Foreground, Color.BLACK);
        highlight = sc3.addAttribute(highlight, StyleConstants.FontSize, 20);
        highlight = sc3.addAttribute(highlight, StyleConstants.Italic, true);
        highlight = sc3.addAttribute(highlight, StyleConstants.FontFamily, "Lucida Console");
        highlight = sc3.addAttribute(highlight, StyleConstants.Alignment, StyleConstants.ALIGN_JUSTIFIED);
    }

    /**
     * The style building repeats the private constructor line for line; a style change must be
     * made in both to keep them equal.
     */
    public TextPaneUtil(JTextPane tp) {
        StyleContext sc1 = StyleContext.getDefaultStyleContext();
        title = sc1.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Foreground, Color.RED);
        title = sc1.addAttribute(title, StyleConstants.Background, Color.WHITE);
        title = sc1.addAttribute(title, StyleConstants.FontSize, 20);
        title = sc1.addAttribute(title, StyleConstants.Italic, false);
        title = sc1.addAttribute(title, StyleConstants.FontFamily, "Lucida Console");
        title = sc1.addAttribute(title, StyleConstants.Alignment, StyleConstants.ALIGN_JUSTIFIED);

        StyleContext sc2 = StyleContext.getDefaultStyleContext();
        normal = sc2.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Foreground, Color.BLUE);
        // getDefaultStyleContext returns one shared StyleContext, so sc1, sc2 and sc3 are the same
        // object and using sc1 here has the same effect.
        normal = sc1.addAttribute(normal, StyleConstants.Background, Color.WHITE);
        normal = sc2.addAttribute(normal, StyleConstants.FontSize, 20);
        normal = sc2.addAttribute(normal, StyleConstants.Italic, true);
        normal = sc2.addAttribute(normal, StyleConstants.FontFamily, "Lucida Console");
        normal = sc2.addAttribute(normal, StyleConstants.Alignment, StyleConstants.ALIGN_JUSTIFIED);

        StyleContext sc3 = StyleContext.getDefaultStyleContext();
        highlight = sc3.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Background, Color.YELLOW);
        highlight = sc3.addAttribute(highlight, StyleConstants.Foreground, Color.BLACK);
        highlight = sc3.addAttribute(highlight, StyleConstants.FontSize, 20);
        highlight = sc3.addAttribute(highlight, StyleConstants.Italic, true);
        highlight = sc3.addAttribute(highlight, StyleConstants.FontFamily, "Lucida Console");
        highlight = sc3.addAttribute(highlight, StyleConstants.Alignment, StyleConstants.ALIGN_JUSTIFIED);

        this.tp = tp;
    }

    /**
     * With no selection, setCharacterAttributes with replace false merges the style into the
     * pane's input attributes, and replaceSelection then inserts msg with them. A null textType
     * makes the switch throw NullPointerException.
     */
    public void appendToPane(String msg, TextType textType) {
        switch (textType) {
            case TITLE:
                tp.setCharacterAttributes(title, false);

                break;
            case NORMAL:
                tp.setCharacterAttributes(normal, false);

                break;
            case HIGH_LIGHT:
                tp.setCharacterAttributes(highlight, false);

                break;
            default:
                break;
        }
        // Moving the caret to the end makes this an append, even if the user clicked elsewhere in
        // the pane.
        int len = tp.getDocument().getLength();
        tp.setCaretPosition(len);
        tp.replaceSelection(msg);
    }

    /**
     * Example: with document abc, appendToPane("XY", HIGH_LIGHT, 1, 2) replaces b to give aXYc,
     * then selects positions 1 to 3 and highlights XY; the selection stays on it afterwards.
     */
    public void appendToPane(String msg, TextType textType, int start, int end) {
        // select silently clamps positions outside the document, and with start equal to end
        // replaceSelection simply inserts.
        tp.select(start, end);
        tp.replaceSelection(msg);
        // Moving the caret resets the input attributes, so the style goes on the inserted text.
        tp.select(start, start + msg.length());
        // replace false merges the style into the selected text, keeping any attributes it does
        // not name.
        switch (textType) {
            case TITLE:
                tp.setCharacterAttributes(title, false);

                break;
            case NORMAL:
                tp.setCharacterAttributes(normal, false);

                break;
            case HIGH_LIGHT:
                tp.setCharacterAttributes(highlight, false);

                break;
            default:
                break;
        }
    }

    /**
     * No style is set here, so msg takes the pane's current input attributes; the colored search
     * uses it for line breaks.
     */
    public void appendToPane(String msg) {
        int len = tp.getDocument().getLength();
        tp.setCaretPosition(len);
        tp.replaceSelection(msg);
    }
}
