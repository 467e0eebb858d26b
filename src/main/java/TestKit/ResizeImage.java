/*
 * Shows a dialog where the user picks one resizable part of an item from a combo box and enters a
 * new width and height for it, then returns the choice through public fields and getResize(). The
 * constructor stores the current size of each part and lists only the parts that exist for the
 * given file extension. It also starts the width and height boxes at the question size. Choosing a
 * part copies its size into the boxes and into the working values
 * resizeWidthTemp/resizeHeightTemp, and sets resizeType; typing plus Enter, or the arrow buttons,
 * change only the working values. Accept copies the working values into resizeWidth/resizeHeight,
 * and Reset writes screen-based defaults instead; both set actionType to 1 and dispose, while
 * Cancel sets it to 0 and closing the window leaves it unchanged.
 */
package TestKit;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.help.HelpSet;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Modality comes from the constructor flag. With a modal dialog, the caller's show call returns
 * once a button disposes it, and the caller then reads getResize() or the public fields.
 */
public class ResizeImage extends javax.swing.JDialog {

    /**
     * Committed result size. Only the constructor (question size), Accept and Reset set it, so
     * until a button runs it still holds the starting question size.
     */
    public int resizeWidth;
    public int resizeHeight;
    /**
     * Only the combo handler sets this, and Reset keeps the last value. Options is listed only for
     * non-.elt/.elp files and Rankings only for .elt/.elp, so the shared value 2 is told apart by
     * fileType.
     */
    public int resizeType=0; //0=Question; 1=Graphic; 2=Options/Rankings; 3=Text Area; 4=View Area; 5=Rank Fields; 6=Instructions; 7=Party Labels; 8=Date; 9=Title
    /**
     * Starts at 0 and only Accept and Reset set it to 1, so this field alone does not show which
     * of the two ran.
     */
    public int actionType =0; //0=cancel; 1=accept or reset
    /**
     * Working width and height, changed by the text boxes, the arrows and the combo selection;
     * only Accept copies them into resizeWidth/resizeHeight.
     */
    public int resizeWidthTemp;
    public int resizeHeightTemp;
    /**
     * Extension including the dot, such as ".elt"; it decides which parts are listed and which
     * Question default Reset uses. It must not be null, because the constructor calls equals on
     * it.
     */
    public String fileType;
    /**
     * Only Reset reads this, to derive its default sizes.
     */
    public Dimension screenSize;
    /**
     * Current size of each part. Any of these may be null when the chosen constructor does not
     * supply it, and a null part is never added to the combo box, so the handlers never reach a
     * null one.
     */
    public Dimension graphicSize;
    public Dimension questionSize;
    public Dimension instructionSize;
    public Dimension optionSize;
    public Dimension rankSize;
    public Dimension partySize;
    public Dimension SPSize;
    public Dimension TASize;
    public Dimension titleSize;
    public Dimension dateSize;
    
    /**
     * Returns a new four-element array {width, height, type, action}; for example, after Accept
     * with 200x150 on Graphic it is {200,150,1,1}.
     */
    public int[] getResize() {
        return new int[]{resizeWidth,resizeHeight,resizeType,actionType};
    }    
    
    /**
     * Each overload forwards to the full constructor with null for the parts that kind of file
     * lacks. They differ only in where fileType and the extra Dimensions sit, so argument order
     * selects the overload; this one supplies option sizes.
     */
    public ResizeImage(Dimension screenSize,Dimension graphicSize,Dimension questionSize, 
                        Dimension optionSize, String fileType, java.awt.Frame parent, boolean modal) {
        this(screenSize,graphicSize,questionSize,optionSize,null,null,null,null,null,null,null,fileType,parent, modal);
    }    

    /**
     * Supplies the scroll-pane (View Area) and text-area sizes, which are listed only for .qit,
     * .qip, .itm and .itp files.
     */
    public ResizeImage(Dimension screenSize,Dimension graphicSize,Dimension questionSize, 
                        Dimension SPSize, Dimension TASize, String fileType, java.awt.Frame parent, boolean modal) {
        this(screenSize,graphicSize,questionSize,null,SPSize,TASize,null,null,null,null,null,fileType,parent, modal);
    }    

    /**
     * Here fileType comes before instructionSize, which is what separates this signature from the
     * ones with two Dimensions after the String.
     */
    public ResizeImage(Dimension screenSize,Dimension graphicSize,Dimension questionSize, 
                        String fileType, Dimension instructionSize, java.awt.Frame parent, boolean modal) {
        this(screenSize,graphicSize,questionSize,null,null,null,null,instructionSize,null,null,null,fileType,parent, modal);
    }    

    /**
     * fileType is the third argument here. rankSize is listed as Rankings, and optionSize as Rank
     * Fields, for .elt/.elp files.
     */
    public ResizeImage(Dimension screenSize,Dimension graphicSize,String fileType, Dimension questionSize, 
                        Dimension rankSize, Dimension optionSize, Dimension partySize, java.awt.Frame parent, boolean modal) {
        this(screenSize,graphicSize,questionSize,optionSize,null,null,rankSize,null,partySize,null,null,fileType,parent, modal);
    }    
    
    /**
     * Title is listed for .tit, .tip, .abm and .abp; Date is listed only for .abm and .abp.
     */
    public ResizeImage(Dimension screenSize,Dimension graphicSize,Dimension questionSize, 
                        String fileType, Dimension titleSize, Dimension dateSize, java.awt.Frame parent, boolean modal) {
        this(screenSize,graphicSize,questionSize,null,null,null,null,null,null,titleSize,dateSize,fileType,parent, modal);
    }

    /**
     * Supplies only the question and graphic sizes.
     */
    public ResizeImage(Dimension screenSize,Dimension graphicSize,Dimension questionSize,
                        String fileType, java.awt.Frame parent, boolean modal) {
        this(screenSize,graphicSize,questionSize,null,null,null,null,null,null,null,null,fileType,parent, modal);
    }    
    
    
    /**
     * Order matters here: initComponents creates the controls, and pack() lays them out before the
     * arrow buttons are placed from the text fields' bounds.
     */
    public ResizeImage(Dimension screenSize,Dimension graphicSize,Dimension questionSize, 
                        Dimension optionSize, Dimension SPSize, Dimension TASize, Dimension rankSize, Dimension instructionSize,
                        Dimension partySize, Dimension titleSize, Dimension dateSize, String fileType, java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.fileType=fileType;
        this.screenSize=screenSize;
        this.graphicSize=graphicSize;
        this.questionSize=questionSize;
        this.optionSize=optionSize;
        this.SPSize=SPSize;
        this.TASize=TASize;
        this.rankSize=rankSize;
        this.partySize=partySize;
        this.instructionSize=instructionSize;
        this.titleSize=titleSize;
        this.dateSize=dateSize;
        initComponents();
        // After pack() the fields have real bounds, so the getX/getY/getWidth calls below return
        // layout positions; before layout they are all zero.
        this.pack();
        // createHelp catches its own failures, so the dialog still opens when the help set cannot
        // be loaded.
        createHelp();
        
        // Each box gets an up and a down arrow that step the working value by one pixel.
        BasicArrowButton h_up_arrow = new BasicArrowButton(BasicArrowButton.NORTH);
        h_up_arrow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                h_upAction(e);}
        });
        BasicArrowButton h_down_arrow = new BasicArrowButton(BasicArrowButton.SOUTH);
        h_down_arrow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                h_downAction(e);}
        });
        BasicArrowButton w_up_arrow = new BasicArrowButton(BasicArrowButton.NORTH);
        w_up_arrow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                w_upAction(e);}
        });
        BasicArrowButton w_down_arrow = new BasicArrowButton(BasicArrowButton.SOUTH);
        w_down_arrow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                w_downAction(e);}
        });
        // Arrows sit just right of each field, one 2px above its top and one 13px lower. With
        // HeightField at (100,20) and its preferred width of 50, they land at x=150, y=18 and
        // y=33. A size of -1 means preferred size.
        CentrePanel.add(h_up_arrow, new org.netbeans.lib.awtextra.AbsoluteConstraints(HeightField.getX()+HeightField.getWidth(),HeightField.getY()-2,-1,-1));        
        CentrePanel.add(h_down_arrow, new org.netbeans.lib.awtextra.AbsoluteConstraints(HeightField.getX()+HeightField.getWidth(),HeightField.getY()+13,-1,-1));        
        CentrePanel.add(w_up_arrow, new org.netbeans.lib.awtextra.AbsoluteConstraints(WidthField.getX()+WidthField.getWidth(),WidthField.getY()-2,-1,-1));        
        CentrePanel.add(w_down_arrow, new org.netbeans.lib.awtextra.AbsoluteConstraints(WidthField.getX()+WidthField.getWidth(),WidthField.getY()+13,-1,-1));        
                                
        // Fill the width and height text boxes with the default Question image size.
        WidthField.setText(""+(int)questionSize.getWidth());
        // Both the committed and the working values are seeded from the question size, matching
        // resizeType's starting 0. questionSize is dereferenced here, so every overload must pass
        // a non-null one.
        resizeWidth=(int)questionSize.getWidth();
        resizeWidthTemp=(int)questionSize.getWidth();
        
        HeightField.setText(""+(int)questionSize.getHeight());
        resizeHeight=(int)questionSize.getHeight(); //Initial value
        resizeHeightTemp=(int)questionSize.getHeight();

        // Items go in a fixed order with Question first. Question, Instructions, Title and Date
        // need only be non-null; every other part also needs width and height above zero, so a 0x0
        // Graphic is left out.
        if(questionSize!=null)
            ComponentCB.addItem("Question");
        if(graphicSize!=null)
            if(graphicSize.getWidth()>0 && graphicSize.getHeight()>0)
                ComponentCB.addItem("Graphic");    
        // Extension checks are case-sensitive, so ".PRC" adds no Options entry.
        if(fileType.equals(".prc") || fileType.equals(".ptp") || fileType.equals(".itm") || 
                fileType.equals(".itp") || fileType.equals(".svy") || fileType.equals(".svp"))
            if(optionSize!=null)
                if(optionSize.getWidth()>0 && optionSize.getHeight()>0)
                    ComponentCB.addItem("Options");                                
        if(fileType.equals(".qit") || fileType.equals(".qip") || fileType.equals(".itm") || fileType.equals(".itp"))
        {
            if(TASize!=null)
                if(TASize.getWidth()>0 && TASize.getHeight()>0)
                    ComponentCB.addItem("Text Area");            
            if(SPSize!=null)
                if(SPSize.getWidth()>0 && SPSize.getHeight()>0)
                    ComponentCB.addItem("View Area");            
        }
        // For .elt/.elp files, optionSize is offered as Rank Fields (type 5) rather than Options,
        // and rankSize as Rankings (type 2).
        if(fileType.equals(".elt") || fileType.equals(".elp"))
        {
            if(rankSize!=null)
                if(rankSize.getWidth()>0 &&rankSize.getHeight()>0)
                    ComponentCB.addItem("Rankings");
            if(optionSize!=null)
                if(optionSize.getWidth()>0 &&optionSize.getHeight()>0)
                    ComponentCB.addItem("Rank Fields");
            if(partySize!=null)
                if(partySize.getWidth()>0 &&partySize.getHeight()>0)
                    ComponentCB.addItem("Party Labels");
        }                
        if(fileType.equals(".svy") || fileType.equals(".svp"))
        {
            if(instructionSize!=null)
                ComponentCB.addItem("Instructions");            
        }                
        if(fileType.equals(".tit") || fileType.equals(".tip") || fileType.equals(".abm") || fileType.equals(".abp"))
        {
            if(titleSize!=null)
                ComponentCB.addItem("Title");                    
        }
        if(fileType.equals(".abm") || fileType.equals(".abp"))
        {
            if(dateSize!=null)
                ComponentCB.addItem("Date");                
        }                
                                        
        //Check to see if any component is available.
        if(ComponentCB.getComponentCount()<1)
        {
            // The dialog is disposed but the constructor still returns it; getResize() then gives
            // the question size with actionType 0.
            JOptionPane.showMessageDialog(new JFrame(),"There are no components available to resize.","Resize Image", JOptionPane.ERROR_MESSAGE);        
            dispose();
        }        
    }
    

    /**
     * Builds a BorderLayout dialog. The combo box goes in the north and the height and width rows
     * in an absolute-layout centre panel. The south holds a read-only message line and the Accept,
     * Cancel and Reset buttons, and coloured side panels act as margins. Each control forwards its
     * events to the matching handler below.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        NorthPanel = new javax.swing.JPanel();
        ComponentCB = new JComboBox();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        HeightLabel = new javax.swing.JLabel();
        HeightField = new javax.swing.JTextField();
        WidthLabel = new javax.swing.JLabel();
        WidthField = new javax.swing.JTextField();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextField();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        ResetButton = new javax.swing.JButton();

        setTitle("Resize");        
        // Window-close events go to a separate listener object that is handed this dialog.
        addWindowListener(new ResizeImageCloseListener(this));
        
        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(330, 45));
        ComponentCB.setBackground(new java.awt.Color(255, 255, 240));
        ComponentCB.setForeground(new java.awt.Color(95, 158, 160));
        ComponentCB.setName("ComponentCB");
        ComponentCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ComponentCBActionPerformed(evt);
            }
        });

        NorthPanel.add(ComponentCB);

    getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

    WestPanel.setBackground(new java.awt.Color(204, 204, 153));
    WestPanel.setPreferredSize(new java.awt.Dimension(60, 10));
    getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

    CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    CentrePanel.setBackground(new java.awt.Color(255, 255, 204));
    CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    CentrePanel.setPreferredSize(new java.awt.Dimension(150, 100));
    HeightLabel.setForeground(new java.awt.Color(153, 51, 0));
    HeightLabel.setText("Height");
    HeightLabel.setName("HeightLabel");
    // Absolute coordinates put the Height row at y=20 and the Width row at y=60. The constructor
    // places the arrow buttons from these fields' bounds, so moving a field moves its arrows too.
    CentrePanel.add(HeightLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 20, -1, -1));

    HeightField.setBackground(new java.awt.Color(255, 255, 240));
    HeightField.setFont(new java.awt.Font("Dialog", 1, 12));
    HeightField.setToolTipText("Enter the desired height (in pixels).");
    HeightField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    HeightField.setName("HeightField");
    HeightField.setPreferredSize(new java.awt.Dimension(50, 20));
    HeightField.setSelectionColor(new java.awt.Color(204, 204, 153));
    HeightField.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            HeightFieldActionPerformed(evt);
        }
    });

    CentrePanel.add(HeightField, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, -1, -1));

    WidthLabel.setForeground(new java.awt.Color(153, 51, 0));
    WidthLabel.setText("Width");
    WidthLabel.setName("WidthLabel");
    CentrePanel.add(WidthLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 60, -1, -1));

    WidthField.setBackground(new java.awt.Color(255, 255, 240));
    WidthField.setFont(new java.awt.Font("Dialog", 1, 12));
    WidthField.setToolTipText("Enter the desired height of the graphic (in pixels).");
    WidthField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    WidthField.setName("WidthField");
    WidthField.setPreferredSize(new java.awt.Dimension(50, 20));
    WidthField.setSelectionColor(new java.awt.Color(204, 204, 153));
    WidthField.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            WidthFieldActionPerformed(evt);
        }
    });

    CentrePanel.add(WidthField, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 60, -1, -1));

    getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

    EastPanel.setBackground(new java.awt.Color(204, 204, 153));
    EastPanel.setName("EastPanel");
    EastPanel.setPreferredSize(new java.awt.Dimension(60, 10));
    getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

    SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
    SouthPanel.setName("SouthPanel");
    SouthPanel.setPreferredSize(new java.awt.Dimension(330, 100));
    // Serves as a read-only status line. Only the parse checks and the empty-field checks write to
    // it, and nothing here clears it.
    ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
    ErrorMessage.setEditable(false);
    ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
    ErrorMessage.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
    ErrorMessage.setName("ErrorMessage");
    ErrorMessage.setPreferredSize(new java.awt.Dimension(350, 40));
    SouthPanel.add(ErrorMessage);

    AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
    AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
    // Icons are loaded from the root of the classpath.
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
    CancelButton.setText("Cancel");
    CancelButton.setToolTipText("Cancel");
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

    ResetButton.setBackground(new java.awt.Color(255, 255, 240));
    ResetButton.setForeground(new java.awt.Color(95, 158, 160));
    ResetButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/UndoIcon.gif")));
    ResetButton.setText("Reset");
    ResetButton.setToolTipText("Reset to default size.");
    ResetButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    ResetButton.setMaximumSize(new java.awt.Dimension(100, 35));
    ResetButton.setMinimumSize(new java.awt.Dimension(100, 35));
    ResetButton.setName("ResetButton");
    ResetButton.setPreferredSize(new java.awt.Dimension(100, 35));
    ResetButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            ResetButtonActionPerformed(evt);
        }
    });

    SouthPanel.add(ResetButton);

    getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Replaces the committed size with a default for the selected part and closes, without
     * touching the text boxes or resizeType. For example, on a 1280x1024 screen Question gives
     * 426x256 by integer division by 3 and 4, or 640x204 for .elt/.elp files.
     */
    private void ResetButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ResetButtonActionPerformed
        actionType = 1;
        
        // Items are compared by identity. This matches because each item was added from an
        // identical string literal and Java interns literals; an item built at run time would
        // never match.
        if(ComponentCB.getSelectedItem()=="Question")
        {
            if(!fileType.equals(".elt") && !fileType.equals(".elp"))
            {
                resizeWidth=(screenSize.width/3);
                resizeHeight=(screenSize.height/4); //Initial value
            }
            else
            {
                resizeWidth=(screenSize.width/2);
                resizeHeight=(screenSize.height/5); //Initial value            
            }
        }
        if(ComponentCB.getSelectedItem()=="Graphic")
        {
            resizeWidth=(screenSize.width/3);
            resizeHeight=(screenSize.height/4); //Initial value
        }        
        if(ComponentCB.getSelectedItem()=="Options")
        {
            // Width is a third of the screen and height is fixed at 35; Rankings below use the
            // same rule.
            resizeWidth=((int)(screenSize.width/3));
            resizeHeight=35; //Initial value
        }
        if(ComponentCB.getSelectedItem()=="Text Area")
        {
            // Text Area defaults are fixed and do not depend on the screen.
            resizeWidth=1000; //Initial value
            resizeHeight=2000; //Initial value
        }
        
        if(ComponentCB.getSelectedItem()=="View Area")
        {
            // On a 1280x1024 screen this gives 590x412.
            resizeWidth=((int)(screenSize.width/2)-50); //Initial value
            resizeHeight=((int)(screenSize.height/2)-100); //Initial value
        }        
        
        if(ComponentCB.getSelectedItem()=="Rankings")
        {
            resizeWidth=((int)(screenSize.width/3));
            resizeHeight=35; //Initial value
        }
        
        if(ComponentCB.getSelectedItem()=="Rank Fields")
        {
            // Rank Fields reset to a fixed 40x40.
            resizeWidth=40; //Initial value
            resizeHeight=40; //Initial value
        }
        if(ComponentCB.getSelectedItem()=="Instructions")
        {
            resizeWidth=300; //Initial value
            resizeHeight=200; //Initial value
        }
        if(ComponentCB.getSelectedItem()=="Party Labels")
        {
            // Party Labels reset to their current size, so nothing changes except actionType,
            // which becomes 1.
            resizeWidth=(int)partySize.getWidth(); //Initial value
            resizeHeight=(int)partySize.getHeight(); //Initial value
        }
        if(ComponentCB.getSelectedItem()=="Title")
        {
            resizeWidth=300; //Initial value
            resizeHeight=200; //Initial value
        }
        if(ComponentCB.getSelectedItem()=="Date")
        {
            resizeWidth=300; //Initial value
            resizeHeight=200; //Initial value
        }
        
                
        getResize();                
        // Disposing ends a modal dialog's blocking show, so control returns to the caller that
        // reads getResize().
        dispose();        
    }//GEN-LAST:event_ResetButtonActionPerformed

    /**
     * Loads the selected part's current size into both text boxes and the working values and sets
     * resizeType, so edits always start from what that part is now. Working values typed for the
     * previously selected part are discarded.
     */
    private void ComponentCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ComponentCBActionPerformed
        if(ComponentCB.getSelectedItem()=="Question")
        {
            WidthField.setText(""+(int)questionSize.getWidth());
            resizeWidthTemp=(int)questionSize.getWidth();
            HeightField.setText(""+(int)questionSize.getHeight());
            resizeHeightTemp=(int)questionSize.getHeight();
            resizeType=0;
        }
        if(ComponentCB.getSelectedItem()=="Graphic")
        {
            WidthField.setText(""+(int)graphicSize.getWidth());
            resizeWidthTemp=(int)graphicSize.getWidth();
            HeightField.setText(""+(int)graphicSize.getHeight());
            resizeHeightTemp=(int)graphicSize.getHeight();            
            resizeType=1;
        }        
        if(ComponentCB.getSelectedItem()=="Options")
        {
            WidthField.setText(""+(int)optionSize.getWidth());
            resizeWidthTemp=(int)optionSize.getWidth();
            HeightField.setText(""+(int)optionSize.getHeight());
            resizeHeightTemp=(int)optionSize.getHeight();            
            resizeType=2;
        }        
        if(ComponentCB.getSelectedItem()=="Text Area")
        {
            WidthField.setText(""+(int)TASize.getWidth());
            resizeWidthTemp=(int)TASize.getWidth();
            HeightField.setText(""+(int)TASize.getHeight());
            resizeHeightTemp=(int)TASize.getHeight();            
            resizeType=3;
        }        

        if(ComponentCB.getSelectedItem()=="View Area")
        {
            WidthField.setText(""+(int)SPSize.getWidth());
            resizeWidthTemp=(int)SPSize.getWidth();
            HeightField.setText(""+(int)SPSize.getHeight());
            resizeHeightTemp=(int)SPSize.getHeight();            
            resizeType=4;
        }        
        
        // Rankings share type 2 with Options; the two are never listed for the same extension.
        if(ComponentCB.getSelectedItem()=="Rankings")
        {
            WidthField.setText(""+(int)rankSize.getWidth());
            resizeWidthTemp=(int)rankSize.getWidth();
            HeightField.setText(""+(int)rankSize.getHeight());
            resizeHeightTemp=(int)rankSize.getHeight();            
            resizeType=2; 
        }
        if(ComponentCB.getSelectedItem()=="Rank Fields")
        {
            // Rank Fields show and edit optionSize, under their own type 5.
            WidthField.setText(""+(int)optionSize.getWidth());
            resizeWidthTemp=(int)optionSize.getWidth();
            HeightField.setText(""+(int)optionSize.getHeight());
            resizeHeightTemp=(int)optionSize.getHeight();            
            resizeType=5; 
        }        
        if(ComponentCB.getSelectedItem()=="Instructions")
        {
            WidthField.setText(""+(int)instructionSize.getWidth());
            resizeWidthTemp=(int)instructionSize.getWidth();
            HeightField.setText(""+(int)instructionSize.getHeight());
            resizeHeightTemp=(int)instructionSize.getHeight();            
            resizeType=6; 
        }        
        
        if(ComponentCB.getSelectedItem()=="Party Labels")
        {
            WidthField.setText(""+(int)partySize.getWidth());
            resizeWidthTemp=(int)partySize.getWidth();
            HeightField.setText(""+(int)partySize.getHeight());
            resizeHeightTemp=(int)partySize.getHeight();            
            resizeType=7; 
        }                
        
        if(ComponentCB.getSelectedItem()=="Date")
        {
            WidthField.setText(""+(int)dateSize.getWidth());
            resizeWidthTemp=(int)dateSize.getWidth();
            HeightField.setText(""+(int)dateSize.getHeight());
            resizeHeightTemp=(int)dateSize.getHeight();            
            resizeType=8; 
        }        
        if(ComponentCB.getSelectedItem()=="Title")
        {
            WidthField.setText(""+(int)titleSize.getWidth());
            resizeWidthTemp=(int)titleSize.getWidth();
            HeightField.setText(""+(int)titleSize.getHeight());
            resizeHeightTemp=(int)titleSize.getHeight();            
            resizeType=9; 
        }        
        
    }//GEN-LAST:event_ComponentCBActionPerformed

    /**
     * Runs on Enter in the box and again from Accept. NumberFormat uses the default locale and
     * parses the longest valid prefix, so "120px" gives 120, "12.7" gives 12 after intValue
     * truncates, and "1,200" gives 1200 in a locale with comma grouping. A leading minus sign is
     * accepted.
     */
    private void WidthFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_WidthFieldActionPerformed
        String entryField = WidthField.getText();
        NumberFormat nf =NumberFormat.getInstance();
        Number n;
        try{
                n=nf.parse(entryField);
                resizeWidthTemp=(n.intValue());
        }
        catch(ParseException e)
        {
                // Only text with no leading number reaches this branch. The box then shows 0, but
                // resizeWidthTemp keeps its previous value.
                ErrorMessage.setText("Invalid number."+e);
                WidthField.setText("0");
                getToolkit().beep();
        }

    }//GEN-LAST:event_WidthFieldActionPerformed

    /**
     * Same parsing rules as the width box, applied to resizeHeightTemp.
     */
    private void HeightFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_HeightFieldActionPerformed
        String entryField = HeightField.getText();
        NumberFormat nf =NumberFormat.getInstance();
        Number n;
        try{
            n=nf.parse(entryField);
            resizeHeightTemp=(n.intValue());
        }
        catch(ParseException e)
        {
            ErrorMessage.setText("Invalid number."+e);
            HeightField.setText("0");
            getToolkit().beep();
        }        
    }//GEN-LAST:event_HeightFieldActionPerformed

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        // The size fields keep whatever they held, so actionType 0 is what tells the caller to
        // ignore them.
        actionType=0;
        dispose();        
    }//GEN-LAST:event_CancelButtonActionPerformed

    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        // An empty box is refused with a message and gets focus, and the dialog stays open; width
        // is checked before height.
        if(WidthField.getText().length()==0)
        {
            ErrorMessage.setText("Please enter new width.");
            getToolkit().beep();        
            WidthField.requestFocus();
            return;        
        }
        else
             if(HeightField.getText().length()==0)
             {
                  ErrorMessage.setText("Please enter new height.");
                  getToolkit().beep();
                  HeightField.requestFocus();
                  return;                        
             }
        
        // Both boxes are re-parsed so text typed without pressing Enter is still taken. Height is
        // parsed first, so if both fail the width message is the one left showing. A failed parse
        // does not stop Accept: the earlier working value is committed.
        HeightFieldActionPerformed(evt);
        WidthFieldActionPerformed(evt);
        
        actionType = 1;
        resizeWidth=resizeWidthTemp;
        resizeHeight=resizeHeightTemp;
        
        getResize();
        dispose();        
    }//GEN-LAST:event_AcceptButtonActionPerformed

    /** Closes the Dialog. */ 
    final void closeDialog(java.awt.event.WindowEvent evt) 
    { 
        // Hides and disposes without setting actionType, so the caller sees whatever value it
        // already held.
        setVisible (false);
        dispose ();
    }

    
    /**
     * Steps start from the working value, not the box text, so a number typed without Enter is
     * replaced by the old value plus one.
     */
    private void w_upAction(ActionEvent evt)
    {
        resizeWidthTemp++;
        WidthField.setText(""+resizeWidthTemp);
    }
    private void w_downAction(ActionEvent evt)
    {
        // Down arrows stop at zero, but typed entries are not range-checked, so a negative value
        // can still arrive through the text box.
        if(resizeWidthTemp>0)
        {
            resizeWidthTemp--;
            WidthField.setText(""+resizeWidthTemp);        
        }
    }
    /**
     * Height arrows mirror the width arrows, with the same floor of zero on the way down.
     */
    private void h_upAction(ActionEvent evt)
    {
        resizeHeightTemp++;
        HeightField.setText(""+resizeHeightTemp);
    }
    private void h_downAction(ActionEvent evt)
    {
        if(resizeHeightTemp>0)
        {
            resizeHeightTemp--;
            HeightField.setText(""+resizeHeightTemp);        
        }
    }    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField ErrorMessage;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JComboBox ComponentCB;
    private javax.swing.JLabel WidthLabel;
    private javax.swing.JLabel HeightLabel;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JButton CancelButton;
    private javax.swing.JButton ResetButton;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JTextField WidthField;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JTextField HeightField;
    // End of variables declaration//GEN-END:variables

    public static void main(String args[]) {
    }        
    
    /**
     * Finds the JavaHelp set by name through this class's loader, creates a broker, and binds the
     * help key on the root pane to the "Resize" topic. Any exception is printed and leaves
     * m_hs/m_hb unset, and nothing else in this class depends on them.
     */
    protected void createHelp() 
    { 
        // Load the HelpSet named HELPSETNAME 
        ClassLoader cl = this.getClass().getClassLoader();      
        try 
        { 
            URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, hsURL); 
            m_hb = m_hs.createHelpBroker(); 
            m_hb.enableHelpKey(getRootPane(), "Resize", m_hs); 
        } 
        catch (Exception ee) 
        { 
            ee.printStackTrace(); 
        } 
    } 
        
    /**
     * Classpath-relative path of the help set, resolved by HelpSet.findHelpSet.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";             
    /**
     * Kept after setup for the help key binding; no other method in this class reads these two
     * fields.
     */
    protected javax.help.HelpSet m_hs; 
    protected javax.help.HelpBroker m_hb;     
}
