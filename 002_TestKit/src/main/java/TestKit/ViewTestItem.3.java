package TestKit;

import java.applet.AudioClip;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.util.Enumeration;
import java.util.LinkedList;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.ROI;
import javax.media.jai.ROIShape;
import javax.media.jai.RenderedOp;
import javax.media.jai.TiledImage;
import javax.media.jai.operator.ShearDescriptor;
import javax.media.jai.operator.ShearDir;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class ViewTestItem extends JFrame {

    public String graphicsFileNames[] = null;

    public String DirName, redoFileType;

    private static Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

    int[] noOptions;

    int gHeight, gWidth;

    JLabel titleLabel[];
    static Point[] titlePoint;
    JTextPane questionLabel[];
    static Point[] questionPoint;

    JLabel dateLabel[];
    static Point[] datePoint;

    JTextPane instructionLabel[];
    static Point[] instructionPoint;

    RenderedOp graphicsImages[]; 
    static Point graphicsPoint[];
    ImageCanvas graphicsCanvas[];

    File soundFiles[];
    JScrollPane QuantSP[];
    JLabel rankLabel[][];
    static Point[][] rankPoint;
    JTextField RankField[][];

    static JRadioButton[][] optionButton;

    JEditorPane CentrePane[];

    Point graphicsLocation = new Point(50,50);

    Point[] soundButtonPoint;
    static Point[] qualAnswerPoint;
    static Point[] incrementsPoint;
    static Point[] decrementsPoint;
    static Point[][] optionsPoint;
    static Point[][] decrementsButtonPoint;
    static Point[][] incrementsButtonPoint;

    BasicArrowButton[] a_incrementButton;
    BasicArrowButton[] a_decrementButton;
    BasicArrowButton[] s_incrementButton;
    BasicArrowButton[] s_decrementButton;
    BasicArrowButton[][] l_incrementButton;
    BasicArrowButton[][] l_decrementButton;

    JToolBar[] AudioTB;
    public JToggleButton PlayButton;
    JToggleButton FFButton, RewindButton; 
    JToggleButton StopButton;
    JToggleButton LoopButton;
  
    SoundList soundList;
    JButton home = new JButton (
        new ImageIcon(this.getClass().getResource("/HomeIcon.gif")));

    AudioClip onceClip, loopClip;
    boolean looping = false;

    public String fileType;
    
    boolean changed = false;
    
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    Frame m_helpFrame = null;

    LinkedList lpanels = new LinkedList(); 

    final void ComponentMoved (ComponentEvent e) {
        int selected = QuestionNoChoice.getSelectedIndex();
        Component source = (Component) e.getSource();
        //a graphic / question / title / instruction / sound has just been moved ...
        if (e.getSource() != null && source.getName() != null) 
            try {
                if (e.getSource() instanceof Component)
                    if (source.getName().startsWith("graphicsCanvas"))
                        graphicsPoint[selected] = graphicsCanvas[selected].getLocation();
                    else if (source.getName().startsWith("questionLabel"))
                        questionPoint[selected] = questionLabel[selected].getLocation();
                    else if(source.getName().startsWith("titleLabel"))
                        titlePoint[selected] = titleLabel[selected].getLocation();
                    else if(source.getName().startsWith("AudioTB"))
                        soundButtonPoint[selected] = AudioTB[selected].getLocation();
                    else if(source.getName().startsWith("dateLabel"))
                        datePoint[selected] = dateLabel[selected].getLocation();
                    else if (source.getName().startsWith("a_incrementButton"))
                        incrementsPoint[selected] = a_incrementButton[selected].getLocation();
                    else if (source.getName().startsWith("a_decrementButton"))
                        decrementsPoint[selected] = a_decrementButton[selected].getLocation();
                    else if (source.getName().startsWith("s_incrementButton"))
                        incrementsPoint[selected] = s_incrementButton[selected].getLocation();
                    else if (source.getName().startsWith("s_decrementButton"))
                        decrementsPoint[selected] = s_decrementButton[selected].getLocation();
                    else if (source.getName().startsWith("l_incrementButton")) 
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][i] = l_incrementButton[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("l_decrementButton"))
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][i] = l_decrementButton[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("optionButton"))
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = optionButton[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("rankLabel"))
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = rankLabel[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("RankField"))
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           rankPoint[QuestionNoChoice.getSelectedIndex()][i] = RankField[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("instructionLabel"))
                        instructionPoint[selected] = instructionLabel[selected].getLocation();
                    else if (source.getName().startsWith("QuantSP")) 
                        qualAnswerPoint[selected] = QuantSP[selected].getLocation();
            }
            catch (Exception f) {
                ErrorMessage.setText("Move error: " + source.getName() + " " + f);
            }
    }

    private void RefreshButtonActionPerformed (ActionEvent e) {
        EnclosingSP.setViewportView ( (JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()) );
        EnclosingSP.getParent().validate();

        graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
        EnclosingSP.getViewport().setViewPosition(new Point(0,0));
    }

    final void formWindowDeactivated (WindowEvent e) {
        // Customize the help frame once, when it first appears
        if (m_helpFrame != null) return;
        Frame frames[] = this.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof JFrame) {
                JFrame frame = (JFrame)frames[i];
                if (frame.getContentPane().getComponentCount() == 0) continue;
                Component help = (Component)frame.getContentPane().getComponent(0);
                if (help == null) continue;
                if (help instanceof JHelp) {
                    m_helpFrame = frame; 
                    JHelp jh = (JHelp)help;
                    jh.setBackground(new Color(204, 204, 153));
                
                    // the listener of the new home button uses the 
                    // HelpBroker to set the current ID
                    for (int j=0; j<jh.getComponentCount(); j++) {
                        Component comp = jh.getComponent(j);
                        if (comp == null) continue;
                        if (comp instanceof JToolBar) {
                            JToolBar buttonBar = (JToolBar)comp;
                            
                            buttonBar.setBackground(new Color(204, 204, 153));
                            buttonBar.addSeparator();
                            
                            // Add a "Home" button to the help button bar
                            home.setToolTipText("Home Topic");
                            buttonBar.add(home);
                            ActionListener listener = new ActionListener() {
                               public void actionPerformed(ActionEvent evt) {
                                   try {
                                       m_hb.setCurrentID(m_hs.getHomeID()); 
                                   } catch (Exception ex) {}
                               }
                            };
                            home.addActionListener(listener);
                        }
                    }
                    // HistoryView is a NavigatorView, not a component; 
                    // give it its navigator
                    Enumeration navigators = jh.getHelpNavigators();
                    while ( navigators.hasMoreElements() ) {
                        JHelpNavigator jhn = (JHelpNavigator) navigators.nextElement();
                        NavigatorView nv = jhn.getNavigatorView();
                                                
                        if (nv == null) continue;
                        if (nv instanceof HistoryView) {
                            HistoryView hv = (HistoryView)nv;
                            hv.setNavigator(jhn);
                        }
                    }
                }
            }
        }
    }

    private void LoopButtonActionPerformed(ActionEvent e) {
        loopClip = soundList.getClip(soundFiles[QuestionNoChoice.getSelectedIndex()].getPath());
        looping = true;
        loopClip.loop();
        LoopButton.setEnabled(false); LoopButton.setSelected(false);
        PlayButton.setEnabled(false); PlayButton.setSelected(false);
        StopButton.setEnabled(true);
        ErrorMessage.setText("Playing sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " continuously.");
        if (loopClip == null) ErrorMessage.setText("Sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " not loaded yet.");
    }
    
    final void formKeyTyped (KeyEvent e) {
        changed = true;
        UndoButton.enable(true);
    }
       
    private void ShearButtonActionPerformed(ActionEvent e) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        graphicsLocation = graphicsCanvas[QuestionNoChoice.getSelectedIndex()].getLocation();
    
        if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
            ErrorMessage.setText("No graphic to shear.");
            getToolkit().beep(); 
            return;
        }
        
        //let user specify the shear parameters
        Byte bandByte = new Byte((byte)-1);
        ShearImage shearImage = new ShearImage(this, true);
        int xIndent = 0;
        int yIndent = 0;
        int xScreen = d.width;
        int yScreen = d.height;
        
        shearImage.setBounds(xIndent+(xScreen/3), yIndent+(yScreen/3), 450, 250);
        shearImage.show ();
        float[] shearImageParams = shearImage.getShear();
    
        //shearImageParams[0] == 0.0 selects horizontal, anything else vertical
        InterpolationNearest iargs = new 
InterpolationNearest();
        ShearDir dir;

        if (shearImageParams[0] == 0.0)
            dir = ShearDescriptor.SHEAR_HORIZONTAL;
        else
            dir = ShearDescriptor.SHEAR_VERTICAL;
    
        float value = shearImageParams[1];
        float x0 = shearImageParams[2];
        float y0 = shearImageParams[3];
        
        RenderedOp rop = graphicsImages[QuestionNoChoice.getSelectedIndex()];
        PlanarImage pi = rop.createInstance();
        ROIShape roiShape = new ROIShape(pi.getBounds());
        rop.setProperty("ROI", roiShape);
        ParameterBlock pb = new ParameterBlock().addSource(rop);
        pb.add(value).add(dir).add(x0).add(y0);
        pb.add(iargs);
        RenderedOp output = JAI.create("shear", pb);
        
        //compute ROIs
        ROI bounds = (ROI)output.getProperty("roi");
        Rectangle boundrect = output.getBounds();
        ROIShape roiShapeRect = new ROIShape(boundrect);
        ROI rect = roiShapeRect.subtract(bounds);
    
        //fill affected pixels with an exterior color
        int numBands = output.getNumBands();
        Byte[] bandValues = new Byte[numBands];
        for(int i = 0; i < numBands; i++) bandValues[i] = bandByte;
    
        //fill in the background
        ParameterBlock constantParam = new ParameterBlock();
        constantParam.add((float)boundrect.width);
        constantParam.add((float)boundrect.height);
        constantParam.add(bandValues);
        PlanarImage background = JAI.create("constant", constantParam);
    
        if (boundrect.x != 0 || boundrect.y != 0) {
            ParameterBlock translateParams =
                new ParameterBlock().addSource(background);
            translateParams.add((float)boundrect.x).add((float)boundrect.y);
            background = JAI.create("translate", translateParams);
            changed = true;
        }
    
        //edit output to reflect new ROIs 
        TiledImage imageOut = new TiledImage(output, true);
        imageOut.setData(background.getData(), rect);

        PlanarImage pimage = 
            imageOut.createSnapshot();        

        // Unit scale turns the snapshot back into a RenderedOp
        ParameterBlock pb2 = new ParameterBlock();
        pb2.addSource(pimage);
        pb2.add(new Float(1.0));
        pb2.add(new Float(1.0));
        pb2.add(new Float(0.0));
        pb2.add(new Float(0.0));
        pb2.add(new InterpolationNearest());
        graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("scale", pb2);
        
        CentrePane[QuestionNoChoice.getSelectedIndex()].remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
        graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = 
            new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
       
        CentrePane[QuestionNoChoice.getSelectedIndex()].add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], 
            new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x, graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));

        new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
        
        EnclosingSP.setViewportView ( (JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()) );

        graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();

        UndoButton.setEnabled(true);
    }
     
    private void RedoButtonActionPerformed (ActionEvent e) {
        UndoButton.setEnabled(true);
    
        redoFileType = "";
        if (fileType.equals(".tip") || fileType.equals(".tit") || fileType.equals(".tii")) redoFileType = ".ttt";
        if (fileType.equals(".qip") || fileType.equals(".qit") || fileType.equals(".qii")) redoFileType = ".qtt";
        if (fileType.equals(".itp") || fileType.equals(".itm") || fileType.equals(".iti")) redoFileType = ".itt";
        if (fileType.equals(".ptp") || fileType.equals(".prc") || fileType.equals(".pri")) redoFileType = ".ptt";
        if (fileType.equals(".elp") || fileType.equals(".elt") || fileType.equals(".eli")) redoFileType = ".ett";
        if (fileType.equals(".svp") || fileType.equals(".svy") || fileType.equals(".svi")) redoFileType = ".stt";
        if (fileType.equals(".abp") || fileType.equals(".abm") || fileType.equals(".abi")) redoFileType = ".att"; 
        writeData(new File(DirName, TestNameField.getText() + fileType), fileType);
    
        QuestionNoChoice.hide();
        QuestionNoChoice.removeAll();
        lpanels.clear();
        getNewData(redoFileType);

        QuestionNoChoice.show();
        RedoButton.setEnabled(false);
        UndoButton.setEnabled(true);
    }

    private void UndoButtonActionPerformed (ActionEvent e) {
        if (TestNameField.getText().length() == 0) {
            ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep(); 
            return;
        }

        redoFileType = "";
        if (fileType.equals(".tip") || fileType.equals(".tit") || fileType.equals(".tii")) redoFileType = ".ttt";
        if (fileType.equals(".qip") || fileType.equals(".qit") || fileType.equals(".qii")) redoFileType = ".qtt";
        if (fileType.equals(".itp") || fileType.equals(".itm") || fileType.equals(".iti")) redoFileType = ".itt";
        if (fileType.equals(".ptp") || fileType.equals(".prc") || fileType.equals(".pri")) redoFileType = ".ptt";
        if (fileType.equals(".elp") || fileType.equals(".elt") || fileType.equals(".eli")) redoFileType = ".ett";
        if (fileType.equals(".svp") || fileType.equals(".svy") || fileType.equals(".svi")) redoFileType = ".stt";
        if (fileType.equals(".abp") || fileType.equals(".abm") || fileType.equals(".abi")) redoFileType = ".att"; 
        File temp = new File (DirName,TestNameField.getText() + redoFileType);
        temp.deleteOnExit();
        writeData(temp, redoFileType);
    
        RedoButton.setEnabled(true);
        QuestionNoChoice.hide();
        QuestionNoChoice.removeAll();
        lpanels.clear();
        getNewData(fileType);

        QuestionNoChoice.show();
        UndoButton.setEnabled(false);
    }

    private void StopButtonActionPerformed(ActionEvent e) {
        if (looping) {
            looping = false;
            loopClip.stop();
            LoopButton.setEnabled(true);
            PlayButton.setEnabled(true);
        }
        else {
            if (onceClip != null) onceClip.stop();
        }

        StopButton.setEnabled(false); StopButton.setSelected(false);
        ErrorMessage.setText("Stopped playing " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + ".");
    }


    private void RewindButtonActionPerformed(ActionEvent e) {
        loopClip = soundList.getClip(soundFiles[QuestionNoChoice.getSelectedIndex()].getPath());
        looping = true;
        loopClip.loop();
        FFButton.setEnabled(false); FFButton.setSelected(false);
        StopButton.setEnabled(true); RewindButton.setSelected(false);
        ErrorMessage.setText("Playing sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " continuously.");
        if (loopClip == null) ErrorMessage.setText("Sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " not loaded yet.");
    }

    private void FFButtonActionPerformed(ActionEvent e) {
        loopClip = soundList.getClip(soundFiles[QuestionNoChoice.getSelectedIndex()].getPath());
        looping = true;
        loopClip.loop();
        FFButton.setEnabled(false); FFButton.setSelected(false);
        StopButton.setEnabled(true);
        ErrorMessage.setText("Playing sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " continuously.");
        if (loopClip == null) ErrorMessage.setText("Sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " not loaded yet.");
    }
    

    // Variables declaration - do not modify
    private JTextArea ErrorMessage;
    private Choice QuestionNoChoice;
    private JButton UndoButton;
    private JButton RedoButton;
    private JTextField TestNameField;
    private JScrollPane EnclosingSP;
    // End of variables declaration


}
