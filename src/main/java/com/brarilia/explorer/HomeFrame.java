/*
 * Shows a Swing window in which the user picks a starting folder, types a search term and presses
 * GO to list the files under that folder whose text matches the term, as plain text in the lower
 * text area. The constructor lays out the form, creates one SearchLogicService kept for the
 * window's lifetime, and fills the location field with the working directory. Browse only rewrites
 * the location field. GO calls searchValue, which reads both fields, checks them, hands them to
 * the service and shows the returned report or an error dialog.
 */
package com.brarilia.explorer;

import com.brarilia.explorer.logic.FileFilterImpl;
import com.brarilia.explorer.logic.SearchLogicService;

import java.io.File;
import java.util.regex.PatternSyntaxException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 
 * JFrame extender class for basic components without text color
 */
public class HomeFrame extends javax.swing.JFrame {

    /**
     * Created once in the constructor and reused by every GO press; searchValue uses it without a
     * null check, so it must be set before the window is shown.
     */
    private SearchLogicService searchLogicService;

    /**
     * Order matters: initComponents must run first, because the lines below write into
     * fileLocationTF, which it creates.
     */
    public HomeFrame() {
        initComponents();
        searchLogicService = new SearchLogicService();

        // user.dir is the directory the JVM was started from, so a fresh window searches from
        // there until Browse or typing changes the field.
        String currentDirectory = System.getProperty("user.dir");
        fileLocationTF.setText(currentDirectory);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Every component is created before any is configured or placed, since the listeners and
        // the GroupLayout below refer to these fields.
        fileLocationTF = new javax.swing.JTextField();
        browserBTN = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();
        searchTypeCB = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        valueTF = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        goBTN = new javax.swing.JButton();

        // Closing this window ends the whole JVM, not just the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        browserBTN.setText("Browse");
        browserBTN.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browserBTNActionPerformed(evt);
            }
        });

        textArea.setColumns(20);
        textArea.setRows(5);
        // The layout refers to jScrollPane1 rather than textArea, so a long report scrolls instead
        // of growing the window.
        jScrollPane1.setViewportView(textArea);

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

        // GroupLayout needs each component in both the horizontal and the vertical group; a
        // component missing from either makes layout fail when the frame is packed.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the labels form one column, the value field shares a row with the search
        // type label and the 144-pixel combo box, and Browse and GO sit in a non-resizable column
        // that stretches both to the same width; the results pane spans the full width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING
                )
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING
                                )
                                        .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING)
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
        // Vertically: the location row, then the value row, then the results pane, which starts
        // 372 pixels tall and takes all extra height on resize. BASELINE lines labels and fields
        // up on their text baselines.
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
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // pack sizes the frame from the preferred sizes set above, so it must follow both layout
        // groups.
        pack();
    }// </editor-fold>                        

    /**
     * Only an approved choice changes the location field, so Cancel or closing the dialog keeps
     * the previous path. Nothing is searched here; that waits for GO.
     */
    private void browserBTNActionPerformed(java.awt.event.ActionEvent evt) {                                           
        JFileChooser chooser = new JFileChooser();

        FileFilterImpl fileFilter = new FileFilterImpl();
        chooser.setFileFilter(fileFilter);
        // DIRECTORIES_ONLY makes getSelectedFile return a folder, which searchValue then walks.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.addChoosableFileFilter(fileFilter);
        // showOpenDialog is modal and blocks this handler until the user closes the dialog.
        int input = chooser.showOpenDialog(this);
        if (input == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            System.out.println("File: " + file);
            // The absolute path is stored so the field still names the same folder however it is
            // read back.
            fileLocationTF.setText(file.getAbsolutePath());
        }

        System.out.println("Brower Button Pressed");
    }                                          

    private void goBTNActionPerformed(java.awt.event.ActionEvent evt) {                                      
        // The search runs inside this handler on the event thread, so the report appears when the
        // handler returns.
        searchValue();
    }                                     

    /**
     * Starts this window on the event thread.
     */
    public static void main(String args[]) {
        // Swing components must be created and shown on the event dispatch thread, so construction
        // is queued there instead of running on the main thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new HomeFrame().setVisible(true);
            }
        });
    }

    // Variables declaration
    private javax.swing.JButton browserBTN;
    /**
     * Holds the path that searchValue turns into the search root; filled at start-up, by Browse,
     * or by typing.
     */
    private javax.swing.JTextField fileLocationTF;
    private javax.swing.JButton goBTN;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JComboBox<String> searchTypeCB;
    /**
     * Shows either the service's report or its no-results message.
     */
    private javax.swing.JTextArea textArea;
    /**
     * Its text reaches the service unescaped, so a term such as a.c also matches abc.
     */
    private javax.swing.JTextField valueTF;
    // End of variables declaration                   

    public void searchValue() {
        // The location is checked before the term, so with a bad path and an empty term only
        // "Folder not found" is shown. exists() also accepts a plain file, which the service then
        // scans as a single file.
        String searchValue = valueTF.getText();
        File file = new File(fileLocationTF.getText());

        if (!file.exists()) {
            JOptionPane.showMessageDialog(this, "Folder not found");
            return;
        }

        // Blank means empty or whitespace only, so a term of three spaces is rejected here.
        if (searchValue == null || searchValue.isBlank()) {
            JOptionPane.showMessageDialog(this, "Please enter search value");
            return;
        }
        try {
            // For term cat and a file holding "My cat." the service returns a block headed by #
            // and the file path, then "1. My cat.", the match " cat" with up to 20 characters of
            // context each side. If nothing matches anywhere the text is "Sorry! No Results".
            String data = searchLogicService.searchType(file, searchValue, 2);
            // setText replaces the whole area, so results of a previous search never mix with
            // these.
            textArea.setText(data);
        } catch (PatternSyntaxException e) {
            // The term is used as a regex, so one that does not compile is refused.
            JOptionPane.showMessageDialog(this, "Invalid search value");
        }
    }
}
