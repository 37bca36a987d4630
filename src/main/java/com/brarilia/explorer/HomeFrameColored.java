/*
 * Shows the same search window as the plain frame, but results go into a styled JTextPane, with
 * file paths in red, context in blue italic and each match black on yellow. The constructor builds
 * the form, then gives the text pane to a SearchLogicServiceColored, which writes into it through
 * TextPaneUtil as it walks the folder. Browse only fills the location field. GO calls searchValue,
 * which checks the inputs, clears the pane and starts the search, so output appears as the service
 * writes it rather than from a returned string.
 */
package com.brarilia.explorer;

import com.brarilia.explorer.logic.FileFilterImpl;
import com.brarilia.explorer.logic.SearchLogicServiceColored;

import java.io.File;
import java.util.regex.PatternSyntaxException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 
 * JFrame extender class for advance components with text color
 */
public class HomeFrameColored extends javax.swing.JFrame {

    /**
     * Bound to textArea at construction, so this window and the service share that one JTextPane
     * for the window's lifetime.
     */
    private SearchLogicServiceColored searchLogicService;

    public HomeFrameColored() {
        // The service needs the pane at construction, so initComponents must already have created
        // textArea; swapping these two lines would hand the service null.
        initComponents();
        searchLogicService = new SearchLogicServiceColored(textArea);

        // Starts from the JVM's working directory until Browse or typing changes the field.
        String currentDirectory = System.getProperty("user.dir");
        fileLocationTF.setText(currentDirectory);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        fileLocationTF = new javax.swing.JTextField();
        browserBTN = new javax.swing.JButton();
        searchTypeCB = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        valueTF = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        goBTN = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        // A JTextPane, unlike the plain frame's JTextArea, keeps per-character styles, which the
        // colored output relies on.
        textArea = new javax.swing.JTextPane();

        // Closing the window exits the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        browserBTN.setText("Browse");
        browserBTN.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browserBTNActionPerformed(evt);
            }
        });

        searchTypeCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        jLabel1.setText("Location");

        jLabel2.setText("Value");

        jLabel3.setText("Search Type");

        goBTN.setText("GO");
        goBTN.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                goBTNActionPerformed(evt);
            }
        });

        // Only the scroll pane is placed in the layout, so long result lists scroll inside it.
        jScrollPane2.setViewportView(textArea);

        // Each component appears in both the horizontal and the vertical group; GroupLayout fails
        // on a component missing from either.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Browse and GO share a non-resizable column and stretch to the same width; the combo box
        // stays at 144 pixels while the value field takes spare width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING
                )
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING
                                )
                                        .addComponent(jScrollPane2)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING
                                                )
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel2))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING
                                                )
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(valueTF, javax.swing.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(jLabel3)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(searchTypeCB, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(fileLocationTF))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false
                                                )
                                                        .addComponent(browserBTN, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(goBTN, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addContainerGap())
        );
        // The results pane starts 372 pixels tall and takes all extra height when the window
        // grows.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING
                )
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE
                                )
                                        .addComponent(fileLocationTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(browserBTN)
                                        .addComponent(jLabel1))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE
                                )
                                        .addComponent(searchTypeCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel2)
                                        .addComponent(valueTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel3)
                                        .addComponent(goBTN))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // pack must follow both layout groups so the frame is sized from them.
        pack();
    }// </editor-fold>                        

    /**
     * Cancelling the chooser leaves the location field unchanged; only APPROVE_OPTION copies the
     * chosen folder's absolute path.
     */
    private void browserBTNActionPerformed(java.awt.event.ActionEvent evt) {                                           
        JFileChooser chooser = new JFileChooser();

        FileFilterImpl fileFilter = new FileFilterImpl();
        chooser.setFileFilter(fileFilter);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.addChoosableFileFilter(fileFilter);
        // Modal: this handler waits here until the dialog closes.
        int input = chooser.showOpenDialog(this);
        if (input == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            System.out.println("File: " + file);
            fileLocationTF.setText(file.getAbsolutePath());
        }

        System.out.println("Brower Button Pressed");
    }                                          

    private void goBTNActionPerformed(java.awt.event.ActionEvent evt) {                                      
        // The whole recursive walk, including every write to the pane, runs inside this handler on
        // the event thread.
        searchValue();
    }                                     

    /**
     * Starts this window on the event thread.
     */
    public static void main(String args[]) {
        // Swing components must be built and shown on the event dispatch thread, so construction
        // is queued there.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new HomeFrameColored().setVisible(true);
            }
        });
    }

    // Variables declaration
    private javax.swing.JButton browserBTN;
    /**
     * The path searchValue turns into the search root.
     */
    private javax.swing.JTextField fileLocationTF;
    private javax.swing.JButton goBTN;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JComboBox<String> searchTypeCB;
    /**
     * Named textArea but a JTextPane; the service appends styled text to it.
     */
    private javax.swing.JTextPane textArea;
    /**
     * Its text is passed to the service unescaped and used as regex syntax.
     */
    private javax.swing.JTextField valueTF;
    // End of variables declaration                   

    public void searchValue() {
        // The location is checked before the term, so a bad path with an empty term only reports
        // "Folder not found"; exists() also lets a plain file through, which the service scans on
        // its own.
        String searchValue = valueTF.getText();
        File file = new File(fileLocationTF.getText());

        if (!file.exists()) {
            JOptionPane.showMessageDialog(this, "Folder not found");
            return;
        }

        // Empty or whitespace-only terms stop here, before the pane is cleared, so earlier results
        // stay visible.
        if (searchValue == null || searchValue.isBlank()) {
            JOptionPane.showMessageDialog(this, "Please enter search value");
            return;
        }
        // Must come before the search: the service only appends at the end of the document, so
        // without this each GO would add below the previous results.
        textArea.setText("");
        // Results are written straight into the text pane
        try {
            // For "My cat." the pane gets the file path as a title line, then "1.", "My" in blue,
            // " cat" highlighted and "." in blue. The pattern is compiled for the first readable
            // file before anything is appended, so an invalid term raises the exception while the
            // pane is still empty.
            searchLogicService.searchType(file, searchValue, 2);
        } catch (PatternSyntaxException e) {
            // The term is used as a regex, so one that does not compile is refused.
            JOptionPane.showMessageDialog(this, "Invalid search value");
        }
    }
}
