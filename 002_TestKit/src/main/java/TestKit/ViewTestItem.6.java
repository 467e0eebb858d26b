package TestKit;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.image.renderable.ParameterBlock;
import java.util.LinkedList;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.ROI;
import javax.media.jai.ROIShape;
import javax.media.jai.RenderedOp;
import javax.media.jai.TiledImage;
import javax.media.jai.operator.TransposeDescriptor;
import javax.media.jai.operator.TransposeType;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class ViewTestItem extends JFrame {    
    
    public JTextPane questions[];
    public String graphicsFileNames[];
    public JTextPane options[][];
    private static Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    int gWidth,gHeight,noOptions[];
    public String fileType;
    JTextPane questionLabel[];
    JLabel rankLabel[][];
    static Point questionPoint[],qualAnswerPoint[], optionsPoint[][], graphicsPoint[];
    RenderedOp graphicsImages[];
    ImageCanvas graphicsCanvas[];
    JScrollPane QuantSP[];
    JTextArea QuantTA[];
    static JRadioButton optionButton[][];
    
    JEditorPane CentrePane[];
    
    boolean changed = false;
    LinkedList lpanels = new LinkedList();

    private JTextArea ErrorMessage;
    private Choice QuestionNoChoice;
    private JButton UndoButton;
    private JScrollPane EnclosingSP;

    private void FlipButtonActionPerformed(ActionEvent event) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
            ErrorMessage.setText("No graphic to flip.");
            getToolkit().beep();
            return;
        }
        FlipImage image = new FlipImage(this, true);
        int width = d.width;
        int height = d.height;
        image.setBounds(width / 3, height / 3, 400, 220);
        image.show();
        int flips = image.getFlips();
        // a value of 4 or more means no flip was chosen
        if (flips < 4) {
            TransposeType type = TransposeDescriptor.FLIP_HORIZONTAL;
            switch (flips) {
                case 0:
                    type = TransposeDescriptor.FLIP_VERTICAL;
                    break;
                case 1:
                    type = TransposeDescriptor.FLIP_HORIZONTAL;
                    break;
                case 2:
                    type = TransposeDescriptor.FLIP_DIAGONAL;
                    break;
                case 3:
                    type = TransposeDescriptor.FLIP_ANTIDIAGONAL;
                    break;
                default:
                    break;
            }
            ParameterBlock block = new ParameterBlock().addSource(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
            block.add(type);
            graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("transpose", block);
            CentrePane[QuestionNoChoice.getSelectedIndex()].remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
            graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
            CentrePane[QuestionNoChoice.getSelectedIndex()]
                    .add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                    new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                    graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
            EnclosingSP.setViewportView((JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()));
            graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
            changed = true;
            UndoButton.setEnabled(true);
        }
    }

    private void RotateButtonActionPerformed(ActionEvent event) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
            ErrorMessage.setText("No graphic to rotate.");
            getToolkit().beep();
            return;
        }
        Byte fillValue = new Byte((byte) -1);
        RotateImage image = new RotateImage(this, true);
        int width = d.width;
        int height = d.height;
        image.setBounds(width / 3, height / 3, 480, 270);
        image.show();
        float radians = image.getRadians();
        if (radians < 0.0F || radians > 0.0F) {
            // angle from the dialog is converted from degrees
            float angle = (float) (radians * 0.017453292519943295);
            RenderedOp op = graphicsImages[QuestionNoChoice.getSelectedIndex()];
            op.setProperty("ROI", new ROIShape(op.createInstance().getBounds()));
            ParameterBlock block = new ParameterBlock();
            block.addSource(op);
            block.add(op.getWidth() / 2.0F);
            block.add(op.getHeight() / 2.0F);
            block.add(angle);
            block.add(new InterpolationNearest());
            PlanarImage rotated = JAI.create("rotate", block);
            ROI property = (ROI) rotated.getProperty("roi");
            Rectangle bounds = rotated.getBounds();
            // area of the rotated bounds not covered by the image
            ROI roi = new ROIShape(bounds).subtract(property);
            int numBands = rotated.getNumBands();
            Byte[] bandValues = new Byte[numBands];
            for (int i = 0; i < numBands; i++) {
                bandValues[i] = fillValue;
            }
            ParameterBlock constantBlock = new ParameterBlock();
            constantBlock.add((float) bounds.width);
            constantBlock.add((float) bounds.height);
            constantBlock.add(bandValues);
            RenderedOp background = JAI.create("constant", constantBlock);
            if (bounds.x != 0 || bounds.y != 0) {
                ParameterBlock translateBlock = new ParameterBlock().addSource(background);
                translateBlock.add((float) bounds.x).add((float) bounds.y);
                background = JAI.create("translate", translateBlock);
                changed = true;
            }
            // fill the uncovered corners with the background value
            TiledImage tiled = new TiledImage(rotated, true);
            tiled.setData(background.getData(), roi);
            PlanarImage snapshot = tiled.createSnapshot();
            ParameterBlock scaleBlock = new ParameterBlock();
            scaleBlock.addSource(snapshot);
            scaleBlock.add(1.0F);
            scaleBlock.add(1.0F);
            scaleBlock.add(0.0F);
            scaleBlock.add(0.0F);
            scaleBlock.add(new InterpolationNearest());
            graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("scale", scaleBlock);
            CentrePane[QuestionNoChoice.getSelectedIndex()].remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
            graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
            CentrePane[QuestionNoChoice.getSelectedIndex()]
                    .add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                    new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                    graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
            EnclosingSP.setViewportView((JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()));
            graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
        }
        UndoButton.setEnabled(true);
    }

    private void CropButtonActionPerformed(ActionEvent event) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
            ErrorMessage.setText("No graphic to crop.");
            getToolkit().beep();
            return;
        }
        CropImage image = new CropImage(0.0F, 0.0F, gWidth, gHeight, this, true);
        int width = d.width;
        int height = d.height;
        image.setBounds(width / 3, height / 3, 310, 210);
        image.show();
        float[] crop = image.getCrop();
        RenderedOp op = graphicsImages[QuestionNoChoice.getSelectedIndex()];
        ParameterBlock block = new ParameterBlock();
        block.addSource(op);
        block.add(crop[0]);
        block.add(crop[1]);
        block.add(crop[2]);
        block.add(crop[3]);
        block.add(new InterpolationNearest());
        RenderedOp cropped = JAI.create("crop", block, null);
        graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("crop", block, null);
        // move the cropped image back to the origin
        if (cropped.getMinX() != 0 || cropped.getMinY() != 0) {
            ParameterBlock translateBlock = new ParameterBlock().addSource(cropped);
            translateBlock.add((float) (-1 * cropped.getMinX())).add((float) (-1 * cropped.getMinY()));
            graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("translate", translateBlock);
            changed = true;
        }
        CentrePane[QuestionNoChoice.getSelectedIndex()].remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
        graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
        CentrePane[QuestionNoChoice.getSelectedIndex()]
                .add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
        new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
        EnclosingSP.setViewportView((JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()));
        graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
        UndoButton.setEnabled(true);
    }

    private void ScaleButtonActionPerformed(ActionEvent event) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (CentrePane[QuestionNoChoice.getSelectedIndex()].getComponentCount() == 0) {
            ErrorMessage.setText("No components to scale.");
            getToolkit().beep();
            return;
        }
        ScaleImage image = new ScaleImage(fileType, this, true);
        int width = d.width;
        int height = d.height;
        image.setBounds(width / 3, height / 3, 270, 270);
        image.show();
        // scale holds x factor, y factor, component kind and an accepted flag
        float[] scale = image.getScale();
        float scaleX = scale[0];
        float scaleY = scale[1];
        int component = (int) scale[2];
        if ((int) scale[3] == 1) {
            changed = true;
            if (component == 0) {
                Rectangle bounds = questionLabel[QuestionNoChoice.getSelectedIndex()].getBounds();
                questionLabel[QuestionNoChoice.getSelectedIndex()]
                        .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                questions[QuestionNoChoice.getSelectedIndex()]
                        .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                questionPoint[QuestionNoChoice.getSelectedIndex()] = questionLabel[QuestionNoChoice.getSelectedIndex()]
                        .getLocation();
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .remove(questionLabel[QuestionNoChoice.getSelectedIndex()]);
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .add(questionLabel[QuestionNoChoice.getSelectedIndex()],
                        new AbsoluteConstraints(questionPoint[QuestionNoChoice.getSelectedIndex()].x,
                        questionPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            } else if (component == 1) {
                if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
                    ErrorMessage.setText("No graphic to resize.");
                    getToolkit().beep();
                    return;
                }
                ParameterBlock block = new ParameterBlock();
                block.addSource(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
                block.add(scaleX);
                block.add(scaleY);
                block.add(0.0F);
                block.add(0.0F);
                block.add(new InterpolationNearest());
                graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("scale", block, null);
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
                graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
                graphicsCanvas[QuestionNoChoice.getSelectedIndex()].setBackground(new Color(255, 255, 240));
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                        new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                        graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
                new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
                graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
            } else if (component == 2) {
                for (int i = 0; i < noOptions[QuestionNoChoice.getSelectedIndex()]; i++) {
                    if (!fileType.equals(".elt") && !fileType.equals(".elp") && !fileType.equals(".eli")) {
                        Rectangle bounds = optionButton[QuestionNoChoice.getSelectedIndex()][i].getBounds();
                        optionButton[QuestionNoChoice.getSelectedIndex()][i]
                                .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                        options[QuestionNoChoice.getSelectedIndex()][i]
                                .setSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                        optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = optionButton[QuestionNoChoice.getSelectedIndex()][i]
                                .getLocation();
                        CentrePane[QuestionNoChoice.getSelectedIndex()]
                                .remove(optionButton[QuestionNoChoice.getSelectedIndex()][i]);
                        CentrePane[QuestionNoChoice.getSelectedIndex()]
                                .add(optionButton[QuestionNoChoice.getSelectedIndex()][i],
                                new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                                optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y, -1, -1));
                    } else {
                        Rectangle bounds = rankLabel[QuestionNoChoice.getSelectedIndex()][i].getBounds();
                        rankLabel[QuestionNoChoice.getSelectedIndex()][i]
                                .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                        options[QuestionNoChoice.getSelectedIndex()][i]
                                .setSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                        optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = rankLabel[QuestionNoChoice.getSelectedIndex()][i]
                                .getLocation();
                        CentrePane[QuestionNoChoice.getSelectedIndex()]
                                .remove(rankLabel[QuestionNoChoice.getSelectedIndex()][i]);
                        CentrePane[QuestionNoChoice.getSelectedIndex()]
                                .add(rankLabel[QuestionNoChoice.getSelectedIndex()][i],
                                new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                                optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y, -1, -1));
                    }
                }
            } else if (component == 3) {
                Rectangle bounds = QuantTA[QuestionNoChoice.getSelectedIndex()].getBounds();
                QuantTA[QuestionNoChoice.getSelectedIndex()]
                        .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                QuantSP[QuestionNoChoice.getSelectedIndex()].remove(QuantTA[QuestionNoChoice.getSelectedIndex()]);
                QuantSP[QuestionNoChoice.getSelectedIndex()].add(QuantTA[QuestionNoChoice.getSelectedIndex()]);
            } else if (component == 4) {
                Rectangle bounds = QuantSP[QuestionNoChoice.getSelectedIndex()].getBounds();
                QuantSP[QuestionNoChoice.getSelectedIndex()]
                        .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                qualAnswerPoint[QuestionNoChoice.getSelectedIndex()] = QuantSP[QuestionNoChoice.getSelectedIndex()]
                        .getLocation();
                CentrePane[QuestionNoChoice.getSelectedIndex()].remove(QuantSP[QuestionNoChoice.getSelectedIndex()]);
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .add(QuantSP[QuestionNoChoice.getSelectedIndex()],
                        new AbsoluteConstraints(qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].x,
                        qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            } else if (component == 5) {
                for (int i = 0; i < noOptions[QuestionNoChoice.getSelectedIndex()]; i++) {
                    Rectangle bounds = rankLabel[QuestionNoChoice.getSelectedIndex()][i].getBounds();
                    rankLabel[QuestionNoChoice.getSelectedIndex()][i]
                            .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                    optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = rankLabel[QuestionNoChoice.getSelectedIndex()][i]
                            .getLocation();
                    CentrePane[QuestionNoChoice.getSelectedIndex()]
                            .remove(rankLabel[QuestionNoChoice.getSelectedIndex()][i]);
                    CentrePane[QuestionNoChoice.getSelectedIndex()]
                            .add(rankLabel[QuestionNoChoice.getSelectedIndex()][i],
                            new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y, -1, -1));
                }
            }
        }
        EnclosingSP.setViewportView((JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()));
        graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
        UndoButton.setEnabled(true);
    }
}
