/*
 * Shows a small window where the user names a file under a given directory and writes the frame's
 * selection string into it with DataOutputStream.writeUTF. Extract rejects an empty name, then
 * either writes at once or, when the file already exists, opens a VerifyFrame and writes only from
 * that dialog's yes answer. Close either asks to save when changed is set or fires a cancel event.
 * Registered AnswerListeners hear each outcome through fireEvent, which maps the event ID to
 * listener callbacks. DirName, defaultTestName, Wizard, testType and passwordEntered are shared
 * state that VerifyFrame answers can overwrite before later events carry them on.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 *	Extract file frame.
 */
 public class ExtractFrame extends JFrame
 {
  /**
   * Read only by the Close handler: when true, closing asks whether to save instead of firing a
   * cancel event. Nothing in this class sets it, so a caller must.
   */
  public boolean changed = false;
  public boolean Wizard;
  public String DirName;
  /**
   * ID of the last VerifyFrame answer, stored by that dialog's yes and cancel callbacks.
   */
  public int proceedAnswer;
  /**
   * Starts as null and is filled only by a VerifyFrame differentType callback; it rides along in
   * every AnswerEvent fired from this frame.
   */
  public String testType;
  public String selection;
  public String defaultTestName;
  /**
   * Starts true and is replaced by the value a VerifyFrame reports through its passwordEntered
   * callback.
   */
  public boolean passwordEntered = true;

  /**
   *	File name to extract selection to.
   */
  public final String getExtractFile()
  {
   // Returns the raw field text, a name relative to DirName rather than a full path; it may be
   // empty.
   return FileNameField.getText();
  }

  /**
   *	Add a listener to the user list.
   */
  public void addAnswerListener(AnswerListener listener)
  {
   listeners.addElement(listener);
  }

  /**
   *	Fire an AnswerEvent to all the listeners.
   */
  public void fireEvent(AnswerEvent event)
  {
   // Walks a copy so that a listener which registers another listener during dispatch does not
   // change the list being iterated.
   Vector targets = (Vector) listeners.clone();

   for (int i = 0; i < targets.size(); i++)
   {
    AnswerListener target = (AnswerListener) targets.elementAt(i);
    // ID 0 is an accepted extract: each listener gets yes, differentTest, differentWizard,
    // differentType and passwordEntered in that order, but not differentPath. ID 2 is a cancel and
    // also passes the wizard flag on; any other ID reaches no callback.
    switch (event.getID())
     {
      case 0:
       target.yes(event);
       target.differentTest(event);
       target.differentWizard(event);
       target.differentType(event);
       target.passwordEntered(event);
       break;
      case 2:
       target.cancel(event);
       target.differentWizard(event);
       break;
      default:
       break;
     }
   }
  }

  /**
   *	Listeners list.
   */
  protected Vector listeners = new Vector();

  /* Creates new form ExtractFrame.
   */

  public ExtractFrame(String dirName, String testName, boolean wizard, String selection)
  {
   this.setIconImage(new ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
   // Components must exist before pack sizes the frame and before createHelp binds the help key to
   // the root pane.
   initComponents();
   DirName = dirName;
   defaultTestName = testName;
   Wizard = wizard;
   this.selection = selection;
   pack();
   createHelp();
  }

  /**
   *	Setup components.
   */

  private void initComponents()
  {
   NorthPanel = new JPanel();
        ErrorMessage = new JTextField();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        FileNameLabel = new JLabel();
        FileNameField = new JTextField();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        ExtractButton = new JButton();
        CancelButton = new JButton();

    setTitle("Extract File");
    setName("ExtractFrame");
    addWindowListener(new WindowAdapter()
     {
      public void windowClosing(WindowEvent evt)
      {
       exitForm(evt);
      }
     });

    NorthPanel.setBackground(new Color(204, 204, 153));
    NorthPanel.setName("NorthPanel");

    ErrorMessage.setBackground(new Color(204, 204, 153));
    ErrorMessage.setEditable(false);
    ErrorMessage.setFont(new Font("Dialog", 1, 11));
    ErrorMessage.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
    ErrorMessage.setName("ErrorMessage");
    // Fixed-size message line used for validation errors, the created-file notice and I/O
    // exception text.
    ErrorMessage.setPreferredSize(new Dimension(300, 16));
    NorthPanel.add(ErrorMessage);

    getContentPane().add(NorthPanel, BorderLayout.NORTH);

    WestPanel.setBackground(new Color(204, 204, 153));
    WestPanel.setName("NorthPanel");
    getContentPane().add(WestPanel, BorderLayout.WEST);

    // AbsoluteLayout pins the label and field at fixed pixel offsets inside the 290 by 75 panel;
    // -1 for width and height keeps each component's preferred size.
    CentrePanel.setLayout(new AbsoluteLayout());

    CentrePanel.setBackground(new Color(224, 255, 255));
    CentrePanel.setName("NorthPanel");
    CentrePanel.setPreferredSize(new Dimension(290, 75));
    FileNameLabel.setForeground(new Color(153, 0, 0));
    FileNameLabel.setText("Extract to File Name");
    FileNameLabel.setName("FileNameLabel");

    CentrePanel.add(FileNameLabel, new AbsoluteConstraints(20, 40, -1, -1));

    FileNameField.setBackground(new Color(255, 255, 240));
    FileNameField.setToolTipText("Enter the text to find.");
    FileNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    FileNameField.setName("FileNameField");
    FileNameField.setPreferredSize(new Dimension(150, 25));
    FileNameField.setSelectionColor(new Color(204, 204, 153));

    CentrePanel.add(FileNameField, new AbsoluteConstraints(150, 30, -1, -1));

    getContentPane().add(CentrePanel, BorderLayout.CENTER);

    EastPanel.setBackground(new Color(204, 204, 153));
    EastPanel.setName("NorthPanel");
    getContentPane().add(EastPanel, BorderLayout.EAST);

    SouthPanel.setBackground(new Color(204, 204, 153));
    SouthPanel.setName("NorthPanel");
    ExtractButton.setBackground(new Color(255, 255, 240));
    ExtractButton.setForeground(new Color(95, 158, 160));
    ExtractButton.setIcon(new ImageIcon(getClass().getResource("/ExtractIcon.gif")));
    ExtractButton.setText("Extract");
    ExtractButton.setToolTipText("Extract to the specified file.");
    ExtractButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    ExtractButton.setMaximumSize(new Dimension(100, 35));
    ExtractButton.setMinimumSize(new Dimension(100, 35));
    ExtractButton.setName("ExtractButton");
    ExtractButton.setPreferredSize(new Dimension(100, 35));
    ExtractButton.addActionListener(new ActionListener()
     {
      public void actionPerformed(ActionEvent evt)
      {
       ExtractButtonActionPerformed(evt);
      }
     });

    SouthPanel.add(ExtractButton);

    CancelButton.setBackground(new Color(255, 255, 240));
    CancelButton.setForeground(new Color(95, 158, 160));
    CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
    CancelButton.setText("Close");
    CancelButton.setToolTipText("Exit from this window.");
    CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    CancelButton.setMaximumSize(new Dimension(100, 35));
    CancelButton.setMinimumSize(new Dimension(100, 35));
    CancelButton.setName("CancelButton");
    CancelButton.setPreferredSize(new Dimension(100, 35));
    CancelButton.addActionListener(new ActionListener()
     {
      public void actionPerformed(ActionEvent evt)
      {
       CancelButtonActionPerformed(evt);
      }
     });

    SouthPanel.add(CancelButton);

    getContentPane().add(SouthPanel, BorderLayout.SOUTH);
  }

  /**
   *	Extract the file.
   */
  private void ExtractButtonActionPerformed(ActionEvent evt)
  {
   // Clears any earlier message so only this attempt's result is shown.
   ErrorMessage.setText("");
   // An empty name beeps, shows the error and returns before dispose, so the window stays open for
   // another try.
   if (FileNameField.getText().length() == 0)
   {
    ErrorMessage.setText("A file name must be entered.");
    getToolkit().beep();
return;
   }
// The name is resolved against DirName, so "out.dat" with DirName "C:\TestKit" names
// C:\TestKit\out.dat.
final File file = new File(DirName, FileNameField.getText());
if (file.exists())
{
    // The prompt text is built by concatenation, giving for example "File out.dat already
    // exists.".
    VerifyFrame verifyFrame = new VerifyFrame("File ".concat(FileNameField.getText()).concat
    (" already exists."), "Replace?", "Replace", DirName, FileNameField.getText(), Wizard, true);
// The overwrite happens only inside yes: it first forwards an ID 0 event to this frame's own
// listeners, records the answer's ID, then writes. The other callbacks copy the dialog's values
// into this frame's shared fields.
verifyFrame.addAnswerListener(new AnswerListener()
     {
      public void yes(AnswerEvent event)
      {
       fireEvent(new AnswerEvent(this, 0, DirName, defaultTestName, Wizard, true, testType));
       proceedAnswer = event.getID();
       extractFile(file);
      }
      public void differentPath(AnswerEvent event)
      {
       DirName = event.getTestPath();
      }
      public void differentTest(AnswerEvent event)
      {
       defaultTestName = event.getTest();
      }
      public void differentWizard(AnswerEvent event)
      {
       Wizard = event.getWiz();
      }
      public void passwordEntered(AnswerEvent event)
      {
       passwordEntered = event.getPasswd();
      }
      public void differentType(AnswerEvent event)
      {
       testType = event.getType();
      }
      public void cancel(AnswerEvent event)
      {
       proceedAnswer = event.getID();
      }
     });
getToolkit().beep();
    verifyFrame.display();
   }
   else
   {
   // No existing file: listeners are told of the extract first, then the file is written.
   fireEvent(new AnswerEvent(this, 0, DirName, defaultTestName, Wizard, true, testType));
   extractFile(file);
   }
   dispose();
  }

  /**
   *	Cancel Extract File.
   */
  private void CancelButtonActionPerformed(ActionEvent evt)
  {
// Built from the field text at the moment Close is pressed, so a later save writes to that name.
final File file = new File(DirName, FileNameField.getText());
    if (changed)
{
    VerifyFrame verifyFrame = new VerifyFrame("Title items modified.", "Save changes?", "Save", DirName, FileNameField.getText(), true, true);
// Same callbacks as the overwrite prompt, so a yes answer saves by extracting to the named file.
verifyFrame.addAnswerListener(new AnswerListener()
     {
      public void yes(AnswerEvent event)
      {
       fireEvent(new AnswerEvent(this, 0, DirName, defaultTestName, Wizard, true, testType));
       proceedAnswer = event.getID();
       extractFile(file);
      }
      public void differentPath(AnswerEvent event)
      {
       DirName = event.getTestPath();
      }
      public void differentTest(AnswerEvent event)
      {
       defaultTestName = event.getTest();
      }
      public void differentWizard(AnswerEvent event)
      {
       Wizard = event.getWiz();
      }
      public void passwordEntered(AnswerEvent event)
      {
       passwordEntered = event.getPasswd();
      }
      public void differentType(AnswerEvent event)
      {
       testType = event.getType();
      }
      public void cancel(AnswerEvent event)
      {
       proceedAnswer = event.getID();
      }
     });
getToolkit().beep();
    verifyFrame.display();
}
else
{
 // Unchanged close: the ID 2 event passes the field text where the extract events pass
 // defaultTestName, and false for the wizard flag, so listeners get cancel then differentWizard.
 fireEvent(new AnswerEvent(this, 2, DirName, FileNameField.getText(), false, true, testType));
}
dispose();
  }

  /**
   *	Close the window when X is clicked.
   */

  final void exitForm(WindowEvent evt)
  {
   dispose();
  }

  /**
   *	Main program.
   */
   public static void main(String args[])
   {
    // Stand-alone launch with fixed demo arguments for viewing the form.
    ExtractFrame exin = new ExtractFrame("C:\\TestKit", "kkka", false, "blah");
    exin.show();
   }

  /**
   *	Help set.
   */
  protected HelpSet m_hs;

  /**
   *	Help broker.
   */
  protected HelpBroker m_hb;

  /**
   *	Help set name.
   */
  static final String HELPSETNAME = "TestKit/Help/TestKit.hs";
  /**
   * Finds the help set through this class's loader and binds the help key on the root pane to the
   * "Extract File" topic; any failure is printed and the frame works without help.
   */
  protected void createHelp()
  {
   ClassLoader cl = this.getClass().getClassLoader();
   try
    {
     URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
     m_hs = new HelpSet(cl, hsURL);
     m_hb = m_hs.createHelpBroker();
     m_hb.enableHelpKey(getRootPane(), "Extract File", m_hs);
   }
  catch (Exception ee) {ee.printStackTrace();}
  }

  /**
   *	Extract file.
   */
  public void extractFile(File file)
  {
// Writes selection as one modified UTF-8 string with a two-byte length prefix, replacing any
// existing file. writeUTF throws UTFDataFormatException, an IOException, when the encoding exceeds
// 65535 bytes; a null selection throws NullPointerException, which is not caught here.
DataOutputStream outData = null;
    try
    {
     outData = new DataOutputStream(new FileOutputStream(file));
     outData.writeUTF(selection);
     ErrorMessage.setText("".concat(file.toString()).concat(" created."));
     getToolkit().beep();
    }
    catch (IOException e)
    {
     ErrorMessage.setText("".concat(e.toString()));
     getToolkit().beep();
    }
   finally
    {
     try
      {
       // Null when the FileOutputStream could not be opened, in which case there is nothing to
       // close.
       if (outData != null)
        {
         outData.close();
   }
      }
                catch (IOException e)
         {
          // A close failure overwrites the created message shown just before.
          ErrorMessage.setText("".concat(e.toString()));
          getToolkit().beep();
         }
    }
  }
     // Variables declaration
  private JTextField ErrorMessage;
  private JPanel CentrePanel;
  private JPanel NorthPanel;
  private JPanel EastPanel;
  /**
   * Holds the name read by getExtractFile and by both button handlers.
   */
  private JTextField FileNameField;
  private JPanel WestPanel;
  private JButton CancelButton;
  private JPanel SouthPanel;
  private JButton ExtractButton;
  private JLabel FileNameLabel;
 // End of variables declaration
}
