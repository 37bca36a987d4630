/*
 * Starts each window through its own main and drives it through Swing while reading private fields
 * by reflection. Each test calls main, then start flushes the event queue and returns the showing
 * frame. Search presses GO and reads the result component, message catches a refusal dialog, and
 * browse approves a folder in the chooser. Calls that open a modal dialog are queued with
 * invokeLater, and showingDialog polls for that dialog. Every window is disposed after each test,
 * so later lookups see only the next test's frames.
 */
package com.brarilia.explorer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Opens each window through its main, as the program starts, and drives its buttons.
 */
public class HomeFrameTest {

    /**
     * JUnit supplies a fresh empty folder for each test, so every test builds the same three files
     * from scratch.
     */
    @TempDir
    Path folder;

    private File twice;
    private File nested;

    /**
     * One file holds the term twice, a nested one once, and a third not at all.
     */
    @BeforeEach
    public void makeFiles() throws Exception {
        // Files go straight under the temp folder and one level down, so a search must descend
        // into sub to find b.txt.
        twice = folder.resolve("a.txt").toFile();
        Files.writeString(twice.toPath(), "say hello and hello again");
        Files.createDirectory(folder.resolve("sub"));
        nested = folder.resolve("sub").resolve("b.txt").toFile();
        Files.writeString(nested.toPath(), "x hello.");
        Files.writeString(folder.resolve("c.txt"), "nothing here");
    }

    @AfterEach
    public void closeWindows() throws Exception {
        // Disposing runs on the event thread, and it stops start in the next test from picking up
        // a frame still showing from this one.
        EventQueue.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    @Test
    public void plainWindowListsMatchesPerFile() throws Exception {
        HomeFrame.main(new String[0]);
        HomeFrame frame = start(HomeFrame.class);
        // Read once, so the check after the refused search sees the same area that earlier
        // searches filled.
        JTextArea textArea = (JTextArea) field(frame, "textArea");

        String text = search(frame, folder.toString(), "hello");
        assertTrue(text.contains("#" + twice.getPath()), text);
        assertTrue(text.contains("#" + nested.getPath()), text);
        assertFalse(text.contains("c.txt"), text);
        // a.txt matches twice, so its one line is listed once per match, numbered 1 and 2.
        assertTrue(text.contains("\n\n1. say hello and hello again"), text);
        assertTrue(text.contains("\n\n2. say hello and hello again"), text);
        assertTrue(text.contains("\n\n1. x hello."), text);

        // A second search over the same folder replaces the earlier listing with the no-results
        // text.
        assertEquals("Sorry! No Results", search(frame, folder.toString(), "absent"));

        // A Location that does not exist is refused and the last results stay.
        assertEquals("Folder not found", message(frame, folder.resolve("none").toString(), "hello"));
        // The area still holds the "absent" search's text, which shows the refused search wrote
        // nothing.
        assertEquals("Sorry! No Results", textArea.getText());
    }

    @Test
    public void colouredWindowHighlightsMatches() throws Exception {
        HomeFrameColored.main(new String[0]);
        HomeFrameColored frame = start(HomeFrameColored.class);
        JTextPane pane = (JTextPane) field(frame, "textArea");

        search(frame, folder.toString(), "hello");
        // The first GO's output is dropped; only the second one is checked.
        String text = search(frame, folder.toString(), "hello");
        assertTrue(text.contains(twice.getPath() + "\n"), text);
        assertTrue(text.contains(nested.getPath() + "\n"), text);
        assertFalse(text.contains("c.txt"), text);
        assertTrue(text.contains("1.say hello and hello again"), text);
        assertTrue(text.contains("2.say hello and hello again"), text);
        // The second GO replaces the first results.
        assertEquals(text.indexOf(twice.getPath()), text.lastIndexOf(twice.getPath()), text);

        StyledDocument doc = pane.getStyledDocument();
        // The first "hello" sits in "1.say hello and hello again", so match - 2 is the 'y' of
        // "say" and must stay unhighlighted.
        int match = text.indexOf("hello");
        assertEquals(Color.YELLOW, StyleConstants.getBackground(doc.getCharacterElement(match).getAttributes()));
        assertNotEquals(Color.YELLOW, StyleConstants.getBackground(doc.getCharacterElement(match - 2).getAttributes()));

        // A blank Value is refused before the pane is touched.
        assertEquals("Please enter search value", message(frame, folder.toString(), " "));
        // Comparing with the earlier text shows the blank Value left the pane unchanged.
        assertEquals(text, pane.getText());
    }

    @Test
    public void browsePutsChosenFolderInLocation() throws Exception {
        HomeFrame.main(new String[0]);
        browse(start(HomeFrame.class));
        HomeFrameColored.main(new String[0]);
        browse(start(HomeFrameColored.class));
    }

    /**
     * Picks the nested folder in the chooser that Browse opens; its filter lists folders only.
     */
    private void browse(Frame frame) throws Exception {
        JButton browserBTN = (JButton) field(frame, "browserBTN");
        // The chooser is modal, so the click is queued rather than waited on, or the test thread
        // would block until the dialog closed.
        EventQueue.invokeLater(browserBTN::doClick);
        JFileChooser chooser = find(showingDialog(), JFileChooser.class);
        // The installed filter lets the folder through but not b.txt inside it.
        assertTrue(chooser.getFileFilter().accept(nested.getParentFile()));
        assertFalse(chooser.getFileFilter().accept(nested));
        EventQueue.invokeAndWait(() -> {
            chooser.setSelectedFile(nested.getParentFile());
            chooser.approveSelection();
        });
        // An empty task runs only after events queued ahead of it, so the chooser's result has
        // reached Location before it is read.
        EventQueue.invokeAndWait(() -> { });
        assertEquals(nested.getParentFile().getAbsolutePath(), ((JTextField) field(frame, "fileLocationTF")).getText());
    }

    /**
     * Waits for the window that main shows and checks Location holds the working directory.
     */
    private <T extends Frame> T start(Class<T> type) throws Exception {
        // Waiting on an empty task lets events already queued, for instance by main, run before
        // the frames are scanned.
        EventQueue.invokeAndWait(() -> { });
        for (Frame frame : Frame.getFrames()) {
            if (type.isInstance(frame) && frame.isShowing()) {
                // A freshly shown window must have the working directory in Location before
                // anything is typed.
                assertEquals(System.getProperty("user.dir"), ((JTextField) field(frame, "fileLocationTF")).getText());
                return type.cast(frame);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Fills Location and Value, presses GO and returns the result text.
     */
    private String search(Frame frame, String location, String value) throws Exception {
        ((JTextField) field(frame, "fileLocationTF")).setText(location);
        ((JTextField) field(frame, "valueTF")).setText(value);
        // invokeAndWait returns only after the GO handler has run on the event thread, so the text
        // read next reflects this search.
        EventQueue.invokeAndWait(((JButton) field(frame, "goBTN"))::doClick);
        return ((JTextComponent) field(frame, "textArea")).getText();
    }

    /**
     * Presses GO where a message is expected, closes it and returns what it said.
     */
    private String message(Frame frame, String location, String value) throws Exception {
        ((JTextField) field(frame, "fileLocationTF")).setText(location);
        ((JTextField) field(frame, "valueTF")).setText(value);
        // A refusal shows a modal message, so waiting on the click would hang until the message
        // closed.
        EventQueue.invokeLater(((JButton) field(frame, "goBTN"))::doClick);
        JDialog dialog = showingDialog();
        String message = String.valueOf(find(dialog, JOptionPane.class).getMessage());
        EventQueue.invokeAndWait(dialog::dispose);
        // Flushes events left by disposing the message before the caller inspects the frame.
        EventQueue.invokeAndWait(() -> { });
        return message;
    }

    /**
     * Polls every window up to 100 times at 100 ms apart, about ten seconds in all, and returns
     * the first JDialog that is showing.
     */
    private static JDialog showingDialog() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog shown");
    }

    /**
     * Depth-first search that returns the first component of the type, looking inside a container
     * before its later siblings, and null if none matches.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * getDeclaredField looks only in the runtime class itself, so the named field must be declared
     * there and not inherited.
     */
    private static Object field(Object frame, String name) throws Exception {
        Field field = frame.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(frame);
    }
}
