package TestKit;

// Written from its caller (CreatePracticeItem, the Results button), the original class is missing.
// The practice answer dialog: ResultsDialog without the mark, as a practice item has none.

import java.awt.Component;
import java.awt.Container;

public class PracticeResults extends ResultsDialog
{
    public PracticeResults(Integer initialAnswer, int minOption, int maxOption, java.awt.Frame frame, boolean modal)
    {
        super(initialAnswer, 1.0, minOption, maxOption, frame, modal);
        setName("PracticeResults");
        hideMark(getContentPane());
    }

    // Hides the mark's label and field and its arrow buttons, the second pair that ResultsDialog adds.
    private void hideMark(Container c)
    {
        // Arrow buttons are counted depth first across the whole tree. The first two stay visible
        // and every later one is hidden, along with the components named MarkField and MarkLabel.
        int arrows = 0;
        for (Component k : c.getComponents()) {
            if (k instanceof javax.swing.plaf.basic.BasicArrowButton && ++arrows > 2
                || "MarkField".equals(k.getName()) || "MarkLabel".equals(k.getName()))
                k.setVisible(false);
            if (k instanceof Container)
                hideMark((Container) k);
        }
    }
}
