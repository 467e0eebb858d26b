/*
 * Dialog that lets the user pick one of four image flips and reports the choice as an integer
 * code. Four check boxes share a ButtonGroup, so at most one is selected at a time. getFlips reads
 * the selection once the dialog closes: Accept just disposes, while Cancel clears the group first,
 * so a cancelled dialog yields the no-flip code 7. Two public flags also follow the horizontal and
 * vertical boxes through their action listeners.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 *	Flip Image frame.
 */
 public class FlipImage extends JDialog
 {
	/**
	 * Each flag changes only on its own box's action event. When the group deselects a box because
	 * another was chosen, or Cancel clears the group, no action event fires, so a flag can stay
	 * true.
	 */
	public boolean flipHorizontal = false;
	public boolean flipVertical = false;

	/**
	 * 	Get the freshly set Flips.
	 */

	public int getFlips()
	{
		// Codes are vertical 0, horizontal 1, diagonal 2, anti-diagonal 3 and none 7. Because the
		// group allows at most one selected box, at most one test can succeed; after Cancel all
		// four fail and 7 is returned.
		if (FlipHorizontal.isSelected()) return 1;
		if (FlipVertical.isSelected()) return 0;
		if (FlipDiagonal.isSelected()) return 2;
		if (FlipAntiDiagonal.isSelected()) return 3;
		return 7;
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
 	static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

 	/* Creates new form FlipImage.
 	 */

 	public FlipImage(Frame parent, boolean modal)
 	{
  		// With modal true, showing the dialog blocks the caller until it is disposed, so getFlips
  		// can be read right afterwards.
  		super(parent, modal);
  		initComponents();

			// Make "checkboxes" behave like radio buttons.

        	ButtonGroup group = new ButtonGroup();
        	// Grouping makes selecting one box deselect the others, so the check boxes act like
        	// radio buttons.
        	group.add(FlipHorizontal);
        	group.add(FlipVertical);
        	group.add(FlipDiagonal);
        	group.add(FlipAntiDiagonal);

  		// pack needs the finished components, and createHelp needs the root pane they sit in.
  		pack();
  		createHelp();
 	}

 	/**
 	 *	Setup components.
 	 */

 	private void initComponents()
 	{
  		NorthPanel = new JPanel();
        	WestPanel = new JPanel();
        	CentrePanel = new JPanel();
        	FlipHorizontal = new JCheckBox();
        	FlipVertical = new JCheckBox();
        	FlipDiagonal = new JCheckBox();
        	FlipAntiDiagonal = new JCheckBox();
        	EastPanel = new JPanel();
        	SouthPanel = new JPanel();
        	ErrorMessage = new JTextField();
        	AcceptButton = new JButton();
        	RejectButton = new JButton();

  		setTitle("Flip Image");
  		setName("FlipImage");
  		addWindowListener(new WindowAdapter()
   		{
    		public void windowClosing(WindowEvent evt)
    		{
     			closeDialog(evt);
    		}
   		});

  		NorthPanel.setBackground(new Color(204, 204, 153));
  		NorthPanel.setName("NorthPanel");
  		// Colored filler panels frame the centre: 30 pixels high at the top and 10 pixels wide at
  		// each side.
  		NorthPanel.setPreferredSize(new Dimension(360, 30));
  		getContentPane().add(NorthPanel, BorderLayout.NORTH);

  		WestPanel.setBackground(new Color(204, 204, 153));
  		WestPanel.setName("WestPanel");
  		WestPanel.setPreferredSize(new Dimension(10, 320));
  		getContentPane().add(WestPanel, BorderLayout.WEST);

  		// The four boxes sit on a two-by-two grid at x 60 and 190 and y 30 and 60.
  		CentrePanel.setLayout(new AbsoluteLayout());

  		CentrePanel.setBackground(new Color(211, 211, 211));
  		CentrePanel.setPreferredSize(new Dimension(313, 320));

			FlipHorizontal.setBackground(new Color(211, 211, 211));
  		FlipHorizontal.setForeground(new Color(153, 0, 0));
  		FlipHorizontal.setText("Flip Horizontal");
  		FlipHorizontal.setName("FlipHorizontal");
  		// Only the horizontal and vertical boxes get listeners; the diagonal choices are seen only
  		// through getFlips.
  		FlipHorizontal.addActionListener(new ActionListener() {
   		public void actionPerformed(ActionEvent evt) {
    			FlipHorizontalActionPerformed(evt);
   		}
  		});

  		CentrePanel.add(FlipHorizontal, new AbsoluteConstraints(60, 30, -1, -1));

			FlipVertical.setBackground(new Color(211, 211, 211));
  		FlipVertical.setForeground(new Color(153, 0, 0));
  		FlipVertical.setText("Flip Vertical");
  		FlipVertical.setName("FlipVertical");
  		FlipVertical.addActionListener(new ActionListener() {
   		public void actionPerformed(ActionEvent evt) {
    			FlipVerticalActionPerformed(evt);
   		}
  		});

  		CentrePanel.add(FlipVertical, new AbsoluteConstraints(190, 30, -1, -1));

  		FlipDiagonal.setBackground(new Color(211, 211, 211));
  		FlipDiagonal.setForeground(new Color(153, 0, 0));
  		FlipDiagonal.setText("Flip Diagonal");
  		FlipDiagonal.setName("FlipDiagonal");

  		CentrePanel.add(FlipDiagonal, new AbsoluteConstraints(60, 60, -1, -1));

  		FlipAntiDiagonal.setBackground(new Color(211, 211, 211));
  		FlipAntiDiagonal.setForeground(new Color(153, 0, 0));
  		FlipAntiDiagonal.setText("Flip Anti-Diagonal");
  		FlipAntiDiagonal.setName("FlipAntiDiagonal");

  		CentrePanel.add(FlipAntiDiagonal, new AbsoluteConstraints(190, 60, -1, -1));

  		getContentPane().add(CentrePanel, BorderLayout.CENTER);

  		EastPanel.setBackground(new Color(204, 204, 153));
  		EastPanel.setPreferredSize(new Dimension(10, 320));
  		getContentPane().add(EastPanel, BorderLayout.EAST);

  		// Left-aligned flow keeps the message field first, followed by Accept and Cancel.
  		SouthPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

  		SouthPanel.setBackground(new Color(204, 204, 153));
  		SouthPanel.setName("SouthPanel");
  		SouthPanel.setPreferredSize(new Dimension(360, 45));

  		ErrorMessage.setBackground(new Color(204, 204, 153));
  		ErrorMessage.setEditable(false);
  		ErrorMessage.setFont(new Font("Dialog", 1, 11));
  		ErrorMessage.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
  		ErrorMessage.setName("ErrorMessage");
  		ErrorMessage.setPreferredSize(new Dimension(150, 40));
  		SouthPanel.add(ErrorMessage);

  		AcceptButton.setBackground(new Color(255, 255, 240));
  		AcceptButton.setForeground(new Color(95, 158, 160));
  		AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
  		AcceptButton.setText("Accept");
  		AcceptButton.setToolTipText("Confirm radians to rotate.");
  		AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
  		AcceptButton.setMaximumSize(new Dimension(100, 35));
  		AcceptButton.setMinimumSize(new Dimension(100, 35));
  		AcceptButton.setName("AcceptButton");
  		AcceptButton.setPreferredSize(new Dimension(100, 35));
  		AcceptButton.addActionListener(new ActionListener() {
   		public void actionPerformed(ActionEvent evt) {
    			AcceptButtonActionPerformed(evt);
   		}
  		});

  		SouthPanel.add(AcceptButton);

  		RejectButton.setBackground(new Color(255, 255, 240));
  		RejectButton.setForeground(new Color(95, 158, 160));
  		// Unlike the accept icon, this one is read from a file path rather than the classpath;
  		// ImageIcon throws no exception when the file is absent.
  		RejectButton.setIcon(new ImageIcon("C:\\TestKit\\RejectIcon.gif"));
  		RejectButton.setText("Cancel");
  		RejectButton.setToolTipText("Cancel");
  		RejectButton.setBorder(new BevelBorder(BevelBorder.RAISED));
  		RejectButton.setMaximumSize(new Dimension(100, 35));
  		RejectButton.setMinimumSize(new Dimension(100, 35));
  		RejectButton.setName("CancelButton");
  		RejectButton.setPreferredSize(new Dimension(100, 35));
  		RejectButton.addActionListener(new ActionListener() {
   		public void actionPerformed(ActionEvent evt) {
    			RejectButtonActionPerformed(evt);
   		}
  		});

  		SouthPanel.add(RejectButton);

  		getContentPane().add(SouthPanel, BorderLayout.SOUTH);
 	}

 	/**
 	 *	Cancel the flip.
 	 */

 	private void RejectButtonActionPerformed(ActionEvent evt)
 	{
  		((javax.swing.DefaultButtonModel) FlipHorizontal.getModel()).getGroup().clearSelection();
  		// The group is reached through the horizontal box's model and cleared before disposing, so
  		// getFlips returns 7 after Cancel; Accept leaves the selection in place.
  		dispose();
 	}

 	/**
 	 *	Accept the flip.
 	 */

 	private void AcceptButtonActionPerformed(ActionEvent evt)
 	{
  		// Closing is all that Accept does; the chosen flip stays in the boxes for getFlips to
  		// read.
  		dispose();
 	}

	/**
	 *	Toggle Horizontal Flip.
	 */

	private void FlipHorizontalActionPerformed(ActionEvent evt)
	{
		// Mirrors the box state, so unticking it by clicking sets the flag back to false.
		if (FlipHorizontal.isSelected()) flipHorizontal = true;
		else flipHorizontal = false;
	}

	/**
	 *	Toggle Vertical Flip.
	 */

	private void FlipVerticalActionPerformed(ActionEvent evt)
	{
		if (FlipVertical.isSelected()) flipVertical = true;
		else flipVertical = false;
	}

 	/**
 	 *	Close the dialog when X is clicked.
 	 */

 	final void closeDialog(WindowEvent evt)
 	{
  		// Hiding then disposing releases the window, which ends a modal show in the caller.
  		setVisible(false);
  		dispose();
 	}

 	/**
 	 *	Main program.
 	 */

 	public static void main(String args[])
 	{
  		// Stand-alone launch with a throwaway owner frame for viewing the dialog.
  		FlipImage dlg = new FlipImage(new JFrame(), true);
  		dlg.show();
 	}

 	/**
 	 *	Create context help.
 	 */

 	protected void createHelp()
 	{
 		// Uses the context help set and binds the help key to the "View Test Item" topic; any
 		// failure is printed and the dialog works without help.
 		ClassLoader cl = this.getClass().getClassLoader();
   		try
    		{
     			URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
     			m_hs = new HelpSet(cl, hsURL);
     			m_hb = m_hs.createHelpBroker();
     			m_hb.enableHelpKey(getRootPane(), "View Test Item", m_hs);
    		}
   		catch (Exception ee) {ee.printStackTrace();}
  	}

		// Variables declaration
		private JTextField ErrorMessage;
		/**
		 * Widget references created in initComponents and read by getFlips and the handlers.
		 */
		private JCheckBox FlipVertical;
		private JPanel CentrePanel;
		private JCheckBox FlipHorizontal;
		private JPanel NorthPanel;
		private JCheckBox FlipAntiDiagonal;
		private JCheckBox FlipDiagonal;
		private JPanel EastPanel;
		private JButton RejectButton;
		private JPanel WestPanel;
		private JButton AcceptButton;
		private JPanel SouthPanel;
	// End of variables declaration
}
