/*
 * Shows a Swing dialog where the user picks a crop rectangle (x, y, width and height) inside an
 * area given to the constructor. The constructor builds the widgets, sizes the dialog, puts a pair
 * of arrow buttons beside each of the four text fields, and then fills both the bound fields and
 * the crop fields from its arguments. Pressing Enter in a field, clicking an arrow or pressing
 * Accept rewrites the public crop fields and can trim width or height against the bounds. Cancel
 * puts the starting values back. A caller reads the result from the public fields, or from
 * getCrop, once the dialog has been disposed.
 */
package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * The public float fields hold two things: the fixed bounds (minXLocation, minYLocation, maxWidth,
 * maxHeight) and the current crop (cropX, cropY, cropWidth, cropHeight). Every listener below
 * reads and writes these fields directly. They all run on the Swing event thread, so no locking is
 * used.
 */
public class CropImage extends JDialog {
    
    /** Crop X value. */
    public float cropX;
    /** Crop Y value */
    public float cropY;
    /** Crop width. */
    public float cropWidth;
    /** Image crop height. */
    public float cropHeight;
    /** Image crop X value. */
    public float minXLocation;
    /** Image crop Y value. */
    public float minYLocation;
    /** Image crop width. */
    public float maxWidth;
    /** Image crop height. */
    public float maxHeight;
    
    /** Crop parameters X, Y, width and height.
     * @return crop parameter values.
     */
    public float[] getCrop() {
        // A new four-element array is built on each call, in the order x, y, width, height.
        // Changing the returned array does not change the dialog's fields.
        float value[] = new float[4];
        value[0] = cropX;
        value[1] = cropY;
        value[2] = cropWidth;
        value[3] = cropHeight;
        return value;
    }
    
    /** Creates new form CropImage
     * @param minXLocation crop x.
     * @param minYLocation crop y.
     * @param maxWidth crop width.
     * @param maxHeight  crop height
     * @param parent the parent frame.
     * @param modal true or false.
     */
    public CropImage(float minXLocation, float minYLocation, float maxWidth, float maxHeight, java.awt.Frame parent, boolean modal) {
        // When modal is true, making the dialog visible blocks the caller until dispose is called.
        // The caller can then read the crop fields.
        super(parent,modal);
        
        // The components must exist before the arrow buttons are placed relative to them further
        // down.
        initComponents();
        // pack runs the layout, so getX, getY and getWidth on the text fields return real
        // positions. Without it they would all be zero and every arrow button would land at the
        // panel's top left corner.
        pack();
        
        // Any failure to load help is caught inside createHelp, so the dialog is still built
        // without help.
        createHelp();
        
        // Each field gets an up (NORTH) and a down (SOUTH) button. Each button calls a step
        // handler that moves one value by exactly 1.
        BasicArrowButton x_up = new BasicArrowButton(BasicArrowButton.NORTH);
        x_up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                x_upAction(e);
            }
        });
        BasicArrowButton x_down = new BasicArrowButton(BasicArrowButton.SOUTH);
        x_down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                x_downAction(e);
            }
        });
        BasicArrowButton w_up = new BasicArrowButton(BasicArrowButton.NORTH);
        w_up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                w_upAction(e);
            }
        });
        BasicArrowButton w_down = new BasicArrowButton(BasicArrowButton.SOUTH);
        w_down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                w_downAction(e);
            }
        });
        BasicArrowButton y_up = new BasicArrowButton(BasicArrowButton.NORTH);
        y_up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                y_upAction(e);
            }
        });
        BasicArrowButton y_down = new BasicArrowButton(BasicArrowButton.SOUTH);
        y_down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                y_downAction(e);
            }
        });
        
        BasicArrowButton h_up = new BasicArrowButton(BasicArrowButton.NORTH);
        h_up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                h_upAction(e);
            }
        });
        BasicArrowButton h_down = new BasicArrowButton(BasicArrowButton.SOUTH);
        h_down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                h_downAction(e);
            }
        });
        // Each button sits just right of its field: the up arrow level with the field's top, the
        // down arrow 15 pixels lower. With -1 the preferred size is used. For example, xField at
        // (60,20) with width 50 puts x_up at (110,20) and x_down at (110,35).
        CentrePanel.add(x_up, new AbsoluteConstraints(xField.getX()+xField.getWidth(), xField.getY(), -1, -1));
        CentrePanel.add(x_down, new AbsoluteConstraints(xField.getX()+xField.getWidth(), xField.getY()+15, -1, -1));
        
        CentrePanel.add(w_up, new AbsoluteConstraints(widthField.getX()+widthField.getWidth(), widthField.getY(), -1, -1));
        CentrePanel.add(w_down, new AbsoluteConstraints(widthField.getX()+widthField.getWidth(), widthField.getY()+15, -1, -1));
        
        CentrePanel.add(y_up, new AbsoluteConstraints(yField.getX()+yField.getWidth(), yField.getY(), -1, -1));
        CentrePanel.add(y_down, new AbsoluteConstraints(yField.getX()+yField.getWidth(), yField.getY()+15, -1, -1));
        
        CentrePanel.add(h_up, new AbsoluteConstraints(heightField.getX()+heightField.getWidth(), heightField.getY(), -1, -1));
        CentrePanel.add(h_down, new AbsoluteConstraints(heightField.getX()+heightField.getWidth(), heightField.getY()+15, -1, -1));
        
        
        // A float concatenated to a string keeps its decimal part, so 0 shows as "0.0". Crop and
        // bounds start equal, so the first crop covers the whole given area.
        xField.setText(""+minXLocation);
        this.minXLocation = minXLocation;
        this.cropX = minXLocation;
        
        yField.setText(""+minYLocation);
        this.minYLocation = minYLocation;
        this.cropY = minYLocation;
        
        widthField.setText(""+maxWidth);
        this.maxWidth = maxWidth;
        this.cropWidth = maxWidth;
        
        heightField.setText(""+maxHeight);
        this.maxHeight = maxHeight;
        this.cropHeight = maxHeight;
        
    }
    
    // Declaration of the components for the class
    private javax.swing.JLabel heightLabel;
    /**
     * A non-editable text field used as a one-line status area. Each handler clears it first and
     * then writes any new error into it.
     */
    private javax.swing.JTextField ErrorMessage;
    private javax.swing.JLabel yLabel;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel xLabel;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JTextField xField;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JTextField heightField;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JButton CancelButton;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JTextField widthField;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JLabel widthLabel;
    private javax.swing.JTextField yField;
    
    /** This method is called from within the constructor to
     * initialize the dialog.
     */
    private void initComponents() {
        // Builds a BorderLayout of coloured panels: a status strip at the north, narrow spacers
        // west and east, the labelled fields in the centre, and the Accept and Close buttons at
        // the south.
        NorthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextField();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        xLabel = new javax.swing.JLabel();
        xField = new javax.swing.JTextField();
        yLabel = new javax.swing.JLabel();
        yField = new javax.swing.JTextField();
        widthLabel = new javax.swing.JLabel();
        widthField = new javax.swing.JTextField();
        heightLabel = new javax.swing.JLabel();
        heightField = new javax.swing.JTextField();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        
        setTitle("Crop");
        setName("CropImage");
        // Closing the window from its frame goes to closeDialog. Unlike Close, that path does not
        // restore the starting crop values.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(360, 30));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(300, 40));
        NorthPanel.add(ErrorMessage);
        
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);
        
        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(10, 320));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);
        
        // With AbsoluteLayout, each AbsoluteConstraints below gives a pixel position inside
        // CentrePanel.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        CentrePanel.setBackground(new java.awt.Color(255, 228, 196));
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setPreferredSize(new java.awt.Dimension(313, 320));
        xLabel.setForeground(new java.awt.Color(153, 51, 0));
        xLabel.setText("X");
        xLabel.setName("xLabel");
        CentrePanel.add(xLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 30, -1, -1));
        
        xField.setFont(new java.awt.Font("Dialog", 1, 12));
        xField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        xField.setPreferredSize(new java.awt.Dimension(50, 30));
        xField.setSelectionColor(new java.awt.Color(204, 204, 153));
        // A JTextField fires its action listeners when Enter is pressed. Typed values therefore
        // take effect only on Enter, or through Accept.
        xField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xFieldActionPerformed(evt);
            }
        });
        
        CentrePanel.add(xField, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, -1, -1));
        
        yLabel.setForeground(new java.awt.Color(153, 51, 0));
        yLabel.setText("Y");
        yLabel.setName("yLabel");
        yLabel.setPreferredSize(new java.awt.Dimension(10, 17));
        CentrePanel.add(yLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 70, -1, -1));
        
        yField.setFont(new java.awt.Font("Dialog", 1, 12));
        yField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        yField.setPreferredSize(new java.awt.Dimension(50, 30));
        yField.setSelectionColor(new java.awt.Color(204, 204, 153));
        yField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                yFieldActionPerformed(evt);
            }
        });
        
        CentrePanel.add(yField, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, -1, -1));
        
        widthLabel.setForeground(new java.awt.Color(153, 51, 0));
        widthLabel.setText("Width");
        widthLabel.setName("widthLabel");
        CentrePanel.add(widthLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 30, -1, -1));
        
        widthField.setFont(new java.awt.Font("Dialog", 1, 12));
        widthField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        widthField.setPreferredSize(new java.awt.Dimension(50, 30));
        widthField.setSelectionColor(new java.awt.Color(204, 204, 153));
        widthField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                widthFieldActionPerformed(evt);
            }
        });
        
        CentrePanel.add(widthField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, -1, -1));
        
        heightLabel.setForeground(new java.awt.Color(153, 51, 0));
        heightLabel.setText("Height");
        heightLabel.setName("heightLabel");
        CentrePanel.add(heightLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 70, -1, -1));
        
        heightField.setFont(new java.awt.Font("Dialog", 1, 12));
        heightField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        heightField.setPreferredSize(new java.awt.Dimension(50, 30));
        heightField.setSelectionColor(new java.awt.Color(204, 204, 153));
        heightField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                heightFieldActionPerformed(evt);
            }
        });
        
        CentrePanel.add(heightField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 60, -1, -1));
        
        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);
        
        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setPreferredSize(new java.awt.Dimension(10, 320));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);
        
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(360, 45));
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        // The icon is looked up at the root of the classpath through this class's loader.
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm radians to rotate.");
        AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        AcceptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        });
        
        SouthPanel.add(AcceptButton);
        
        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this window.");
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });
        
        SouthPanel.add(CancelButton);
        
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
        
    }
    
    /** Action event for height field for new height value.
     * @param evt the mouse click event.
     */
    private void heightFieldActionPerformed(java.awt.event.ActionEvent evt) {
        // The US locale makes '.' the decimal separator, so "12,5" does not read as 12.5.
        // NumberFormat.parse reads only a leading number, so "12abc" yields 12. Empty or
        // non-numeric text throws ParseException.
        ErrorMessage.setText("");
        String value = heightField.getText();
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            cropHeight = nf.parse(value).floatValue();
        } catch (ParseException e) {
            ErrorMessage.setText("Invalid number.");
            heightField.setText("0");
            getToolkit().beep();
        }
        // Height is trimmed so that the bottom edge does not pass maxHeight. Example: maxHeight
        // 25, cropY 10, typed 20 gives 30 > 25, so cropHeight becomes 15 and the field shows
        // "15.0".
        if (cropHeight + cropY > maxHeight) {
            cropHeight = maxHeight-cropY;
            heightField.setText(""+cropHeight);
            ErrorMessage.setText("Crop height exceeds image size.");
            getToolkit().beep();
        }
    }
    
    /** Action event for width field for new width value.
     * @param evt the mouse click event.
     */
    private void widthFieldActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        String value = widthField.getText();
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            // The typed width is parsed the same way as height: US decimal point, leading number
            // only.
            cropWidth = nf.parse(value).floatValue();
        } catch (ParseException e) {
            ErrorMessage.setText("Invalid number.");
            widthField.setText("0");
            getToolkit().beep();
        }
        // Width is trimmed against the current cropX. Example: maxWidth 25, cropX 8, typed 20
        // gives 28 > 25, so cropWidth becomes 17.
        if (cropWidth + cropX > maxWidth) {
            cropWidth = maxWidth-cropX;
            widthField.setText(""+cropWidth);
            ErrorMessage.setText("Crop width exceeds image size.");
            getToolkit().beep();
        }
    }
    
    /** Action event for y field for new y value.
     * @param evt the mouse click event.
     */
    private void yFieldActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        String value = yField.getText();
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            // A new y is always kept. When it would push the bottom edge past maxHeight, the
            // height is shrunk instead of the y being refused.
            cropY = nf.parse(value).floatValue();
        } catch (ParseException e) {
            ErrorMessage.setText("Invalid number.");
            yField.setText("0");
            getToolkit().beep();
        }
        // Example: maxHeight 25 and cropHeight 25 with y typed as 5 gives 30 > 25, so cropHeight
        // becomes 20 and the height field is rewritten.
        if (cropHeight + cropY > maxHeight) {
            cropHeight = maxHeight-cropY;
            heightField.setText(""+cropHeight);
            ErrorMessage.setText("Crop height exceeds image size.");
            getToolkit().beep();
        }
    }
    
    /** Action event for x field for new x value.
     * @param evt the mouse click event.
     */
    private void xFieldActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        String value = xField.getText();
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            // A new x is always kept; any overflow is taken out of the width below.
            cropX = nf.parse(value).floatValue();
        } catch (ParseException e) {
            ErrorMessage.setText("Invalid number.");
            xField.setText("0");
            getToolkit().beep();
        }
        // Example: maxWidth 25 and cropWidth 25 with x typed as 4 gives 29 > 25, so cropWidth
        // becomes 21.
        if (cropWidth + cropX > maxWidth) {
            cropWidth = maxWidth-cropX;
            widthField.setText(""+cropWidth);
            ErrorMessage.setText("Crop width exceeds image size.");
            getToolkit().beep();
        }
    }
    
    /** Action event for accept button for new values.
     * @param evt the mouse click event.
     */
    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        // An empty field stops Accept before any parsing. The dialog stays open with a message
        // naming the first empty field, checked in the order x, y, width, height.
        if (xField.getText().length()==0) {
            ErrorMessage.setText("x value must be entered.");
            getToolkit().beep();
            return;
        }
        if (yField.getText().length()==0) {
            ErrorMessage.setText("y value must be entered.");
            getToolkit().beep();
            return;
        }
        if (widthField.getText().length()==0) {
            ErrorMessage.setText("width value must be entered.");
            getToolkit().beep();
            return;
        }
        if (heightField.getText().length()==0) {
            ErrorMessage.setText("height value must be entered.");
            getToolkit().beep();
            return;
        }
        // take the typed values as Enter in each field does, the size before the place that may trim it
        widthFieldActionPerformed(evt);
        heightFieldActionPerformed(evt);
        // Position is parsed after both sizes, and each position handler re-trims its size against
        // the newly read place. The final width and height therefore fit the typed x and y.
        xFieldActionPerformed(evt);
        yFieldActionPerformed(evt);
        getCrop();
        // The dialog closes even if a handler above has just trimmed a value. A modal caller then
        // resumes and reads the public crop fields.
        dispose();
    }
    
    /** Action event for cancel button for a new entry.
     * @param evt the mouse click event.
     */
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The crop goes back to the constructor's arguments, so a caller after Close sees the full
        // starting area. The text fields are not reset because the dialog is disposed next.
        cropX = minXLocation;
        cropY = minYLocation;
        cropWidth = maxWidth;
        cropHeight = maxHeight;
        dispose();
    }
    
    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        // The dialog is hidden and its resources released. The crop fields keep whatever values
        // were last applied.
        setVisible(false);
        dispose();
    }
    
    /** Action event for X increase button for a new entry.
     * @param evt the mouse click event.
     */
    private void x_upAction(java.awt.event.ActionEvent evt) {
        // x may grow while it is below minXLocation+maxWidth. The prefix ++ updates cropX before
        // the text is built, so the field shows the new value.
        ErrorMessage.setText("");
        if (cropX < minXLocation+maxWidth) {
            xField.setText(""+(++cropX));
            // The width shrinks by one so that the right edge stays inside maxWidth. Example:
            // minXLocation 0, maxWidth 25, cropX 0, width 25 gives cropX 1; 26 > 25, so width
            // becomes 24.
            if (cropX+cropWidth > maxWidth) {
                widthField.setText(""+(--cropWidth));
            }
        } else {
            ErrorMessage.setText("Crop exceeds width of image.");
            getToolkit().beep();
        }
    }
    
    /** Action event for X decrease button for a new entry.
     * @param evt the mouse click event.
     */
    private void x_downAction(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        // The lower limit is 0, not minXLocation. The width is left unchanged when x moves left.
        if (cropX > 0) {
            cropX--;
            xField.setText(""+cropX);
        } else {
            ErrorMessage.setText("Crop prior to location of image.");
            getToolkit().beep();
        }
    }
    
    /** Action event for Y increase button for a new entry.
     * @param evt the mouse click event.
     */
    private void y_upAction(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        // Same as the x step: y may grow below minYLocation+maxHeight, and the height drops by one
        // when the bottom edge would pass maxHeight.
        if (cropY < minYLocation+maxHeight) {
            yField.setText(""+(++cropY));
            if (cropY+cropHeight > maxHeight) {
                // Example: maxHeight 25, cropY 0, height 25 gives y 1; 26 > 25, so height becomes
                // 24.
                heightField.setText(""+(--cropHeight));
            }
        } else {
            ErrorMessage.setText("Crop exceeds height of image.");
            getToolkit().beep();
        }
    }
    
    /** Action event for Y decrease button for a new entry.
     * @param evt the mouse click event.
     */
    private void y_downAction(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        // y stops at 0, and the height is untouched.
        if (cropY > 0) {
            cropY--;
            yField.setText(""+cropY);
        } else {
            ErrorMessage.setText("Crop prior to location of image.");
            getToolkit().beep();
        }
    }
    
    /** Action event for width increase button for a new entry.
     * @param evt the mouse click event.
     */
    private void w_upAction(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        // Width may grow while below minXLocation+maxWidth. If the right edge would then pass
        // maxWidth, x moves left by one instead of the step being refused.
        if (cropWidth < minXLocation+maxWidth) {
            widthField.setText(""+(++cropWidth));
            if (cropX+cropWidth > maxWidth) {
                // Example: maxWidth 25, cropX 3, width 22 gives width 23; 3+23 = 26 > 25, so cropX
                // becomes 2. With x 0 and width 25 the check 25 < 25 fails and only the error
                // shows.
                xField.setText(""+(--cropX));
            }
        } else {
            ErrorMessage.setText("Crop exceeds width of image.");
            getToolkit().beep();
        }
    }
    
    /** Action event for width decrease button for a new entry.
     * @param evt the mouse click event.
     */
    private void w_downAction(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        // Width stops at 0. Shrinking never moves x.
        if (cropWidth > 0) {
            cropWidth--;
            widthField.setText(""+cropWidth);
        } else {
            ErrorMessage.setText("Crop less than width of image.");
            getToolkit().beep();
        }
    }
    
    /** Action event for height increase button for a new entry.
     * @param evt the mouse click event.
     */
    private void h_upAction(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        // Mirrors the width step: height grows below minYLocation+maxHeight, and y moves up by one
        // when the bottom edge would pass maxHeight.
        if (cropHeight < minYLocation+maxHeight) {
            heightField.setText(""+(++cropHeight));
            if (cropY+cropHeight > maxHeight) {
                // Example: maxHeight 25, cropY 2, height 23 gives height 24; 26 > 25, so cropY
                // becomes 1.
                yField.setText(""+(--cropY));
            }
        } else {
            ErrorMessage.setText("Crop exceeds height of image.");
            getToolkit().beep();
        }
    }
    
    /** Action event for height decrease button for a new entry.
     * @param evt the mouse click event.
     */
    private void h_downAction(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        // Height stops at 0, and y is untouched.
        if (cropHeight > 0) {
            cropHeight--;
            heightField.setText(""+cropHeight);
        } else {
            ErrorMessage.setText("Crop less than height of image.");
            getToolkit().beep();
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens a modal dialog over a 25 by 25 area at the origin. The JFrame only serves as owner
        // and is never shown. show makes the dialog visible and blocks until it is disposed.
        new CropImage(0, 0, 25, 25, new JFrame(), true).show();
    }
    
    /** Help. */
    protected HelpSet m_hs;
    
    /** Help Broker. */
    protected HelpBroker m_hb;
    
    /** Help. */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    
    /** Creates help */
    protected void createHelp() {
        // The help set is looked up as a resource through this class's loader, under a path
        // relative to the classpath root.
        ClassLoader cl = this.getClass().getClassLoader();
        try {
            URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, hsURL);
            m_hb = m_hs.createHelpBroker();
            // Binds the help key on this dialog's root pane to the "Crop" topic of the loaded help
            // set. Any exception above is printed, and the dialog then simply has no help.
            m_hb.enableHelpKey(this.getRootPane(), "Crop", m_hs);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
